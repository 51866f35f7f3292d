/*
 * Adapts a dubbing speaker to BaseLanguageInfo's display properties and adds a checked flag.
 */
package com.garvovex.edit.music.bean

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker

class TextToSpeechStyleBean(
    var speaker: HAEAiDubbingSpeaker,
    var isChecked: Boolean
) : BaseLanguageInfo() {

    /**
     * Both getters read speaker on every access, so assigning a new speaker changes the values
     * shown.
     */
    override val showName: String?
        get() = speaker.speakerDesc

    override val showType: String?
        get() = speaker.name

}
