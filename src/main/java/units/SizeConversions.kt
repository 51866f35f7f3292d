package units

/**
 * A size in bytes as megabytes (1 MB = 1024 * 1024 bytes), e.g. 1572864 gives 1.5.
 */
fun Number.toMb(): Double = toDouble() / 1024.0 / 1024.0
