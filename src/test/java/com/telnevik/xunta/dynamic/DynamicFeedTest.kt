/*
 * Checks the posts feed against dynamics held by the server. openFeed registers Lan, stores one of
 * her posts with comments open, runs the caller's extra setup, and only then signs in, so the
 * feed's first load already holds all of it. Server-side objects are changed and read inside
 * synchronized(state), the lock the server shares. The tests act through the feed and a post's
 * detail screen, and check likes, comments, reports and banners both on screen and in the server's
 * records or requests.
 */
package com.telnevik.xunta.dynamic

import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import com.telnevik.xunta.ui.activity.web.ExternalLinkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.DynamicModels
import standin.server.DynamicState
import standin.server.Member

/** A member reads the feed of dynamics (posts) and reacts to them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DynamicFeedTest {
    private val host = AppHost()
    private val state get() = host.server.state()
    private val dynamics get() = state.area(DynamicState::class.java, ::DynamicState)
    /**
     * Both are set by openFeed, and reading either before it has run throws.
     */
    private lateinit var lan: Member
    private lateinit var post: DynamicState.Dynamic

    @After
    fun stop() = host.stop()

    /** Lan has posted (and whatever [before] adds); the member signs in and opens the posts tab. */
    private fun openFeed(before: () -> Unit = {}): Member {
        lan = state.registerMember("66", "933333333", "secret1", 2, "Lan")
        // The post goes in with comments open, so others may comment on it.
        post = synchronized(state) { dynamics.post(lan.no, "Xin chào from Lan", DynamicState.COMMENTS_OPEN, -1) }
        // Runs before sign-in so that its changes are already in the first feed load.
        before()
        return host.signInTo("Posts")
    }

    @Test
    fun aMemberLikesAPostInTheFeedThenCommentsOnItInItsDetail() {
        val icon = "/files/home/lan-icon.png"
        // Lan's icon is set to a full URL on the test server, so the request for it can be seen.
        val member = openFeed { lan.iconPath = host.server.url() + icon }
        assertTrue(host.texts().contains("Xin chào from Lan"))
        // Lan, with a post, is recommended above the feed: the row loads her picture as the server names it.
        host.settle(3) { host.server.requests("GET", icon).isNotEmpty() }
        assertTrue(host.server.requests("GET", icon).isNotEmpty())

        host.tap(R.id.ll_dynamic_like_container)
        // The like is stored once, for the member who tapped it.
        assertEquals(setOf(member.no), synchronized(state) { post.likes.toSet() })

        host.tap("Xin chào from Lan")
        host.type(R.id.edt_comment_enter, "Chào Lan!")
        host.tap(R.id.tv_dynamic_comment_send)
        host.settle(2)

        assertTrue(host.texts().contains("Chào Lan!"))
        val comment = synchronized(state) { post.comments.single() }
        assertEquals(member.no to "Chào Lan!", comment.senderNo to comment.content)
    }

    @Test
    fun theAppLikesAPostOnlyOnce() {
        openFeed()
        host.tap(R.id.ll_dynamic_like_container)
        // The app refuses the second tap itself: only one like request reaches the server, and a
        // toast explains why.
        host.tap(R.id.ll_dynamic_like_container)

        assertEquals("You already liked this", host.toast())
        assertEquals(1, host.server.requests("POST", "/api/v2/radio/likeRadio").size)
    }

    @Test
    fun aReplyToACommentIsListedUnderThatComment() {
        openFeed()
        val hoa = state.registerMember("66", "944444444", "secret1", 2, "Hoa")
        // Hoa comments on the post before the detail screen opens, so her comment is listed there.
        synchronized(state) { dynamics.addComment(post, hoa.no, null, 0, "Lovely day") }
        host.tap("Xin chào from Lan")
        // Tapping a comment makes the next comment a reply to it.
        host.tap("Lovely day")
        host.type(R.id.edt_comment_enter, "It is!")
        host.tap(R.id.tv_dynamic_comment_send)
        host.settle(2)

        val reply = synchronized(state) { post.comments.last() }
        // The reply points to Hoa's comment as its parent and to Hoa as its receiver.
        assertEquals(post.comments.first().id to hoa.no, reply.parentId to reply.receiverNo)
        // A reply line ends with the receiver's name, a colon and the text.
        assertTrue(host.texts().any { it.endsWith("Hoa:It is!") })
    }

    @Test
    fun aManCannotCommentOnAnotherMansPost() {
        openFeed {
            // Tuan is registered with gender 1, and his post is added to the feed next to Lan's.
            val tuan = state.registerMember("66", "955555555", "secret1", 1, "Tuan")
            synchronized(state) { dynamics.post(tuan.no, "Tuan's post", DynamicState.COMMENTS_OPEN, -1) }
        }
        host.tap("Tuan's post")
        host.type(R.id.edt_comment_enter, "Hi")
        host.tap(R.id.tv_dynamic_comment_send)

        assertEquals("You cannot comment on members of the same gender", host.toast())
        // The same-gender check happens in the app, so no comment request is sent at all.
        assertTrue(host.server.requests("POST", "/api/v2/radio/commentRadio").isEmpty())
    }

    @Test
    fun someoneElsesPostCanBeReportedAnonymously() {
        openFeed()
        host.tap(R.id.iv_dynamic_more)
        host.tap("Report anonymously")

        assertEquals("Report submitted. Thank you.", host.toast())
    }

    @Test
    fun theServersBannersShowAboveTheFeedAndATapOpensTheFirstOnesPage() {
        openFeed {
            synchronized(state) {
                // Two banners are added, and the tap is expected to open the first one's link.
                dynamics.banners += DynamicModels.BannerPage.of("Summer party", host.server.url() + "/files/banner/1.png", "https://events.app.example/summer")
                dynamics.banners += DynamicModels.BannerPage.of("New clubs", host.server.url() + "/files/banner/2.png", "https://events.app.example/clubs")
            }
        }
        host.tap(R.id.iv_dynamic_banner)
        host.settle(2) { host.current is ExternalLinkActivity }

        // The banner's link reaches ExternalLinkActivity as its LinkUrl extra.
        assertEquals("https://events.app.example/summer", host.current.intent.getStringExtra("LinkUrl"))
    }
}
