package com.garvovex.edit.music.repository.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvovex.edit.music.bean.AppConfigResponseBean
import com.garvovex.edit.music.repository.api.DefaultServiceLocatorApi
import com.garvovex.edit.music.repository.api.MusicApiService

/**
 * The Mine page's model: the API the config is read from, and the config that offers an update.
 */
class SubRedditViewModel : ViewModel() {
    val repository: MusicApiService = DefaultServiceLocatorApi()

    val update = MutableLiveData<AppConfigResponseBean>()
}
