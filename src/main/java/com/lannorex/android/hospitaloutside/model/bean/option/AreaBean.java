/*
 * Holds one administrative area record, with its names, codes and parent id. getLevel works out
 * how deep the record sits by looking for "0" placeholders in the city, area and town fields.
 * getParentId turns a missing parent into 0, and the other accessors are plain.
 */
package com.lannorex.android.hospitaloutside.model.bean.option;

public class AreaBean {
    public String pinyin;
    public Integer id;
    public Integer parentId;
    public String area;
    public String city;
    public String province;
    public String town;
    public Long code;
    public String name;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public Long getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Counts "0" placeholders from the bottom up, and the province field is never checked. Traced:
     * city, area and town all "0" gives 1; only area and town "0" gives 2; only town "0" gives 3;
     * any other mix gives 4, so city "0", area "0", town "12" gives 4. Null fields never equal
     * "0", so an all-null record also gives 4.
     */
    public int getLevel() {
        if ("0".equals(city) && "0".equals(area) && "0".equals(town)) {
            return 1;
        } else if ("0".equals(area) && "0".equals(town)) {
            return 2;
        } else if ("0".equals(town)) {
            return 3;
        } else {
            return 4;
        }
    }

    public String getName() {
        return name;
    }

    public Integer getParentId() {
        // A null parentId becomes 0, so callers can compare or unbox the result without a null
        // check.
        return parentId == null ? 0 : parentId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getProvince() {
        return province;
    }

    public String getTown() {
        return town;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
