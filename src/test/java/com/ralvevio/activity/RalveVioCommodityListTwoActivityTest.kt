/*
 * Robolectric tests of the commodity list screen against a local HTTP server whose fixed 25-row
 * table makes the expected ids computable. Each test stores config preferences, builds the
 * activity with extras and drives its views. It waits by advancing the main looper until the
 * background reply is posted back, and reads list contents as the trailing number of each bound
 * title.
 */
package com.ralvevio.activity

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rongcloud.im.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import server.HomeServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class RalveVioCommodityListTwoActivityTest {
    /**
     * Port 0 picks a free port; each test instance runs its own server until stop().
     */
    private val server = HomeServer.start(0)
    private val home = "http://localhost:${server.address.port}/"
    private lateinit var activity: RalveVioCommodityListTwoActivity
    private val list get() = activity.findViewById<RecyclerView>(R.id.recyclerView)
    private val input get() = activity.findViewById<EditText>(R.id.searchInput)

    @After
    fun stop() = server.stop(0)

    private fun open(vararg extras: Pair<String, String>, cart: String = "") {
        // Written before the activity is built, so code reading config sees this server's URL and
        // the cart flag; commit writes at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("ralveVioCartOpen", cart).putString("homeUrl", home).commit()
        val intent = Intent()
        extras.forEach { intent.putExtra(it.first, it.second) }
        activity = Robolectric.buildActivity(RalveVioCommodityListTwoActivity::class.java, intent).setup().get()
    }

    private fun view(id: Int) = activity.findViewById<View>(id)

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 2000
        // Polls for up to two seconds, running main-looper tasks 20 ms at a time so posted replies
        // arrive; it never fails itself.
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
    }

    private fun ids() = (0 until list.adapter!!.itemCount).map {
        // Binds every position into a fresh holder, so off-screen rows count; Tea Pot 2 gives 2.
        val holder = list.adapter!!.createViewHolder(list, 0).apply { list.adapter!!.bindViewHolder(this, it) }
        (holder.itemView as TextView).text.split(" ").last().toInt()
    }

    private fun awaitIds(expected: List<Int>) {
        await { ids() == expected }
        assertEquals(expected, ids())
    }

    /**
     * Positive dy is a downward drag, which the refresh layout takes as a refresh when the list is
     * at its top; negative dy is taken as load more when the list is at its end.
     */
    private fun drag(dy: Float) = view(R.id.refreshLayout).run {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9f, 200f, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 9f, 200f + dy, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 9f, 200f + dy, 0))
    }

    @Test
    fun opensAsExtrasAndFlagSayAndBackFinishes() {
        open()
        assertTrue(!view(R.id.backLayout).isShown && !view(R.id.shoppingCartView).isShown)
        open("showBack" to "show", "title" to "Tea", cart = "1")
        assertTrue(view(R.id.backLayout).isShown && view(R.id.shoppingCartView).isShown)
        assertEquals("Tea", input.text.toString())
        // The cursor sits after the three letters of Tea.
        assertEquals(3, input.selectionStart)
        view(R.id.backLayout).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clearButtonFollowsText() {
        open()
        input.setText("Mug")
        assertTrue(view(R.id.searchClearLayout).isShown)
        view(R.id.searchClearLayout).performClick()
        assertTrue(input.text.isEmpty() && !view(R.id.searchClearLayout).isShown)
    }

    @Test
    fun emptySearchToasts() {
        open()
        input.hint = "hint"
        input.onEditorAction(IME_ACTION_SEARCH)
        assertEquals("hint", getTextOfLatestToast())
        view(R.id.searchBtn).performClick()
        assertEquals("请输入关键字", getTextOfLatestToast())
    }

    @Test
    fun opensWithKeyWordAndClass() {
        open("keyWord" to "o", "classId" to "1")
        // Titles with o exclude only Tea Cup, ids 1, 6 and 11; class 1 is ids up to 15; a page
        // holds ten.
        awaitIds(listOf(2, 3, 4, 5, 7, 8, 9, 10, 12, 13))
    }

    @Test
    fun searchReplacesList() {
        open()
        awaitIds((1..10).toList())
        input.setText("Tea")
        view(R.id.searchBtn).performClick()
        // Tea matches ids ending in 1, 2, 6 or 7; Bowl, below, matches those ending in 4, 5, 9 or
        // 0.
        awaitIds(listOf(1, 2, 6, 7, 11, 12, 16, 17, 21, 22))
        input.setText("Bowl")
        input.onEditorAction(IME_ACTION_SEARCH)
        awaitIds(listOf(4, 5, 9, 10, 14, 15, 19, 20, 24, 25))
    }

    @Test
    fun dragDownReloadsFirstPage() {
        open()
        awaitIds((1..10).toList())
        drag(300f)
        // Refresh is expected to empty the list before the first page returns.
        assertEquals(0, ids().size)
        awaitIds((1..10).toList())
    }

    @Test
    fun dragUpAtEndAppendsNextPageOnce() {
        open()
        awaitIds((1..10).toList())
        drag(-300f)
        drag(-300f)
        // Two drags must append only one page, so this wait is expected to time out.
        await { ids().size > 20 }
        assertEquals((1..20).toList(), ids())
        drag(300f)
        activity.recreate()
        open("classId" to "2")
        awaitIds((16..25).toList())
        drag(-300f)
        // Class 2 has just ids 16 to 25, so loading more adds nothing and this wait also times
        // out.
        await { ids().size > 10 }
        assertEquals((16..25).toList(), ids())
    }

    @Test
    fun connectionFailureIsToasted() {
        server.stop(0)
        open()
        // The refused connection reaches HttpHelper's catch, whose exception text should show in a
        // toast.
        await { getTextOfLatestToast() != null }
        assertTrue(getTextOfLatestToast().contains("Connection refused"))
    }

    @Test
    fun tapOpensDetailPage() {
        open()
        awaitIds((1..10).toList())
        // Position 3 holds id 4, titled Rice Bowl 4 since (4 - 1) % 5 = 3.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(home + "ralvevio/item?id=4", intent.dataString)
        assertTrue(URL(intent.dataString).readText().contains("Rice Bowl 4"))
    }
}
