/*
 * Holds one user's profile as plain public fields with getter and setter pairs, with a few getters
 * that turn raw values into display text. Most getters return their field unchanged, so a null
 * stays null. A few substitute a value instead: the avatar becomes "", the child flag becomes
 * false, and height, weight and sex become text. The birthday getter goes through DateFormatUtils
 * each time it is called. Because the fields are public, code that reads them directly skips all
 * of these conversions.
 */
package com.lannorex.android.hospitaloutside.model.bean.login;

import com.lannorex.android.hospitaloutside.model.bean.option.AreaBean;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import base.common.lib.core.util.NumberFormatUtils;

import java.util.List;

/**
 * 用户实体
 **/
public class UserInfo {
    public String id;
    public String username;
    public String contactPhone;
    public String address;
    public String phone;
    public String avatar;
    /**
     * Raw sex code: 1 and 2 are the only values getSexText turns into a word, and it may be null.
     */
    public Integer sex;
    /**
     * Kept as the raw string that was set; only getBirthday reformats it, and it does so on every
     * call.
     */
    public String birthday;
    public String marriage;
    public Integer age;
    /**
     * Nullable; getHeightText turns null into "" rather than formatting it.
     */
    public Double height;
    public Double weight;
    public String residence;
    public String educationLevel;
    public String coordinate;
    public String income;
    /**
     * Nullable wrapper; getChild maps null to false, but direct reads of this public field still
     * see null.
     */
    public Boolean isChild;
    public String orgId;
    public String fixedPhone;
    public String children;
    public String careStatus;
    public String liveStatus;
    public String educationName;
    public String marriageName;
    public String incomeName;
    public String careName;
    public String liveName;
    /**
     * Nested area records for this user, stored by reference exactly as set; the getter does not
     * copy the list.
     */
    public List<AreaBean> provinces;

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    /**
     * Turns a missing avatar into "" so callers can use the value as a string without a null
     * check.
     */
    public String getAvatar() {
        if (avatar == null)
            return "";
        return avatar;
    }

    /**
     * Parses the stored string into a date and formats it again with style 2 on each call; the
     * field itself stays unchanged.
     */
    public String getBirthday() {
        return DateFormatUtils.formatDate(DateFormatUtils.parseDate(birthday), 2);
    }

    public String getCareName() {
        return careName;
    }

    public String getCareStatus() {
        return careStatus;
    }

    /**
     * Maps null to false, so a caller can unbox the result into a boolean without a
     * NullPointerException.
     */
    public Boolean getChild() {
        return isChild == null ? false : isChild;
    }

    public String getChildren() {
        return children;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public String getEducationName() {
        return educationName;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public Double getHeight() {
        return height;
    }

    /**
     * A null height gives "". Any other value goes to NumberFormatUtils.format with the fixed
     * arguments 1, 1 and true, so the output matches getWeightText.
     */
    public String getHeightText() {
        if (height == null)
            return "";
        return NumberFormatUtils.format(height, 1, 1, true);
    }

    public String getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getMarriageName() {
        return marriageName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPhone() {
        return phone;
    }

    public List<AreaBean> getProvinces() {
        return provinces;
    }

    public String getResidence() {
        return residence;
    }

    public Integer getSex() {
        return sex;
    }

    /**
     * The null check comes first because "sex == 1" unboxes the Integer and would throw on null.
     * Traced: 1 gives 男, 2 gives 女, and null, 0, 3 or any other value gives 未知.
     */
    public String getSexText() {
        if (sex == null)
            return "未知";
        if (sex == 1)
            return "男";
        else if (sex == 2)
            return "女";
        return "未知";
    }

    public String getUsername() {
        return username;
    }

    public Double getWeight() {
        return weight;
    }

    /**
     * Same rule as getHeightText: null gives "", and anything else is formatted with the arguments
     * 1, 1 and true.
     */
    public String getWeightText() {
        if (weight == null)
            return "";
        return NumberFormatUtils.format(weight, 1, 1, true);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCareName(String careName) {
        this.careName = careName;
    }

    public void setCareStatus(String careStatus) {
        this.careStatus = careStatus;
    }

    /**
     * Writes the isChild field. The accessor pair is named getChild/setChild rather than after the
     * field.
     */
    public void setChild(Boolean child) {
        isChild = child;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }


    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setMarriageName(String marriageName) {
        this.marriageName = marriageName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinces(List<AreaBean> provinces) {
        this.provinces = provinces;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
