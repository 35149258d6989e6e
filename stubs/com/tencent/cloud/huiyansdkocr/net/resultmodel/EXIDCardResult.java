// Stand-in for the OCR SDK's result model of an ID card, both sides, with the fields the module reads.
package com.tencent.cloud.huiyansdkocr.net.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

public class EXIDCardResult implements Parcelable {
    public String orderNo;
    public String sign;
    public String frontFullImageSrc;
    public String cardNum;
    public String name;
    public String sex;
    public String address;
    public String nation;
    public String birth;
    public String frontWarning;
    public String frontClarity;
    public String backFullImageSrc;
    public String validDate;
    public String office;
    public String backWarning;
    public String backMultiWarning;
    public String backClarity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }
}
