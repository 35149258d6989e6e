// Stand-in for the Weex core's callback that carries a module's reply to JS; the host implements it.
package com.taobao.weex.bridge;

public interface JSCallback {
    /**
     * Weex's JSCallback also has invokeAndKeepAlive, which this stub leaves out.
     */
    void invoke(Object data);
}
