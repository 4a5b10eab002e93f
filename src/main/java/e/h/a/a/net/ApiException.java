/*
 * Checked exception carrying a numeric error code alongside its message.
 */
package e.h.a.a.net;

public class ApiException extends Exception {

    public int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
