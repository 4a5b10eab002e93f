package app.health.holder;

import com.lannorex.android.healthdoctor.model.bean.sick.SickAlarm;

/**
 * Carries one SickAlarm record (a vital-sign alarm pushed by the bed device's websocket) as an event payload.
 */
public class AlarmHolder
{
    public SickAlarm alarm;

    public AlarmHolder(SickAlarm alarm)
    {
        this.alarm = alarm;
    }

    public SickAlarm getAlarm()
    {
        return alarm;
    }
}
