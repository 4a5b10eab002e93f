/*
 * Keeps unread counts for two message kinds and returns one of them by type code, treating an
 * unset count as 0.
 */
package com.lannorex.android.healthdoctor.model.bean.news;

public class UnRead {

    public static final int SIGNS = 1;
    public static final int ARCHIVES = 3;

    public Integer archivesCount;



    public Integer signsCount;

    public Integer getArchivesCount() {
        return archivesCount == null ? 0 : archivesCount;
    }

    /**
     * Maps SIGNS (1) and ARCHIVES (3) to their counts; any other code, such as 2, gives 0 rather
     * than an error.
     */
    public int getNewsCount(int newsType) {
        if (newsType == SIGNS) {
            return getSignsCount();
        } else if (newsType == ARCHIVES) {
            return getArchivesCount();
        }
        return 0;
    }

    public Integer getSignsCount() {
        return signsCount == null ? 0 : signsCount;
    }

    public void setArchivesCount(Integer archivesCount) {
        this.archivesCount = archivesCount;
    }

    public void setSignsCount(Integer signsCount) {
        this.signsCount = signsCount;
    }
}
