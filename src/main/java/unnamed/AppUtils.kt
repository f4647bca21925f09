/*
 * Gathers static helpers used across the app in the companion of an abstract byte-to-string codec.
 * They cover wakeful service starts, array copying, lenient message formatting, GeoJSON bounding
 * boxes, view building, WorkManager cancellation, coroutine failure routing, resource closing,
 * network requests, process names and share codes. `startWakefulService`, `stopWakefulService` and
 * `ensureHelper` share `wakeLockHolder`, guarded by `lock`. An acquire in the first is balanced by
 * a release in the second, both keyed on the same intent extra. `currentProcessName` memoizes into
 * `cachedProcessName` and `cachedPid`. `getBounds` flattens geometries into points for
 * `computeBounds`, and `createShareButtons` builds on `createActionButton`.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.NetworkRequest
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.view.Gravity;
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import app.whereareyou.MainActivity
import app.whereareyou.R
import com.google.android.gms.common.api.Status
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.GeometryCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.MultiPoint
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon

/**
 * Subclasses supply the byte/string conversion; everything else is static and needs no instance.
 */
abstract class AppUtils {

    /**
     * Decodes `length` bytes of `bytes` starting at `offset`, and may signal unreadable input with
     * DecodeException.
     */
    @Throws(DecodeException::class)
    abstract fun decodeString(bytes: ByteArray, offset: Int, length: Int): String

    /**
     * Writes `text` into `bytes` within the `offset`/`length` window; the meaning of the returned
     * Int is left to subclasses.
     */
    abstract fun encodeString(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    companion object {
        @JvmField
        var cache: CacheEntry? = null

        /**
         * Created on first use by `ensureHelper` and then reused, so every wakeful start and stop
         * in the process works on this one holder.
         */
        @JvmField
        var wakeLockHolder: WakefulLock? = null

        /**
         * Memo for `currentProcessName`; a null value here means "not resolved yet", so a failed
         * lookup is retried on the next call.
         */
        @JvmField
        var cachedProcessName: String? = null

        /**
         * Pid cached by `currentProcessName`; 0 marks it as not read yet.
         */
        @JvmField
        var cachedPid: Int = 0

        @JvmField
        var flag: Boolean? = null

        /**
         * Shared zero-length result returned by `collectionToArray` for empty collections, so no
         * new array is allocated for them.
         */
        @JvmField
        val emptyArray: Array<Any?> = arrayOfNulls<Any?>(0)

        @JvmField
        val emptyCache: CacheEntry = CacheEntry(null, null, null)

        /**
         * Monitor for the wake lock pair, so the extra's read-modify-write and the matching
         * acquire or release happen as one step.
         */
        @JvmField
        val lock: Any = Any()

        /**
         * Starts `intent` as a service and acquires the shared wake lock only if the intent was
         * not already marked wakeful. A re-sent intent therefore does not take the lock twice.
         * Returns null when no service was started.
         */
        @JvmStatic
        fun startWakefulService(context: Context, intent: Intent): ComponentName? {
            synchronized(lock) {
                ensureHelper(context)
                // The extra is read before being forced to true, so `alreadyWakeful` reflects the
                // state the caller passed in.
                val alreadyWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                val name = context.startService(intent)
                if (name != null) {
                    // Acquiring only after a successful start means a failed start never leaves a
                    // lock held with no `stopWakefulService` to release it.
                    if (!alreadyWakeful) {
                        wakeLockHolder!!.acquire()
                    }
                    return name
                }
            }
            return null
        }

        /**
         * Counterpart of `toFailure`: a FailureResult passed through as an untyped value is
         * unwrapped and its stored exception rethrown; any other value is ignored.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is FailureResult) {
                throw value.exception
            }
        }

        /**
         * Copies a collection into a fresh Object array while tolerating a size that changes
         * during iteration. The array grows when the iterator yields more than `size` and is
         * trimmed when it yields fewer. Example: size 5 but only 2 elements yields an array of
         * length 2.
         */
        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // Sized from the reported size first; the loop below corrects the size if the
                    // iterator disagrees.
                    var result = arrayOfNulls<Any?>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        // Array full: return it if iteration is done, otherwise grow. Example:
                        // next = 2 gives (2*3+1) ushr 1 = 3.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by roughly one half, capped just below the maximum array size
                            var newSize = (next * 3 + 1) ushr 1
                            // A result not above `next` means `next * 3 + 1` overflowed. The size
                            // is then capped, and once even the cap is reached, no larger array is
                            // possible.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements than reported: trim to exactly `next` entries.
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
            }
            // Reached for a zero size or an iterator that yields nothing despite a nonzero size.
            return emptyArray
        }

        /**
         * Fills `array` when the elements fit, otherwise a new array of the same component type,
         * following the `Collection.toArray(T[])` convention. When a caller's array is longer than
         * the contents, a null is written right after the last element.
         */
        @JvmStatic
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                    return array
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // Reflection keeps the runtime component type of `array`, so a String[]
                    // argument yields a String[] result rather than Object[].
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Only the caller's own array gets the null terminator; an array this
                            // method allocated is instead trimmed to the exact count.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
                // Reported size was nonzero but the iterator was empty: behave like an empty
                // collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Replaces each "%s" in order with the next argument rendered by `lenientToString`.
         * Surplus placeholders stay literal, and surplus arguments are appended in brackets.
         * Example: ("a %s b", 1, 2) gives "a 1 b [2]".
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            val builder = StringBuilder(template.length + args.size * 16)
            var argIndex = 0
            var start = 0
            while (argIndex < args.size) {
                // Only the literal two-character token "%s" is recognized; other format specifiers
                // pass through untouched.
                val placeholder = template.indexOf("%s", start)
                if (placeholder == -1) {
                    break
                }
                builder.append(template, start, placeholder)
                builder.append(lenientToString(args[argIndex]))
                start = placeholder + 2
                argIndex++
            }
            // Copies the tail after the last consumed placeholder, which is the whole template
            // when no placeholder matched.
            builder.append(template, start, template.length)
            // Arguments without a placeholder are appended in square brackets
            if (argIndex < args.size) {
                var separator = " ["
                while (argIndex < args.size) {
                    builder.append(separator)
                    builder.append(lenientToString(args[argIndex]))
                    argIndex++
                    separator = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Rejects map entries with a null key or value through
         * `ComponentFactory.throwNullPointer`. The key is checked first, so an entry with both
         * null reports the key.
         */
        @JvmStatic
        fun checkEntry(key: Any?, value: Any?) {
            if (key != null) {
                if (value != null) {
                    return
                }
                ComponentFactory.throwNullPointer(LayoutUtils.concatThree("null value in entry: ", key.toString(), "=null"))
                return
            }
            ComponentFactory.throwNullPointer("null key in entry: null=" + value.toString())
        }

        /**
         * Never lets a failing `toString` escape. The failure is logged at WARNING and replaced by
         * a marker of the form "<ClassName@hexIdentityHash threw ExceptionClassName>".
         */
        @JvmStatic
        fun lenientToString(value: Any?): String {
            if (value == null) {
                return "null"
            }
            try {
                return value.toString()
            } catch (e: Exception) {
                // Identity hash is used instead of `hashCode`, which could fail the same way
                // `toString` did.
                val className = value.javaClass.name
                val hash = Integer.toHexString(System.identityHashCode(value))
                val description = StringBuilder(className.length + 1 + hash.length)
                    .append(className).append("@").append(hash).toString()
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for " + description, e,
                    )
                val exceptionName = e.javaClass.name
                val builder = StringBuilder(description.length + 8 + exceptionName.length + 1)
                StringHelper.appendAll(builder, "<", description, " threw ", exceptionName)
                return builder.append(">").toString()
            }
        }

        /** Returns the bounding box as [minLongitude, minLatitude, maxLongitude, maxLatitude]. */
        @JvmStatic
        fun getBounds(geometry: Geometry): DoubleArray {
            // Each branch flattens its coordinate nesting into one list of Points: one level for
            // MultiPoint and LineString, two for MultiLineString and Polygon, three for
            // MultiPolygon.
            if (geometry is Point) {
                val list = ArrayList<Any?>()
                list.add(geometry)
                return computeBounds(list)
            }
            if (geometry is MultiPoint) {
                val list = ArrayList<Any?>()
                list.addAll(geometry.coordinates())
                return computeBounds(list)
            }
            if (geometry is LineString) {
                val list = ArrayList<Any?>()
                list.addAll(geometry.coordinates())
                return computeBounds(list)
            }
            if (geometry is MultiLineString) {
                val list = ArrayList<Any?>()
                for (line in 0 until geometry.coordinates().size) {
                    list.addAll(geometry.coordinates()[line])
                }
                return computeBounds(list)
            }
            if (geometry is Polygon) {
                val list = ArrayList<Any?>()
                for (ring in 0 until geometry.coordinates().size) {
                    for (point in 0 until geometry.coordinates()[ring].size) {
                        list.add(geometry.coordinates()[ring][point])
                    }
                }
                return computeBounds(list)
            }
            if (geometry is MultiPolygon) {
                val list = ArrayList<Any?>()
                for (polygon in 0 until geometry.coordinates().size) {
                    for (ring in 0 until geometry.coordinates()[polygon].size) {
                        for (point in 0 until geometry.coordinates()[polygon][ring].size) {
                            list.add(geometry.coordinates()[polygon][ring][point])
                        }
                    }
                }
                return computeBounds(list)
            }
            // Any geometry subtype not handled above ends here with a RuntimeException naming its
            // class.
            if (geometry !is GeometryCollection) {
                throw RuntimeException("Unknown geometry class: " + geometry.javaClass.toString())
            }
            // Combine the corners of every child's bounding box
            val corners = ArrayList<Point>()
            // Recursion handles nested collections. Example: child boxes [0,0,1,1] and [2,-1,3,0]
            // give corners whose bounds are [0,-1,3,1]. An empty collection leaves the infinite
            // starting values in place.
            for (child in geometry.geometries()) {
                val childBounds = getBounds(child)
                corners.add(Point.fromLngLat(childBounds[0], childBounds[1]))
                corners.add(Point.fromLngLat(childBounds[2], childBounds[1]))
                corners.add(Point.fromLngLat(childBounds[2], childBounds[3]))
                corners.add(Point.fromLngLat(childBounds[0], childBounds[3]))
            }
            val multiPoint = MultiPoint.fromLngLats(corners)
            val list = ArrayList<Any?>()
            list.addAll(multiPoint.coordinates())
            return computeBounds(list)
        }

        /**
         * Single pass keeping running minima and maxima per axis. Starting at +/- infinity lets
         * the first point set all four values. Example: (10,5) and (-3,8) give [-3,5,10,8].
         */
        @JvmStatic
        fun computeBounds(list: ArrayList<*>): DoubleArray {
            val bounds = doubleArrayOf(
                Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
                Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            )
            val size = list.size
            var index = 0
            while (index < size) {
                // Every element must be a Point; anything else fails here with ClassCastException.
                val point = list[index] as Point
                index++
                if (bounds[0] > point.longitude()) {
                    bounds[0] = point.longitude()
                }
                if (bounds[1] > point.latitude()) {
                    bounds[1] = point.latitude()
                }
                if (bounds[2] < point.longitude()) {
                    bounds[2] = point.longitude()
                }
                if (bounds[3] < point.latitude()) {
                    bounds[3] = point.latitude()
                }
            }
            return bounds
        }

        /**
         * Builds a horizontal row with an 18-size tinted icon followed by 14-size body text. The
         * text is added with `UiFactory.createWeightedParams` layout params.
         */
        @JvmStatic
        fun createLabeledRow(ui: UiFactory, iconRes: Int, text: String): LinearLayout {
            val systemService = ui.createHorizontalLayout(10)
            systemService.gravity = 48
            systemService.addView(
                ui.createIcon(
                    iconRes,
                    Palette.iconTint, 18,
                ),
            )

            systemService.addView(
                UiFactory.createText(
                    ui,
                    text,
                    14.0f,
                    Palette.bodyText,
                    false,
                    false, 56,
                ),
                UiFactory.createWeightedParams(ui),
            )

            return systemService
        }

        /**
         * Cancels a unit of work in three stages, in this order: every unfinished spec reachable
         * through dependents in the database, then the running worker in the processor, then each
         * scheduler.
         */
        @JvmStatic
        fun cancelWork(session: SessionState, workId: String) {
            val workDatabase: WorkDatabase = session.workDatabase
            val workSpecDao = workDatabase.v()
            val dependencyDao = workDatabase.q()
            // Walk the work and everything depending on it
            val pending = CollectionsKt.arrayListOf(workId)
            // Depth-first walk using the list as a stack. An id reachable through several
            // dependency paths is visited once per path; the state check below skips it once it is
            // finished.
            while (!pending.isEmpty()) {
                val workSpecId = pending.removeLast() as String
                val state = workSpecDao.getState(workSpecId)
                // Specs already SUCCEEDED or FAILED keep their state; all others are handed to
                // `SessionExecutor.run` on the DAO's database.
                if (state != WorkStatus.SUCCEEDED && state != WorkStatus.FAILED) {
                    (SessionExecutor.run(workSpecDao.database, false, true, WorkLambda(workSpecId, 12.toByte())) as Number).toInt()
                }
                // Dependents are queued whatever the parent's state, so finished parents still
                // have their children visited.
                pending.addAll(dependencyDao.dependentIds(workSpecId))
            }

            val processor = session.processor
            // Marking the id as cancelled and detaching its worker happen under the processor's
            // lock, so the two stay consistent for other threads using that lock.
            val worker = synchronized(processor.lock) {
                WorkLogger.get().debug(WorkProcessor.TAG, "Processor cancelling " + workId)
                processor.cancelledIds.add(workId)
                processor.removeWorker(workId)
            }
            // Interruption runs after the lock is released, on the worker that was removed.
            WorkProcessor.interrupt(workId, worker, 1)
            @Suppress("UNCHECKED_CAST")
            for (scheduler in session.schedulers as List<WorkScheduler>) {
                scheduler.cancel(workId)
            }
        }

        /**
         * Collects [stream] into [collector]. Returns the upstream failure, or null once collection has
         * completed; failures raised downstream or by cancellation are rethrown.
         */
        @JvmStatic
        suspend fun runSuspending(stream: ValueStream, collector: ValueCollector): Serializable? {
            // Holds any failure recorded by GuardedCollector on the collector side, so it can be
            // told apart from an upstream failure below.
            val downstreamRef = EmailHolder()
            try {
                stream.collect(GuardedCollector(collector, downstreamRef))
                return null
            } catch (e: Throwable) {
                // When the caught throwable is the recorded downstream failure, it skips straight
                // to the rethrow at the end.
                val downstream = downstreamRef.value as Throwable?
                if (downstream == null || downstream != e) {
                    // A throwable equal to the job's own cancellation exception also falls through
                    // to the plain rethrow.
                    val job = coroutineContext[ContextKeys.job] as JobHandle?
                    val cancellation: CancellationException? =
                        if (job != null && job.isCancelled) job.cancellationException else null
                    if (cancellation == null || cancellation != e) {
                        // No downstream failure: `e` is an upstream error and is returned as the
                        // result rather than thrown.
                        if (downstream == null) {
                            return e
                        }
                        // When both exist, a CancellationException is attached to the downstream
                        // failure, which is thrown. Otherwise the downstream failure is attached
                        // to `e`, so neither is lost.
                        if (e is CancellationException) {
                            downstream.addSuppressed(e)
                            throw downstream
                        }
                        e.addSuppressed(downstream)
                        throw e
                    }
                }
                // Rethrown unchanged: a downstream failure or this job's cancellation.
                throw e
            }
        }

        /**
         * Lazily creates the shared wake lock holder with reference counting turned on.
         * `startWakefulService` calls it inside `lock`.
         */
        @JvmStatic
        fun ensureHelper(context: Context) {
            if (wakeLockHolder == null) {
                val holder = WakefulLock(context)
                wakeLockHolder = holder
                // The flag is set under the holder's own monitor, the one WakefulLock exposes for
                // its state.
                synchronized(holder.sync) {
                    holder.referenceCounted = true
                }
            }
        }

        /**
         * Validates a window of `byteCount` bytes at `offset` inside a buffer of `size` bytes.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // `size or offset` is negative when either operand is, so one comparison checks both
            // signs. Example: size 10, offset 4, byteCount 7 fails because 10 - 4 = 6 < 7.
            if ((size or offset) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Accepts 1 and above; 0 or a negative level is reported through `Exceptions.fail` with
         * the value in the message.
         */
        @JvmStatic
        fun checkPositiveParallelism(parallelism: Int) {
            if (parallelism >= 1) {
                return
            }
            Exceptions.fail(LayoutUtils.concatIntSuffix(parallelism, "Expected positive parallelism level, but got "))
        }

        /**
         * Closes a resource after a block ends, keeping the block's own failure primary. When
         * `cause` is set, any error from closing is added as suppressed to it instead of replacing
         * it. A null resource is a no-op.
         */
        @JvmStatic
        fun closeResource(resource: SqliteStatement?, cause: Throwable?) {
            if (resource == null) {
                return
            }
            if (cause != null) {
                try {
                    LayoutUtils.closeQuietly(resource)
                } catch (closeError: Throwable) {
                    cause.addSuppressed(closeError)
                }
                return
            }
            // Without a cause, the type decides how to close: close, shutdown and wait, recycle,
            // or release. A type matching none of these throws IllegalArgumentException.
            if (resource is AutoCloseable) {
                resource.close()
            } else if (resource is ExecutorService) {
                val service: ExecutorService = resource
                // The common ForkJoinPool is shared across the process and is never shut down
                // here.
                if (service !== ForkJoinPool.commonPool()) {
                    var terminated = service.isTerminated
                    if (!terminated) {
                        service.shutdown()
                        var interrupted = false
                        // Waits in day-long steps until termination. The first interrupt escalates
                        // to `shutdownNow`, but the wait continues.
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (ignored: InterruptedException) {
                                if (!interrupted) {
                                    service.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        // Restores the interrupt flag that the catch consumed, so callers still
                        // see the interruption.
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            } else if (resource is TypedArray) {
                resource.recycle()
            } else if (resource is MediaMetadataRetriever) {
                resource.release()
            } else {
                val other: Any = resource
                if (other !is MediaDrm) {
                    throw IllegalArgumentException()
                }
                other.release()
            }
        }

        /**
         * Builds a clickable, focusable pill of icon and bold text with `onClick` wired through
         * ActionClickListener.
         */
        @JvmStatic
        fun createActionButton(
            ui: UiFactory,
            text: String,
            iconRes: Int,
            backgroundColor: Int,
            contentColor: Int,
            onClick: Task,
        ): LinearLayout {
            val layout = ui.createHorizontalLayout(8)
            layout.setGravity(Gravity.CENTER)
            // Ripple over a rounded background; the boolean passed is true only when the
            // background is `Palette.primary`.
            layout.setBackground(
                ui.createRippleDrawable(
                    UiFactory.createRoundedShapeDefault(
                        ui,
                        backgroundColor,
                        16,
                        null,
                        12,
                    ),
                    16,
                    backgroundColor == Palette.primary,
                ),
            )

            layout.setMinimumHeight(ui.dp(52))
            layout.setClickable(true)
            layout.setFocusable(true)
            // The label doubles as the content description, so the button reads the same to
            // accessibility services as it looks.
            layout.setContentDescription(text)
            layout.setOnClickListener(ActionClickListener(onClick, 0.toByte()))
            layout.addView(ui.createIcon(iconRes, contentColor, 18))
            layout.addView(
                UiFactory.createText(
                    ui,
                    text,
                    15.0f,
                    contentColor,
                    true,
                    false, 48,
                ),
            )

            return layout
        }

        /**
         * Stacks two existing text views in a centered, rounded card using
         * `Palette.cardBackground`; the views are added as given, not copied.
         */
        @JvmStatic
        fun createStatCard(ui: UiFactory, view: TextView, view2: TextView): LinearLayout {
            val layout = ui.createVerticalLayout()
            layout.setGravity(Gravity.CENTER_HORIZONTAL)
            layout.setBackground(
                UiFactory.createRoundedShapeDefault(
                    ui,
                    Palette.cardBackground,
                    24,
                    null,
                    12,
                ),
            )
            layout.setPadding(ui.dp(16), ui.dp(22), ui.dp(16), ui.dp(20))
            // Margin params differ per view: (0, 3) for the first and (8, 2) for the second.
            layout.addView(view, UiFactory.createMarginParams(ui, 0, 3))
            layout.addView(view2, UiFactory.createMarginParams(ui, 8, 2))
            return layout
        }

        /**
         * Releases the shared wake lock for an intent started by `startWakefulService`, only if
         * that intent still carries the wakeful extra.
         */
        @JvmStatic
        fun stopWakefulService(intent: Intent) {
            synchronized(lock) {
                // Clearing the extra before releasing makes a repeated call for the same intent a
                // no-op, so each acquire is released at most once.
                if (wakeLockHolder != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                    intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                    wakeLockHolder!!.release()
                }
            }
        }

        /**
         * Wraps an exception so it can travel as an ordinary value; `throwOnFailure` turns it back
         * into a throw.
         */
        @JvmStatic
        fun toFailure(e: Throwable): FailureResult {
            return FailureResult(e)
        }

        /**
         * Builds a NetworkRequest from explicit capabilities and transports. Capabilities the
         * platform rejects are logged and skipped, not fatal.
         */
        @JvmStatic
        fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): NetworkRequestHolder {
            val builder = NetworkRequest.Builder()
            for (capability in capabilities) {
                // Warnings are written only when the logger's `minLevel` is at most 5.
                try {
                    builder.addCapability(capability)
                } catch (e: IllegalArgumentException) {
                    val logger = WorkLogger.get()
                    val message = "Ignoring adding capability '$capability'"
                    if (logger.minLevel <= 5) {
                        Log.w(NetworkRequestHolder.TAG, message, e)
                    }
                }
            }
            // Drop default capabilities that were not requested
            val defaults = AppInfo.defaultCapabilities
            // The first three entries of `AppInfo.defaultCapabilities` are removed unless
            // requested. Example: if `capabilities` contains only `defaults[0]`, that one stays
            // and the other two are removed.
            for (index in 0 until 3) {
                val capability = defaults[index]
                var position = 0
                // Linear search; `position` becomes -1 when the default is absent from the
                // requested list.
                while (true) {
                    if (position >= capabilities.size) {
                        position = -1
                        break
                    }
                    if (capability == capabilities[position]) {
                        break
                    }
                    position++
                }
                if (position < 0) {
                    try {
                        builder.removeCapability(capability)
                    } catch (e: IllegalArgumentException) {
                        val logger = WorkLogger.get()
                        val message = "Ignoring removing default capability '$capability'"
                        if (logger.minLevel <= 5) {
                            Log.w(NetworkRequestHolder.TAG, message, e)
                        }
                    }
                }
            }
            // Transport types are added without a catch, so an invalid one propagates out of this
            // method.
            for (transport in transports) {
                builder.addTransportType(transport)
            }
            val request = builder.build()
            return NetworkRequestHolder(Objects.requireNonNull(request))
        }

        /**
         * Returns the first whitespace-separated word of `text`, or `text` unchanged when that
         * word is empty.
         */
        @JvmStatic
        fun firstToken(text: String): String {
            val trimmed = StringSearch.trim(text).toString()
            // Splits the trimmed text on runs of whitespace; the pieces between matches are
            // gathered with the LayoutUtils split helpers.
            val matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed)
            val parts: List<*>
            // No whitespace run means the whole trimmed text is the only piece. Example: trimmed
            // "red blue" gives ["red", "blue"] and returns "red".
            if (!matcher.find()) {
                parts = RuntimeChecks.singletonList(trimmed)
            } else {
                val pieces = ArrayList<Any?>(10)
                var start = 0
                do {
                    start = LayoutUtils.addSplitSegment(matcher, trimmed, start, pieces)
                } while (matcher.find())
                LayoutUtils.addSubstringFrom(start, trimmed, pieces)
                parts = pieces
            }

            val first = CollectionUtils.firstOrNull(parts) as String?
            if (first != null) {
                val nonEmpty: String? = if (first.length <= 0) null else first
                if (nonEmpty != null) {
                    return nonEmpty
                }
            }

            // Reached when there is no usable first piece, e.g. text that trims to empty. The
            // original, untrimmed text is returned then.
            return text
        }

        /**
         * The `template` argument does not take part; only `source` and `message` reach the new
         * SourceException.
         */
        @JvmStatic
        fun newSourceException(source: ErrorSource, message: String, template: SourceException): Exception {
            return SourceException(source, message)
        }

        /**
         * Resolves this process's name once and caches it in `cachedProcessName`. Only a non-null
         * result is served from the cache, so failures are retried.
         */
        @JvmStatic
        fun currentProcessName(): String? {
            val cached = cachedProcessName
            if (cached != null) {
                return cached
            }
            // API 28 and above expose the name directly; older versions fall back to reading
            // procfs.
            if (Build.VERSION.SDK_INT >= 28) {
                cachedProcessName = Application.getProcessName()
                return cachedProcessName
            }
            // The pid is read once and reused; only positive pids lead to a file read.
            var pid = cachedPid
            if (pid == 0) {
                pid = android.os.Process.myPid()
                cachedPid = pid
            }
            var name: String? = null
            if (pid > 0) {
                var reader: BufferedReader? = null
                try {
                    val path = "/proc/$pid/cmdline"
                    // Disk reads are permitted only while the file is opened; the old thread
                    // policy is restored right after.
                    val policy = StrictMode.allowThreadDiskReads()
                    try {
                        reader = BufferedReader(FileReader(path))
                    } finally {
                        StrictMode.setThreadPolicy(policy)
                    }
                    // Only the first line is read. A read failure leaves `name` null, and the
                    // reader is closed in the finally either way.
                    val line = reader.readLine()
                    RuntimeChecks.checkNotNull(line)
                    // Same trimming as java.lang.String.trim(), which also strips the trailing NUL
                    name = line!!.trim { it <= ' ' }
                } catch (ignored: IOException) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }
            }
            // Stores the result, null included, but a null leaves the cache empty for the next
            // call.
            cachedProcessName = name
            return name
        }

        /**
         * Delivers an uncaught coroutine exception to the context's handler when there is one,
         * otherwise to `RuntimeChecks.handleUncaught`.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var ex = exception
            // DispatchFailure is unwrapped so handlers see the exception it carries.
            if (ex is DispatchFailure) {
                ex = ex.wrapped
            }

            // A handler that returns normally ends delivery; only a missing handler or a throwing
            // one reaches `handleUncaught`.
            try {
                val handler = context[ContextKeys.exceptionHandler] as ExceptionHandler?
                if (handler != null) {
                    handler.handle(ex)
                    return
                }
            } catch (e: Throwable) {
                // A handler that throws something new has it wrapped, with the original attached
                // as suppressed. Rethrowing the same exception passes it on unchanged.
                if (ex !== e) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", e)
                    wrapped.addSuppressed(ex)
                    ex = wrapped
                }
                RuntimeChecks.handleUncaught(context, ex)
                return
            }
            RuntimeChecks.handleUncaught(context, ex)
        }

        /**
         * Forwards HTTP request messages to the MapLibre logger under a fixed tag at the caller's
         * priority.
         */
        @JvmStatic
        fun logHttpRequest(priority: Int, message: String) {
            org.maplibre.android.log.Logger.log(priority, "Mbgl-HttpRequest", message)
        }

        /** Extracts a six character share code written as "ABC-DEF" or with any spaces and dashes. */
        @JvmStatic
        fun parseShareCode(text: String): String? {
            // Locale.ROOT keeps upper-casing independent of the device language.
            val upper = text.uppercase(Locale.ROOT)
            // The alphabet omits I, L, O, 0 and 1. The two triples must not touch other letters or
            // digits. Example: "code: abc-def!" yields "ABCDEF", while "abc-defg" fails here.
            val pattern = Pattern.compile("(?:^|[^A-Z0-9])([ABCDEFGHJKMNPQRSTUVWXYZ23456789]{3})-([ABCDEFGHJKMNPQRSTUVWXYZ23456789]{3})(?:\$|[^A-Z0-9])")
            val matcher = pattern.matcher(upper)
            if (matcher.find(0)) {
                return "" + matcher.group(1) + matcher.group(2)
            }
            // Fallback: remove all whitespace and dashes and require exactly six alphabet
            // characters. Example: "ab c d-e f" yields "ABCDEF"; "abcdefg" gives null.
            val compact = Pattern.compile("[\\s-]").matcher(upper).replaceAll("")
            val matches = Pattern.compile("^[ABCDEFGHJKMNPQRSTUVWXYZ23456789]{6}\$").matcher(compact).matches()
            return if (matches) compact else null
        }

        /**
         * Completes `completion` from a status. A code of zero or below counts as success and
         * passes `result`. Any other code fails it with ResolvableStatusException when the status
         * has a resolution, else with StatusException.
         */
        @JvmStatic
        fun setResultOrApiException(status: Status, result: Any?, completion: TaskResultSource) {
            if (status.statusCode <= 0) {
                completion.setResult(result)
                return
            }
            completion.setException(if (status.resolution != null) ResolvableStatusException(status) else StatusException(status))
        }

        /**
         * Builds a row of a share button and a copy button sharing `codeSource`. Only sharing also
         * receives `onShared`.
         */
        @JvmStatic
        fun createShareButtons(activity: MainActivity, ui: UiFactory, codeSource: Task, onShared: Task): ViewBundle {
            val shareButton = createActionButton(ui, "Share code", R.drawable.ic_share, Palette.primary, -1, ActionTask(codeSource, activity, onShared))
            val copyButton = createActionButton(ui, "Copy", R.drawable.ic_copy, Palette.surface, Palette.iconTint, SwitchTask(codeSource, activity, 2.toByte()))
            val group: ViewGroup = ui.createHorizontalLayout(10)
            // Zero width with weight 1.0 for both buttons splits the row equally between them.
            group.addView(shareButton, LinearLayout.LayoutParams(0, -2, 1.0f))
            group.addView(copyButton, LinearLayout.LayoutParams(0, -2, 1.0f))
            // The bundle is switched inactive before it is returned, so callers must activate it.
            val bundle = ViewBundle(4.toByte(), group, shareButton, copyButton, false)
            bundle.setActive(false)
            return bundle
        }

        /**
         * Builds the invitation text around the code and app name. It asks the recipient to join
         * `groupName` when one is given, otherwise to see the sender's location, and ends with the
         * fixed download sentence.
         */
        @JvmStatic
        fun buildShareMessage(activity: MainActivity, code: String, groupName: String?): String {
            val action = if (groupName != null) "join " + groupName else "see where I am"
            return LayoutUtils.appendTwo(
                StringHelper.newBuilder("Use my code ", code, " in the ", AppInfo.getAppName(activity), " app to "),
                action,
                ". Get the app: https://share.example/download",
            )
        }

        /** Removes dashes and joins the remaining characters in groups of three. */
        @JvmStatic
        fun splitIntoGroups(code: String): String {
            // Every '-' is removed anywhere in the string, not only between groups.
            val builder = StringBuilder()
            for (index in 0 until code.length) {
                val ch = code[index]
                if (ch != '-') {
                    builder.append(ch)
                }
            }

            // Example: "ABC-DEFG" becomes "ABCDEFG", length 7: two full groups plus one partial,
            // so capacity 3.
            val compact = builder.toString()
            val length = compact.length
            val fullGroups = length / 3
            val partialGroup = if (length % 3 == 0) 0 else 1
            val groups = ArrayList<String>(fullGroups + partialGroup)
            var start = 0
            // The `start >= 0` check stops the loop if `start + 3` wraps around on a huge length.
            while (start >= 0 && start < length) {
                val end = start + 3
                // The last chunk is clamped to the string end, so "ABCDEFG" yields "ABC", "DEF"
                // and "G".
                val chunk = compact.subSequence(start, if (end >= 0 && end <= length) end else length)
                groups.add(chunk.toString())
                start = end
            }

            // The groups are joined by CollectionUtils.joinToString with a ", " separator and
            // ElementFormatter applied to each element.
            return CollectionUtils.joinToString(
                groups,
                ", ",
                null,
                null,
                ElementFormatter(2.toByte()),
                30,
            )
        }
    }
}
