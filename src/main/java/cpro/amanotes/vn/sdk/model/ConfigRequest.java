/*
 * Carries one bundle id; the field is public, so it can be set directly as well as through
 * setBundleId.
 */
package cpro.amanotes.vn.sdk.model;

import cpro.amanotes.vn.sdk.utils.Utils;

public class ConfigRequest {
    public String bundle_id = "";

    public void setBundleId(String bundleId) {
        this.bundle_id = bundleId;
    }

    public String getBundleId() {
        return Utils.safeGet(bundle_id);
    }
}
