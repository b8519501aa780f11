/* Stand-in for the shop's backend (which can't be had), written from the app's calls: the catalogue and the
 * fixed places (stores, toy lockers, showcase boxes, devices), read once from the class-path resource
 * backendstub/data.json. Only the stock of each toy, the toy in each showcase box and the banner browse counts
 * change while the server runs. */
package backendstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Catalogue {
    final JSONObject data;
    /** Units of each toy in the warehouse, ready to be leased. */
    final Map<Integer, Integer> stock = new HashMap<>();
    /** The toy standing in each showcase box, 0 = empty. */
    final Map<Integer, Integer> boxToy = new HashMap<>();
    /** Browses of each banner (PUT banners/{id}/browse). */
    final Map<Integer, Integer> bannerBrowses = new HashMap<>();

    Catalogue() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/backendstub/data.json")) {
            if (in == null) {
                throw new IllegalStateException("backendstub/data.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JSONObject toy : list("toys")) {
            stock.put(toy.getInteger("id"), toy.getIntValue("stock"));
        }
        for (JSONObject box : list("boxes")) {
            boxToy.put(box.getInteger("id"), box.getIntValue("toy_id"));
        }
    }

    /** The objects of a top-level array of data.json. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    Iterable<JSONObject> list(String key) {
        JSONArray array = data.getJSONArray(key);
        return (Iterable<JSONObject>) (Iterable) (array == null ? new JSONArray() : array);
    }

    /** The element of a top-level array whose "id" reads the same as id, or null. */
    JSONObject find(String key, Object id) {
        if (id == null) {
            return null;
        }
        for (JSONObject o : list(key)) {
            if (String.valueOf(o.get("id")).equals(String.valueOf(id))) {
                return o;
            }
        }
        return null;
    }

    JSONObject toy(int id) {
        return find("toys", id);
    }

    int stockOf(int toyId) {
        Integer n = stock.get(toyId);
        return n == null ? 0 : n;
    }

    void addStock(int toyId, int delta) {
        stock.put(toyId, stockOf(toyId) + delta);
    }

    /** A store (type 1), toy locker (type 2) or showcase box (type 3). */
    JSONObject place(int type, int id) {
        return find(type == 1 ? "stores" : type == 2 ? "lockers" : "boxes", id);
    }

    /** The name of an area id from the areas table (any level). */
    String areaName(String id) {
        JSONObject areas = data.getJSONObject("areas");
        for (String parent : areas.keySet()) {
            String name = areas.getJSONObject(parent).getString(id);
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    /** The limited-discount price of a toy, or null when it is not in the activity. */
    String activityPrice(int toyId) {
        JSONObject activity = data.getJSONObject("activity");
        for (Object o : activity.getJSONArray("toys")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("id") == toyId) {
                return t.getString("activity_price");
            }
        }
        return null;
    }

    /** What a toy's rent per day is now: its price in the weekly limited discount, else rent_preferential. */
    double dailyRent(JSONObject toy) {
        String activity = activityPrice(toy.getIntValue("id"));
        return activity != null ? Double.parseDouble(activity) : toy.getDoubleValue("rent_preferential");
    }

    /** The member card of an id, or null. */
    JSONObject memberCard(int id) {
        return find("member_cards", id);
    }
}
