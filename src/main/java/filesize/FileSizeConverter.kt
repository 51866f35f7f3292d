package filesize

/**
 * Byte counts for display.
 */
object FileSizeConverter {
    /** Bytes to megabytes (1024 * 1024 bytes). */
    fun toMegabytes(bytes: Long): Double = bytes / 1024.0 / 1024.0
}
