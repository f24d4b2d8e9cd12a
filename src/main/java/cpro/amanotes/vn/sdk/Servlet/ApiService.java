/*
 * Posts a config request carrying the app's package name, parses the reply into a Config, stores
 * its server link in Shared and passes the config to AdsController. When the server link is
 * non-empty it also fetches the current country from that server and stores it in Shared.
 * AdsController.init is called right after that fetch is issued, without waiting for its callback.
 */
package cpro.amanotes.vn.sdk.Servlet;

import android.util.Log;

import com.google.gson.Gson;

import cpro.amanotes.vn.sdk.AdsController;
import cpro.amanotes.vn.sdk.model.Config;
import cpro.amanotes.vn.sdk.model.ConfigRequest;
import cpro.amanotes.vn.sdk.model.CountryResponse;
import cpro.amanotes.vn.sdk.utils.JSON;
import cpro.amanotes.vn.sdk.utils.LogMe;
import cpro.amanotes.vn.sdk.utils.Shared;
import cpro.amanotes.vn.sdk.utils.downloader.Downloader;
import cpro.amanotes.vn.sdk.utils.downloader.FetchCallback;

// config api
public class ApiService {
    public static ApiService ins;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ApiService gI(){
        if(ins == null){
            ins = new ApiService();
        }
        return ins;
    }

    public void ReponseConfig(){

    }

    public void RequestConfig(String URLconfig, String package_name){
        // Only bundle_id is set on the request, so the JSON body Gson produces carries just the
        // package name.
        ConfigRequest request = new ConfigRequest();
        request.bundle_id = package_name;
        String json = new Gson().toJson(request);
        Log.w("Cpro", "request api config " + json);

        Downloader.gI().postApiCallback(URLconfig, json, new FetchCallback() {
            @Override
            public void onSuccess(String data) {
            // Parse JSON
            Config config = new Gson().fromJson(data, Config.class);
            Log.w("Cpro","reponse api config "+config.isAlway_tracking());

            String serverLink = config.getServer_link();
            // Stored before the emptiness check, so Shared holds the link even when it is empty.
            Shared.gI().setServerLink(serverLink);

            if(!serverLink.isEmpty()) {
                // Get country from server
                String countryUrl = serverLink + "getCountry";
                Downloader.gI().fetch(countryUrl, new FetchCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Parse response
                        CountryResponse countryResponse = JSON.gI().parse(data, CountryResponse.class);
                        LogMe.d("Current country: " + countryResponse.getDataReturn());

                        // Set country
                        Shared.gI().setCountry(countryResponse.getDataReturn());
                    }
                });
            }
            // Runs whether or not a server link came back.
            AdsController.gI().init(config);

        }});
    }

}
