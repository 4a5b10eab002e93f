/*
 * Base URL that the Retrofit client reads when it is first built.
 */
package e.h.a.a.net.config;

public class ApiConfig {
    /**
     * 设置域名
     */
 public static  String BASE_URL="http://192.168.31.216:8082";

}
