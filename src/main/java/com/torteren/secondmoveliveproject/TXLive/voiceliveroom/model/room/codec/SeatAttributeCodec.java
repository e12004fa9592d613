package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.room.codec;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatAttributes;

import java.util.HashMap;

/**
 * A seat as a group attribute: the key "seat" + index, the value the seat's JSON.
 */
public class SeatAttributeCodec {

    public static String key(int seatIndex) {
        return "seat" + seatIndex;
    }

    /** The attribute map that writes this one seat. */
    public static HashMap<String, String> encode(int seatIndex, SeatAttributes attributes) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key(seatIndex), new Gson().toJson(attributes));
        return map;
    }

    public static SeatAttributes decode(String value) {
        return new Gson().fromJson(value, SeatAttributes.class);
    }
}
