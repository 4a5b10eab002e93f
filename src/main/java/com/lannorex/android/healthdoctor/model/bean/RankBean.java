package com.lannorex.android.healthdoctor.model.bean;

import com.lannorex.android.healthdoctor.R;

/**
 * One row of the health managers' ranking (/rest/health/manage/manager/ranking).
 */
public class RankBean {

    public String userName;
    public Integer score;      // 分数
    public Integer ranking;    // 名次，从1开始

    /**
     * Null when the server sent no rank; starts at 1 otherwise.
     */
    public Integer getRanking() {
        return ranking;
    }

    public Integer getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Medal icon for ranks 1 to 3. Any other rank, or none, gives 0 (no image).
     */
    public int getIconId() {
        // ranking is boxed and may be absent; switching on null would throw NullPointerException
        // on unboxing.
        if (ranking == null) {
            return 0;
        }
        switch (ranking) {
            case 1:
                return R.mipmap.icon_rank_1;
            case 2:
                return R.mipmap.icon_rank_2;
            case 3:
                return R.mipmap.icon_rank_3;
            default:
                return 0;
        }
    }
}
