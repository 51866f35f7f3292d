/*
 * Gathers unrelated static helpers in the companion of an abstract hash sink, whose instance side
 * routes byte arrays and charset-encoded text into one range-taking method. The companion parses
 * keyframed animation values, copies collections into arrays, resolves motion easing theme
 * attributes, sets up EGL contexts and framebuffer state, converts between bytes and hex, walks
 * file trees and combines three hex keys with a salt. The companion keeps no mutable state; only
 * EMPTY_OBJECTS and the two EGL attribute arrays are shared, and createEglContextChecked accepts
 * only those two arrays. resolveMotionEasingInterpolator relies on isFunctionCall and
 * parseControlPoint, and deriveRootKey relies on hexStringToBytes.
 */
package app.util

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.GLES20
import android.opengl.GLU
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import animatable.AnimatableMultiValue
import animatable.AnimatableScaledValue
import animatable.AnimatableUnscaledValue
import app.kotlin.KotlinUtils
import checks.Checks
import com.file.picker.filter.FileFilter
import com.google.accompanist.insets.v_2
import com.oplus.tbl.exoplayer2.util.k
import composition.AnimationComposition
import egl.EglContexts
import icons.IconAttributes
import keyframes.KeyframesParser
import keyframes.MultiValueParser
import keyframes.ScaledValueParser
import keyframes.UnscaledValueParser
import kotlin.jvm.internal.q_2
import kotlin.math.max
import screen.ScreenUtils
import theme.ThemeAttributes
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Subclasses supply putChar and the ranged method c; every byte-array and text input of this class
 * reaches c through putBytes.
 */
abstract class CommonUtils : HashSink, com.google.common.hash.i_2 {

    abstract fun putChar(c: Char): com.google.common.hash.i_2

    /**
     * Passes the whole array as the range that starts at 0 with length bytes.size, so subclasses
     * implement only the ranged form.
     */
    open fun putBytes(bytes: ByteArray): com.google.common.hash.i_2 {
        return c(0, bytes.size, bytes)
    }

    /**
     * A null array fails with NullPointerException at the !! instead of being treated as empty.
     */
    override fun a(input: ByteArray?): com.google.common.hash.w_2 {
        return putBytes(input!!)
    }

    /**
     * Encodes the text with the given charset and feeds the resulting bytes, so the charset
     * changes the result: "é" is two bytes in UTF-8 but one in ISO-8859-1. A null text or charset
     * throws.
     */
    override fun e(input: CharSequence?, charset: Charset?): com.google.common.hash.i_2 {
        return putBytes(input!!.toString().toByteArray(charset!!))
    }

    /**
     * Delegates to e, so both entry points produce identical byte streams.
     */
    override fun b(input: CharSequence?, charset: Charset?): com.google.common.hash.i_2 {
        return e(input, charset)
    }

    companion object {
        /**
         * Shared zero-length result returned by copyToObjectArray for empty input, so callers must
         * not expect a fresh array.
         */
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * RGBA 8-8-8-8 with no depth or stencil buffer for ES2-renderable configs, ending with
         * EGL_NONE as EGL attribute lists require; createEglContextChecked compares against it by
         * content.
         */
        @JvmField
        val EGL_CONFIG_8BIT_ATTRIBS = intArrayOf(
            EGL14.EGL_RENDERABLE_TYPE,
            EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_RED_SIZE,
            8,
            EGL14.EGL_GREEN_SIZE,
            8,
            EGL14.EGL_BLUE_SIZE,
            8,
            EGL14.EGL_ALPHA_SIZE,
            8,
            EGL14.EGL_DEPTH_SIZE,
            0,
            EGL14.EGL_STENCIL_SIZE,
            0,
            EGL14.EGL_NONE
        )

        /**
         * Same as the 8-bit list except for 10-bit colour channels and a 2-bit alpha channel.
         */
        @JvmField
        val EGL_CONFIG_10BIT_ATTRIBS = intArrayOf(
            EGL14.EGL_RENDERABLE_TYPE,
            EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_RED_SIZE,
            10,
            EGL14.EGL_GREEN_SIZE,
            10,
            EGL14.EGL_BLUE_SIZE,
            10,
            EGL14.EGL_ALPHA_SIZE,
            2,
            EGL14.EGL_DEPTH_SIZE,
            0,
            EGL14.EGL_STENCIL_SIZE,
            0,
            EGL14.EGL_NONE
        )

        @JvmStatic
        @Throws(IOException::class)
        fun parseScaledValue(
            reader: com.airbnb.lottie.parser.moshi.b_2,
            composition: AnimationComposition,
            isDp: Boolean
        ): AnimatableScaledValue {
            // With isDp true every keyframe value is multiplied by the screen dp scale, otherwise
            // by 1; the last argument is false here and in parseUnscaledValue but true in
            // parseMultiValue.
            return AnimatableScaledValue(
                KeyframesParser.parse(
                    reader, composition, if (isDp) ScreenUtils.dpScale() else 1.0f,
                    ScaledValueParser.INSTANCE, false
                )
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseUnscaledValue(
            reader: com.airbnb.lottie.parser.moshi.c,
            composition: AnimationComposition
        ): AnimatableUnscaledValue {
            // A scale of 1.0 keeps values exactly as stored.
            return AnimatableUnscaledValue(
                KeyframesParser.parse(reader, composition, 1.0f, UnscaledValueParser.INSTANCE, false)
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseMultiValue(
            reader: com.airbnb.lottie.parser.moshi.c,
            composition: AnimationComposition
        ): AnimatableMultiValue {
            // Always applies the dp scale, and is the only one of the three parsers that passes
            // true as the last argument.
            return AnimatableMultiValue(
                KeyframesParser.parse(reader, composition, ScreenUtils.dpScale(), MultiValueParser.INSTANCE, true)
            )
        }

        @JvmStatic
         fun withSecurityTag(tag: String): String {
             // Both logging helpers pass their tag through here, so every tag they log is built
             // the same way.
             return androidx.compose.material.a_2.C("SecurityComp10200303: ", tag)
         }

        /**
         * Copies elements in iteration order and tolerates a collection whose size changes while
         * it is copied: the array grows or is trimmed to the number of elements the iterator
         * really returns.
         */
        @JvmStatic
        fun copyToObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // The size check and the hasNext check both return the shared empty array; the second
            // covers a collection that reports a non-zero size but yields nothing.
            if (size == 0) {
                return EMPTY_OBJECTS
            }

            val iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_OBJECTS
            }

            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }

                    // Grows by about 1.5x, e.g. i = 10 gives (31) ushr 1 = 15. The unsigned shift
                    // keeps this right while i*3+1 fits in 32 unsigned bits; beyond that the
                    // result is no larger than i and the cap below is used.
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        // Already at the cap, so the array cannot grow and OutOfMemoryError is
                        // thrown.
                        if (i >= Integer.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newSize = Integer.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ran out before the array was full, so it is trimmed to the i
                    // copied elements: a reported size of 5 with only 3 elements gives a length-3
                    // array.
                    result = result.copyOf(i)
                    return result
                }
            }
        }

        /**
         * Keeps the toArray(T[]) contract: reuses array when it is large enough, otherwise
         * allocates one of the same component type, and when the given array is longer than the
         * element count it nulls the slot right after the last element.
         */
        @JvmStatic
        fun copyToTypedArray(
            collection: Collection<*>,
            array: Array<Any?>
        ): Array<Any?>? {
            val size = collection.size
            var anyArray = array
            // Empty collection: the caller's array is returned with its first slot nulled to mark
            // the end.
            if (size == 0) {
                if (anyArray.size > 0) {
                    anyArray[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (!iterator.hasNext()) {
                    if (anyArray.size > 0) {
                        anyArray[0] = null
                    }
                } else {
                    // Reflection keeps the caller's runtime component type, so the returned array
                    // can be cast back to it.
                    var result: Array<Any?> =
                        if (size <= anyArray.size) anyArray else java.lang.reflect.Array.newInstance(
                            anyArray.javaClass.componentType!!,
                            size
                        ) as Array<Any?>
                    var i = 0
                    while (true) {
                        result[i++] = iterator.next()
                        if (i >= result.size) {
                            if (!iterator.hasNext()) {
                                // Filled exactly with nothing left, so the possibly new or grown
                                // array is returned as it is.
                                anyArray = result
                                break
                            }

                            var newSize = (i * 3 + 1) ushr 1
                            if (newSize <= i) {
                                if (i >= Integer.MAX_VALUE - 2) {
                                    throw OutOfMemoryError()
                                }
                                newSize = Integer.MAX_VALUE - 2
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // If the elements fit in the caller's array the slot after them is
                            // nulled; otherwise the grown or newly allocated array is trimmed to
                            // exactly i elements.
                            if (result === anyArray) {
                                anyArray[i] = null
                            } else {
                                anyArray = result.copyOf(i)
                            }
                            break
                        }
                    }
                }
            }
            return anyArray
        }

        @JvmStatic
        fun toUnmodifiableList(arrList: ArrayList<Any>): List<Any> {
            // Copies the list, so later changes to arrList do not show through; zero or one
            // element uses the compact immutable forms.
            return when (arrList.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(arrList.first())
                else -> Collections.unmodifiableList(ArrayList(arrList))
            }
        }


        @JvmStatic
        fun toUnmodifiableMap(map: Map<Any, Any?>): Map<Any, Any?> {
            // Same pattern for maps; LinkedHashMap keeps the source's iteration order in the copy.
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val (key, value) = map.entries.iterator().next()
                    Collections.singletonMap(key, value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }


        @JvmStatic
        fun centerOffsetWithGap(
            centerX: Float, gap: Float, size: Float, index: Int
        ): Float {
            // For index > 0 the result is half of size plus gap and does not use centerX, e.g.
            // size 40 and gap 8 give 28; index 0 or below returns centerX unchanged.
            return if (index > 0) size / 2f + gap else centerX
        }

        @JvmStatic
        fun centerOffset(centerX: Float, gap: Float, index: Int): Float {
            // For index > 0 it shifts by half the gap, e.g. centerX 100, gap 10 and index 1 give
            // 105.
            return if (index > 0) centerX + gap / 2f else centerX
        }

        @JvmStatic
        fun stackedOffset(beginX: Float, gap: Float, totalCount: Int): Float {
            // Position after totalCount - 1 gaps, with max clamping zero or negative counts:
            // beginX 10 and gap 5 give 10 for a count of 0 or 1 and 25 for a count of 4.
            return beginX + gap * max(0, totalCount - 1)
        }

        @JvmStatic
         fun logErrorWithTag(tag: String, msg: String) {
            Log.e(withSecurityTag(tag), msg)
        }

        @JvmStatic
        fun logInfoWithTag(tag: String, msg: String) {
            Log.i(withSecurityTag(tag), msg)
        }



        @JvmStatic
        fun dpToPx(dp: Float): Int {
            // Uses the system density, not a context's, and rounds by adding 0.5 before
            // truncating: 10dp at density 2.625 gives 26.25 + 0.5, truncated to 26.
            return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }

        /** Checks the config attributes and the OpenGL version, then creates the EGL context. */
        @JvmStatic
        @Throws(k.c::class)
        fun createEglContextChecked(
            sharedContext: EGLContext,
            display: EGLDisplay,
            openGlVersion: Int,
            configAttributes: IntArray
        ): EGLContext {
            // Accepts only arrays whose contents equal one of the two shared attribute lists; a
            // copy with the same values passes, and any other configuration fails the state check.
            Checks.checkState((configAttributes.contentEquals(EGL_CONFIG_8BIT_ATTRIBS) ||
                    configAttributes.contentEquals(EGL_CONFIG_10BIT_ATTRIBS)))
            // Only ES 2 and ES 3 contexts are allowed.
            Checks.checkState(openGlVersion == 2 || openGlVersion == 3)
            return EglContexts.createContext(
                sharedContext, display, openGlVersion , configAttributes
            )
        }




        @JvmStatic
        fun bindFramebufferViewport(frameBuffer: Int, w: Int, h: Int) {
            // Reads the current binding first so that a framebuffer that is already bound is not
            // rebound.
            val bufferId = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bufferId, 0)
            if (bufferId[0] != frameBuffer) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer)
            }

            // Errors are drained before and after the viewport call, so each step's errors are
            // logged on their own and none are left pending for later GL calls.
            drainGlErrors()
            GLES20.glViewport(0, 0, w, h)
            drainGlErrors()
        }

        @JvmStatic
        fun drainGlErrors() {
            // glGetError returns one error flag per call, so it loops until GL_NO_ERROR; errors
            // are only logged, never thrown.
            while (true) {
                val errorCode = GLES20.glGetError()
                if (errorCode == GLES20.GL_NO_ERROR) {
                    return
                }

                Log.e("GlUtil", "glError " + GLU.gluErrorString(errorCode))
            }
        }





        @JvmStatic
        fun isFunctionCall(value: String, functionName: String): Boolean {
            // Checks only the "name(" prefix and the closing ")", not balanced parentheses;
            // "path(M0,0 L1,1)" matches "path".
            return if (!value.startsWith("$functionName(") || !value.endsWith(")")) {
                false
            } else true
        }

        @JvmStatic
        fun resolveMotionEasingInterpolator(
            context: Context, attrId: Int, fallbackInterpolator: TimeInterpolator?
        ): TimeInterpolator? {
            val value = TypedValue()

            // The theme does not define the attribute, so the fallback is returned, which may be
            // null.
            if (!context.theme.resolveAttribute(attrId, value, true)) {
                return fallbackInterpolator
            }

            // Only string values are accepted; a function literal is parsed below, and any other
            // string falls through to loading an interpolator resource by value.resourceId.
            if (value.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }

            val motionEasingValue = value.string.toString()
            if (isFunctionCall(motionEasingValue, "cubic-bezier") || isFunctionCall(motionEasingValue, "path")) {
                val interpolator: Interpolator
                if (isFunctionCall(motionEasingValue, "cubic-bezier")) {
                    // Strips "cubic-bezier(" and the closing parenthesis, so
                    // "cubic-bezier(0.4,0,0.2,1)" becomes ["0.4","0","0.2","1"]; dropLastWhile
                    // removes empty pieces left by a trailing comma.
                    val controlPoints = motionEasingValue.substring(
                        "cubic-bezier(".length,
                        motionEasingValue.length - 1
                    ).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

                    if (controlPoints.size != 4) {
                        throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size)
                    }
                    // The four values are passed in order as x1, y1, x2, y2, and each must lie
                    // within 0..1 or parseControlPoint throws.
                    interpolator = PathInterpolatorCompat.create(
                        parseControlPoint(0, controlPoints),
                        parseControlPoint(1, controlPoints),
                        parseControlPoint(2, controlPoints),
                        parseControlPoint(3, controlPoints)
                    )
                } else {
                    if (!isFunctionCall(motionEasingValue, "path")) {
                        throw IllegalArgumentException("Invalid motion easing type: $motionEasingValue")
                    }
                    // The text inside path(...) is SVG path data turned into a Path; the !! throws
                    // if the parser returns null.
                    interpolator = PathInterpolatorCompat.create(
                        PathParser.createPathFromPathData(
                            motionEasingValue.substring("path(".length, motionEasingValue.length - 1)
                        )!!
                    )
                }
                return interpolator
            }
            // Not a function literal, so the value is treated as an interpolator resource and
            // loaded by its resource id.
            return AnimationUtils.loadInterpolator(context, value.resourceId)
        }



        @JvmStatic
        fun resolveIntAttr(
            context: Context,
            attr: Int,
            defaultColor: Int
        ): Int {
            // Returns defaultColor when the attribute is missing or is not a decimal integer; a
            // colour-typed value also gets the default.
            val tv = ThemeAttributes.resolve(attr, context)
            return if (tv != null && tv.type == TypedValue.TYPE_INT_DEC) {
                tv.data
            } else defaultColor
        }


        /** Returns a hex string of the given byte array.  */
        @JvmStatic
        fun bytesToHex(input: ByteArray?): String {
            if (input == null || input.size == 0) {
                return ""
            }
            val stringBuilder = StringBuilder()
            for (i in input.indices) {
                // Masks to 0..255 so negative bytes are not sign-extended and pads one-digit
                // values: byte -1 gives "ff", byte 10 gives "0a", and the output is lowercase.
                val hex = Integer.toHexString(input[i].toInt() and 0xFF)
                if (hex.length == 1) {
                    stringBuilder.append('0')
                }
                stringBuilder.append(hex)
            }
            return stringBuilder.toString()
        }



        @JvmStatic
        fun parentDirectory(file: File): File? {
            // Null for a path with no parent part, such as the bare relative name "a.txt".
            return if (file.parent == null) {
                null
            } else file.parentFile
        }

        @JvmStatic
        fun isAncestorDirectory(
            descendantDirectory: File?,
            possibleAncestorDirectory: File
        ): Boolean {
            // The ancestor must exist on disk as a directory; the descendant is compared only by
            // path and need not exist.
            if (!possibleAncestorDirectory.exists() || !possibleAncestorDirectory.isDirectory()) {
                return false
            }
            var currDir: File? = descendantDirectory
            while (currDir != null) {
                // File equality compares abstract paths, not canonical ones, so a relative and an
                // absolute form of the same directory do not match; the descendant itself also
                // counts as a match.
                if (currDir == possibleAncestorDirectory) {
                    return true
                }
                currDir = currDir.parentFile
            }
            return false
        }

        @JvmStatic
        fun formatLastModified(file: File): String {
            val modified = file.lastModified()
            // A new formatter is made on each call; Locale.CHINA sets the AM/PM marker text for
            // the "a" field. A missing file has lastModified 0 and is formatted as the epoch.
            return SimpleDateFormat(
                "yyyy/MM/dd a h:mm",
                Locale.CHINA
            ).format(Date(modified))
        }


        @JvmStatic
        fun listFilesSorted(
            directory: File?,
            ff: FileFilter
        ): List<File> {
            // A null directory, or listFiles returning null because the path is not a directory or
            // cannot be read, gives an empty list.
            if (directory == null) return ArrayList()
            val files = directory.listFiles { file -> ff.accept(file) }

            return if (files != null) {
                // Arrays.asList is fixed-size but backed by the array, so sorting with the given
                // comparator works in place; callers cannot add to or remove from the result.
                val fileList = Arrays.asList(*files)
                fileList.sortWith(com.airbnb.lottie.parser.moshi.d(1))
                fileList
            } else ArrayList()
        }

        @JvmStatic
        public fun combineInsets(vararg insets: v_2): com.google.accompanist.insets.a_2 {
            return com.google.accompanist.insets.a_2(*insets)
        }

        @JvmStatic
        fun parseControlPoint(index: Int, controlPoints: Array<String>): Float {
            // Non-numeric text throws NumberFormatException; parseFloat trims surrounding
            // whitespace, so "0.4, 0" splits into pieces that still parse.
            val controlPoint = java.lang.Float.parseFloat(controlPoints[index])

            // Bounds are inclusive: 0 and 1 pass, 1.01 throws.
            if (controlPoint < 0 || controlPoint > 1) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $controlPoint")
            }
            return controlPoint
        }


        @JvmStatic
        fun applyIconsToView(context: Context, view: View?, attrs: AttributeSet) {
            // The view tag marks processed views, so a second pass over the same view adds no
            // second text watcher and creates no new drawable.
            if (view == null) return
            // check if the view was already processed
            if (view.getTag(R.id.material_drawer_icon_init) == true) return
            // Order matters: EditText and ActionMenuItemView are both TextViews, so they must be
            // matched before the TextView branch, which adds a text watcher.
            when (view) {
                is ActionMenuItemView -> {
                    val iconicsDrawable = IconAttributes.createDrawable(
                        context, attrs
                    )
                    if (iconicsDrawable != null) {
                        val itemView = view
                        KotlinUtils.bindToView(view, iconicsDrawable)
                        itemView.setIcon(iconicsDrawable)
                    }
                }
                is EditText -> {
                    com.mikepenz.iconics.utils.a_2.b(view)
                }
                is TextView -> {
                    com.mikepenz.iconics.utils.a_2.b(view)
                    // add text watcher
                    view.addTextChangedListener(com.mikepenz.iconics.context.b_2())
                }
                is ImageView -> {
                    val iconicsDrawable = IconAttributes.createDrawable(
                        context, attrs
                    )
                    if (iconicsDrawable != null) {
                        val imageView = view
                        KotlinUtils.bindToView(view, iconicsDrawable)
                        imageView.setImageDrawable(iconicsDrawable)
                    }
                }
            }
            // Set even when no branch matched or no drawable was created, so such views are not
            // tried again.
            view.setTag(R.id.material_drawer_icon_init, true)
        }

        @JvmStatic
        fun isNullOrEmpty(strings: Array<String>?): Boolean {
            // True for null or an empty array, false once there is at least one element.
            return strings?.isNotEmpty() != true
        }

        @JvmStatic
        fun hexStringToBytes(hexString: String?): ByteArray {
            // Null or empty input gives an empty array.
            if (TextUtils.isEmpty(hexString)) {
                return byteArrayOf()
            }
            var hexUpper: String = ""
            try {
                // Locale.ENGLISH makes the case mapping independent of the device locale; any
                // failure is logged and gives an empty array.
                hexUpper = hexString!!.toUpperCase(Locale.ENGLISH)
            } catch (e: Throwable) {
                q_2.n(
                    "HexUtil",
                    "hex string toUpperCase exception : " + e.message
                )
                return byteArrayOf()
            }

            // An odd trailing character is dropped: "ABC" yields the single byte 0xAB.
            val length = hexUpper.length / 2
            val d = ByteArray(length)
            try {
                val bytes = hexUpper.toByteArray(charset("UTF-8"))
                var pos: Int
                var highNibble: Byte
                var lowNibble: Byte
                for (i in 0 until length) {
                    pos = i * 2
                    // Each character is decoded on its own as "0x" plus one digit; a non-hex
                    // character throws NumberFormatException, which is caught below to return an
                    // empty array.
                    highNibble = java.lang.Byte.decode("0x" + String(byteArrayOf(bytes[pos]), charset("UTF-8")))
                        .toByte()
                    lowNibble =
                        java.lang.Byte.decode("0x" + String(byteArrayOf(bytes[pos + 1]), charset("UTF-8")))
                            .toByte()
                    // Each nibble fits in 4 bits, so XOR acts as OR: 0xA shl 4 xor 0xB = 0xAB,
                    // which toByte wraps to -85.
                    d[i] = (highNibble.toInt() shl 4 xor lowNibble.toInt()).toByte()
                }
            } catch (e: UnsupportedEncodingException) {
                q_2.n(
                    "HexUtil",
                    "hex string 2 byte array exception : " + e.message
                )
                return byteArrayOf()
            } catch (e: NumberFormatException) {
                q_2.n(
                    "HexUtil",
                    "hex string 2 byte array exception : " + e.message
                )
                return byteArrayOf()
            }

            return d
        }

        @JvmStatic
        fun deriveRootKey(
            symmetricKey1: String?,
            symmetricKey2: String?,
            symmetricKey3: String?,
            salt: ByteArray,
            isSdk26: Boolean
        ): ByteArray? {
            // Invalid or empty hex decodes to an empty array, which then fails the length check.
            val symmetricKeyArray1 = hexStringToBytes(symmetricKey1)
            val symmetricKeyArray2 = hexStringToBytes(symmetricKey2)
            val symmetricKeyArray3 = hexStringToBytes(symmetricKey3)
            val keyLen1 = symmetricKeyArray1.size
            val keyLen2 = symmetricKeyArray2.size
            val keyLen3 = symmetricKeyArray3.size
            // Takes the shortest of the three decoded lengths, so longer keys are cut to that
            // length.
            val keyLen = (if ((keyLen1 < keyLen2)) keyLen1 else keyLen2).let {
                if (it < keyLen3) it else keyLen3
            }
            // 16 bytes are 128 bits; both the combined key length and the salt must reach it.
            val isKey = keyLen >= 16
            val isSaltValid = salt.size >= 16
            if (!isKey || !isSaltValid) {
                throw IllegalArgumentException("key length must be more than 128bit.")
            }

            val xorKey = CharArray(keyLen)
            for (i in 0 until keyLen) {
                // Bytewise XOR of the three keys, e.g. 0x01, 0x02 and 0x04 give 0x07; negative
                // bytes sign-extend, so -1 xor 0 xor 0 becomes the char 0xFFFF after toChar keeps
                // the low 16 bits.
                xorKey[i] = (symmetricKeyArray1[i].toInt() xor symmetricKeyArray2[i].toInt() xor symmetricKeyArray3[i].toInt()).toChar()
            }

            val rootKey: ByteArray?
            if (!isSdk26) {
                q_2.o("BaseKeyUtil", "exportRootKey: sha1")
                // Passes the XOR key, the salt, 128 and false; the branch logged as sha256 differs
                // only in passing true.
                rootKey = q_2.l(
                    xorKey,
                    salt,
                    128,
                    false
                )
            } else {
                q_2.o("BaseKeyUtil", "exportRootKey: sha256")
                // isSdk26 alone is not enough: below API 26 this branch logs and returns an empty
                // array rather than null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    q_2.n(
                        "PBKDF2",
                        "system version not high than 26"
                    )
                    return byteArrayOf()
                }
                rootKey = q_2.l(
                    xorKey,
                    salt,
                    128,
                    true
                )
            }
            return rootKey
        }
    }
}
