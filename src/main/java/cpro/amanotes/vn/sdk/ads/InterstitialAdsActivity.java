package cpro.amanotes.vn.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts InterstitialAdsDialog, which finishes this activity when the ad closes.
 */
public class InterstitialAdsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new InterstitialAdsDialog().show(getFragmentManager(), InterstitialAdsDialog.TAG);
    }
}
