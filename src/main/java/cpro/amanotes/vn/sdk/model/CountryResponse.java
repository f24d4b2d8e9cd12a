/*
 * Holds a result code and a returned string; resultCode is a float, and dataReturn stays null
 * until set, with its getter going through Utils.safeGet.
 */
package cpro.amanotes.vn.sdk.model;

import cpro.amanotes.vn.sdk.utils.Utils;

public class CountryResponse {
    private float resultCode;
    private String dataReturn;

    public float getResultCode() {
        return resultCode;
    }

    public void setResultCode(float resultCode) {
        this.resultCode = resultCode;
    }

    public String getDataReturn() {
        return Utils.safeGet(dataReturn);
    }

    public void setDataReturn(String dataReturn) {
        this.dataReturn = dataReturn;
    }

}
