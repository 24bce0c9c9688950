package com.rennoria.huracan.data.entity;

import java.util.Map;

/**
 * What the Alipay SDK's payV2 returns: resultStatus ("9000" = paid) and the signed result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
