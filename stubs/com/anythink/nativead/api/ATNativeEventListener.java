// Stand-in for TopOn's ad SDK (see README).
package com.anythink.nativead.api;

public interface ATNativeEventListener {
    void onAdImpressed();
    void onAdClicked();
}
