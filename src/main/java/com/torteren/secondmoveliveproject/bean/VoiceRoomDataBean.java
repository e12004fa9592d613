package com.torteren.secondmoveliveproject.bean;

/**
 * The room info answer: {"code":0,"msg":"..","data":{...}}, the header and notice of a live room.
 */
public class VoiceRoomDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roombeiimg;
        private String pic;
        private String roomname;
        private String roomcode;
        private int onlinenum;
        /** The IM group of the room this user was in before. */
        private int lastroomtxcode;
        private String roomnotice;

        public String getRoombeiimg() {
            return roombeiimg;
        }

        public String getPic() {
            return pic;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public int getOnlinenum() {
            return onlinenum;
        }

        public int getLastroomtxcode() {
            return lastroomtxcode;
        }

        public String getRoomnotice() {
            return roomnotice;
        }
    }
}
