// Stand-in for com.anythink.core.api.ATAdStatusInfo of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.core.api;

public class ATAdStatusInfo {

    private final boolean loading;
    private final boolean ready;

    public ATAdStatusInfo(boolean loading, boolean ready) {
        this.loading = loading;
        this.ready = ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }
}
