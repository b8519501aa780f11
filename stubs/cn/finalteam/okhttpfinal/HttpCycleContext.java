/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

/**
 * Owner of a group of requests: every request made with RequestParams built from it carries its
 * key, and HttpTaskHandler.removeTask(key) drops them all.
 */
public interface HttpCycleContext {
    String getHttpTaskKey();
}
