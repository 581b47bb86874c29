/*
 * A single class that takes many roles: it implements player, menu, profile-installer, pooling and
 * encoding interfaces, and the types code together with the object held in delegate decide which
 * overrides can be used. Each override casts delegate to the class it expects, so calling a method
 * meant for another role fails with a ClassCastException. The overrides C, p, L, N and f treat
 * delegate as an array of s1.Y_2 and combine its elements' results. The menu overrides forward to
 * a presenter or popup held in delegate, while encode, onResultReceived and create work on a pool,
 * a receiver or a factory. The two fields are the only state and are fixed after construction.
 */
package com.example.playtv

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import l.h1_2

/**
 * Multi-purpose callback: [types] selects the role and [delegate] holds the object it works on.
 */
class DelegatingCallback :
        PlayerCallback,
        DetailsCallback,
        ChannelFocusCallback,
        ProfileInstaller.DiagnosticsCallback,
        MenuItemHoverListener,
        MenuPresenter.Callback,
        MenuBuilder.Callback,
        l.Z_2,
        s1.Y_2,
        FactoryPools.Factory<Any>,
        v1.h_2,
        x0.r_2,
        Encoder<Any>,
        s1.X_2 {
    /**
     * Role code; after construction only create() reads it, where 17 selects the D.d_2 branch and
     * any other value selects the h1_2 branch.
     */
    @JvmField val types: Int
    /**
     * Object that every override casts and works on; no override checks its class before casting.
     */
    @JvmField val delegate: Any

    /**
     * Takes an already built delegate; the caller must pair types with a delegate of the class the
     * intended overrides cast to.
     */
    constructor(delegate: Any, types: Int) {
        this.types = types
        this.delegate = delegate
    }

    /**
     * Builds delegate from types alone: 23, 25, 26 and 28 each get their own object, 26 a
     * ModelCache of size 500, and every other code gets an empty LinkedHashSet, which is what
     * removeRoute casts to.
     */
    constructor(types: Int) {
        this.types = types
        delegate = run {
            when (types) {
                23 -> w2.u_2.a()
                25 -> x0.y_2(7)
                26 -> ModelCache<Any, Any>(500L)
                28 -> x1.d_2(5, 1.0f, false)
                else -> LinkedHashSet<Any?>()
            }
        }
    }

    constructor(context: Context) {
        types = 19
        delegate = G0.m_2(context, 2)
    }

    /**
     * Zero core threads, no thread limit and a SynchronousQueue mean each task is handed straight
     * to an idle thread or to a new one from threadFactory; threads idle for 60 seconds are
     * released.
     */
    constructor(threadFactory: ThreadFactory) {
        types = 3
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // appcompat 1.3.1 exposes neither the menu view's nor the toolbar's click listener, so
        // the item is not forwarded and counts as not handled.
        return false
    }

    override fun B(): Long = 0L

    /**
     * Minimum of the elements' C() values, skipping Long.MIN_VALUE; e.g. 500, MIN_VALUE and 300
     * give 300, while an empty array or all MIN_VALUE leave MAX_VALUE, which is reported as
     * MIN_VALUE.
     */
    override fun C(): Long {
        val loaders = delegate as Array<s1.Y_2>
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in loaders) {
            val loaderBufferedPositionUs = loader.C()
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    override fun F(bufferedPosition: Int) {
    }

    override fun G(position: Long): Long = 1L

    override fun H(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1L

    override fun K(count: Int, delta: Float) {
    }

    /**
     * Repeats passes until one makes no progress or p() reports MIN_VALUE, and returns whether any
     * pass made progress.
     */
    override fun L(positionUs: Long): Boolean {
        var anyChanged = false
        var madeProgress: Boolean
        do {
            val nextLoadPositionUs = p()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return anyChanged
            }
            val loaders = delegate as Array<s1.Y_2>
            madeProgress = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.p()
                // Selects elements whose p() equals the overall minimum or is already at or before
                // positionUs; e.g. values 100, 300 and MIN_VALUE with positionUs 200 call L only
                // on the first, since 300 is past 200 and MIN_VALUE is skipped.
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                        (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)) {
                    madeProgress = madeProgress or loader.L(positionUs)
                }
            }
            anyChanged = anyChanged or madeProgress
        } while (madeProgress)
        return anyChanged
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // appcompat 1.3.1 does not expose the menu view's own callback, so nothing is forwarded.
    }

    /**
     * Passes positionUs on to every element in array order.
     */
    override fun N(positionUs: Long) {
        val loaders = delegate as Array<s1.Y_2>
        for (loader in loaders) {
            loader.N(positionUs)
        }
    }

    fun buildResponse(): w2.T_2 {
        // Get headers
        val headers = (delegate as w2.q_2).f()

        // Create source
        val source = w2.S_2()

        return w2.T_2().also {
            if (headers.isEmpty()) {
                it.m = headers
                it.o = source
            } else {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Locks on this instance, so concurrent removals do not interleave; removing a route that is
     * not present leaves the set unchanged.
     */
    @Synchronized
    fun removeRoute(route: okhttp3.Route) {
        (delegate as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Merging waits on the counter builder.A: each call decrements it, and only the call that
     * brings it to zero or below goes on; e.g. starting at 2, the first call returns and the
     * second merges.
     */
    fun mergeTracks() {
        val builder = delegate as x1.l_2
        if (--builder.A > 0) return

        // The first pass only counts track groups so the array can be sized exactly; the second
        // pass fills it in the same order, period by period.
        var totalTrackGroupCount = 0
        for (mediaPeriod in builder.C) {
            mediaPeriod.d()
            totalTrackGroupCount += mediaPeriod.R.length
        }
        // Every slot is filled by the second pass as long as each period's R length does not
        // change between passes, which the later cast to Array<TrackGroup> relies on.
        val trackGroups = arrayOfNulls<TrackGroup>(totalTrackGroupCount)
        var trackGroupIndex = 0
        for (mediaPeriod in builder.C) {
            mediaPeriod.d()
            val periodTrackGroupCount = mediaPeriod.R.length
            var i2 = 0
            while (i2 < periodTrackGroupCount) {
                mediaPeriod.d()
                trackGroups[trackGroupIndex] = mediaPeriod.R.get(i2)
                i2++
                trackGroupIndex++
            }
        }
        // Create new TrackGroupArray with a list of TrackGroups
        builder.B = TrackGroupArray(*(trackGroups as Array<TrackGroup>))
        // Get MediaPeriodCallback
        val cb = builder.z
        // Runs only after B is assigned, so the callback receives the builder with the merged
        // groups already in place.
        cb.j(builder)
    }

    /**
     * A closing submenu also closes its root menu with closeAllMenus set to false; the event then
     * goes to the presenter's n callback if one is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        val presenterCallback = (delegate as l.k_2).n
        presenterCallback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun b(offsetUs: Long): Long = 0L

    override fun d(position: Long, positionUs: Long): Long = 0L

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = delegate as k.h_2
        val handler: Handler = popup.o
        // A null token removes every pending callback and message on the handler, so only the
        // runnable posted for the latest hover stays queued.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.q
        val size = showingMenus.size
        var index = 0
        // Linear search for the hovered menu among the showing entries; index becomes -1 when the
        // menu is not among them, and the method then returns without posting.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as k.g).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The runnable gets the entry after the hovered one, or null when the hovered menu is the
        // last; e.g. with two entries and a hover on index 1, nextInfo is null.
        index++
        val nextInfo = if (index < showingMenus.size) showingMenus[index] as k.g else null
        val showRunnable = k.f_2(this, nextInfo, item, menu)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        // Posting with menu as token lets onItemHoverExit() cancel it; the delay is 200 ms.
        popup.o.postAtTime(showRunnable, menu, uptimeMillis)
    }

    /**
     * Returns true as soon as any element's f() is true; an empty array gives false.
     */
    override fun f(): Boolean {
        val loaders = delegate as Array<s1.Y_2>
        for (loader in loaders) {
            if (loader.f()) {
                return true
            }
        }
        return false
    }

    /**
     * Maps the code to its name, logs it and passes the code to the receiver held in delegate
     * whatever the code is.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged at error level with data as the Throwable, which may be
        // null; every other code is logged at debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override fun h(position: Long, positionOffset: Long): Long = positionOffset

    override fun i(i: Int) {
    }

    /**
     * Copies the stream into the file through a buffer borrowed from the pool; it returns true
     * only when the copy and the first close succeed, and on an IOException it logs, if debug
     * logging is on for StreamEncoder, and returns false. The input stream is left open.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val inputStream = data as InputStream
        val arrayPool = delegate as ArrayPool
        val buffer = arrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, ByteArray::class.java)
        var success = false
        var os: OutputStream? = null

        return try {
            os = FileOutputStream(file)
            var read: Int
            while (inputStream.read(buffer).also { read = it } != -1) {
                os.write(buffer, 0, read)
            }
            os.close()
            success = true
            success
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            success
        } finally {
            // Runs on every path: it closes the file stream again, ignoring errors, and returns
            // the buffer to the pool so the buffer is not lost when writing fails.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            arrayPool.put(buffer)
        }
    }

    /**
     * Ignores factory and, on each call, wraps delegate in a new x0.c_2 with argument 1.
     */
    override fun m(factory: x0.w_2): x0.q_2 = x0.c_2(delegate as x0.y_2, 1)

    /**
     * Each call builds a new instance from the fields of delegate; types 17 expects a D.d_2 holder
     * and any other types expects an h1_2.
     */
    override fun create(): Any {
        return when (types) {
            17 -> {
                val holder = delegate as D.d_2
                val provider = holder.l_3 as N0.h_2
                val pool = holder.m as A0.z_2
                t0.i_2(provider, pool)
            }
            else -> {
                val factory = delegate as h1_2
                val firstExecutor = factory.a as w0.d_2
                val firstListener = factory.e as t0.l_2
                val secondListener = factory.f as t0.l_2
                val secondExecutor = factory.b as w0.d_2
                val thirdExecutor = factory.c as w0.d_2
                val fourthExecutor = factory.d as w0.d_2
                val pool = factory.g as A0.z_2
                t0.o(firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, firstListener, secondListener, pool)
            }
        }
    }

    override fun o(timeUs: Long, positionUs: Long): Long = 0L

    /**
     * Applies the same minimum rule as C() to p(): MIN_VALUE entries are skipped, and MIN_VALUE is
     * returned when no other value is left.
     */
    override fun p(): Long {
        val loaders = delegate as Array<s1.Y_2>
        var nextLoadPositionUs = Long.MAX_VALUE
        for (loader in loaders) {
            val loaderNextLoadPositionUs = loader.p()
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    /**
     * Ignores source and reports delegate itself to its own z callback.
     */
    override fun r(source: s1.Y_2) {
        val mediaPeriod = delegate as x1.l_2
        mediaPeriod.z.r(mediaPeriod)
    }

    /**
     * Cancels only what onItemHoverEnter posted with this menu as token.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (delegate as k.h_2).o.removeCallbacksAndMessages(menu)
    }

    override fun t(periodDurationUs: Long, nowUnixTimeUs: Long): Long = C.TIME_UNSET

    /**
     * Returns delegate for any timeUs.
     */
    override fun u(timeUs: Long): w1.j_2 = delegate as w1.j_2

    /**
     * Returns false without forwarding when subMenu is the presenter's own menu l; otherwise the
     * presenter's n callback decides, and a missing callback gives false.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val presenter = delegate as l.k_2
        val menu = presenter.l
        if (subMenu === menu) {
            return false
        }
        val presenterCallback = presenter.n
        return presenterCallback?.onOpenSubMenu(subMenu) ?: false
    }

    override fun y(): Boolean = true

    /**
     * Logs the same fixed message for every code and ignores data.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
}
