package app.im.listener;

/**
 * A patient-detail child page's host: told whether the page is scrolled to its top, and that the
 * page changed the patient's data.
 */
public interface ChildPageListener {
    void onScrolledToTop(boolean atTop);

    void onDataChanged();
}
