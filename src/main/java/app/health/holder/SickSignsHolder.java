/*
 * Wraps one SickSigns instance, which can be read through the public field or through
 * getSickSigns().
 */
package app.health.holder;

import com.lannorex.android.healthdoctor.model.bean.sick.SickSigns;

public class SickSignsHolder
{
    public SickSigns sickSigns;
    
    public SickSignsHolder(SickSigns sickSigns)
    {
        this.sickSigns = sickSigns;
    }
    
    public SickSigns getSickSigns()
    {
        return sickSigns;
    }
    
}
