package notes

import android.content.Context

/**
 * The beat grid's rows: a title row, then one row a note (do to si) with the sample file it plays.
 */
object NoteConfig {
    private const val NOTES_FILE = "compose_notes.json"

    /** The rows as JSON, read from the app's assets. */
    fun loadJson(context: Context): String =
        context.assets.open(NOTES_FILE).bufferedReader().use { it.readText() }
}
