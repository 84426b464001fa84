/*
 * Supports taking and picking photos: getImageDir picks a picture directory, openCamera sends a
 * capture intent whose output URI comes from getUriForFile, and getPath turns a picked image URI
 * into a file path. getPath tries a direct path first, then document-provider and content-resolver
 * lookups through getDataColumn. When none of these yields a readable file, it copies the stream
 * into the image directory with copyToImageDir, so the path it returns may point to a private
 * copy.
 */
package app.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.valrira.mmce.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、选图用到的目录和文件工具
 */
public class AppInitializer {

    public static final String photoFileName = "photo.jpg";
    public static final String cropFileName = "crop.jpg";

    /**
     * 应用的图片目录，以分隔符结尾
     */
    public static String getImageDir() {
        // Tries the app's external pictures directory, then its internal files directory, and uses
        // an mmce folder on shared external storage only when there is no application instance;
        // the directory itself is not created here.
        File base = null;
        MyApplication app = MyApplication.getInstance();
        if (app != null) {
            base = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (base == null) {
                base = app.getFilesDir();
            }
        }
        if (base == null) {
            base = new File(Environment.getExternalStorageDirectory(), "mmce");
        }
        // The trailing separator lets callers append a file name directly, as in getImageDir() +
        // cropFileName.
        return base.getAbsolutePath() + File.separator + "images" + File.separator;
    }

    /**
     * 文件转Uri，7.0以上走FileProvider（清单未声明时退回file://）
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * 打开相机，照片存到photoFile
     */
    public static void openCamera(Activity activity, File photoFile, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, photoFile));
        // The camera app needs write access to save its photo into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app handles the capture intent, nothing is started and no result comes back.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 相册返回的Uri转成文件路径
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // A primary-volume id such as primary:DCIM/a.jpg becomes <external
                // storage>/DCIM/a.jpg; ids on other volumes leave path null and end in the copy
                // fallback.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Only numeric download ids can be appended. Any other id form raises
                    // NumberFormatException, which leaves path null and leads to the copy
                    // fallback.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids have the form type:id, and the number after the colon is matched
                // against the images table _ID.
                String[] split = docId.split(":");
                if (split.length > 1) {
                    path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        if (path == null || !new File(path).canRead()) {
            //拿不到真实路径时复制一份到图片目录
            path = copyToImageDir(context, uri);
        }
        return path;
    }

    /**
     * Reads the DATA column from the first row of the query. It returns null when the cursor is
     * null or empty, when the column is missing, or when the query throws, and it closes any
     * cursor it opened.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToImageDir(Context context, Uri uri) {
        File dir = new File(getImageDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The copy is always named .jpg with a millisecond timestamp, whatever the source format
        // is.
        File target = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A null stream from the resolver means there is nothing to copy, so the caller gets
            // null.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
