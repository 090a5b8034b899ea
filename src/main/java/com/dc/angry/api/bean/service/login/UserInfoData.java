/*
 * Holds an account's profile: identity-card and adult flags as ints, phone, email, bound social
 * accounts, whether a password is set, a list of mail entries and a registry type. All fields are
 * set through the constructor, and setters can replace them afterwards. On JSON input the mail
 * list is read from the key mail_info_list. Each MailInfo entry reads its address and type from
 * the keys mail and mail_type.
 */
package com.dc.angry.api.bean.service.login;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserInfoData {

    /**
     * isBindIDCard and isAdult are ints rather than booleans; their values are passed through here
     * unchanged.
     */
    private int isBindIDCard;
    private int isAdult;
    private String phoneNum;
    private String email;
    private List<String> socialBindList;
    /**
     * This field has no getter or setter; it is read and written directly as a public field.
     */
    public boolean isSetPassword;
    private MailInfo[] mailList;
    private int registryType;

    /**
     * The list and the array are stored as given, not copied, so later changes made by the caller
     * show up in this object.
     */
    public UserInfoData(int isBindIDCard, int isAdult, String phoneNum, String email, List<String> socialBindList, boolean isSetPassword, MailInfo[] mailList, int registryType) {
        this.isBindIDCard = isBindIDCard;
        this.isAdult = isAdult;
        this.phoneNum = phoneNum;
        this.email = email;
        this.socialBindList = socialBindList;
        this.isSetPassword = isSetPassword;
        this.mailList = mailList;
        this.registryType = registryType;
    }

    public String getEmail() {
        return email;
    }

    public int getIsAdult() {
        return isAdult;
    }

    public int getIsBindIDCard() {
        return isBindIDCard;
    }

    public MailInfo[] getMailList() {
        return mailList;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getRegistryType() {
        return registryType;
    }

    public List<String> getSocialBindList() {
        return socialBindList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public void setIsBindIDCard(int isBindIDCard) {
        this.isBindIDCard = isBindIDCard;
    }

    /**
     * The custom name is on the setter only, so it governs how JSON is read into the list.
     */
    @JSONField(name = "mail_info_list")
    public void setMailList(MailInfo[] mailList) {
        this.mailList = mailList;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRegistryType(int registryType) {
        this.registryType = registryType;
    }

    public void setSocialBindList(List<String> socialBindList) {
        this.socialBindList = socialBindList;
    }

    /**
     * One mail entry with an address and a numeric type. On JSON input these come from the keys
     * mail and mail_type.
     */
    public static class MailInfo {
        private String mailAddress;
        private int mailType;

        public MailInfo(String mailAddress, int mailType) {
            this.mailAddress = mailAddress;
            this.mailType = mailType;
        }

        public String getMailAddress() {
            return mailAddress;
        }

        public int getMailType() {
            return mailType;
        }

        @JSONField(name = "mail")
        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
        }

        @JSONField(name = "mail_type")
        public void setMailType(int mailType) {
            this.mailType = mailType;
        }
    }
}
