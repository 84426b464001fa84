/*
 * A lazily created singleton that routes every Picasso request through load, then adds resize,
 * centerCrop, a placeholder color or RoundTransformation as each display method needs. The rest is
 * plain Bitmap work: compress samples, rotates and re-encodes a photo as a new JPEG, and the Exif,
 * rotation, Base64, view-capture and RGB_565 helpers can also be used on their own. rotateBitmap
 * and RoundTransformation recycle their input when they return a new bitmap.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载（基于Picasso）和图片处理
 */
public class ImageLoader {

    //图片未加载出来时的底色
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#ffccd7e1");
    //压缩后图片最长边
    private static final int MAX_SIDE = 1280;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 网络地址或本地路径都可以
     */
    private RequestCreator load(Context context, String url) {
        Picasso picasso = Picasso.with(context);
        // Picasso rejects a blank path string, so empty urls are passed as a null path instead.
        if (TextUtils.isEmpty(url)) {
            return picasso.load((String) null);
        }
        // A leading slash marks a local absolute path, so /sdcard/a.jpg loads from that file;
        // http, https, file and content strings go to Picasso unchanged.
        if (url.startsWith("/")) {
            return picasso.load(new File(url));
        }
        return picasso.load(url);
    }

    public void display(String url, ImageView imageView) {
        load(imageView.getContext(), url).into(imageView);
    }

    /**
     * 按给定的dp宽高裁剪显示
     */
    public void display(String url, ImageView imageView, int widthDp, int heightDp) {
        Context context = imageView.getContext();
        // centerCrop needs a target size, which resize provides here in pixels converted from dp.
        load(context, url)
                .resize(DensityUtil.dp2px(context, widthDp), DensityUtil.dp2px(context, heightDp))
                .centerCrop()
                .into(imageView);
    }

    /**
     * 圆形头像
     */
    public void displayAvatar(String url, ImageView imageView) {
        load(imageView.getContext(), url)
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .transform(new RoundTransformation(-1))
                .into(imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, PLACEHOLDER_COLOR);
    }

    /**
     * 加载时先显示placeholderColor底色
     */
    public void loadImage(String url, ImageView imageView, int placeholderColor) {
        load(imageView.getContext(), url)
                .placeholder(new ColorDrawable(placeholderColor))
                .into(imageView);
    }

    /**
     * 按像素宽高裁剪并切圆角
     */
    public void loadImage(String url, ImageView imageView, int width, int height, int radius) {
        RequestCreator creator = load(imageView.getContext(), url);
        // Without a positive size, the image keeps its loaded size and only gets the rounded
        // corners.
        if (width > 0 && height > 0) {
            creator.resize(width, height).centerCrop();
        }
        creator.transform(new RoundTransformation(radius)).into(imageView);
    }

    public void loadImage(int resId, ImageView imageView) {
        Picasso.with(imageView.getContext()).load(resId).into(imageView);
    }

    public void loadImage(int resId, ImageView imageView, int placeholderColor) {
        Picasso.with(imageView.getContext()).load(resId)
                .placeholder(new ColorDrawable(placeholderColor))
                .into(imageView);
    }

    /**
     * 压缩图片到dir下，拍照的图片按Exif方向转正；失败时返回原文件
     */
    public File compress(boolean fromCamera, String dir, String path) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the full image is not loaded into memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longest side fits MAX_SIDE: a 4000x3000 photo goes
        // 4000, 2000, 1000, which gives sampleSize 4 and a bitmap of about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file gives dimensions of -1, a sample size of 1 and a null bitmap, so the
        // original file is returned.
        if (bitmap == null) {
            return source;
        }
        if (fromCamera) {
            // Exif is read from the original file, since the decoded bitmap carries no
            // orientation.
            int degree = readPictureDegree(path);
            if (degree != 0) {
                bitmap = rotateBitmap(degree, bitmap);
            }
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Each call writes a new compress_<millis>.jpg at JPEG quality 80; earlier outputs are not
        // removed.
        File target = new File(dirFile, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            // The decoded bitmap is recycled on every path, so only the file leaves this method.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Bitmap转JPEG后Base64编码
     */
    public String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the Base64 text on one line, with no newline characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 读取照片Exif里的旋转角度
     */
    public int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees; flipped and transposed orientations
            // return 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter set to true smooths the rotated pixels. createBitmap may hand back the same
        // bitmap, so the input is recycled only when a new one was made.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * 把View画成Bitmap（分享图片用）
     */
    public Bitmap viewToBitmap(View view) {
        // Uses the laid-out size, or the measured size for a view that has not been laid out; the
        // 1x1 minimum keeps createBitmap from getting a zero size.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows behind any transparent parts of the view.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 以RGB_565读取资源图片，省内存
     */
    public Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, so transparent areas are
        // lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream in = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 圆角变换，radius小于0时切成圆形
     */
    private static class RoundTransformation implements Transformation {

        private final int radius;

        RoundTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap output;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (radius < 0) {
                // For the circle, a centered square is cut first: a 300x200 source gives size 200,
                // x 50 and y 0, and then a circle of radius 100 drawn at (100, 100).
                int size = Math.min(width, height);
                int x = (width - size) / 2;
                int y = (height - size) / 2;
                Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
                output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
                // createBitmap can return the source itself when the square covers the whole
                // image, and this check keeps that bitmap from being recycled twice.
                if (squared != source) {
                    squared.recycle();
                }
            } else {
                output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // A radius of 0 draws a plain rectangle, still copied into a new ARGB_8888 bitmap.
                new Canvas(output).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            }
            // Picasso expects the source to be recycled when a transformation returns a different
            // bitmap.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            // The key includes the radius, so Picasso caches the circle and each corner radius as
            // separate results.
            return "round(" + radius + ")";
        }
    }
}
