/*
 * Checks WBOCRServiceModule against WbCloudOcrSDK under Robolectric. Each case starts an OCR call
 * through start, ends the open scan through finishScan with a chosen result code and fields, and
 * inspects what the JS callback collected in replies. The SDK is a singleton whose scan listener
 * finishScan clears, so a second finishScan without a new start returns false. The cases cover the
 * fields each SDK type returns, failure replies, the reply shape of type 7, a refused login, a
 * host without an Activity, and fileToByte.
 */
package com.tencent.cloud.huiyansdkocr.dc_wbocrservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies the Activity and application contexts and the android.os and android.text
 * classes that the module and SDK call.
 */
@RunWith(RobolectricTestRunner.class)
public class WBOCRServiceModuleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by the callback in start. scan expects exactly one reply and removes it, so the list
     * is empty again before the next scan in the same test.
     */
    private final List<JSONObject> replies = new ArrayList<>();

    /**
     * Starts the module on the given context with fixed login values and the given sign.
     * config.SDKType picks the scan mode.
     */
    private void start(Context context, int sdkType, String sign) {
        WBOCRServiceModule module = new WBOCRServiceModule();
        module.mWXSDKInstance = new WXSDKInstance(context);
        // fastjson's parser accepts the unquoted keys and single quotes used here.
        JSONObject call = JSON.parseObject("{appId:'app',orderNo:'o1',nonce:'n',userId:'u',version:'1.0.0',"
                + "config:{SDKType:" + sdkType + ",scan_time:20000,isEnableLog:true}}");
        // The sign is set apart so a test can pass an empty one. init checks sign last, so with
        // the other five values filled the refusal message is "sign is empty".
        call.put("sign", sign);
        module.startOCR(call, data -> replies.add((JSONObject) data));
    }

    private JSONObject scan(int sdkType, String resultCode, String fields) {
        // Sign "s1" is non-empty, so login succeeds and the scan is opened.
        start(Robolectric.buildActivity(Activity.class).setup().get(), sdkType, "s1");
        // finishScan returns true only if start left an open scan. Null fields stand for a scan
        // with no result model.
        assertTrue(WbCloudOcrSDK.getInstance().finishScan(resultCode, "msg " + resultCode,
                fields == null ? null : JSON.parseObject(fields)));
        // Exactly one reply: startOCR must not reply on success, and the scan's end must reply
        // only once.
        assertEquals(1, replies.size());
        return replies.remove(0);
    }

    private JSONObject success(int sdkType, String fields) {
        JSONObject reply = scan(sdkType, "0", fields);
        assertEquals("recognize_callback_success", reply.getString("scene"));
        return reply.getJSONObject("res");
    }

    /**
     * The values pass only if finishScan picked the right model for each type, since it converts
     * fields into that model and drops keys the model lacks. So 3 must log in as the bank mode, 5
     * and 6 as the vehicle licence modes, 8 as the driver licence mode, and 1, 2 and 7 as ID card
     * modes.
     */
    @Test
    public void eachTypeRepliesWithItsFields() {
        // Front side: frontFullImageSrc is expected under the key frontFullImgSrc, and office, a
        // back-side field, must not come out as authority.
        JSONObject front = success(1, "{name:'Li',cardNum:'4403',frontFullImageSrc:'f.jpg',office:'x'}");
        assertEquals("Li", front.getString("name"));
        assertEquals("f.jpg", front.getString("frontFullImgSrc"));
        assertFalse(front.containsKey("authority"));
        // Back side: office is expected as authority and backFullImageSrc as backFullImgSrc, and
        // name from the front side is left out.
        JSONObject back = success(2, "{office:'Bureau',validDate:'2030',backFullImageSrc:'b.jpg',name:'Li'}");
        assertEquals("Bureau", back.getString("authority"));
        assertEquals("b.jpg", back.getString("backFullImgSrc"));
        assertFalse(back.containsKey("name"));
        assertEquals("6222", success(3, "{bankcardNo:'6222',orderNo:'o1'}").getString("bankcardNo"));
        // Types 5 and 6 share VehicleLicenseResult, so both receive plateNo and curbWeright. Each
        // reply keeps only its own page's fields: 5 keeps plateNo and registeDate and drops
        // curbWeright, and 6 does the reverse.
        JSONObject page = success(5, "{plateNo:'A123',registeDate:'2020',curbWeright:'9'}");
        assertEquals("A123", page.getString("plateNo"));
        assertEquals("2020", page.getString("registeDate"));
        assertFalse(page.containsKey("curbWeright"));
        JSONObject transcript = success(6, "{curbWeright:'1500kg',plateNo:'A123'}");
        assertEquals("1500kg", transcript.getString("curbWeright"));
        assertFalse(transcript.containsKey("plateNo"));
        assertEquals("C1", success(8, "{driveClass:'C1',licenseNo:'L9'}").getString("driveClass"));

        // Type 7 does not use success: its reply carries resultCode and resultMsg taken straight
        // from finishScan, and res holds the fields of both ID card sides together.
        JSONObject both = scan(7, "0", "{name:'Li',office:'Bureau'}");
        assertEquals("0", both.getString("resultCode"));
        assertEquals("msg 0", both.getString("resultMsg"));
        assertEquals("Li", both.getJSONObject("res").getString("name"));
        assertEquals("Bureau", both.getJSONObject("res").getString("authority"));
    }

    @Test
    public void failedScanRepliesWithDescAndNumericCode() {
        // Type 7 is left out because it replies in its own shape, as the next test shows.
        for (int sdkType : new int[] {1, 2, 3, 5, 6, 8}) {
            JSONObject reply = scan(sdkType, "200101", null);
            assertEquals("callback_failure", reply.getString("scene"));
            assertEquals("msg 200101", reply.getJSONObject("res").getString("desc"));
            // The code must be an Integer: "200101" becomes 200101, not a String or a Long.
            assertEquals(200101, reply.getJSONObject("res").get("code"));
        }
    }

    @Test
    public void continuousScanWithoutResultRepliesCodeAndMessageOnly() {
        // With no fields, type 7's reply has exactly two keys, so no res entry is added when there
        // is no result.
        JSONObject reply = scan(7, "-1", null);
        assertEquals(2, reply.size());
        assertEquals("-1", reply.getString("resultCode"));
        assertEquals("msg -1", reply.getString("resultMsg"));
    }

    @Test
    public void refusedLoginRepliesFailureAndStartsNoScan() {
        start(Robolectric.buildActivity(Activity.class).setup().get(), 1, "");
        assertEquals(1, replies.size());
        assertEquals("callback_failure", replies.get(0).getString("scene"));
        // LOGIN_PARAM_ERROR "-10001" is expected as the Integer -10001, just as scan codes are
        // converted.
        assertEquals(Integer.parseInt(WbCloudOcrSDK.LOGIN_PARAM_ERROR), replies.get(0).getJSONObject("res").get("code"));
        assertEquals("sign is empty", replies.get(0).getJSONObject("res").getString("desc"));
        // finishScan returning false shows that no scan was opened after the refused login.
        assertFalse(WbCloudOcrSDK.getInstance().finishScan("0", "ok", null));
    }

    @Test
    public void hostWithoutActivityGetsNoCallback() {
        // With an application context instead of an Activity, no scan opens and the callback never
        // runs, not even with a failure.
        start(RuntimeEnvironment.getApplication(), 1, "s1");
        assertFalse(WbCloudOcrSDK.getInstance().finishScan("0", "ok", null));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void fileToByteReadsWholeFileOrNothing() throws Exception {
        // Values of i * 7 wrap past 127 into negative bytes, so the whole 2500-byte array must
        // come back unchanged.
        byte[] content = new byte[2500];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        File file = folder.newFile("scan.jpg");
        Files.write(file.toPath(), content);
        assertArrayEquals(content, WBOCRServiceModule.fileToByte(file.getPath()));
        // An empty path and a missing file each give an empty array, not null and not an
        // exception.
        assertEquals(0, WBOCRServiceModule.fileToByte("").length);
        assertEquals(0, WBOCRServiceModule.fileToByte(new File(folder.getRoot(), "missing").getPath()).length);
    }
}
