/*
 * Holds a picked contact's name and number. Both are set after construction, and only the name has
 * a getter.
 */
package com.zalvotia.shoppingmall.bean;

/**
 * A contact picked from the phone book: its name and number.
 */
public class ContactBean {
    private String desplayName;
    private String phoneNum;

    public String getDesplayName() {
        return desplayName;
    }

    public void setDesplayName(String desplayName) {
        this.desplayName = desplayName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
