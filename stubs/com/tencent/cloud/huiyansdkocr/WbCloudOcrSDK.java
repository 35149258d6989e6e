// Stand-in for the OCR SDK, written from the module's calls alone: init() checks the login
// values in place of the cloud service, and finishScan() takes the outcome in place of the camera.
package com.tencent.cloud.huiyansdkocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXIDCardResult;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.ResultOfBank;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.ResultOfDriverLicense;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.VehicleLicenseResult;

import java.io.Serializable;

public class WbCloudOcrSDK {
    /** Code of a login refused for a missing value. */
    public static final String LOGIN_PARAM_ERROR = "-10001";

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    private WBOCRTYPEMODE mode;
    private IDCardScanResultListener scanListener;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeFrontSide,
        WBOCRSDKTypeBackSide,
        WBOCRSDKTypeBankSide,
        WBOCRSDKTypeVehicleLicenseFrontSide,
        WBOCRSDKTypeVehicleLicenseBackSide,
        WBOCRSDKTypeContinus,
        WBOCRSDKTypeDriverLicenseSide
    }

    public static class InputData implements Serializable {
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;

        public InputData(String orderNo, String appId, String version, String nonce, String userId,
                         String sign) {
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
        }
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String msg, Parcelable result);
    }

    public void init(Context context, WBOCRTYPEMODE mode, Bundle bundle, OcrLoginListener listener) {
        InputData in = (InputData) bundle.getSerializable("inputData");
        String missing = in == null ? "inputData"
                : TextUtils.isEmpty(in.orderNo) ? "orderNo"
                : TextUtils.isEmpty(in.appId) ? "appId"
                : TextUtils.isEmpty(in.version) ? "version"
                : TextUtils.isEmpty(in.nonce) ? "nonce"
                : TextUtils.isEmpty(in.userId) ? "userId"
                : TextUtils.isEmpty(in.sign) ? "sign" : null;
        if (missing != null) {
            listener.onLoginFailed(LOGIN_PARAM_ERROR, missing + " is empty");
            return;
        }
        this.mode = mode;
        listener.onLoginSuccess();
    }

    /**
     * This only stores the listener, so the scan stays open until finishScan ends it. The SDK
     * itself opens its camera scan screen here and calls the listener when the scan ends.
     */
    public void startActivityForOcr(Context context, IDCardScanResultListener listener) {
        scanListener = listener;
    }

    /**
     * Ends the open scan with the camera's outcome: the fields, if any, fill the result model of
     * the logged-in mode. Returns false when no scan is open.
     */
    public boolean finishScan(String resultCode, String msg, JSONObject fields) {
        IDCardScanResultListener listener = scanListener;
        scanListener = null;
        if (listener == null) {
            return false;
        }
        Class<? extends Parcelable> model = mode == WBOCRTYPEMODE.WBOCRSDKTypeBankSide ? ResultOfBank.class
                : mode == WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseFrontSide
                || mode == WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide ? VehicleLicenseResult.class
                : mode == WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide ? ResultOfDriverLicense.class
                : EXIDCardResult.class;
        listener.onFinish(resultCode, msg, fields == null ? null : fields.toJavaObject(model));
        return true;
    }
}
