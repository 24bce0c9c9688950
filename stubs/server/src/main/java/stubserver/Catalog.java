package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The car and city catalogue, read from catalog.json on the class path
 * (stubs/server/src/main/resources). Brands hold series, series hold model years,
 * years hold models; every level has an id of its own, so CHOOSE_MODEL answers the children of any
 * id. Cities carry the first letter the pickers group them by and their province.
 */
public class Catalog {

    public static final int NO_SUCH_ITEM = 1101;

    /** Every brand, series, year and model by id: each a JSONObject with id, name and its children. */
    private final Map<Integer, JSONObject> nodes = new TreeMap<>();
    public final JSONArray brands;
    public final JSONArray cities;

    Catalog(StubServer server) throws IOException {
        JSONObject data = data();
        brands = data.getJSONArray("brands");
        cities = data.getJSONArray("cities");
        index(brands, "series", "years", "models");
        server.api(HTTP_REQUEST.BRAND_FIRST_LETTER.getApiName(), call -> byLetter(brands, "brandCategoryId", "brandCategoryName"));
        server.api(HTTP_REQUEST.CHOOSE_MODEL.getApiName(), this::children);
        server.api(HTTP_REQUEST.CHOOSE_CITY.getApiName(), call -> byLetter(cities, "regionId", "regionName"));
        server.api(HTTP_REQUEST.GET_EVALUATION_CITY.getApiName(), call -> byLetter(cities, "cityId", "cityName"));
        server.api(HTTP_REQUEST.GET_CAR_BRAND_LIST.getApiName(), call -> byLetter(brands, "brandId", "brandName"));
        server.api(HTTP_REQUEST.GET_CAR_SERIES_LIST.getApiName(), this::seriesList);
        server.api(HTTP_REQUEST.GET_CAR_LIST.getApiName(), this::modelsByYear);
    }

    /** The catalogue file, parsed anew for each reader (each server keeps its own copy). */
    static JSONObject data() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("/catalog.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    private void index(JSONArray list, String... childKeys) {
        for (int i = 0; i < list.size(); i++) {
            JSONObject node = list.getJSONObject(i);
            nodes.put(node.getInteger("id"), node);
            if (childKeys.length > 0) {
                String[] rest = new String[childKeys.length - 1];
                System.arraycopy(childKeys, 1, rest, 0, rest.length);
                index(node.getJSONArray(childKeys[0]), rest);
            }
        }
    }

    /** A brand, series, year or model by id, or null. */
    public JSONObject node(int id) {
        return nodes.get(id);
    }

    /** A brand, series, year or model by id as {brandCategoryId, brandCategoryName}, or null. */
    public JSONObject category(int id) {
        JSONObject node = nodes.get(id);
        if (node == null) {
            return null;
        }
        JSONObject vo = new JSONObject(true);
        vo.put("brandCategoryId", id);
        vo.put("brandCategoryName", node.getString("name"));
        return vo;
    }

    /** A city by id as {regionId, regionName, firstLetter}, or null. */
    public JSONObject region(int id) {
        JSONObject city = city(id);
        return city == null ? null : entry(city, "regionId", "regionName");
    }

    /** A city by id, or null. */
    public JSONObject city(int id) {
        for (int i = 0; i < cities.size(); i++) {
            if (cities.getJSONObject(i).getIntValue("id") == id) {
                return cities.getJSONObject(i);
            }
        }
        return null;
    }

    /** The entries grouped by first letter, each as {idKey, nameKey, firstLetter}. */
    private static JSONObject byLetter(JSONArray list, String idKey, String nameKey) {
        JSONObject map = new JSONObject(new TreeMap<String, Object>());
        for (int i = 0; i < list.size(); i++) {
            JSONObject node = list.getJSONObject(i);
            JSONArray group = (JSONArray) map.computeIfAbsent(node.getString("letter"), k -> new JSONArray());
            group.add(entry(node, idKey, nameKey));
        }
        return map;
    }

    private static JSONObject entry(JSONObject node, String idKey, String nameKey) {
        JSONObject entry = new JSONObject(true);
        entry.put(idKey, node.getInteger("id"));
        entry.put(nameKey, node.getString("name"));
        if (node.containsKey("letter")) {
            entry.put("firstLetter", node.getString("letter"));
        }
        return entry;
    }

    /** CHOOSE_MODEL: the series of a brand, the years of a series or the models of a year. */
    private Object children(StubServer.Call call) throws StubServer.ApiError {
        JSONObject node = existing(call, "parentId");
        JSONArray list = new JSONArray();
        for (String key : new String[]{"series", "years", "models"}) {
            JSONArray kids = node.getJSONArray(key);
            for (int i = 0; kids != null && i < kids.size(); i++) {
                list.add(entry(kids.getJSONObject(i), "brandCategoryId", "brandCategoryName"));
            }
        }
        return list;
    }

    /** GET_CAR_SERIES_LIST: the series of brandId. */
    private Object seriesList(StubServer.Call call) throws StubServer.ApiError {
        JSONArray series = existing(call, "brandId").getJSONArray("series");
        JSONArray list = new JSONArray();
        for (int i = 0; series != null && i < series.size(); i++) {
            list.add(entry(series.getJSONObject(i), "seriesId", "seriesName"));
        }
        return list;
    }

    /** GET_CAR_LIST: the models of seriesId by model year ("2018款" → models). */
    private Object modelsByYear(StubServer.Call call) throws StubServer.ApiError {
        JSONArray years = existing(call, "seriesId").getJSONArray("years");
        JSONObject map = new JSONObject(true);
        for (int i = 0; years != null && i < years.size(); i++) {
            JSONObject year = years.getJSONObject(i);
            JSONArray models = new JSONArray();
            for (int j = 0; j < year.getJSONArray("models").size(); j++) {
                JSONObject model = year.getJSONArray("models").getJSONObject(j);
                JSONObject vo = new JSONObject(true);
                vo.put("modelId", model.getInteger("id"));
                vo.put("modelName", model.getString("name"));
                vo.put("modelPrice", model.getString("price"));
                vo.put("liter", model.getString("liter"));
                vo.put("gearType", model.getString("gearType"));
                vo.put("minRegYear", model.getString("minRegYear"));
                vo.put("maxRegYear", model.getString("maxRegYear"));
                vo.put("modelYear", year.getString("name"));
                models.add(vo);
            }
            map.put(year.getString("name"), models);
        }
        return map;
    }

    private JSONObject existing(StubServer.Call call, String field) throws StubServer.ApiError {
        JSONObject node = nodes.get(Integer.valueOf(call.need(field)));
        if (node == null) {
            throw new StubServer.ApiError(NO_SUCH_ITEM, "车型不存在");
        }
        return node;
    }
}
