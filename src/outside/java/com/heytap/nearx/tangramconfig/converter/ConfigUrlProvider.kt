/*
 * Supplies a fixed config URL given at construction; attaching to a CloudConfig does nothing.
 */
package com.heytap.nearx.tangramconfig.converter

import com.heytap.nearx.tangramconfig.CloudConfig
import com.heytap.nearx.tangramconfig.api.ConfigSource

class ConfigUrlProvider(private val configUrl: String) : ConfigSource {
    override fun getConfigUrl(): String = configUrl

    override fun onAttach(cloudConfig: CloudConfig) {}
}
