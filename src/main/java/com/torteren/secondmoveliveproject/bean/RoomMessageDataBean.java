/*
 * Holds the fields of one room message; MessageDataBean is filled through setters before sending
 * and read back through getters on receipt, with messageType deciding how maiId is read.
 */
package com.torteren.secondmoveliveproject.bean;

/**
 * A room message, sent to the room's IM group as JSON. Types: 3 emoji, 4 seat request (maiId =
 * seat index), 5 notice, 7 kick, 15 mute (maiId = new state).
 */
public class RoomMessageDataBean {
    /**
     * Only types 3 and 4 have named constants; the other types listed above appear in this class
     * only as plain ints.
     */
    public static final int TYPE_EMOJI = 3;
    public static final int TYPE_APPLY_SEAT = 4;

    public static class MessageDataBean {
        private String message;
        private String pic;
        private String userid;
        /**
         * Defaults to 0, which matches none of the listed types, so a message never given a type
         * is not mistaken for one.
         */
        private int messageType;
        private String name;
        private String TXuserId;
        /**
         * A String even when it carries a seat index or a mute state, so a receiver must check
         * messageType first, then parse it as a number.
         */
        private String maiId;
        private String sex;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTXuserId() {
            return TXuserId;
        }

        public void setTXuserId(String TXuserId) {
            this.TXuserId = TXuserId;
        }

        public String getMaiId() {
            return maiId;
        }

        public void setMaiId(String maiId) {
            this.maiId = maiId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
