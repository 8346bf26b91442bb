package com.jalnevo.ali.editor.bean

/**
 * What the editor hands on when the user finishes: the project to compose and the cover picture.
 */
class AlivcEditOutputParam {
    var configPath: String? = null
    /**
     * AlivcEditView.finish leaves this null.
     */
    var thumbnailPath: String? = null
}
