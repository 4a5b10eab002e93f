/*
 * Wraps one SickInfo instance, exposed both as a public field and through a getter.
 */
package app.health.holder;

import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;

public class SickInfoHolder
{
	
	public SickInfo sickInfo;

    public SickInfoHolder(SickInfo sickInfo)
    {
        this.sickInfo = sickInfo;
    }

    public SickInfo getSickInfo()
    {
        return sickInfo;
    }
}
