package com.garsavan.cubeware.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具：大小格式化、类型判断与图标、打开文件、Uri 与路径转换
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();

    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "rmvb", "flv", "wmv", "m4v");
    private static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "wav", "amr", "aac", "m4a", "ogg", "flac", "wma");
    private static final List<String> DOCUMENT_EXTENSIONS = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");
    private static final List<String> ZIP_EXTENSIONS = Arrays.asList("zip", "rar", "7z", "tar", "gz");

    /**
     * 从 assets 复制目录完成的回调
     */
    public interface OnCopyDownListener {
        void onCopyDown();
    }

    private FileUtil() {
    }

    // ---------------- 大小 ----------------

    /**
     * 按系统格式显示文件大小，如 "1.50 MB"
     */
    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, Math.max(size, 0));
    }

    /**
     * 文件大小，同 convertStorage
     */
    public static String formatFileSize(long size) {
        return convertStorage(size);
    }

    /**
     * 文件大小：B、KB、MB、GB，一位小数，如 1536 -> "1.5KB"
     */
    public static String convertStorage(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        DecimalFormat format = new DecimalFormat("0.0");
        if (size >= gb) {
            return format.format((double) size / gb) + "GB";
        } else if (size >= mb) {
            return format.format((double) size / mb) + "MB";
        } else if (size >= kb) {
            return format.format((double) size / kb) + "KB";
        }
        return Math.max(size, 0) + "B";
    }

    /**
     * 字节数转为合适的单位，两位小数，如 1048576 -> "1.00MB"
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        } else if (byteNum < 1048576) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1073741824) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / 1048576);
        }
        return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / 1073741824);
    }

    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : -1;
    }

    // ---------------- 路径 ----------------

    /**
     * 应用目录下的子目录(外部存储可用时在外部文件目录)，不存在时创建
     */
    public static String getFilePath(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return fileIsExists(path);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 路径中的文件名
     */
    public static String getFileNameFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * 扩展名(不含点，小写)，没有时为 ""
     */
    public static String getFileExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String name = getFileNameFromPath(fileName);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 参数可以是文件名、路径或扩展名
     */
    private static String extensionOf(String nameOrExtension) {
        if (TextUtils.isEmpty(nameOrExtension)) {
            return "";
        }
        if (nameOrExtension.contains(".") || nameOrExtension.contains(File.separator)) {
            return getFileExtensionName(nameOrExtension);
        }
        return nameOrExtension.toLowerCase(Locale.ROOT);
    }

    /**
     * 目录下的文件名
     */
    public static List<String> listFiles(File dir) {
        List<String> names = new ArrayList<>();
        if (dir == null || !dir.isDirectory()) {
            return names;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }

    /**
     * 删除目录及其中的全部文件
     */
    public static boolean deleteDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        return deleteRecursively(new File(dirPath));
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteRecursively(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    // ---------------- 类型 ----------------

    /**
     * 0 图片，1 视频，-1 其他
     */
    public static int isImageOrVideo(String nameOrExtension) {
        String extension = extensionOf(nameOrExtension);
        if (IMAGE_EXTENSIONS.contains(extension)) {
            return 0;
        }
        if (VIDEO_EXTENSIONS.contains(extension)) {
            return 1;
        }
        return -1;
    }

    public static boolean isImage(String name) {
        return isImageOrVideo(name) == 0;
    }

    /**
     * 扩展名是否为图片、视频或音频
     */
    public static boolean isMedia(String extension) {
        String ext = extensionOf(extension);
        return IMAGE_EXTENSIONS.contains(ext) || VIDEO_EXTENSIONS.contains(ext) || AUDIO_EXTENSIONS.contains(ext);
    }

    /**
     * 扩展名是否为可内置打开的文档
     */
    public static boolean isDocument(String extension) {
        return DOCUMENT_EXTENSIONS.contains(extensionOf(extension));
    }

    /**
     * 文件(名或路径)是否为文档
     */
    public static boolean fileIsDocument(String fileName) {
        return DOCUMENT_EXTENSIONS.contains(getFileExtensionName(fileName));
    }

    /**
     * 按扩展名取 MIME 类型，未知时为 null
     */
    public static String getMimeType(String path) {
        String extension = getFileExtensionName(path);
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * 文件的 MIME 类型，未知时为通配类型
     */
    public static String getMIMEType(File file) {
        String type = file == null ? null : getMimeType(file.getName());
        return type == null ? "*/*" : type;
    }

    /**
     * 文件类型图标的资源
     */
    public static int getFileIconId(String fileName) {
        String extension = extensionOf(fileName);
        switch (extension) {
            case "doc":
            case "docx":
                return R.drawable.cube_file_type_doc;
            case "xls":
            case "xlsx":
                return R.drawable.cube_file_type_xls;
            case "ppt":
            case "pptx":
                return R.drawable.cube_file_type_ppt;
            case "pdf":
                return R.drawable.cube_file_type_pdf;
            case "txt":
                return R.drawable.cube_file_type_txt;
            case "apk":
                return R.drawable.cube_file_type_apk;
            default:
                break;
        }
        if (ZIP_EXTENSIONS.contains(extension)) {
            return R.drawable.cube_file_type_zip;
        }
        if (IMAGE_EXTENSIONS.contains(extension)) {
            return R.drawable.cube_file_type_image;
        }
        if (VIDEO_EXTENSIONS.contains(extension)) {
            return R.drawable.cube_file_type_video;
        }
        if (AUDIO_EXTENSIONS.contains(extension)) {
            return R.drawable.cube_file_type_audio;
        }
        return R.drawable.cube_file_type_unknown;
    }

    /**
     * 文件类型在 assets/filetype 中的图片名，如 "doc.png"
     */
    public static String getFileTypeName(String fileName) {
        String extension = extensionOf(fileName);
        if (TextUtils.isEmpty(extension)) {
            extension = "unknown";
        } else if ("docx".equals(extension)) {
            extension = "doc";
        } else if ("xlsx".equals(extension)) {
            extension = "xls";
        } else if ("pptx".equals(extension)) {
            extension = "ppt";
        }
        return extension + ".png";
    }

    public static void setFileIcon(ImageView imageView, String fileName) {
        if (imageView != null) {
            imageView.setImageResource(getFileIconId(fileName));
        }
    }

    public static void setMessageFileIcon(ImageView imageView, String fileName) {
        setFileIcon(imageView, fileName);
    }

    /**
     * 文件消息的图标：类型背景，上面显示扩展名
     */
    public static void setFileBackground(ImageView iconView, TextView iconTextView, CubeMessage message) {
        String fileName = message == null ? null : message.getFileName();
        if (iconView != null) {
            iconView.setImageResource(getFileIconId(fileName));
        }
        if (iconTextView != null) {
            String extension = getFileExtensionName(fileName);
            iconTextView.setText(TextUtils.isEmpty(extension) ? "?" : extension.toUpperCase(Locale.ROOT));
        }
    }

    // ---------------- 视频 ----------------

    public static Bitmap getVideoThumbnail(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * 视频时长(秒)，读取失败时为 0
     */
    public static int getVideoDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "getVideoDuration:" + e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // ---------------- Uri ----------------

    /**
     * 文件的 Uri：Android 7.0 起经 FileProvider(包名 + ".fileprovider")
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Uri 对应的本地路径；content Uri 无法直接得到路径时复制到缓存目录
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getPathFromUri:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            File file = copyUriToCache(context, uri);
            path = file == null ? null : file.getAbsolutePath();
        }
        return path;
    }

    public static File uriToFile(Context context, Uri uri) {
        String path = getPathFromUri(context, uri);
        return path == null ? null : new File(path);
    }

    private static File copyUriToCache(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "copyUriToCache:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        name = name == null ? null : new File(name).getName();
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File target = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return target;
        } catch (IOException e) {
            LogUtil.e(TAG, "copyUriToCache:" + e);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    // ---------------- 打开 ----------------

    /**
     * 用其他应用打开文件
     */
    public static void openFile(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            ToastUtil.showToast("文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getFileUri(context, file), getMIMEType(file));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以打开该文件的应用");
        }
    }

    /**
     * 把 assets 中的目录复制到应用的 files 目录(已存在的文件不再复制)，完成后回调
     */
    public static void copyAssetsDir2Phone(Context context, String assetDir, OnCopyDownListener listener) {
        AssetManager assets = context.getAssets();
        File targetDir = new File(context.getFilesDir(), assetDir);
        try {
            String[] names = assets.list(assetDir);
            if (names != null && names.length > 0) {
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                for (String name : names) {
                    File target = new File(targetDir, name);
                    if (target.exists()) {
                        continue;
                    }
                    try (InputStream in = assets.open(assetDir + "/" + name);
                         OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "copyAssetsDir2Phone:" + e);
        }
        if (listener != null) {
            listener.onCopyDown();
        }
    }
}
