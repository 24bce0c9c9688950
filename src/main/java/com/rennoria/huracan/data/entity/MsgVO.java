/*
 * Holds one message group for a list: its id, name, unread count and newest message. The nested
 * FirstNotice carries that newest message, and a JSON parser fills both through their setters.
 * FirstNotice is static, so it can be built without a MsgVO.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/**
 * A message group with its newest message and the number of unread ones.
 */
public class MsgVO {
    /**
     * A primitive long, so a missing group id reads as 0.
     */
    private long groupId;
    private String name;
    /**
     * A primitive int, so a missing count reads as 0, the same as no unread messages.
     */
    private int unreadNoticeNum;
    /**
     * Can be null when the answer has no message for the group, so readers must check it before
     * using its fields.
     */
    private FirstNotice firstNotice;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnreadNoticeNum() {
        return unreadNoticeNum;
    }

    public void setUnreadNoticeNum(int unreadNoticeNum) {
        this.unreadNoticeNum = unreadNoticeNum;
    }

    public FirstNotice getFirstNotice() {
        return firstNotice;
    }

    public void setFirstNotice(FirstNotice firstNotice) {
        this.firstNotice = firstNotice;
    }

    /**
     * The newest message of a group.
     */
    public static class FirstNotice {
        private String name;
        private String title;
        private String content;
        /**
         * The getter returns the stored Date itself, so changing it changes this message.
         */
        private Date sendTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Date getSendTime() {
            return sendTime;
        }

        public void setSendTime(Date sendTime) {
            this.sendTime = sendTime;
        }
    }
}
