/*
 * Wraps one VersionBean instance, which can be read through the public field or through
 * getVersion().
 */
package app.health.holder;

import com.lannorex.android.healthdoctor.model.bean.VersionBean;

public class VersionHolder
{
    public VersionBean version;
    
    public VersionHolder(VersionBean version)
    {
        this.version = version;
    }
    
    public VersionBean getVersion()
    {
        return version;
    }
    
}
