/*
 * Runs HTTP work for the SDK on AsyncTasks: file downloads into the local cache, GET fetches that
 * return the body as text, and JSON POSTs. Each public entry point stores the caller's callback in
 * a map under a fresh id from its own counter, wraps the URL and id in a request object and
 * executes a task. doInBackground does the network work off the main thread and keeps the request
 * in a field; onPostExecute then removes the callback by id on the main thread and calls it, after
 * failures as well as successes. The three counters and maps are separate, so one id can appear in
 * different maps without clashing.
 */
package cpro.amanotes.vn.sdk.utils.downloader;

import android.os.AsyncTask;
import android.util.Log;

import cpro.amanotes.vn.sdk.utils.FileUtils;
import cpro.amanotes.vn.sdk.utils.JSON;
import cpro.amanotes.vn.sdk.utils.LogMe;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class Downloader {
    public static Downloader ins = null;

    /**
     * Counters start at 0 and advance by one per request, so the first three downloads get ids 0,
     * 1 and 2.
     */
    private int downloadID;
    private int fetchID;
    private int apiCallbackID;

    /**
     * Callbacks waiting for their task, keyed by request id; an entry is removed when its task
     * completes.
     */
    private HashMap<Integer, DownloadFileCallback> mapCallback;
    private HashMap<Integer, FetchCallback> fetchCallback;
    private HashMap<Integer, FetchCallback> apiCallback;


    public static Downloader gI() {
        if (ins == null) {
            ins = new Downloader();
        }
        return ins;
    }

    private Downloader() {
        mapCallback = new HashMap<>();
        fetchCallback = new HashMap<>();
        apiCallback = new HashMap<>();
    }

    private DownloadRequest addDownloadCallback(String url, DownloadFileCallback cb) {
        int id = downloadID++;
        mapCallback.put(id, cb);
        DownloadRequest req = new DownloadRequest(url, id);
        return req;
    }

    public void downloadFile(String url, DownloadFileCallback cb) {
        DownloadRequest req = addDownloadCallback(url, cb);
        // The callback is registered before the task starts, so onPostExecute can find it by id.
        new DownloadFileTask().execute(req);
    }

    public class DownloadFileTask extends AsyncTask<DownloadRequest, Void, DownloadResult> {
        private DownloadRequest request;

        @Override
        protected DownloadResult doInBackground(DownloadRequest... requests) {
            // Stored so that onPostExecute, which receives only the result, can recover the
            // callback id.
            request = requests[0];
            LogMe.d("Downloading[" + request.getCallbackID() + "] " + request.getUrl());

            DownloadResult result = new DownloadResult();
            result.setUrl(request.getUrl());

            //check cache
            String cachedFile = FileUtils.getCachedFileFromUrl(request.getUrl());
            // A non-empty path means a file with this URL's name already exists in the cache
            // folder; the result then holds its cache file but no file name, and no network call
            // is made. The lookup also creates the cache folder that the FileOutputStream below
            // writes into.
            if (!cachedFile.isEmpty()) {
                result.setCacheFile(cachedFile);
                return result;
            }

            try {
                //start download
                LogMe.d("Trying to download from " + request.getUrl());
                URL url = new URL(request.getUrl());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // For HTTP statuses of 400 and above, getInputStream throws an IOException; the
                // outer catch logs it, leaving a result with only the URL.
                InputStream in = connection.getInputStream();

                String cacheDir = FileUtils.getCacheDirectory();
                String fileName = FileUtils.getFileNameFromUrl(request.getUrl());
                LogMe.d("Download completed from " + request.getUrl() + ". Saving local file "
                        + cacheDir + fileName);

                //save local file
                File file = new File(cacheDir, fileName);
                FileOutputStream f = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int len1 = 0;
                try {
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((len1 = in.read(buffer)) > 0) {
                        f.write(buffer, 0, len1);
                    }
                } catch (IOException e) {
                    // A partial file would later be taken for a cached one.
                    file.delete();
                    throw e;
                } finally {
                    // Both streams are closed whether the copy succeeds or fails.
                    f.close();
                    in.close();
                }


                //completed
                if (file.length() > 0) {
                    // Only a non-empty file counts as downloaded; its name and full cache path are
                    // reported.
                    result.setFileName(fileName);
                    result.setCacheFile(cacheDir + fileName);
                    LogMe.d("Save file completed from " + request.getUrl() + " to " + cacheDir + fileName);
                } else {
                    // An empty file is deleted so that a later cache check does not return it.
                    file.delete();
                }
            } catch (Exception e) {
                LogMe.ex(e);
            }

            // Reached on success and on every caught failure; after a failure only the URL is set.
            return result;
        }

        protected void onPostExecute(DownloadResult location) {
            int callbackID = request.getCallbackID();
            // containsKey followed by remove, so each callback fires at most once.
            if (mapCallback.containsKey(callbackID)) {
                DownloadFileCallback cb = mapCallback.remove(callbackID);
                if (cb != null) {
                    cb.onSuccess(location);
                }
            }
        }
    }


    private FetchRequest addFetchCallback(String url, FetchCallback cb) {
        int id = fetchID++;
        fetchCallback.put(id, cb);
        FetchRequest req = new FetchRequest(url, id);
        return req;
    }

    private FetchRequest addApiCallback(String url, FetchCallback cb, String data) {
        int id = apiCallbackID++;
        apiCallback.put(id, cb);
        // The data string is stored in the request for PostTask to send.
        FetchRequest req = new FetchRequest(url, id, data);
        return req;
    }

    public void fetch(String url, FetchCallback cb) {
        FetchRequest req = addFetchCallback(url, cb);
        new FetchTask().execute(req);
    }

    public void postApiCallback(String url, String data, FetchCallback cb) {
        FetchRequest req = addApiCallback(url, cb, data);
        new PostTask().execute(req);
    }

    public void postNoCallback(String url, String data) {

    }


    public class FetchTask extends AsyncTask<FetchRequest, Void, String> {
        private FetchRequest request;

        @Override
        protected String doInBackground(FetchRequest... requests) {
            request = requests[0];
            String result = "";
            LogMe.d("Fetching[" + request.getCallbackID() + "] " + request.getUrl());
            try {
                URL url = new URL(request.getUrl());
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Only a 200 response is read; any other status is logged and leaves result as "".
                int code = urlConnection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line breaks, so a body with the lines "a" and "b" arrives
                        // as "ab".
                        result += line;
                    }
                    in.close();
                    LogMe.d("Download Config Success");
                } else {
                    LogMe.e("Download Config Failed with HTTP Code " + code);
                }
            } catch (IOException e) {
                LogMe.ex(e);
            }
            // Callers get "" both for non-200 responses and for I/O errors.
            return result;
        }

        protected void onPostExecute(String result) {
            int callbackID = request.getCallbackID();

            if (fetchCallback.containsKey(callbackID)) {
                FetchCallback cb = fetchCallback.remove(callbackID);
                if (cb != null) {
                    cb.onSuccess(result);
                }
            }
        }
    }


    public class PostTask extends AsyncTask<FetchRequest, Void, String> {
        private FetchRequest request;

        @Override
        protected String doInBackground(FetchRequest... requests) {
            request = requests[0];
            Log.d("Cpro", "Post " + request.getUrl() + " data " + request.getData());

            String result = "";

            try {
                URL url = new URL(request.getUrl());

                // The body is a JSON object holding the data under the key "data", or "{}" when
                // the data is empty.
                HashMap<String, String> params = new HashMap<>();
                if (!request.getData().isEmpty()) {
                    params.put("data", request.getData());
                }

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connect and read timeouts are 15 seconds each.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // getPostDataString serializes through the shared JSON instance, so the data text
                // is escaped as a JSON string value and the output is pretty-printed.
                writer.write(getPostDataString(params));
                writer.flush();
                writer.close();
                os.close();
                conn.connect();

                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(conn.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    in.close();
                } else {
                    // Any non-200 status leaves result as "", and that still goes to the callback.
                    LogMe.e("Download Config Failed with HTTP Code " + code);
                }
            } catch (IOException e) {
                LogMe.ex(e);
                // An I/O error returns null rather than "", so callbacks can tell a network
                // failure from an HTTP error status.
                return null;
            }
            return result;
        }


        private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
            return JSON.gI().toJson(params);
        }

        protected void onPostExecute(String result) {
            int callbackID = request.getCallbackID();

            if (apiCallback.containsKey(callbackID)) {
                FetchCallback cb = apiCallback.remove(callbackID);
                if (cb != null) {
                    cb.onSuccess(result);
                }
            }
        }
    }

}
