package app.health.core.base.linctop;

/**
 * The health monitor screen's tabs, in order: each names the fragment class the pager builds
 * and the tab's title.
 */
public enum TabType {
    /**
     * Declaration order is tab order and ordinal order, so moving a constant moves its tab.
     */
    BLOOD_PRESSURE("com.lannorex.android.healthdoctor.view2.linctop.frg.FrgLinctopBP", "血压"),
    BLOOD_OXYGEN("com.lannorex.android.healthdoctor.view2.linctop.frg.FrgLinctopBO", "血氧"),
    TEMPERATURE("com.lannorex.android.healthdoctor.view2.linctop.frg.FrgLinctopTemp", "体温"),
    BLOOD_GLUCOSE("com.lannorex.android.healthdoctor.view2.linctop.frg.FrgLinctopBG", "血糖"),
    ECG("com.lannorex.android.healthdoctor.view2.linctop.frg.FrgLinctopEGC", "心电");

    /**
     * A fully qualified class name the pager builds the fragment from. It must match the fragment
     * class exactly, or that tab cannot be built.
     */
    private final String name;
    private final String title;

    TabType(String name, String title) {
        this.name = name;
        this.title = title;
    }

    /** The fragment class name. */
    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
