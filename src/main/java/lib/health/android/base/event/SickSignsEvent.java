package lib.health.android.base.event;

/**
 * Starts or stops the live vital signs of one patient: SignsBindService subscribes the patient on
 * action 0 and closes the signs socket on action 1.
 */
public class SickSignsEvent {

    public String sickId;
    public int action;      // 0:开始查询体征 1:关闭体征推送

    /**
     * Neither value is checked; action is expected to be 0 or 1 as noted on the field.
     */
    public SickSignsEvent(String sickId, int action) {
        this.sickId = sickId;
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public String getSickId() {
        return sickId;
    }
}
