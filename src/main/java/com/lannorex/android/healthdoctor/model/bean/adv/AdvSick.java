package com.lannorex.android.healthdoctor.model.bean.adv;

import io.rong.imlib.model.Conversation;

/**
 * An online consultation session with a patient (/rest/sick/consult/list and
 * /rest/sick/consult/sick). conv is the IM conversation with that patient (target id = sickId),
 * attached on the client and never sent or parsed as JSON.
 */
public class AdvSick implements Comparable<AdvSick> {

    public String id;            // 问诊ID
    public String memberId;
    public String sickId;
    public String sickName;
    public String orgId;
    public String phone;
    /**
     * Boxed; null when the server sends no age, so check before unboxing.
     */
    public Integer age;
    public String sex;
    public String avatar;
    public String question;      // 咨询问题
    public String createTime;
    /**
     * Transient, so Java serialisation and JSON mappers that skip transient fields leave it out.
     */
    public transient Conversation conv;

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public Conversation getConv() {
        return conv;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPhone() {
        return phone;
    }

    public String getQuestion() {
        return question;
    }

    public String getSex() {
        return sex;
    }

    public String getSickId() {
        return sickId;
    }

    public String getSickName() {
        return sickName;
    }

    public void setConv(Conversation conv) {
        this.conv = conv;
    }

    /**
     * Latest conversation first: a larger latest-message time sorts earlier. Sessions without a
     * conversation come after all others, and equal times give 0 so a stable sort keeps their
     * order.
     */
    @Override
    public int compareTo(AdvSick another) {
        Conversation other = another.getConv();
        // A session without a conversation sorts after every session that has one.
        if (conv == null) {
            return other == null ? 0 : 1;
        }
        if (other == null) {
            return -1;
        }
        // Arguments swapped for newest first: other sent at 2000, this at 1000 gives a positive
        // result, so this sorts later. Long.compare also avoids the overflow a subtraction could
        // hit.
        return Long.compare(other.getSentTime(), conv.getSentTime());
    }
}
