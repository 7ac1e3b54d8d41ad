package com.syrelio.driver.data.entity;

/**
 * Wraps two nested holders: a MessageBean with an unread count and an InviteBean with an open
 * flag, each reachable through a getter and setter.
 */
public class GovernEntity {

    private MessageBean message;
    private InviteBean invite;

    /**
     * Returns null until a MessageBean is set, so check it before reading getUnreadCount.
     */
    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * Returns null until an InviteBean is set, so check it before calling isIsOpen.
     */
    public InviteBean getInvite() {
        return invite;
    }

    public void setInvite(InviteBean invite) {
        this.invite = invite;
    }

    public static class MessageBean {

        private int unreadCount;

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }
    }

    public static class InviteBean {

        private boolean isOpen;

        /**
         * The getter name repeats the Is prefix, so callers must use isIsOpen and setIsOpen
         * exactly as written.
         */
        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }
    }
}
