/*
 * One callback that hands back a single string describing a member.
 */
package com.tencent.qcloud.tim.demo.conversation;

public interface RequestMemberInfoListener {

    void onRequestMemberInfoListener(String Member);
}
