package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean;

/**
 * One seat as the room's IM group keeps it: status 1 = taken, 0 = free; mute; the IM id of the
 * user on it ("" when free).
 */
public class SeatAttributes {
    public int status;
    public boolean mute;
    public String user;
}
