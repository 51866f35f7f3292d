/*
 * Lazily creates one RedditDatabase under a lock and returns that same instance, as an
 * ApiProvider, on every later call.
 */
package com.garvovex.edit.music.repository.api

import android.app.Application
import android.content.Context

object RepositoryProvider {
    private val lock = Any()
    private var repository: RedditDatabase? = null

    @JvmStatic
    fun getRepository(context: Context): ApiProvider {
        return synchronized(lock) {
            if (repository == null) {
                // Uses the application context, and the cast throws ClassCastException if that
                // context is not an Application.
                repository = RedditDatabase(context.applicationContext as Application)
            }
            repository!!
        }
    }
}
