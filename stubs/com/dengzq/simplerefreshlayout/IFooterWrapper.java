/* Stand-in for the SimpleRefreshLayout library (com.dengzq.simplerefreshlayout, not served by any registry), written from
 * this app's calls: the footer a SimpleRefreshLayout shows below its content while pulling up. The layout calls pullUp()
 * when a pull up starts or falls back under the footer's height, pullUpReleasable() when it passes that height, and
 * pullUpRelease() when it is let go there (loading starts). */
package com.dengzq.simplerefreshlayout;

import android.view.View;

public interface IFooterWrapper {
    View getFooterView();

    void pullUp();

    void pullUpReleasable();

    void pullUpRelease();
}
