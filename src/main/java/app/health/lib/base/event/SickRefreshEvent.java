package app.health.lib.base.event;

import lib.health.android.base.event.SickSignsEvent;

/**
 * The live-signs start/stop event under the name the patient detail screen posts it by. It is a
 * SickSignsEvent, so EventBus (with its default event inheritance) delivers it to
 * SignsBindService's SickSignsEvent subscriber.
 */
public class SickRefreshEvent extends SickSignsEvent {

    /**
     * The boolean is part of the poster's call shape only; no subscriber reads it, so it is not
     * kept.
     */
    public SickRefreshEvent(String sickId, int action, boolean ignored) {
        // Subscribers get the same sickId and action as from a plain SickSignsEvent, so both
        // events have the same effect.
        super(sickId, action);
    }
}
