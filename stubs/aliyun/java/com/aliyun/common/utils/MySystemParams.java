/* Stand-in for the Aliyun SDK's device parameters (com.aliyun.common.utils.MySystemParams): the real
   one reads the screen size for its native renderer; no renderer runs here, so init keeps nothing. */
package com.aliyun.common.utils;

import android.content.Context;

public class MySystemParams {
    private static final MySystemParams INSTANCE = new MySystemParams();

    public static MySystemParams getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
