/*
 * Turns a RongCallCommon.CallDisconnectedReason into the Chinese status text shown when a call
 * ends. Each known reason maps to a fixed string, and anything not listed falls to a generic "call
 * ended" text.
 */
package app.im.service;

import io.rong.calllib.RongCallCommon;

/**
 * description: 通话断开原因的描述文字
 */

public class CallStatusText {
    /**
     * Takes no null: switching on a null enum throws NullPointerException before any case is
     * checked.
     */
    public static String describeDisconnect(RongCallCommon.CallDisconnectedReason reason) {

        String disconnectDesc;
        switch (reason) {
            case CANCEL:
                disconnectDesc = "已取消...";
                break;
            case REJECT:
                disconnectDesc = "已拒绝...";
                break;
            case HANGUP:
                disconnectDesc = "已挂断...";
                break;
            case BUSY_LINE:
                disconnectDesc = "占线中...";
                break;
            case NO_RESPONSE:
                disconnectDesc = "没有响应...";
                break;
            case ENGINE_UNSUPPORTED:
                disconnectDesc = "引擎不受支持...";
                break;
            case NETWORK_ERROR:
                disconnectDesc = "网络错误...";
                break;
            case INIT_VIDEO_ERROR:
                disconnectDesc = "初始化视频错误...";
                break;
            case OTHER_DEVICE_HAD_ACCEPTED:
                disconnectDesc = "已接受其他设备...";
                break;

            // Remote-side reasons reuse the local wording with a "远程" (remote) prefix, so CANCEL
            // and REMOTE_CANCEL stay distinguishable on screen.
            case REMOTE_CANCEL:
                disconnectDesc = "远程已取消...";
                break;
            case REMOTE_REJECT:
                disconnectDesc = "远程已拒绝...";
                break;
            case REMOTE_HANGUP:
                disconnectDesc = "远程已挂断...";
                break;
            case REMOTE_BUSY_LINE:
                disconnectDesc = "远程占线中...";
                break;
            case REMOTE_NO_RESPONSE:
                disconnectDesc = "远程没有响应...";
                break;
            case REMOTE_ENGINE_UNSUPPORTED:
                disconnectDesc = "远程引擎不受支持...";
                break;
            case REMOTE_NETWORK_ERROR:
                disconnectDesc = "远程网络错误...";
                break;

            // Service and room failures; SERVICE_NOT_OPENED is the one string here without the
            // trailing ellipsis.
            case SERVICE_DISCONNECTED:
                disconnectDesc = "服务已断开...";
                break;
            case JOIN_ROOM_ERROR:
                disconnectDesc = "连接房间错误...";
                break;
            case KICKED_BY_SERVER:
                disconnectDesc = "被T出服务器...";
                break;
            case SERVICE_NOT_OPENED:
                disconnectDesc = "服务未开启";
                break;

            // Catches every reason not listed above, including any constants the call library adds
            // later, so the method always returns a non-null string.
            default:
                disconnectDesc = "通话已结束...";
                break;
        }

        return disconnectDesc;
    }
}
