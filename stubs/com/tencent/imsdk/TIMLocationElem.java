// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): location element.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    private String desc = "";

    public TIMLocationElem() {
        type = TIMElemType.Location;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }
}
