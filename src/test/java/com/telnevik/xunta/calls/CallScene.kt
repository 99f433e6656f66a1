package com.telnevik.xunta.calls

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.service.XuntaCallService
import com.telnevik.xunta.ui.fragment.message.MainMessageFragment
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.telnevik.xunta.ui.window.audio.AudioCallCheck
import com.telnevik.xunta.ui.window.video.VideoCallCheck
import com.tencent.imsdk.ImCloud
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import standin.server.CallState
import standin.server.Member
import standin.server.MessageState

/**
 * What the calls tests share: the signed-in member on the app, other members whose phones the test
 * plays (their requests to the server with their own token, their IM inbox), the server linked to the
 * IM stand-in as its IM service, and the call service's media engine, whose events about the other
 * side the test raises as the other phone joins or leaves the channel.
 */
class CallScene(val host: AppHost = AppHost()) {
    val state get() = host.server.state()
    val calls: CallState get() = state.area(CallState::class.java) { CallState() }
    val cloud: ImCloud = ImCloud.get()
    lateinit var me: Member

    init {
        cloud.reset()
        // A new process starts with no call going on.
        AudioCallCheck.currentAudioState = AudioCallCheck.STATE_DEFAULT
        VideoCallCheck.currentState = -1
        // The server's IM messages (call signals) reach members through the IM stand-in.
        calls.relay = CallState.Relay { from, to, json ->
            cloud.send(from, TIMConversationType.C2C, to, TIMMessage().apply {
                addElement(TIMCustomElem().apply { data = json.toByteArray() })
            })
        }
    }

    /**
     * Closes the app (its screens go through onDestroy, so they leave the EventBus and the IM, which
     * outlive a test in this JVM) and stops the server.
     */
    fun stop() {
        host.screens.filter { !it.isFinishing }.forEach { it.finish() }
        host.settle(1)
        host.stop()
    }

    /** Signs in with the overlay, microphone and camera permissions the call windows need. */
    fun signIn(gender: Int = 1, name: String = "Minh", coins: Long = 0): Member {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(host.app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // A woman is verified (registered first under the number and area the host signs in with).
        if (gender == 2) synchronized(state) { state.registerMember("66", "912345678", "secret1", gender, name).type = 3 }
        me = host.signIn(gender = gender, name = name)
        synchronized(state) { me.coins = coins }
        return me
    }

    /** Another member, known to the server and the IM under [name]; a woman is verified. */
    fun member(name: String, gender: Int = 2, phone: String = "977" + (100000 + state.members().size)): Member {
        val m = synchronized(state) {
            state.registerMember("84", phone, "secret1", gender, name).apply { if (gender == 2) type = 3 }
        }
        cloud.setProfile(m.no, name, "")
        return m
    }

    /** [from] writes to me, so that our chat is there; a man's chat with her is unlocked. */
    fun hello(from: Member) {
        synchronized(state) { state.area(MessageState::class.java) { MessageState() }.unlockChat(me.no, from.no) }
        cloud.send(from.no, TIMConversationType.C2C, me.no, IMMsgUtils.postSendTxt(host.app, "Hello").timMessage)
        host.settle(1)
    }

    /** Opens the news tab and there the chat with [name] (the home tab beside it may show the name too). */
    fun openChat(name: String) {
        host.tapTab("Messages")
        host.settle(2)
        val inbox = fragments().filterIsInstance<MainMessageFragment>().single().requireView()
        host.tap(AppHost.find(inbox, name)!!)
        host.settle(2)
    }

    /** Signs in as a man with [coins] whom Lan wrote to, and calls her from their chat; Lan and me. */
    fun callLan(coins: Long): Pair<Member, Member> {
        val lan = member("Lan")
        val me = signIn(coins = coins)
        hello(lan)
        openChat("Lan")
        host.tap(R.id.operator_audio_call)
        host.tap("Confirm and call")
        return lan to me
    }

    /** The fragments on screen, outermost first. */
    fun fragments(): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (host.current as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** [caller]'s phone invites me to a call of [module] and rings me; the call's id. */
    fun ring(caller: Member, module: String = CallState.VOICE): Int {
        val id = phone(caller, "POST", "/api/chat/call/invite", mapOf("module" to module, "targetMemberNo" to me.no))!!
            .asJsonObject["id"].asInt
        phone(caller, "POST", "/api/chat/call/invitation/invited", mapOf("callHistId" to id))
        host.settle(2)
        return id
    }

    /** [member]'s phone asks the server: the answer's data (null when it failed). */
    fun phone(member: Member, method: String, path: String, body: Map<String, Any?> = emptyMap()): JsonElement? {
        val token = synchronized(state) { state.lastToken(member.no) ?: state.issueToken(member.no) }
        val builder = Request.Builder().url(host.server.url() + path).header("token", token)
        if (method == "POST") builder.post(JSONObject(body).toString().toRequestBody("application/json".toMediaType()))
        OkHttpClient().newCall(builder.build()).execute().use { response ->
            val answer = JsonParser.parseString(response.body!!.string()).asJsonObject
            return if (answer["status"].asInt == 200) answer["data"] else null
        }
    }

    /** The call signals [member]'s IM got from [from], oldest first. */
    fun signals(member: Member, from: Member): List<JsonObject> =
        cloud.getMessages(member.no, TIMManager.getInstance().getConversation(TIMConversationType.C2C, from.no))
            .filter { it.sender == from.no }
            .map { String((it.getElement(0) as TIMCustomElem).data) }
            .filter { it.contains("\"customType\":\"signaling\"") }
            .map { JsonParser.parseString(it).asJsonObject }

    /** The app's call service, as the app is bound to it. */
    fun service(): XuntaCallService = host.service()
}
