package app.im.service;

/**
 * description:IM 全局静态常量
 */
public class ImConstants {

    // IM 服务的 AppKey
    public static String appKey = "YOUR_RONG_APP_KEY";
}
