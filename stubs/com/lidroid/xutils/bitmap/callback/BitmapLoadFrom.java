// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): where a displayed
// bitmap came from.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY,
    DISK,
    NETWORK
}
