package com.garvovex.edit.music.repository.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvovex.edit.music.base.BaseRetrofit
import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.repository.api.MusicApiService

/**
 * The Mine page's model: the API the config is read from, and the config that offers an update.
 */
class SubRedditViewModel : ViewModel() {
    val repository: MusicApiService = BaseRetrofit.INSTANCE.create().create(MusicApiService::class.java)

    val update = MutableLiveData<AppConfigResponseBean>()
}
