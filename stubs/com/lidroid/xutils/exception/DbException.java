// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): a failed DbUtils
// operation (checked, as callers catch it).
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
