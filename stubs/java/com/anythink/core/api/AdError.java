// Stand-in for com.anythink.core.api.AdError of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + desc;
    }
}
