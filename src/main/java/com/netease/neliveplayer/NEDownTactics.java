/*
 * Asks a remote HTTP DNS service for playback settings for one media URL and passes them to the
 * player, all on the calling thread. The media name gets a "?" appended and is URL-encoded into a
 * query string. The first line of the reply is parsed as JSON. The optional fields that are
 * present overwrite the matching members. The player then gets either onDownTacticsFinished with
 * those values or onDownTacticsError when any step throws.
 */
package com.netease.neliveplayer;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class NEDownTactics
{
	private static final String TAG = "NEDownTactics";
	
	private int m_qos_type;
	private boolean m_use_ip_center_schedule = false;
	private int m_qos_adjust_threshold1;
	private int m_qos_adjust_interval;
	/**
	 * Filled from the reply's "launch_delay" key; like the other reply-backed members it keeps its
	 * previous value when the key is absent.
	 */
	private int m_start_time;
	private String m_host_pullurl;
	private int m_buffer_time;

	private NEMediaPlayer mPlayer;

	/**
	 * Levels rise in severity so that a ">=" test works; the error branches below log only at
	 * ERROR, FATAL or SILENT.
	 */
	public static final int	NELP_LOG_UNKNOWN = 0;
	public static final int	NELP_LOG_DEFAULT = 1;
	public static final int	NELP_LOG_VERBOSE = 2;
	public static final int	NELP_LOG_DEBUG = 3;
	public static final int	NELP_LOG_INFO = 4;
	public static final int	NELP_LOG_WARN = 5;
	public static final int	NELP_LOG_ERROR = 6;
	public static final int	NELP_LOG_FATAL = 7;
	public static final int	NELP_LOG_SILENT = 8;

	private int mLoglevel;
	
	public void getDownTactics(final NEMediaPlayer player, int loglevel, String mediaFileName){
		mPlayer = player;
		mLoglevel = loglevel;
		try {
			String codedFileName = mediaFileName + "?";

			String REST_API_URL = "http://sdkstats.live.126.net/httpdns";
			String urlName = REST_API_URL + "?url=" + URLEncoder.encode(codedFileName, "UTF-8");
			Log.d(TAG,"url = " + urlName);

			URL urlTest = new URL(urlName);
			Log.d(TAG,"urlTest = " + urlTest);

			HttpURLConnection conn = (HttpURLConnection) urlTest.openConnection();
			// Each timeout is one second, so a slow service fails fast into onDownTacticsError
			// instead of holding the calling thread.
			conn.setConnectTimeout(1000);
			conn.setReadTimeout(1000);
			//设置连接开启。不然会出错
			conn.connect();

			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			// Only the first line is parsed; an empty body gives null, and the resulting JSON
			// failure goes to the generic catch.
			String line_read = reader.readLine();
			JSONObject mainObject = new JSONObject(line_read);

			if(mainObject.has("ip_center_schedule")){
				m_use_ip_center_schedule = (Boolean) mainObject.get("ip_center_schedule");
			}

			if(mainObject.has("host_pullurl")){
				m_host_pullurl = (String) mainObject.get("host_pullurl");
			}

			if(mainObject.has("launch_delay")){
				// The cast requires a JSON integer; a value such as 1.5 arrives as a Double,
				// throws ClassCastException and ends in onDownTacticsError.
				m_start_time = (Integer) mainObject.get("launch_delay");
			}

			if(mainObject.has("buffer_time")){
				m_buffer_time = (Integer) mainObject.get("buffer_time");
			}

			Log.d(TAG," m_start_time = " + m_start_time);
			Log.d(TAG," m_buffer_time = " + m_buffer_time);
			reader.close();
			conn.disconnect();

			m_use_ip_center_schedule = false;

			Log.i(TAG,"test: in getDownTactics, get m_use_ip_center_schedule info ok");

			// Runs only after the reader and connection are closed, so the player never receives
			// partial results.
			mPlayer.onDownTacticsFinished(m_use_ip_center_schedule, m_host_pullurl, m_start_time, m_buffer_time);
		}
		catch (IOException e) {
			Log.i(TAG,"test: in getDownTactics, get m_use_ip_center_schedule info IOException");
			// Any failure reports an error instead of finishing, so the player gets exactly one of
			// the two callbacks per call.
			mPlayer.onDownTacticsError();
			if (mLoglevel >= NELP_LOG_ERROR)
			{
				Log.i(TAG,"netease liveplayer:error:send heartbeat log error:IOException");
			}
		} catch (Exception e) {
			Log.i(TAG,"test: in getDownTactics, get m_use_ip_center_schedule info Exception");
			mPlayer.onDownTacticsError();
			if (mLoglevel >= NELP_LOG_ERROR)
			{
				Log.i(TAG,"netease liveplayer:error:send heartbeat log error:Exception");
			}
		}
	}

	public NEDownTactics() {
	}


}
