// Stand-in for the video SDK's native player (a device-level part that is not rebuilt here):
// it only keeps what NEDownTactics hands it, so a caller can read it.
package com.netease.neliveplayer;

public class NEMediaPlayer {

    public boolean mDownTacticsFinished;
    public boolean mDownTacticsError;
    public boolean mUseIpCenterSchedule;
    public String mHostPullUrl;
    public int mStartTime;
    public int mBufferTime;

    public void onDownTacticsFinished(boolean useIpCenterSchedule, String hostPullUrl, int startTime, int bufferTime) {
        mDownTacticsFinished = true;
        mUseIpCenterSchedule = useIpCenterSchedule;
        mHostPullUrl = hostPullUrl;
        mStartTime = startTime;
        mBufferTime = bufferTime;
    }

    public void onDownTacticsError() {
        mDownTacticsError = true;
    }
}
