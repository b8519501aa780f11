package com.lorvorix.kaka.utils;

import java.util.Map;

/**
 * Result map of an Alipay authV2 call. resultStatus "9000" means the call completed; result is a
 * "key=value&key=value" string whose result_code "200" means the user granted the authorization.
 * With removeBrackets the quotes around each value are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("result_code")) {
                String value = pair.substring(eq + 1);
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
