package com.torteren.secondmoveliveproject.bean;

/**
 * The room user answer: {"code":0,"msg":"..","data":{...}}, the user a room's user popup shows.
 */
public class RoomUserDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String nick;
        private String tengxuncode;
        /** 1 not followed, 2 followed. */
        private int guanzhuState;
        /** 1 may speak, 2 muted. */
        private int isjinyan;
        /** 0 cannot be kicked. */
        private int kickOut;
        /** 1 admin, 2 owner of the room. */
        private int roomrole;

        public int getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        public void setGuanzhuState(int guanzhuState) {
            this.guanzhuState = guanzhuState;
        }

        public int getIsjinyan() {
            return isjinyan;
        }

        public void setIsjinyan(int isjinyan) {
            this.isjinyan = isjinyan;
        }

        public int getKickOut() {
            return kickOut;
        }

        public int getRoomrole() {
            return roomrole;
        }
    }
}
