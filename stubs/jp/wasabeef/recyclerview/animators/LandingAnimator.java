/* Stand-in for the recyclerview-animators library (not served by any registry for the support library): written from this app's calls. */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

/** An item animator; here the default add/remove/move animations. */
public class LandingAnimator extends DefaultItemAnimator {

    public LandingAnimator() {
    }
}
