/*
 * Handles a call invite stored on MainActivity by showing the answer popup unless its window is
 * already showing, then, in either case, requesting a video-call token for the invite's
 * channelSerial.
 */
package com.telnevik.xunta.ui.activity

/**
 *function：收到对方邀请电话，后续处理
 */
class InviteCallStateAction(private val activity: MainActivity) {
    //---------------------------------------------------------------------------------------------要执行的方法
    fun run() {
        // Nothing happens when inviteCallData is null.
        activity.inviteCallData?.run data@{
            if (activity.videoCallWindow != null){
                activity.videoCallWindow?.run {
                    // A window that is already showing is left as it is.
                    if (!isShowing){
                        //显示接听邀请弹窗
                        activity.showVideoCallStateWindow(this@data,false,true)
                    }
                }
            }else{
                //显示接听邀请弹窗
                activity.showVideoCallStateWindow(this,false,true)
            }

            //获取视频通话token
            activity.inviteCallData?.channelSerial?.let { channelSerial ->
                activity.getVideoCallAccessToken(channelSerial)
            }
        }
    }
}
