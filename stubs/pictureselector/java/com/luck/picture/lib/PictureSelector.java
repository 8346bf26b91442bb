/* Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served): picking goes through the
 * system's own picker and camera (see PictureSelectionModel); obtainMultipleResult turns their
 * answer into LocalMedia, each a copy of the picture in PictureFileUtils' cache folder. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The picking in progress: its earlier selection and limit apply to the answer. */
    static PictureSelectionModel sLastRequest;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored: only images are offered, where the library can also pick video and
     * audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(mActivity);
    }

    /**
     * The selection in a result Intent: a LocalMedia list put under
     * PictureConfig.EXTRA_RESULT_SELECTION as is; otherwise the earlier selection followed by the
     * picked content (clip data or data uri) or the camera's picture, up to maxSelectNum.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        Serializable list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (list instanceof List) {
            for (Object media : (List<?>) list) {
                if (media instanceof LocalMedia) result.add((LocalMedia) media);
            }
            return result;
        }
        PictureSelectionModel request = sLastRequest;
        // Read once: a second call with the same system answer gives an empty list, unlike the
        // library, which reads the list from the Intent each time.
        sLastRequest = null;
        if (request == null) return result;
        result.addAll(request.mSelection);
        Context context = request.mActivity.getApplicationContext();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            try {
                result.add(copy(context, uri));
            } catch (IOException e) {
                // A picture that cannot be read is left out.
            }
        }
        Object photo = data.getParcelableExtra("data");
        if (uris.isEmpty() && photo instanceof Bitmap) {
            try {
                result.add(save(context, (Bitmap) photo));
            } catch (IOException e) {
                // Nothing is added when the photo cannot be stored.
            }
        }
        while (result.size() > request.mMaxSelectNum) result.remove(result.size() - 1);
        return result;
    }

    private static File newCacheFile(Context context, String extension) {
        return new File(PictureFileUtils.getCacheDir(context),
                "IMG_" + System.nanoTime() + "." + extension);
    }

    private static LocalMedia media(File file, String mimeType) {
        LocalMedia media = new LocalMedia(file.getPath(), 0, PictureMimeType.ofImage(), mimeType);
        media.setCompressPath(file.getPath());
        return media;
    }

    private static LocalMedia copy(Context context, Uri uri) throws IOException {
        // Named by the uri's extension, else ".jpg" as the library's compressed copies are.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) extension = "jpg";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        File file = newCacheFile(context, extension);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("no content: " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
        return media(file, mimeType);
    }

    private static LocalMedia save(Context context, Bitmap photo) throws IOException {
        File file = newCacheFile(context, "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return media(file, "image/jpeg");
    }
}
