/* Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served by any registry), written from this
 * app's calls: makes a new Holder for each page the banner creates. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
