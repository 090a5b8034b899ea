package com.dc.angry.plugin_s_vk.models

/**
 * Ответ для получения URL-адреса для загрузки фотографии.
 *
 * @see [Photo]
 */
class PhotoUploadServer(
        val uploadUrl: String,
        val albumId: Int,
        val userId: Int
)
