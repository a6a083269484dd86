/*
 * Holds the place names of one fix, set once in the constructor.
 */
package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's fix (com.tencent.map.geolocation.TencentLocation).
 */
public class TencentLocation {
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;

    public TencentLocation(String province, String city, String cityCode, String district) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }
}
