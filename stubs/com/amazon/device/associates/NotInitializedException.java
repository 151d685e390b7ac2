// Stand-in for the Amazon Mobile Associates SDK (not served by any registry): thrown by
// AssociatesAPI.getLinkService before AssociatesAPI.initialize.
package com.amazon.device.associates;

public class NotInitializedException extends Exception {

    public NotInitializedException() {
        super("AssociatesAPI.initialize has not been called");
    }
}
