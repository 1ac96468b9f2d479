package com.alberen.wallet.citnow

import android.content.Intent
import com.alberen.wallet.MainActivity
import com.alberen.wallet.UiDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The CITNOW tab's client and socket against the replacement server that ./test starts (stubs/servers/citnow.js). */
@RunWith(RobolectricTestRunner::class)
class CitnowTest {
    private val client = CitnowClient(RuntimeEnvironment.getApplication())
    private fun signIn(user: String, password: String) = runBlocking { assertTrue(client.login(user, password)) }
    private fun <T> run(block: suspend CitnowClient.() -> T): T = runBlocking { client.block() }
    private fun <T> LinkedBlockingQueue<T>.next(): T = poll(10, TimeUnit.SECONDS) ?: error("nothing arrived")

    @Test
    fun aWrongPasswordIsRefusedAndTheGateStaysClosed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val ui = UiDriver(activity)
        ui.tap("CITNOW")
        ui.type("Username", "alice")
        ui.type("Password", "sunrise-43")
        ui.tap("Sign in")
        ui.waitFor("Sign-in failed. Check your credentials.")
        assertFalse(CitnowClient(activity).isSignedIn)
        assertFalse(ui.texts().contains("Video Calls"))
    }

    @Test
    fun remoteChannelsAndOnDemand() {
        signIn("alice", "sunrise-42")
        assertTrue(run { remoteControl("next") })
        assertFalse(run { remoteControl("rewind") })
        assertEquals("Now playing on Cinema One", "Northern Lights", run { channels() }.first { it.name == "Cinema One" }.nowPlaying)
        assertEquals(listOf("f2" to "The Long Harbour"), run { onDemand(search = "long harbour") }.map { it.id to it.title })
        assertEquals(listOf("Night Market", "Salt and Stone"), run { onDemand(page = 2, limit = 4) }.map { it.title })
    }

    @Test
    fun voteAndFilmComment() {
        signIn("bob", "harbor-17")
        assertTrue(run { vote("f1", 5) })
        assertFalse(run { vote("f1", 9) })
        val text = "Loved it ${System.nanoTime()}"
        assertTrue(run { postFilmComment("f1", text) })
        val c = run { filmComments("f1") }.last()
        assertEquals("Bob Tremblay" to text, c.author to c.text)
    }

    @Test
    fun feedPostAndItsComments() {
        signIn("alice", "sunrise-42")
        val text = "Hello feed ${System.nanoTime()}"
        assertTrue(run { postToFeed(text) })
        val post = run { feed() }.first()
        assertEquals("Alice Martin" to text, post.author to post.text)
        assertTrue(run { commentOnFeed(post.id, "first!") })
        assertEquals(listOf("first!"), run { feedComments(post.id) }.map { it.text })
        assertTrue(run { feed(oldestTime = post.time) }.none { it.id == post.id })
    }

    @Test
    fun followAndLeaveAGroup() {
        signIn("bob", "harbor-17")
        val g = run { searchGroups("runners") }.single()
        assertTrue(run { followGroup(g.id) })
        assertEquals(listOf("Harbour Runners"), run { myGroups() }.map { it.name })
        assertTrue(run { unfollowGroup(g.id) })
        assertTrue(run { myGroups() }.isEmpty())
        assertFalse(run { followGroup("nope") })
    }

    @Test
    fun addAndRemoveAFriend() {
        signIn("alice", "sunrise-42")
        val dana = run { searchFriends("dan") }.single()
        assertTrue(run { addFriend(dana.id) })
        assertTrue(run { chatFriends() }.single { it.id == dana.id }.isFollowing)
        assertTrue(run { removeFriend(dana.id) })
        assertTrue(run { chatFriends() }.none { it.id == dana.id })
    }

    /** The chat socket opened with [creds] as the tab opens it, its chats and calls queued. */
    private class Peer(val creds: ChatCredentials) {
        val chats = LinkedBlockingQueue<ChatMessage>()
        val calls = LinkedBlockingQueue<Any>()
        val socket = CitnowSocket(creds).apply {
            onChat = { chats.addAll(it) }
            onIncomingCall = { calls.add(it) }
            onCallStart = { calls.add(it) }
            onCallEnded = { calls.add(it) }
            connect()
        }
    }
    private fun peer(user: String, password: String): Peer { signIn(user, password); return Peer(run { chatCredentials() }) }

    /** Waits until alice's and bob's sockets have logged in, as dana sees them on the server. */
    private fun awaitOnline() {
        signIn("dana", "meadow-88")
        repeat(100) { if (run { searchFriends("alice") + searchFriends("bob") }.all { it.online }) return; Thread.sleep(100) }
        error("the sockets never logged in")
    }

    @Test
    fun chatBetweenTwoUsersWithAFileAndHistory() {
        val alice = peer("alice", "sunrise-42")
        val bob = peer("bob", "harbor-17")
        awaitOnline()
        val hello = "Hi Bob ${System.nanoTime()}"
        alice.socket.sendChat(bob.creds.userId, hello)
        val got = bob.chats.next()
        assertEquals(listOf(hello, alice.creds.userId, "Alice Martin"), listOf(got.text, got.senderId, got.senderName))

        signIn("bob", "harbor-17")
        val fileId = run { uploadChatFile(byteArrayOf(1, 2, 3), "a.png", "image/png") }
        bob.socket.sendChat(alice.creds.userId, "", fileId)
        val file = alice.chats.next()
        assertEquals("image", file.fileType)
        assertEquals(listOf<Byte>(1, 2, 3), URL(file.fileUrl).readBytes().toList())

        alice.socket.getChats(bob.creds.userId)
        val history = generateSequence { alice.chats.poll(2, TimeUnit.SECONDS) }.toList()
        assertEquals(listOf(hello, ""), history.takeLast(2).map { it.text })
        listOf(alice, bob).forEach { it.socket.disconnect() }
    }

    @Test
    fun aCallRingsIsAcceptedAndEnds() {
        val alice = peer("alice", "sunrise-42")
        val bob = peer("bob", "harbor-17")
        awaitOnline()
        alice.socket.startCall(bob.creds.userId)
        assertEquals(alice.creds.userId, bob.calls.next())
        bob.socket.acceptCall(alice.creds.userId)
        val (a, b) = alice.calls.next() as CallToken to bob.calls.next() as CallToken
        assertEquals(a.room, b.room)
        assertTrue(a.token != b.token && a.wsUrl.endsWith("/livekit-ws/"))
        bob.socket.endCall(alice.creds.userId)
        assertEquals("ended", alice.calls.next())
        listOf(alice, bob).forEach { it.socket.disconnect() }
    }
}
