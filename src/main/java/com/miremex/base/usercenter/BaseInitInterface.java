/*
 * Generic callback that receives the clicked item as a T.
 */
package com.miremex.base.usercenter;

public interface BaseInitInterface<T> {
    void onItemClick(T urlModel);
}
