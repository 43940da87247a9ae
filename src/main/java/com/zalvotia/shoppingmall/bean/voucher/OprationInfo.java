/*
 * One class serves both uses, so an item may carry a resource id, a server image or both. Name,
 * content and localImgId have setters, while image and businessType are read-only after parsing.
 * Being Serializable lets an item go into an Intent or Bundle.
 */
package com.zalvotia.shoppingmall.bean.voucher;

import java.io.Serializable;

/**
 * A top-up operation or membership: a card of the operation grid (with a local image) or a member
 * of the video and movie/QQ lists (with a server image). businessType 9 is a QQ recharge.
 */
public class OprationInfo implements Serializable {
    private int localImgId;
    private String name;
    private String content;
    private String image;
    private int businessType;

    public int getLocalImgId() {
        return localImgId;
    }

    public void setLocalImgId(int localImgId) {
        this.localImgId = localImgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public int getBusinessType() {
        return businessType;
    }
}
