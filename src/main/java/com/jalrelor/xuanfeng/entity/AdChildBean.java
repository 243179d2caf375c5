/*
 * Describes one entry of the list that AdNewsItem carries, decoded by Gson through the
 * @SerializedName keys and exposed by getters and setters that do no checks. It holds image links,
 * jump targets, three text lines and a button block. All thirteen fields are Strings, so flags
 * such as is_active, is_show and btn_show keep whatever text the server sent and are never
 * converted here.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class AdChildBean extends BaseBean {

    /**
     * img, jump_img and img_btn are three separate keys, and filling one never fills another, so a
     * caller that needs a given picture must read its own field.
     */
    @SerializedName("img")
    private String img;
    /**
     * is_active and is_show are independent keys and no relation between them is enforced; a null
     * in either means that key was absent from the response.
     */
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("jump_img")
    private String jumpImg;
    @SerializedName("jump_title")
    private String jumpTitle;
    @SerializedName("text_head")
    private String textHead;
    @SerializedName("text_1")
    private String text1;
    @SerializedName("text_2")
    private String text2;
    @SerializedName("img_btn")
    private String imgBtn;
    @SerializedName("is_show")
    private String isShow;
    /**
     * The btn_show, btn_name and btn_url keys match those in AdBannerBean and ExpireBean, but each
     * class parses them on its own.
     */
    @SerializedName("btn_show")
    private String btnShow;
    @SerializedName("btn_name")
    private String btnName;
    @SerializedName("btn_url")
    private String btnUrl;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getTextHead() {
        return textHead;
    }

    public void setTextHead(String textHead) {
        this.textHead = textHead;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getImgBtn() {
        return imgBtn;
    }

    public void setImgBtn(String imgBtn) {
        this.imgBtn = imgBtn;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getJumpImg() {
        return jumpImg;
    }

    public void setJumpImg(String jumpImg) {
        this.jumpImg = jumpImg;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getBtnShow() {
        return btnShow;
    }

    public void setBtnShow(String btnShow) {
        this.btnShow = btnShow;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }
}
