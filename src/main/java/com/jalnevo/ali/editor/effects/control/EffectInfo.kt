package com.jalnevo.ali.editor.effects.control

/**
 * An effect for the editor: for AUDIO_MIX, the music at path mixed at musicWeight (0..100), over
 * startTime..endTime of the clip and streamStartTime..streamEndTime of the music.
 */
class EffectInfo {
    /**
     * A null type matches no page, so onEffectChange ignores it.
     */
    var type: UIEditorPage? = null
    var path: String? = null
    var musicWeight = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var streamStartTime: Long = 0
    var streamEndTime: Long = 0
}
