/*
 * Bridges a JavaScript call from the uni-app host to the OCR SDK. startOCR reads the credentials
 * and a nested config object from its JSON argument, puts them into a Bundle and the SDK's global
 * config, and hands them to initOcrSDK. initOcrSDK maps the numeric type to a scan mode and logs
 * in through init. After login succeeds it opens the scanning activity and turns the returned
 * Parcelable into a JSON object passed to the same JSCallback; login failures and most scan
 * failures reach that callback too. The isEnableLog field is written by startOCR and read by
 * printLog, and the file and bitmap helpers read a file into bytes or shrink an image and save it
 * again as JPEG.
 */
package com.tencent.cloud.huiyansdkocr.dc_wbocrservice;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXIDCardResult;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.ResultOfBank;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.ResultOfDriverLicense;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.VehicleLicenseResult;
import com.tencent.cloud.huiyansdkocr.tools.WbCloudOcrConfig;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniDestroyableModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * The Context for the Activity check, for init and for starting the scan activity all comes from
 * the inherited mWXSDKInstance, so all three use the same host page context.
 */
public class WBOCRServiceModule extends UniDestroyableModule {


    private static final String TAG = "WBOCRServiceModule";
    

    public static final String TITLE_BAR_CONTENT = "title_bar_content"; //标题栏文字内容
    public static final String TITLE_BAR_COLOR = "title_bar_color";  //标题栏颜色
    public static final String WATER_MASK_TEXT = "water_mask_text";  //设置水印文本
    /**
     * Read from the nested config object, not from the top level of the startOCR argument.
     */
    public static final String SDK_TYPE = "SDKType";
    public static final String CUS_CAMERA_PERMISSION_REASON = "cus_camera_permission_reason";
    /**
     * Used twice: once as the key read from the config object and once as the Bundle key that
     * carries the value to the SDK.
     */
    public static final String SCAN_TIME = "scan_time";
    /**
     * Bundle key under which the serialized InputData credentials travel to the SDK.
     */
    public static final String INPUT_DATA = "inputData";
    public static final String OCR_FLAG = "ocr_flag";
    public static final String NEED_BOTH_SIDES_RECOGNIZED = "needBothSidesRecognized";

    /**
     * Keys read from the top level of the startOCR argument. CONFIG names the nested object that
     * holds the type and options. These are non-final instance fields, so each module instance has
     * its own copy.
     */
    public String APP_ID = "appId";
    public String NONCE = "nonce";
    public String USER_ID = "userId";
    public String SIGN = "sign";
    public String VERSION = "version";
    public String ORDERNO = "orderNo";
    public String CONFIG = "config";
    /**
     * IS_ENABLE_LOG and IS_RET_CROP are looked up inside the nested config object, unlike the
     * credential keys above.
     */
    public String IS_ENABLE_LOG = "isEnableLog";
    public String IS_RET_CROP = "isRetCrop";


    public String startSucceed = "startSucceed";
    public String recognizeSucceed = "recognizeSucceed";
    public String failed = "failed";

    /**
     * Starts true, so printLog prints everything until a startOCR call reads false. Each startOCR
     * call overwrites it, and the value stays in place for later calls on the same module
     * instance.
     */
    private  boolean isEnableLog=true;


    /**
     * sdkType 1, 身份证人像面识别
     * sdkType 2, 身份证国徽面识别
     * sdkType 3, 银行卡识别
     * sdkType 5, 行驶证主页识别
     * sdkType 6, 行驶证副页识别
     * sdkType 7, 身份证连续识别
     * sdkType 8 , 驾驶证识别
     */


    @UniJSMethod(uiThread = true)
    public void startOCR(JSONObject data,JSCallback jsCallback) {
        // Expected argument shape: top-level appId, orderNo, nonce, userId, version and sign
        // strings, plus a config object holding SDKType, scan_time, cus_camera_permission_reason,
        // isEnableLog and isRetCrop.
        Log.d(TAG, "receive uni-app startOCR");
        // jsonStr stays empty when no argument is given, so the log line then reads just "receive
        // json=".
        String jsonStr = "";
        if (data != null) {
            jsonStr = data.toString();
        }
        // This printLog runs before the flag is updated below. It therefore uses the value left by
        // the previous call, or true on the first call.
        printLog("receive json=" + jsonStr);
        // The SDK is initialised with this Context and starts an activity from it. A non-Activity
        // context returns here without invoking jsCallback, so JS gets no reply in that case.
        if (!(mWXSDKInstance.getContext() instanceof Activity)) {
            return;
        }
        Log.d(TAG, "start get params!");

        String appId = data.getString(APP_ID);
        String orderNo = data.getString(ORDERNO);
        String nonce = data.getString(NONCE);
        String userId = data.getString(USER_ID);
        String version = data.getString(VERSION);
        String sign = data.getString(SIGN);
        JSONObject configJSONObject = data.getJSONObject(CONFIG);
        // fastjson's getIntValue, getLongValue and getBooleanValue return 0, 0 and false for
        // missing keys. An absent SDKType therefore becomes 0, which falls to the front-side
        // default in initOcrSDK, and an absent isEnableLog turns logging off.
        int sdkType = configJSONObject.getIntValue(SDK_TYPE);
        long scan_time = configJSONObject.getLongValue(SCAN_TIME);
        String cusCameraReason = configJSONObject.getString(CUS_CAMERA_PERMISSION_REASON);
        boolean isEnableLog = configJSONObject.getBooleanValue(IS_ENABLE_LOG);
        boolean isRetCrop = configJSONObject.getBooleanValue(IS_RET_CROP);
        Log.d(TAG, "fromg config isEnableLog=" + isEnableLog);
        Log.d(TAG, "fromg config isRetCrop=" + isRetCrop);

        // Updates the shared flag, so every printLog from here on, including those in the SDK
        // callbacks, follows this call's setting.
        this.isEnableLog=isEnableLog;
        printLog("isEnableLog ="+this.isEnableLog);
        Bundle bundle = new Bundle();
        // The InputData constructor takes orderNo, appId, version, nonce, userId, sign in that
        // order, which differs from the order the values are read above. Keep the argument
        // positions when editing.
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(orderNo, appId,
                version, nonce, userId, sign);
        bundle.putSerializable(INPUT_DATA, inputData);

        printLog("scan_time=" + scan_time);
        printLog("cus_camera_reason=" + cusCameraReason);
        // scan_time goes into the Bundle under the same key it was read from. A missing value is
        // sent as 0.
        bundle.putLong(SCAN_TIME, scan_time);

        // The camera reason is stored under a literal key rather than
        // CUS_CAMERA_PERMISSION_REASON, so the config key and the Bundle key differ.
        bundle.putString("customerCamReason", cusCameraReason);
        // The log and crop settings go to the SDK's singleton config rather than the Bundle. They
        // apply to the whole process and are set before init is called.
        WbCloudOcrConfig.getInstance().setEnableLog(isEnableLog);
        WbCloudOcrConfig.getInstance().setRetCrop(isRetCrop);
        printLog("get all params");
        initOcrSDK(bundle,jsCallback,sdkType);

    }


    /**
     * Maps the type, then calls init. Everything after that runs asynchronously in the SDK
     * listeners, so jsCallback is invoked later from onLoginFailed or onFinish, not before this
     * method returns.
     */
    private void initOcrSDK(final Bundle bundle, final JSCallback jsCallback,final int sdkType) {
        printLog("initOcrSDK---sdkType="+sdkType);
        // FrontSide is the default. Any sdkType outside 1, 2, 3, 5, 6, 7 and 8 keeps it, so for
        // example 0 or 4 starts an ID front-side scan.
        WbCloudOcrSDK.WBOCRTYPEMODE wbocrType= WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide;
        if(sdkType==1){
            wbocrType=WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide;
        }else if(sdkType==2){
            wbocrType=WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide;
        }else if(sdkType==3){
            wbocrType=WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide;
        }else if(sdkType==5){
            wbocrType=WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseFrontSide;
        }else if(sdkType==6){
            wbocrType=WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide;
        }else if(sdkType==7){
            wbocrType=WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeContinus;
        }else if(sdkType==8){
            wbocrType=WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide;
        }
        printLog("initOcrSDK------before init()"+wbocrType);
        // Final copy of the chosen mode so the anonymous listener can read it.
        final WbCloudOcrSDK.WBOCRTYPEMODE scanMode=wbocrType;
        // init receives the Bundle built in startOCR. Only when its login succeeds is the scan
        // activity started from onLoginSuccess.
        WbCloudOcrSDK.getInstance().init(mWXSDKInstance.getContext(), wbocrType, bundle, new WbCloudOcrSDK.OcrLoginListener() {

            @Override
            public void onLoginSuccess() {
                Log.d(TAG,"onLoginSuccess11()");
                // Opens the scanning screen with the same context used for init. onFinish is the
                // single place where every scan outcome is turned into a JS reply.
                WbCloudOcrSDK.getInstance().startActivityForOcr(mWXSDKInstance.getContext(), new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String resultCode, String msg,Parcelable result) {
                        Log.d(TAG,"onFinish()"+ resultCode+" msg:"+msg);

                       // sdkType is captured from the enclosing call, so the result is cast and
                       // reported according to the requested type (front side for any unmapped
                       // type), not according to anything in the returned Parcelable.
                       if(scanMode==WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) {
                            // resultCode arrives as a string. Only "0" counts as success; every
                            // other value gets the failure shape.
                            if ("0".equals(resultCode)) {
                                printLog("身份证人像面 success");
                                // The Parcelable is cast to the result class that belongs to the
                                // requested type.
                                EXIDCardResult exidCardResult = (EXIDCardResult) result;
                                JSONObject jsonObject=new JSONObject();
                                // Success payload shape: {scene: "recognize_callback_success",
                                // res: {...}}. JS tells the outcomes apart by scene.
                                jsonObject.put("scene","recognize_callback_success");
                                JSONObject res=new JSONObject();
                                res.put("frontFullImgSrc",exidCardResult.frontFullImageSrc);
                                res.put("cardNum",exidCardResult.cardNum);
                                res.put("name",exidCardResult.name);
                                res.put("sex",exidCardResult.sex);
                                res.put("address",exidCardResult.address);
                                res.put("nation",exidCardResult.nation);
                                res.put("birth",exidCardResult.birth);
                                res.put("frontWarning",exidCardResult.frontWarning);
                                res.put("frontClarity",exidCardResult.frontClarity);
                                res.put("orderNo",exidCardResult.orderNo);
                                res.put("sign",exidCardResult.sign);

                                jsonObject.put("res",res);
                                jsCallback.invoke(jsonObject);

                            } else {
                                printLog("身份证人像面 fail");
                                JSONObject jsonObject=new JSONObject();
                                jsonObject.put("scene","callback_failure");
                                JSONObject res=new JSONObject();
                                res.put("desc",msg);
                                // Failure payload shape: {scene: "callback_failure", res: {desc,
                                // code}}. Integer.parseInt turns "-10" into -10, so the code must
                                // be decimal text for the callback to be sent.
                                res.put("code",Integer.parseInt(resultCode));
                                jsonObject.put("res",res);

                                jsCallback.invoke(jsonObject);
                            }
                        }else if(sdkType==2){
                           if ("0".equals(resultCode)) {
                               printLog("身份证国徽面 success");
                               EXIDCardResult exidCardResult = (EXIDCardResult) result;
                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","recognize_callback_success");
                               JSONObject res=new JSONObject();
                               res.put("backWarning",exidCardResult.backWarning); //返回背面扫描警告
                               res.put("validDate",exidCardResult.validDate);
                               // The SDK's office field is exposed to JS under the name authority.
                               res.put("authority",exidCardResult.office);
                               res.put("backMultiWarning",exidCardResult.backMultiWarning);
                               res.put("backClarity",exidCardResult.backClarity);  //清晰度检测-反面
                               res.put("backFullImgSrc",exidCardResult.backFullImageSrc);
                               res.put("orderNo",exidCardResult.orderNo);
                               res.put("sign",exidCardResult.sign);


                               jsonObject.put("res",res);
                               jsCallback.invoke(jsonObject);


                           }else {
                               printLog("身份证国徽面 fail");
                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","callback_failure");
                               JSONObject res=new JSONObject();
                               res.put("desc",msg);
                               res.put("code",Integer.parseInt(resultCode));
                               jsonObject.put("res",res);

                               jsCallback.invoke(jsonObject);
                           }
                        } else if (sdkType == 7) {
                           // Continuous mode returns resultCode and resultMsg at the top level
                           // with no scene key. It calls back on success and on failure alike, and
                           // adds res only when a result object came back.
                           printLog("身份证连续识别 结果");
                           JSONObject jsonObject=new JSONObject();
                           jsonObject.put("resultCode",resultCode);
                           jsonObject.put("resultMsg",msg);
                           EXIDCardResult exidCardResult = null;
                            // The null check comes before the cast, so a scan that returns no
                            // result still sends a reply that carries only resultCode and
                            // resultMsg.
                            if (result != null) {
                                exidCardResult = (EXIDCardResult) result;
                            }
                            if (exidCardResult != null) {
                                JSONObject res=new JSONObject();
                                res.put("frontFullImgSrc",exidCardResult.frontFullImageSrc);
                                res.put("cardNum",exidCardResult.cardNum);
                                res.put("name",exidCardResult.name);
                                res.put("sex",exidCardResult.sex);
                                res.put("address",exidCardResult.address);
                                res.put("nation",exidCardResult.nation);
                                res.put("birth",exidCardResult.birth);
                                res.put("frontWarning",exidCardResult.frontWarning);
                                res.put("frontClarity",exidCardResult.frontClarity);
                                res.put("backWarning",exidCardResult.backWarning);
                                res.put("validDate",exidCardResult.validDate);
                                res.put("authority",exidCardResult.office);
                                res.put("backMultiWarning",exidCardResult.backMultiWarning);
                                res.put("backClarity",exidCardResult.backClarity);  //清晰度检测-反面
                                res.put("backFullImgSrc",exidCardResult.backFullImageSrc);
                                res.put("orderNo",exidCardResult.orderNo);
                                res.put("sign",exidCardResult.sign);

                                jsonObject.put("res",res);
                            }
                           jsCallback.invoke(jsonObject);

                        }else if(sdkType==3){
                           printLog("银行卡结果");
                           if ("0".equals(resultCode)) {
                               // Bank card results arrive as ResultOfBank and carry their own
                               // warning and clarity fields instead of the ID card fields.
                               ResultOfBank resultOfBank = (ResultOfBank) result;

                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","recognize_callback_success");
                               JSONObject res=new JSONObject();
                               res.put("bankcardFullPhotoSrc",resultOfBank.bankcardFullPhotoSrc);
                               res.put("bankcardNoPhotoSrc",resultOfBank.bankcardNoPhotoSrc);
                               res.put("bankcardNo",resultOfBank.bankcardNo);
                               res.put("bankcardValidDate",resultOfBank.bankcardValidDate);
                               res.put("warningMsg",resultOfBank.warningMsg);
                               res.put("warningCode",resultOfBank.warningCode);
                               res.put("multiWarningCode",resultOfBank.multiWarningCode);
                               res.put("multiWarningMsg",resultOfBank.multiWarningMsg);
                               res.put("clarity",resultOfBank.clarity);
                               res.put("sign",resultOfBank.sign);
                               res.put("orderNo",resultOfBank.orderNo);


                               jsonObject.put("res",res);
                               jsCallback.invoke(jsonObject);

                           }else{
                               Log.d(TAG,"识别失败");

                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","callback_failure");
                               JSONObject res=new JSONObject();
                               res.put("desc",msg);
                               res.put("code",Integer.parseInt(resultCode));
                               jsonObject.put("res",res);

                               jsCallback.invoke(jsonObject);

                           }
                       }
                       else if(sdkType==5){
                           printLog("行驶证主页");
                           if ("0".equals(resultCode)) {
                               // Types 5 and 6 share VehicleLicenseResult but read different
                               // fields: the main page fields here, the secondary page fields in
                               // the next branch.
                               VehicleLicenseResult vehicleResult = (VehicleLicenseResult) result;

                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","recognize_callback_success");
                               JSONObject res=new JSONObject();
                               res.put("originalImageSrc",vehicleResult.originalImageSrc);
                               res.put("orderNo",vehicleResult.orderNo);
                               res.put("plateNo",vehicleResult.plateNo);
                               res.put("vehicleType",vehicleResult.vehicleType);
                               res.put("owner",vehicleResult.owner);
                               res.put("address",vehicleResult.address);
                               res.put("useCharacter",vehicleResult.useCharacter);
                               res.put("model",vehicleResult.model);
                               res.put("vin",vehicleResult.vin);
                               res.put("engineNo",vehicleResult.engineNo);
                               res.put("registeDate",vehicleResult.registeDate);
                               res.put("issueDate",vehicleResult.issueDate);
                               res.put("licenseStamp",vehicleResult.licenseStamp);
                               res.put("sign",vehicleResult.sign);


                               jsonObject.put("res",res);
                               jsCallback.invoke(jsonObject);

                           }else{
                               Log.d(TAG,"识别失败");

                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","callback_failure");
                               JSONObject res=new JSONObject();
                               res.put("desc",msg);
                               res.put("code",Integer.parseInt(resultCode));
                               jsonObject.put("res",res);

                               jsCallback.invoke(jsonObject);

                           }
                       }else if(sdkType==6){
                           printLog("行驶证副页");
                           if ("0".equals(resultCode)) {
                               // Same result class as the main page. Only the fields filled for
                               // the secondary page are copied.
                               VehicleLicenseResult vehicleResult = (VehicleLicenseResult) result;

                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","recognize_callback_success");
                               JSONObject res=new JSONObject();
                               res.put("transcriptImageSrc",vehicleResult.transcriptImageSrc);
                               res.put("orderNo",vehicleResult.orderNo);
                               res.put("authorizedCarryCapacity",vehicleResult.authorizedCarryCapacity);
                               res.put("authorizedLoadQuality",vehicleResult.authorizedLoadQuality);
                               res.put("fileNumber",vehicleResult.fileNumber);
                               res.put("total",vehicleResult.total);
                               res.put("inspectionRecord",vehicleResult.inspectionRecord);
                               res.put("externalDimensions",vehicleResult.externalDimensions);
                               res.put("totalQuasiTractionMass",vehicleResult.totalQuasiTractionMass);
                               res.put("curbWeright",vehicleResult.curbWeright);
                               res.put("licensePlateNum",vehicleResult.licensePlateNum);
                               res.put("sign",vehicleResult.sign);


                               jsonObject.put("res",res);
                               jsCallback.invoke(jsonObject);

                           }else{
                               Log.d(TAG,"识别失败");

                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","callback_failure");
                               JSONObject res=new JSONObject();
                               res.put("desc",msg);
                               res.put("code",Integer.parseInt(resultCode));
                               jsonObject.put("res",res);

                               jsCallback.invoke(jsonObject);

                           }
                       }else if(sdkType==8){
                           printLog("驾驶证结果");
                           if ("0".equals(resultCode)) {
                               // Driver licence results arrive as ResultOfDriverLicense, with
                               // validity given as a from date and a to date.
                               ResultOfDriverLicense resultOfDriverLicense = (ResultOfDriverLicense) result;

                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","recognize_callback_success");
                               JSONObject res=new JSONObject();
                               res.put("imageSrc",resultOfDriverLicense.imageSrc);
                               res.put("orderNo",resultOfDriverLicense.orderNo);
                               res.put("name",resultOfDriverLicense.name);
                               res.put("sex",resultOfDriverLicense.sex);

                               res.put("nationality",resultOfDriverLicense.nationality);
                               res.put("birth",resultOfDriverLicense.birth);
                               res.put("address",resultOfDriverLicense.address);
                               res.put("fetchDate",resultOfDriverLicense.fetchDate);
                               res.put("driveClass",resultOfDriverLicense.driveClass);
                               res.put("validDateFrom",resultOfDriverLicense.validDateFrom);
                               res.put("validDateTo",resultOfDriverLicense.validDateTo);
                               res.put("licenseStamp",resultOfDriverLicense.licenseStamp);
                               res.put("licenseNo",resultOfDriverLicense.licenseNo);
                               res.put("sign",resultOfDriverLicense.sign);
                               // orderNo is put a second time. JSONObject.put replaces the earlier
                               // entry with the same value, so res still has one orderNo.
                               res.put("orderNo",resultOfDriverLicense.orderNo);

                               jsonObject.put("res",res);
                               jsCallback.invoke(jsonObject);

                           }else{
                               Log.d(TAG,"识别失败");

                               JSONObject jsonObject=new JSONObject();
                               jsonObject.put("scene","callback_failure");
                               JSONObject res=new JSONObject();
                               res.put("desc",msg);
                               res.put("code",Integer.parseInt(resultCode));
                               jsonObject.put("res",res);

                               jsCallback.invoke(jsonObject);

                           }
                       }
                    }
                });
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                // A failed login never opens the scan activity. JS receives the same failure shape
                // as a failed scan, with the login error code and message.
                Log.d(TAG, "onLoginFailed()");
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("scene","callback_failure");
                JSONObject res=new JSONObject();
                res.put("desc",errorMsg);
                // errorCode is parsed with Integer.parseInt in the same way as resultCode, so it
                // must also be decimal text.
                res.put("code",Integer.parseInt(errorCode));
                jsonObject.put("res",res);

                jsCallback.invoke(jsonObject);
            }
        });
    }



    @Override
    public void destroy() {
    }

    /**
     * Exposed to JS with the JSMethod annotation rather than UniJSMethod, and delegates to
     * destroy.
     */
    @JSMethod(uiThread = true)
    public void dismiss(){
        destroy();
    }

    /**
     * Returns an empty array, without throwing, when the path is null, empty or names a missing
     * file. Read errors propagate through the declared Exception. Example: a 2500-byte file is
     * copied in chunks of 1024, 1024 and 452 bytes.
     */
    public static byte[] fileToByte(String filePath) throws Exception {
        byte[] data = new byte[0];

        if(TextUtils.isEmpty(filePath))  return data;

        File file = new File(filePath);
        if(file.exists()){
            // The input stream is closed in the finally block, so it is released even when a read
            // throws.
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
            byte[] cache = new byte[1024];
            int nRead = 0;
            try {
                while ((nRead=in.read(cache))!=-1){
                    out.write(cache,0,nRead);
                    out.flush();
                }
                // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                // returns the collected bytes.
                out.close();
            } finally {
                in.close();
            }
            data = out.toByteArray();
        }
        return data;
    }

    /**
     * 根据分辨率自适应压缩图片，并覆盖保存到原文件
     *
     * @param filePath 图片文件的路径
     */
    private void getCompressedImage(String filePath) {
        // The first decode, with inJustDecodeBounds set, only fills outWidth and outHeight and
        // allocates no pixels. The flag is cleared so the second decode builds a real bitmap with
        // the chosen sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int displayWidth = 640;
        int displayHeight = 480;
        // Landscape images are scaled by width against 640 and portrait images by height against
        // 480. A 4000x3000 image gives 4000/640 = 6 and a 1000x3000 image gives 3000/480 = 6,
        // using integer division. Square images and images already within bounds keep 1.
        if (options.outWidth > options.outHeight
                && options.outWidth > displayWidth) {
            options.inSampleSize = options.outWidth
                    / displayWidth;
        } else if (options.outWidth < options.outHeight
                && options.outHeight > displayHeight) {
            options.inSampleSize = options.outHeight
                    / displayHeight;
        } else {
            options.inSampleSize = 1;
        }
        // Makes sure the sample size handed to the decoder is at least 1.
        options.inSampleSize = options.inSampleSize > 0 ? options.inSampleSize : 1;
        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 6 decodes at one
        // quarter of the width and height.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        compressImage(bitmap, filePath);
    }

    /**
     * 将图片保存到文件中
     *
     * @param bitmap   需要保存的图片
     * @param filePath 保存的路径
     */
    private void compressImage(Bitmap bitmap, String filePath) {
        // The FileOutputStream truncates the file at filePath, so the original image is replaced
        // by the compressed one.
        File file = new File(filePath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // JPEG quality 20 on the 0 to 100 scale, which trades image detail for a much smaller
        // file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fileOutputStream);
    }

    private void printLog(String log){
        // The flag itself is always logged. The message is logged only when isEnableLog is true.
        Log.d(TAG,"printLog isEnableLog ="+isEnableLog);
        if(isEnableLog){
            Log.d(TAG,log);
        }


    }
}
