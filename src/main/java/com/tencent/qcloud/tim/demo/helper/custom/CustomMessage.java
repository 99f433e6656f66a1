package com.tencent.qcloud.tim.demo.helper.custom;

/**
 * A plain custom message of no kind the app draws: a text and a web link to open on tap.
 */
public class CustomMessage {
    public String text;
    public String link;
}
