/*
 * One callback that delivers a user id, a user name and an integer recharge value together.
 */
package com.tencent.qcloud.tim.demo.conversation;

public interface ConversationTranslateMemberInfoListener {
     void onChatTranslateMemberInfoListener(String userId, String UserName,int isRecharge);
}
