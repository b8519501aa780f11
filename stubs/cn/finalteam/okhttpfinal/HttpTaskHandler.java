/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The running requests grouped by their HttpCycleContext task key. */
public class HttpTaskHandler {

    private static final HttpTaskHandler INSTANCE = new HttpTaskHandler();

    private final Map<String, List<HttpTask>> tasks = new HashMap<>();

    private HttpTaskHandler() {
    }

    public static HttpTaskHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels every running request made with this key. None of them delivers any further
     * callback, not even onFinish.
     */
    public void removeTask(String key) {
        List<HttpTask> removed;
        synchronized (this) {
            removed = tasks.remove(key);
        }
        if (removed != null) {
            for (HttpTask task : removed) {
                task.cancel();
            }
        }
    }

    synchronized void addTask(String key, HttpTask task) {
        if (key == null) {
            return;
        }
        List<HttpTask> list = tasks.get(key);
        if (list == null) {
            list = new ArrayList<>();
            tasks.put(key, list);
        }
        list.add(task);
    }

    synchronized void finished(String key, HttpTask task) {
        List<HttpTask> list = tasks.get(key);
        if (list != null) {
            list.remove(task);
            if (list.isEmpty()) {
                tasks.remove(key);
            }
        }
    }
}
