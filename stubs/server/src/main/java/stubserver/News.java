package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The headlines (catalog.json "articles", newest first; each article's page is served at
 * /articles/{id}) and the users' feedback, which is kept (feedback).
 */
public class News {

    private final StubServer server;
    private final JSONArray articles;
    public final List<JSONObject> feedback = new ArrayList<>();

    News(StubServer server) throws IOException {
        this.server = server;
        articles = Catalog.data()
                .getJSONArray("articles");
        server.api(HTTP_REQUEST.GET_CAR_NEWS_LIST.getApiName(), this::page);
        server.api(HTTP_REQUEST.FEEDBACK.getApiName(), this::feedback);
    }

    private Object page(StubServer.Call call) throws StubServer.ApiError {
        int size = Integer.parseInt(call.need("pageSize"));
        int from = (Integer.parseInt(call.need("pageNum")) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, articles.size()); i++) {
            JSONObject article = articles.getJSONObject(i);
            JSONObject vo = new JSONObject(true);
            vo.put("title", article.getString("title"));
            vo.put("summary", article.getString("summary"));
            vo.put("author", article.getString("author"));
            vo.put("gmtCreated", article.getString("date"));
            vo.put("articleUrl", server.baseUrl() + "articles/" + article.getString("id"));
            list.add(vo);
        }
        JSONObject page = new JSONObject();
        page.put("data", list);
        return page;
    }

    /** GET /articles/{id}: the article as a page. */
    void article(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/articles/".length());
        String html = null;
        for (int i = 0; i < articles.size(); i++) {
            JSONObject article = articles.getJSONObject(i);
            if (article.getString("id").equals(id)) {
                html = "<html><head><meta charset=\"utf-8\"><title>" + article.getString("title") + "</title></head><body><h1>"
                        + article.getString("title") + "</h1><p>" + article.getString("author") + " " + article.getString("date")
                        + "</p><p>" + article.getString("summary") + "</p></body></html>";
            }
        }
        byte[] bytes = html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(html == null ? 404 : 200, html == null ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object feedback(StubServer.Call call) throws StubServer.ApiError {
        JSONObject entry = new JSONObject(true);
        entry.put("phone", call.body.getString("phone"));
        entry.put("content", call.need("content"));
        entry.put("time", System.currentTimeMillis());
        synchronized (feedback) {
            feedback.add(entry);
        }
        return null;
    }
}
