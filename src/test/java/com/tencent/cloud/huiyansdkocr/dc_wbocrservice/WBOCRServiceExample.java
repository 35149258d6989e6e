/*
 * Runs one OCR call under Robolectric the way a host would. A JSON file is named by the input
 * property; its "call" object drives startOCR and its "scan" object drives the end of the scan.
 * Each reply that reaches the JS callback is printed as indented JSON.
 */
package com.tencent.cloud.huiyansdkocr.dc_wbocrservice;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does the host's part for one call: mvn -q test -Dtest=WBOCRServiceExample -Dinput=FILE.
 * "call" goes to startOCR as JS passes it, "scan" is what the camera reports.
 */
@RunWith(RobolectricTestRunner.class)
public class WBOCRServiceExample {
    /**
     * Set by the callback. startOCR can reply at once, as on a refused login, and then no scan is
     * open to finish.
     */
    private boolean replied;

    @Test
    public void run() throws Exception {
        JSONObject input = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("input"))), "UTF-8"));
        WBOCRServiceModule module = new WBOCRServiceModule();
        // An Activity context is needed: the test hostWithoutActivityGetsNoCallback shows that
        // with an application context the module opens no scan and never replies.
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        module.startOCR(input.getJSONObject("call"), data -> {
            replied = true;
            System.out.println(JSON.toJSONString(data, true));
        });
        JSONObject scan = input.getJSONObject("scan");
        if (!replied) {
            WbCloudOcrSDK.getInstance().finishScan(scan.getString("resultCode"), scan.getString("msg"), scan.getJSONObject("result"));
        }
        if (!replied) {
            System.out.println("no callback reached JS");
        }
    }
}
