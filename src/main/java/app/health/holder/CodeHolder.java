/*
 * Wraps a single int code, readable through the public field or the getter.
 */
package app.health.holder;

public class CodeHolder
{
    public int code;

    public CodeHolder(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }

}
