/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A callback whose response body is parsed into a fastjson JSONObject. */
public class JsonHttpRequestCallback extends BaseHttpRequestCallback<JSONObject> {

    public JsonHttpRequestCallback() {
    }

    @Override
    Object parseResponse(String body) {
        return JSON.parseObject(body);
    }
}
