package com.garvovex.edit.music.ad

/**
 * Holds the builder that a result callback reports to.
 */
interface AdBuilderHolder {
    var builder: AdBuilder
}
