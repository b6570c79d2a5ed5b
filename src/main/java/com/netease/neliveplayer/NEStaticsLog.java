/*
 * Builds one JSON statistics report for a playback session and POSTs it to a stats endpoint.
 * Session identity is kept in public static fields, so every instance shares and overwrites the
 * same values. setStaticsInfo, or direct assignment, must fill them first, or the report carries
 * nulls. sendLog turns each per-sample array into a comma-separated string. sendLogOnce wraps it
 * for a single zeroed sample. Network and formatting failures are logged and never thrown to the
 * caller.
 */
package com.netease.neliveplayer;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class NEStaticsLog {

    private static final String TAG = "NEStaticsLog";
    private static int mLogLevel = 3;

    /**
     * Changes only the static hardware flag, which every later report from any instance will
     * carry.
     */
    public void setCodecType(boolean codectype){
        mHardware = codectype;
    }

    /**
     * Overwrites all session statics at once; mIP is stored but not put in the report built by
     * sendLog.
     */
    public void setStaticsInfo(String createTime, String sdkVersion, String mediaFileName, String isp, String ip, String deviceID, String networkType, String sessionID, boolean mediaCodecOn){
        mCreateTime = createTime;
        mSDKVersion = sdkVersion;
        mMediaFileName = mediaFileName;
        mIsp = isp;
        mIP = ip;
        mDeviceID = deviceID;
        mSessionID = sessionID;
        mNetworkType = networkType;
        mHardware = mediaCodecOn;
    }

    public void sendLogOnce(String real_v_res){
        long mTime = System.currentTimeMillis();
        String createtime = Long.toString(mTime);
        // one report, created now, with no samples collected yet; the session keeps its own create time
        String sessionCreateTime = mCreateTime;
        mCreateTime = createtime;
        // One-element arrays make each series a single value, e.g. print_time becomes just the
        // value of mTime and every fps and kbps field becomes "0".
        sendLog(new long[]{mTime}, real_v_res, new int[]{0}, new int[]{0}, new int[]{0}, new int[]{0});
        // sendLog catches its own exceptions, so the session create time is restored even when the
        // send fails.
        mCreateTime = sessionCreateTime;
    }

    /**
     * All five arrays must be non-empty; their lengths are not checked against each other, so
     * series may differ in count.
     */
    public void sendLog(long[] print_time, String real_v_res, int[] real_v_fps, int[] real_p_v_fps, int[] real_v_kbps, int[] real_a_kbps) {
        try {
            String actionUrl = "http://sdkstats.live.126.net/sdkstats/report/type=4?version=1";
            URL url = new URL(actionUrl);
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("device_id",mDeviceID);
            mJSONObject.put("session_id",mSessionID);
            mJSONObject.put("platform","Android-"+Build.VERSION.RELEASE);
            mJSONObject.put("manufacturer",Build.MODEL);
            mJSONObject.put("network",mNetworkType);
            mJSONObject.put("isp",mIsp);
            mJSONObject.put("sdk_version",mSDKVersion);
            mJSONObject.put("pull_url",mMediaFileName);
            mJSONObject.put("create_time",mCreateTime);
            mJSONObject.put("real_v_res", real_v_res);
            // Sent as the strings "true" and "false" rather than JSON booleans.
            if (mHardware) {
                mJSONObject.put("hardware", "true");
            }
            else
            {
                mJSONObject.put("hardware", "false");
            }

            String print_time_collect = print_time.length > 1 ? print_time[0] + ", " : ""; // one sample is listed once
            // Adds middle elements with a trailing separator; for {5, 6, 7} the head gives "5, ",
            // the loop adds "6, ", and the tail line gives "5, 6, 7".
            for(int i = 1;i < print_time.length-1; i++) {
                print_time_collect = print_time_collect+print_time[i]+ ", ";
            }
            // An empty array fails here on index -1; the generic catch logs it and nothing is
            // sent.
            print_time_collect = print_time_collect+Long.toString(print_time[print_time.length-1]);
            mJSONObject.put("print_time",print_time_collect);


            // Same joining rule as print_time, applied to each metric series in turn.
            String real_v_fps_collect = real_v_fps.length > 1 ? real_v_fps[0] + ", " : "";
            for(int i = 1;i < real_v_fps.length-1; i++) {
                real_v_fps_collect = real_v_fps_collect+real_v_fps[i]+ ", ";
            }
            real_v_fps_collect = real_v_fps_collect+real_v_fps[real_v_fps.length-1];
            mJSONObject.put("real_v_fps",real_v_fps_collect);


            String real_p_v_fps_collect = real_p_v_fps.length > 1 ? real_p_v_fps[0] + ", " : "";
            for(int i = 1;i < real_p_v_fps.length-1; i++) {
                real_p_v_fps_collect = real_p_v_fps_collect+real_p_v_fps[i]+ ", ";
            }
            real_p_v_fps_collect = real_p_v_fps_collect+real_p_v_fps[real_p_v_fps.length-1];
            mJSONObject.put("real_p_v_fps",real_p_v_fps_collect);


            String real_v_kbps_collect = real_v_kbps.length > 1 ? real_v_kbps[0] + ", " : "";
            for(int i = 1;i < real_v_kbps.length-1; i++) {
                real_v_kbps_collect = real_v_kbps_collect+real_v_kbps[i]+ ", ";
            }
            real_v_kbps_collect = real_v_kbps_collect+real_v_kbps[real_v_kbps.length-1];
            mJSONObject.put("real_v_kbps",real_v_kbps_collect);

            String real_a_kbps_collect = real_a_kbps.length > 1 ? real_a_kbps[0] + ", " : "";
            for(int i = 1;i < real_a_kbps.length-1; i++) {
                real_a_kbps_collect = real_a_kbps_collect+real_a_kbps[i]+ ", ";
            }
            real_a_kbps_collect = real_a_kbps_collect+real_a_kbps[real_a_kbps.length-1];
            mJSONObject.put("real_a_kbps",real_a_kbps_collect);

            String jsonOut = mJSONObject.toString();
            jsonOut = jsonOut.replace("\\/", "/"); // undo JSONObject's escaping of slashes

            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(jsonOut.getBytes());
            out.close();
            // Reading the status code makes the POST complete before disconnecting; the code
            // itself is ignored, so server rejections go unnoticed.
            conn.getResponseCode();
            conn.disconnect();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Static and public, so values set through one instance apply to reports sent by all of them.
     */
    public static String mDeviceID = null;
    public static String mSessionID = null;
    public static String mNetworkType = null;
    public static String mCreateTime = null;
    public static String mSDKVersion = null;
    public static String mMediaFileName = null;
    public static String mCustomerID = null;
    public static String mIsp = null;
    public static String mIP = null;
    public static boolean mHardware = false;
}
