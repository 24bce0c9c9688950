package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.Calendar;

/**
 * Quick valuation (GET_EVALUATION_DETAILS: modelId, regDate "yyyy-MM", cityId, mile in 万公里) from the
 * catalogue: the model's new price loses 15% a year of age and 1% per 万公里, down to a tenth of it;
 * that figure is a private sale of a car in good condition (excellent ×1.05, normal ×0.92). Dealers buy
 * at 85-90% of it and sell at 103-113%. Prices are in 万, two decimals.
 */
public class Valuation {

    public static final int BAD_DATE = 1401;
    private static final String[] CONDITIONS = {"excellent", "good", "normal"};
    private static final double[] CONDITION_FACTORS = {1.05, 1, 0.92};

    private final Catalog catalog;

    Valuation(StubServer server) {
        catalog = server.catalog;
        server.api(HTTP_REQUEST.GET_EVALUATION_DETAILS.getApiName(), this::details);
    }

    private Object details(StubServer.Call call) throws StubServer.ApiError {
        JSONObject model = catalog.node(Integer.parseInt(call.need("modelId")));
        if (model == null || !model.containsKey("price") || catalog.city(Integer.parseInt(call.need("cityId"))) == null) {
            throw new StubServer.ApiError(Catalog.NO_SUCH_ITEM, "车型或城市不存在");
        }
        String[] date = call.need("regDate").split("-");
        Calendar now = Calendar.getInstance();
        int months = date.length < 2 ? -1 : (now.get(Calendar.YEAR) - Integer.parseInt(date[0])) * 12
                + now.get(Calendar.MONTH) + 1 - Integer.parseInt(date[1]);
        if (months < 0) {
            throw new StubServer.ApiError(BAD_DATE, "上牌时间有误");
        }
        double price = model.getDoubleValue("price");
        double value = Math.max(price * Math.pow(0.85, months / 12.0) * (1 - 0.01 * Double.parseDouble(call.need("mile"))), price / 10);
        JSONArray prices = new JSONArray();
        for (int i = 0; i < CONDITIONS.length; i++) {
            double v = value * CONDITION_FACTORS[i];
            JSONObject vo = new JSONObject(true);
            vo.put("condition", CONDITIONS[i]);
            vo.put("dealerLowBuyPrice", money(v * 0.85));
            vo.put("dealerBuyPrice", money(v * 0.9));
            vo.put("individualLowSoldPrice", money(v * 0.95));
            vo.put("individualPrice", money(v));
            vo.put("dealerLowSoldPrice", money(v * 1.03));
            vo.put("dealerPrice", money(v * 1.08));
            vo.put("dealerHighSoldPrice", money(v * 1.13));
            prices.add(vo);
        }
        JSONObject vo = new JSONObject(true);
        vo.put("modelPrice", model.getString("price"));
        vo.put("dischargeStandard", model.getString("emission"));
        vo.put("defaultCarcondition", "good");
        vo.put("evalPriceList", prices);
        return vo;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
