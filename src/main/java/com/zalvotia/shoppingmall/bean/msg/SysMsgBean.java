/*
 * Holds a pushed message's send time, title and content, all read-only after parsing from the push
 * list.
 */
package com.zalvotia.shoppingmall.bean.msg;

/**
 * A message pushed to the user.
 */
public class SysMsgBean {
    private long sendTime;
    private String title;
    private String content;

    public long getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
