// Stand-in for the RongCloud CallLib SDK (io.rong.calllib.IRongReceivedCallListener) in this project, written from the app's calls.
package io.rong.calllib;

/**
 * Told about incoming calls: onCheckPermission when the app must first obtain the call
 * permissions (and report back with RongCallClient.onPermissionGranted/Denied), otherwise
 * onReceivedCall.
 */
public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
