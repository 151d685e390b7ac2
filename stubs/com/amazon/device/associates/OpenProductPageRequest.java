// Stand-in for the Amazon Mobile Associates SDK (not served by any registry): names the product
// (its ASIN) for LinkService.openRetailPage.
package com.amazon.device.associates;

public class OpenProductPageRequest {

    final String productId;

    public OpenProductPageRequest(String productId) {
        this.productId = productId;
    }
}
