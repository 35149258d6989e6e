// Stand-in for the uni-app runtime's base of a native module; the host fills mWXSDKInstance.
package io.dcloud.feature.uniapp.common;

import com.taobao.weex.WXSDKInstance;

public abstract class UniDestroyableModule {
    public WXSDKInstance mWXSDKInstance;

    public abstract void destroy();
}
