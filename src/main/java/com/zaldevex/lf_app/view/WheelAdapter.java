package com.zaldevex.lf_app.view;

/**
 * Wheel adapters interface
 */
public interface WheelAdapter {
	/**
	 *
	 * @param index the item index
	 * @return the wheel item text
	 */
	String getItem(int index);
	/**
	 *
	 * @return the items count
	 */
	int getItemsCount();
	/**
	 * Returns an id string for the item at the given index, kept alongside the display text from
	 * getItem.
	 */
	String getCurrentId(int index);
	/**
	 * Returns the maximum length of an item.
	 * The return value can be different from {@link #getItem(int)}.#length() if
	 * the item contains tabulation characters. The tabulation character has dynamic size depending on
	 * the device display parameters. 
	 * @return the maximum length of an item
	 */
	int getMaximumLength();
}
