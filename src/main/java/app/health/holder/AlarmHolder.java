package app.health.holder;

import com.lannorex.android.healthdoctor.model.bean.sick.SickAlarm;

/**
 * The constructor ignores its argument and keeps nothing.
 */
public class AlarmHolder
{

    public AlarmHolder(SickAlarm alarm)
    {
       
    }
}
