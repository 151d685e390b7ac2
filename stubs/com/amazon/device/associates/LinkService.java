// Stand-in for the Amazon Mobile Associates SDK (not served by any registry): the Amazon app or
// store page can't be had here, so openRetailPage opens nothing.
package com.amazon.device.associates;

public class LinkService {

    public void openRetailPage(OpenProductPageRequest request) {
    }
}
