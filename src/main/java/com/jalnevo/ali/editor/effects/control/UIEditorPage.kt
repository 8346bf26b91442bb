/*
 * Names the kinds of EffectInfo; AlivcEditView acts only on AUDIO_MIX.
 */
package com.jalnevo.ali.editor.effects.control

enum class UIEditorPage {
    AUDIO_MIX
}
