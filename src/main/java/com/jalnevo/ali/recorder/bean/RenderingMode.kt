package com.jalnevo.ali.recorder.bean

/**
 * Which beauty renderer the recorder uses.
 */
enum class RenderingMode {
    /**
     * The only value. Both the param and the view hold null until one is set.
     */
    Race
}
