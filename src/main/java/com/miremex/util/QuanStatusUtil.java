/*
 * Sets mallbn's text by status: 1 clears it, 2 shows exchanged-out, 3 shows expired, and other
 * values leave it unchanged.
 */
package com.miremex.util;

import android.widget.TextView;

public class QuanStatusUtil {

	public static void display(TextView mallbn, TextView leftcount, int status) {

		switch (status) {

		case 1:
			mallbn.setText("");
			break;

		case 2:
			mallbn.setText("已兑换完");
			break;

		case 3:
			mallbn.setText("已过期");
			break;

		}
	}
}
