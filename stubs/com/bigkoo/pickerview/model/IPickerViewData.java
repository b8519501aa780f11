/* Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry), written from this
 * app's calls: an item that supplies its own text for a picker column. Items that do not implement it are shown with
 * toString(). */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
