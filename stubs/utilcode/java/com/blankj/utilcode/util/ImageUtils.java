/* Stand-in for Blankj AndroidUtilCode's ImageUtils (support-library build, not served): bitmap
 * decoding, scaling and round cropping on android.graphics. */
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap getBitmap(int resId) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), resId);
        return drawable == null ? null : drawable2Bitmap(drawable);
    }

    public static Bitmap getBitmap(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) return null;
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap compressByScale(Bitmap src, int newWidth, int newHeight) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) return null;
        return Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    }

    /** Crops the centre square of src to a circle. */
    public static Bitmap toRound(Bitmap src) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) return null;
        int width = src.getWidth();
        int height = src.getHeight();
        int size = Math.min(width, height);
        Bitmap ret = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(width - size) / 2f, -(height - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(ret).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return ret;
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        // This stub always draws into an ARGB_8888 bitmap, whereas the library picks RGB_565 for
        // an opaque drawable.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
