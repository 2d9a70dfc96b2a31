package com.welsatra.card.vip.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.ralradex.base.common.runtime.ThreadUtils;

/**
 * Image helpers. They turn an image URL or Base64 text into a Bitmap, save it as a PNG under
 * Pictures/Screenshots, ask the media scanner to index the file and report the outcome through
 * ResultCallback. downloadImage does its work on a new thread, while saveBase64Image runs on the
 * caller's thread. Both build the file name from the current time and share saveBitmapToPictures.
 * The remaining methods read the screen size, resolve a content URI to a file path and draw a view
 * into a bitmap.
 */
public class ImageUtils {

    /**
     * 网络图片下载, 保存到Pictures公共目录
     *
     * @param context THIS
     * @param path    图片地址
     */
    public static void downloadImage(Context context, String path, ResultCallback callback) {
        // Everything below runs off the calling thread, so failures caught here reach onFailed on
        // this worker thread.
        ThreadUtils.runInNewThread(() -> {
            try {
                URL url = new URL(path);
                // The cast to HttpURLConnection means only http and https URLs get through. Any
                // other scheme throws ClassCastException, which the catch reports through
                // onFailed.
                URLConnection conn = url.openConnection();
                // 获取文件大小
                int fileLength = ((HttpURLConnection) conn).getContentLength();
                conn.connect();
                // 下载网络数据
                InputStream is = conn.getInputStream();
                // 文件大小未知时使用默认缓冲区大小
                BufferedInputStream bis = fileLength > 0
                        ? new BufferedInputStream(is, fileLength)
                        : new BufferedInputStream(is);

                // decodeStream returns null for data that is not a decodable image, which leads to
                // onFailed with "image data error" and no file.
                Bitmap bitmap = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();

                String name;
                if (bitmap != null) {
                    // The only difference between SDK levels below N and later ones is the
                    // file-name pattern. Both branches save through saveBitmapToPictures with a
                    // name built from the current time plus ".png".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        name = new SimpleDateFormat("SS_yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".png";
                        saveBitmapToPictures(context, bitmap, name, callback);
                    } else {
                        name = new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".png";
                        saveBitmapToPictures(context, bitmap, name, callback);
                    }
                } else {
                    callback.onFailed(("image data error"));
                }
            } catch (Exception e) {
                callback.onFailed((e.getMessage()));
                e.printStackTrace();
            }
        });
    }

    /**
     * 保存Base64图片到本地
     *
     * @param context THIS
     */
    public static void saveBase64Image(Context context, String base64Data, ResultCallback callback) {
        // A null callback is replaced with DefaultResultCallback, so the later onSuccess and
        // onFailed calls always have a target.
        if (callback == null) {
            callback = new DefaultResultCallback();
        }
        try {
            // Runs on the caller's thread. Base64.decode throws IllegalArgumentException on
            // malformed input, and the catch turns that into onFailed.
            Bitmap bitmap = decodeBase64(base64Data);
            if (bitmap != null) {
                String name;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    name = new SimpleDateFormat("SS_yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".png";
                    saveBitmapToPictures(context, bitmap, name, callback);
                } else {
                    name = new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".png";
                    saveBitmapToPictures(context, bitmap, name, callback);
                }
            } else {
                callback.onFailed(("bse64 data error"));
            }
        } catch (Exception e) {
            callback.onFailed((e.getMessage()));
            e.printStackTrace();
        }
    }
    /**
     * Display.getWidth and getHeight report the size available to the app, which can be smaller
     * than the real size from getRealSize.
     */
    public static int getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Base64数据转bitmap
     *
     * @param bitmap Base64数据
     * @return Bitmap
     */
    public static Bitmap decodeBase64(String bitmap) {
        // Expects bare Base64 text; Base64.DEFAULT tolerates line breaks. decodeByteArray returns
        // null when the bytes are not an image.
        byte[] input = Base64.decode(bitmap, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(input, 0, input.length);
    }

    private static void saveBitmapToPictures(Context context, Bitmap bitmap, String name, ResultCallback callback) {

        try {
            // 用系统文件夹保存截屏图片(Pictures)
            File file;
            // Always writes into a Screenshots folder inside the public Pictures directory on
            // external storage.
            String picPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/Screenshots/" + name;
            file = new File(picPath);
            // mkdirs creates Screenshots and any missing parents, but its result is not checked.
            // If it fails, the error surfaces as an exception from createNewFile or the stream,
            // which is reported through onFailed.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos;

            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // The scan result decides the outcome: a null uri means the file was written but not
            // indexed, and it is reported as a failure.
            MediaScannerConnection.OnScanCompletedListener callBack = (path, uri) -> {
                if (uri != null) {
                    callback.onSuccess();
                } else {
                    callback.onFailed("scanFile file error");
                }
            };
            // 让扫描服务更新文件列表Pictures文件夹
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, callBack);
        } catch (Throwable e) {
            callback.onFailed((e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Receives the outcome of a save; onFailed gets the exception message, which may be null.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailed(String message);
    }

    /**
     * 通过URI获取图片路径
     * @param context THIS
     * @param uri uri
     * @return 图片路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // Returns null when the provider gives no cursor, no row or no DATA column. The finally
        // block closes the cursor on every path.
        Cursor cursor = null;
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            cursor = context.getContentResolver().query(uri,
                    filePathColumn, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex < 0) {
                return null;
            }
            // 返回图片路径
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 实现截图功能实现 返回Bitmap
     */
    public static Bitmap captureView(View v, Context ctx) {
        // Draws the view at its current laid-out size. A view that has not been laid out has width
        // or height 0, and createBitmap then throws IllegalArgumentException.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.draw(c);
        return bmp;
    }
}
