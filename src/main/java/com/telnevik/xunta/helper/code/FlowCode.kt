/*
 * Module-internal strings for call flows: flow tags, audio-answer operator actions and call
 * statuses.
 */
package com.telnevik.xunta.helper.code

internal object FlowCode {
    const val TAG_VIDEO_CALL_FLOW = "Video_Call_Flow"
    const val TAG_AUDIO_CALL_ANSWER_FLOW = "Audio_Calling_Answer"
    const val TAG_AUDIO_CALL_FLOW = "Audio_Calling_Flow"

    const val OPERATOR_AUDIO_ANSWER_FLOW_ACCEPT = "OPERATOR_AUDIO_ANSWER_FLOW_ACCEPT"
    const val OPERATOR_AUDIO_ANSWER_FLOW_REJECT = "OPERATOR_AUDIO_ANSWER_FLOW_REJECT"
    const val OPERATOR_AUDIO_ANSWER_FLOW_CLICK = "OPERATOR_AUDIO_ANSWER_FLOW_CLICK"

    /**
     * Status values are lowercase words and Kotlin String equality is case-sensitive, so "Invited"
     * would not match STATUS_CALL_INVITED.
     */
    const val STATUS_CALL_INVITED = "invited"
    const val STATUS_CALL_ACCEPTED = "accepted"
    const val STATUS_CALL_REFUSED = "refused"
    const val STATUS_CALL_CANCELED = "canceled"
}
