// Stand-in for the OCR SDK's result model of a bank card, with the fields the module reads.
package com.tencent.cloud.huiyansdkocr.net.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

public class ResultOfBank implements Parcelable {
    public String orderNo;
    public String sign;
    public String bankcardFullPhotoSrc;
    public String bankcardNoPhotoSrc;
    public String bankcardNo;
    public String bankcardValidDate;
    public String warningCode;
    public String warningMsg;
    public String multiWarningCode;
    public String multiWarningMsg;
    public String clarity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }
}
