/*
 * Package-private callback through which an updated HttpTransaction is handed to an implementer.
 */
package com.miremex.library.net.interceptor.chuck.ui;

import com.miremex.library.net.interceptor.chuck.data.HttpTransaction;

interface TransactionFragment {
    void transactionUpdated(HttpTransaction transaction);
}
