/* Stand-in for the shop's backend (which can't be had), written from the app's calls: the user's receiving
 * addresses, the area table and the delivery notice. Account.addresses is kept in the order they were added;
 * the list shows them as ShopApi.addressOrder orders them (the default first, then the newest first), the
 * order in which the lease quote names an address by its index. There is a default whenever there is one. */
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class AddressApi {
    private final BackendServer s;

    private AddressApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        AddressApi a = new AddressApi(s);
        s.route("GET", "/api/v1/address", true, a::list);
        s.route("POST", "/api/v1/address/add", true, r -> a.save(r, null));
        s.route("POST", "/api/v1/address/{id}/edit", true, r -> a.save(r, r.pathVar("id")));
        s.route("DELETE", "/api/v1/address/{id}", true, a::delete);
        s.route("PUT", "/api/v1/address/{id}/default", true, a::setDefault);
        s.route("GET", "/api/v1/areas", false, r -> s.catalogue.data.getJSONObject("areas"));
        s.route("GET", "/api/v1/notice", false, r -> {
            JSONObject data = new JSONObject(true);
            data.put("notice", s.catalogue.data.getString("notice"));
            return data;
        });
    }

    /** Adds an address; a default one (or the first one) becomes the only default. */
    static void place(Account a, Account.Address ad) {
        a.addresses.add(ad);
        if (ad.isDefault || a.addresses.size() == 1) {
            makeDefault(a, ad);
        }
    }

    static void makeDefault(Account a, Account.Address ad) {
        for (Account.Address other : a.addresses) {
            other.isDefault = other == ad;
        }
    }

    static Account.Address find(Account a, String id) {
        for (Account.Address ad : a.addresses) {
            if (String.valueOf(ad.id).equals(id)) {
                return ad;
            }
        }
        return null;
    }

    /** The JSON form of an address, as the address list and the quotes show it. */
    static JSONObject json(BackendServer s, Account a, Account.Address ad, String type) {
        JSONObject o = new JSONObject(true);
        o.put("addressid", ad.id);
        o.put("receiver", ad.receiver);
        o.put("mobile", ad.mobile);
        o.put("address", ad.address);
        o.put("isDefault", ad.isDefault ? "true" : "false");
        o.put("freight_free", OrderApi.visitPaid(s, a, ShopApi.fullAddress(s, ad)) ? 1 : 0);
        o.put("province", s.catalogue.areaName(ad.provinceId));
        o.put("city", s.catalogue.areaName(ad.cityId));
        o.put("county", s.catalogue.areaName(ad.countyId));
        o.put("provinceid", ad.provinceId);
        o.put("cityid", ad.cityId);
        o.put("countyid", ad.countyId);
        return o;
    }

    private Object list(Req r) {
        JSONArray list = new JSONArray();
        for (Account.Address ad : ShopApi.addressOrder(r.user)) {
            list.add(json(s, r.user, ad, r.param("type")));
        }
        return list;
    }

    /** True when child is an area under parent in the area table. */
    private boolean under(String parent, String child) {
        JSONObject children = s.catalogue.data.getJSONObject("areas").getJSONObject(parent);
        return child != null && children != null && children.containsKey(child);
    }

    private Object save(Req r, String id) {
        Account.Address ad = null;
        if (id != null) {
            ad = find(r.user, id);
            if (ad == null) {
                return Reply.fail(4004, "地址不存在");
            }
        }
        String province = r.param("provinceid");
        String city = r.param("cityid");
        String county = r.param("countyid");
        if (!under("86", province) || !under(province, city) || !under(city, county)) {
            return Reply.fail(4000, "请选择所在地区");
        }
        String receiver = r.param("receiver");
        if (receiver == null || receiver.trim().isEmpty()) {
            return Reply.fail(4000, "请填写收货人");
        }
        if (!UserApi.isMobile(r.param("mobile"))) {
            return Reply.fail(4000, "请填写正确的手机号");
        }
        String address = r.param("address");
        if (address == null || address.trim().isEmpty()) {
            return Reply.fail(4000, "请填写详细地址");
        }
        boolean added = ad == null;
        if (added) {
            ad = new Account.Address();
            ad.id = s.nextId();
        }
        ad.receiver = receiver.trim();
        ad.mobile = r.param("mobile");
        ad.provinceId = province;
        ad.cityId = city;
        ad.countyId = county;
        ad.address = address.trim();
        boolean makeDefault = r.intParam("isDefault", 0) == 1;
        if (added) {
            ad.isDefault = makeDefault;
            place(r.user, ad);
        } else if (makeDefault) {
            makeDefault(r.user, ad);
        }
        return Reply.of(200, id == null ? "添加成功" : "修改成功", null);
    }

    private Object delete(Req r) {
        Account.Address ad = find(r.user, r.pathVar("id"));
        if (ad == null) {
            return Reply.fail(4004, "地址不存在");
        }
        r.user.addresses.remove(ad);
        if (ad.isDefault && !r.user.addresses.isEmpty()) {
            makeDefault(r.user, ShopApi.addressOrder(r.user).get(0));
        }
        return Reply.of(200, "删除成功", null);
    }

    private Object setDefault(Req r) {
        Account.Address ad = find(r.user, r.pathVar("id"));
        if (ad == null) {
            return Reply.fail(4004, "地址不存在");
        }
        makeDefault(r.user, ad);
        return Reply.of(200, "已设为默认地址", null);
    }
}
