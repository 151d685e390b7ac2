package com.miremex.timepickerview;

/**
 * Gives a wheel view its item count, the item texts and the longest text length.
 */
public interface WheelAdapter {
	/**
	 * 
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * return the wheel item by index
	 * @param index the item index
	 * @return the item or null
	 */
	String getItem(int index);
	/**
	 * return the maximum length of item texts
	 * @return the maximum length of item texts
	 */
	int getMaximumLength();
}
