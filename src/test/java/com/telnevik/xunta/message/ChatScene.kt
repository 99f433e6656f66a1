package com.telnevik.xunta.message

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.fragment.message.MainMessageFragment
import com.telnevik.xunta.ui.fragment.message.TimChatFragment
import com.telnevik.xunta.ui.third.util.IMMsgUtils
import com.tencent.imsdk.ImCloud
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import standin.server.Member
import standin.server.MessageState

/**
 * What the messages tests share: a signed-in member "Minh" (a man unless told), other members who
 * write to him through the IM stand-in as their phones would, and taps inside the inbox and chat.
 */
class ChatScene(val host: AppHost = AppHost()) {
    val state get() = host.server.state()
    val messages: MessageState get() = state.area(MessageState::class.java) { MessageState() }
    lateinit var me: Member

    init {
        // The IM stand-in lives as long as the test JVM: no conversations from an earlier test.
        ImCloud.get().reset()
    }

    fun signIn(gender: Int = 1): Member {
        // The main screen asks for the location at once; granted here, as a user would.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        me = host.signIn(gender = gender)
        return me
    }

    /** Another member, known to the server and the IM under [name]. */
    fun member(name: String, gender: Int = 2, phone: String = "977" + (100000 + state.members().size)): Member {
        val m = state.registerMember("84", phone, "secret1", gender, name)
        ImCloud.get().setProfile(m.no, name, "")
        return m
    }

    /** [from]'s phone sends [message] to me. */
    fun receive(from: Member, message: MessageInfo) {
        ImCloud.get().send(from.no, TIMConversationType.C2C, me.no, message.timMessage)
        host.settle(1)
    }

    fun text(s: String): MessageInfo = IMMsgUtils.postSendTxt(host.app, s)

    /** A picture from [from] that costs [cost] coins to open, registered as the server does for a paid kind. */
    fun paidPicture(from: Member, cost: Int): MessageInfo {
        val json = JSONObject().put("ImagePath", "/sdcard/p.jpg").put("ThumbPath", "/sdcard/p.jpg")
            .put("Width", 300).put("Height", 400)
        val info = IMMsgUtils.postSendImage(host.app, json)
        val elem = info.timMessage.getElement(0) as TIMCustomElem
        val bean = Gson().fromJson(String(elem.data), BaseCustomBean::class.java)
        bean.costCoin = cost
        bean.businessType = "chargeImage"
        elem.data = Gson().toJson(bean).toByteArray()
        synchronized(state) { messages.registerPaid(bean.businessNo, from.no, me.no, "image", cost, false) }
        return info
    }

    /** Opens the news tab and there the conversation titled [name]. */
    fun openChat(name: String): View {
        host.tapTab("Messages")
        host.settle(2)
        tapIn(fragment<MainMessageFragment>().requireView(), name)
        host.settle(3)
        return chat()
    }

    fun inbox(): View = fragment<MainMessageFragment>().requireView()

    fun chat(): View = fragment<TimChatFragment>().requireView()

    fun fragments(): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (host.current as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
    }

    inline fun <reified T : Fragment> fragment(): T = fragments().filterIsInstance<T>().first()

    /** Taps the view under [root] that shows [text] (the home tab below may show the same name). */
    fun tapIn(root: View, text: String) {
        var v = textView(root, text) ?: throw AssertionError("no \"$text\" in ${AppHost.texts(root)}")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        host.settle(1)
    }

    private fun textView(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** Requests the app made to [path], oldest first. */
    fun calls(path: String) = host.server.requests().filter { it.path() == path }
}
