/*
 * Holds one delivery address: the receiver, the phone, the street text and the ids for province,
 * city and town. It also holds the three area objects whose names AddressAdapter joins. Being
 * Serializable, it can travel in an Intent or a Bundle.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/**
 * One delivery address of the address list answer ({"code":0,"list":[...]}).
 */
public class AddressinfoBean implements Serializable {
    private int id;
    /**
     * 1 marks the default address in the address list; other values mean an ordinary address.
     */
    private int status;
    private String receiver;
    private String mobile;
    private String address;
    private int provinceId;
    private int cityId;
    private int townId;
    private AreaBean province;
    private AreaBean city;
    private AreaBean town;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getTownId() {
        return townId;
    }

    public AreaBean getProvince() {
        return province;
    }

    public AreaBean getCity() {
        return city;
    }

    public AreaBean getTown() {
        return town;
    }

    /**
     * Must be Serializable too, since each address object holds three of them.
     */
    public static class AreaBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
