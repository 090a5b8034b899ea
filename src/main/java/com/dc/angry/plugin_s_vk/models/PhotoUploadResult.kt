package com.dc.angry.plugin_s_vk.models

/**
 * Результат загрузки при помощи [uploadUrl][PhotoUploadServer.uploadUrl]
 */
class PhotoUploadResult(
        val server: String,
        val photo: String,
        val hash: String
)
