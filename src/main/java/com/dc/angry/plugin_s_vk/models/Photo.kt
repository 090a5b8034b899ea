package com.dc.angry.plugin_s_vk.models

/**
 * Объект фотографии пользователя.
 */
class Photo(
        val id: Int,
        val albumId: Int,
        val ownerId: Int
) {

    /**
     * Собирает строку идентификатора загруженной вложенной фотографии для того, чтобы добавить на стену.
     *
     * @return Строка вложения
     */
    fun toAttachmentId() = "photo${ownerId}_$id"
}
