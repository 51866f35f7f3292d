/*
 * Acts as a () -> MusicApiService factory; each invoke repeats the BaseRetrofit lookup and the
 * create call.
 */
package com.garvovex.edit.music.repository.api

import com.garvovex.edit.music.base.BaseRetrofit

internal object DefaultServiceLocatorApi : () -> MusicApiService {
    override fun invoke(): MusicApiService {
        return BaseRetrofit.INSTANCE.create().create(MusicApiService::class.java)
    }
}
