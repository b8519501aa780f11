package indi.shengl.http;

import cn.finalteam.okhttpfinal.HttpCycleContext;

/**
 * Owner of the requests a page makes: the base fragments implement it and pass themselves to
 * MyRequestParams, so every request carries the page's task key and is dropped with it.
 */
public interface MyHttpCycleContext extends HttpCycleContext {
}
