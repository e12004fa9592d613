package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat;

import java.io.Serializable;

/**
 * A seat on screen, as last read from the room: taken or not, muted or not, and who sits on it
 * (IM id).
 */
public class SeatBean implements Serializable {
    public boolean isUsed;
    public boolean isMute;
    public String userId;
}
