/*
 * Lua function "FBShare" opens a Facebook share dialog on the Corona activity. If the first
 * argument is exactly "link", it shares the second argument as a URL; any other value makes it
 * share the image file at the path given as the second argument.
 */
package com.dc.hwsj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class FBShareLuaFunction implements NamedJavaFunction {

    /**
     * Replaced with a new dialog on every call.
     */
    ShareDialog shareDialog;
    @Override
    public int invoke(LuaState L) {
        String type = L.checkString(1);
        String data = L.checkString(2);
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

        shareDialog = new ShareDialog(activity);
        System.out.println("type is " + type);
        // The comparison is exact and case-sensitive, so "Link" or "photo" both take the image
        // branch.
        if(type.equals("link")){
            System.out.println("link");
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(data)).build();
            shareDialog.show(content);
        }else{
            System.out.println("image");
            // data is treated as a file system path; BitmapFactory.decodeFile returns null when
            // the file cannot be decoded.
            Bitmap image = BitmapFactory.decodeFile(data);
            SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(image).build();
            SharePhotoContent photoContent = new SharePhotoContent.Builder().addPhoto(sharePhoto).build();
            shareDialog.show(photoContent);
        }


        return 0;
    }

    @Override
    public String getName() {
        return "FBShare";
    }
}
