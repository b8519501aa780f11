/* Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served by any registry), written from this
 * app's calls: one page of a ConvenientBanner. createView builds the page; UpdateUI fills it with the item at data index
 * position. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
