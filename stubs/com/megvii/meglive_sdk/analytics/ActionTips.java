// Stand-in for the Megvii MegLive still SDK (vendor, not served): a tip shown to the user during detection, by code.
package com.megvii.meglive_sdk.analytics;

import java.util.HashMap;
import java.util.Map;

public final class ActionTips {

    private static final Map<Integer, ActionTips> TIPS = new HashMap<>();

    private final int code;

    private ActionTips(int code) {
        this.code = code;
    }

    public static synchronized ActionTips get(int code) {
        ActionTips tips = TIPS.get(code);
        if (tips == null) {
            tips = new ActionTips(code);
            TIPS.put(code, tips);
        }
        return tips;
    }

    public int getCode() {
        return code;
    }
}
