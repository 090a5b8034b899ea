/*
 * Each call goes through manager.execute in turn. For each Uri, in list order, it asks for a wall
 * upload server, posts the file there and saves the upload as a wall photo. It then calls
 * wall.post with the message and the saved photos as attachments and answers the new post_id. A
 * missing JSON key throws and stops the whole post.
 */
package com.dc.angry.plugin_vk.share.requests

import android.net.Uri
import com.dc.angry.plugin_s_vk.models.Photo
import com.dc.angry.plugin_s_vk.models.PhotoUploadResult
import com.dc.angry.plugin_s_vk.models.PhotoUploadServer
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.VKHttpPostCall
import com.vk.api.sdk.internal.VKMethodCall
import org.json.JSONObject

/**
 * Posts the message to the user's wall with the pictures attached: each picture is first
 * uploaded to the wall's album. The result is the id of the new post.
 */
internal class WallPostRequest(private val message: String?, private val attach: ArrayList<Uri>) : ApiCommand<Int>() {

    override fun onExecute(manager: VKApiManager): Int {
        // Three calls per picture, so three pictures take nine calls before wall.post. An empty
        // list posts only the message, with an empty attachments string.
        val attachments = attach.map { uploadPhoto(manager, it).toAttachmentId() }
        val call = VKMethodCall.Builder().method("wall.post")
            .args("message", message ?: "")
            .args("attachments", attachments.joinToString(","))
            .build()
        return manager.execute(call) { JSONObject(it).getJSONObject("response").getInt("post_id") }
    }

    private fun uploadPhoto(manager: VKApiManager, uri: Uri): Photo {
        // A fresh upload server is asked for each picture; only its upload_url is used below.
        val server = manager.execute(VKMethodCall.Builder().method("photos.getWallUploadServer").build()) {
            val response = JSONObject(it).getJSONObject("response")
            PhotoUploadServer(response.getString("upload_url"), response.getInt("album_id"), response.getInt("user_id"))
        }
        val uploaded = manager.execute(VKHttpPostCall.Builder().url(server.uploadUrl).args("photo", uri).build()) {
            val response = JSONObject(it)
            PhotoUploadResult(response.getString("server"), response.getString("photo"), response.getString("hash"))
        }
        val save = VKMethodCall.Builder().method("photos.saveWallPhoto")
            .args("server", uploaded.server)
            .args("photo", uploaded.photo)
            .args("hash", uploaded.hash)
            .build()
        return manager.execute(save) {
            // The saved photo is read from the first element of the response array.
            val photo = JSONObject(it).getJSONArray("response").getJSONObject(0)
            Photo(photo.getInt("id"), photo.getInt("album_id"), photo.getInt("owner_id"))
        }
    }
}
