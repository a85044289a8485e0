/*
 * Locates cached media files under the per-type resource directories from CubePreferences and
 * produces scaled JPEG thumbnails. Every lookup returns the File only when it already exists on
 * disk and null otherwise. getMessageFile falls back to the thumbnail directory when the
 * type-specific directory has no match. createThumbnail reads the image bounds first and computes
 * a target with computeScaledSize. It then decodes with a power-of-two sample, resizes exactly
 * with resizeBitmap and writes the JPEG into the thumbnail directory under the source file's name.
 */
package cube.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import cube.service.message.MessageType;
import cube.utils.CubePreferences;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MediaFileHelper {

    /**
     * Limit used by isFileTooLarge: 100 * 1024 * 1024 = 104857600 bytes, so a file of exactly that
     * length is not too large.
     */
    private static int MAX_SIZE_BYTES = 100 * 1024 * 1024;

    /**
     * Looks only in the thumbnail directory; an absent name yields null rather than a File that
     * could be created.
     */
    public static File getThumbFile(String name){
        File file = new File(CubePreferences.getThumbResourcePath(),name);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * A null or missing file counts the same as an oversized one, so true also means the file is
     * unusable; null is tested first so length() is never called on it.
     */
    public static boolean isFileTooLarge(File file) {
        return null == file || !file.exists() || file.length() > MAX_SIZE_BYTES;
    }
    /**
     * Picks the directory by message type and falls through to the thumbnail directory when the
     * typed file is missing or the type is none of the five handled ones; e.g. an Image name
     * absent under the image path but present as a thumbnail returns the thumbnail file.
     */
    public static File getMessageFile(MessageType msgType, String fileName){
        if(fileName==null) return null;
        if(msgType==MessageType.VoiceClip) {
            File file = new File(CubePreferences.getVoiceResourcePath(), fileName);
            if (file.exists()) {
                return file;
            }
        } else if(msgType==MessageType.Image) {
            File file = new File(CubePreferences.getImageResourcePath(), fileName);
            if (file.exists()) {
                return file;
            }
        } else if(msgType==MessageType.File) {
            File file = new File(CubePreferences.getFileResourcePath(), fileName);
            if (file.exists()) {
                return file;
            }
        } else if(msgType==MessageType.VideoClip) {
            File file = new File(CubePreferences.getVideoResourcePath(), fileName);
            if (file.exists()) {
                return file;
            }
        } else if(msgType==MessageType.Whiteboard) {
            File file = new File(CubePreferences.getWBResourcePath(), fileName);
            if (file.exists()) {
                return file;
            }
        }
        File file = new File(CubePreferences.getThumbResourcePath(), fileName);
        if (file.exists()) {
            return file;
        }

        return null;
    }
    /**
     * msgType is not consulted; every type resolves against the thumbnail directory.
     */
    public static File getMessageThumbFile(MessageType msgType, String fileName){
        if(fileName==null) return null;
        File file = new File(CubePreferences.getThumbResourcePath(), fileName);
        if (file.exists()) {
            return file;
        }

        return null;
    }

    /**
     * With a dirId the directory path is joined by plain string concatenation, so dirId becomes a
     * subdirectory only if the resource path already ends with a separator.
     */
    public static File getFileYunFile(String dirId , String fileName){
        if(dirId!=null) {
            File file = new File(CubePreferences.getFileYunResourcePath()+dirId, fileName);
            if (file.exists()) {
                return file;
            }
        } else {
            File file = new File(CubePreferences.getFileYunResourcePath(), fileName);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * 按最大边长缩放位图
     * @param bmp 原始位图
     * @param maxLen 最大边长
     * @return 缩放后的位图
     */
    public static Bitmap scaleBitmap(Bitmap bmp, int maxLen, int bmpQuality){
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inSampleSize = 1;
        // A null bitmap returns null before any sizing is done.
        if (null == bmp) {
            return null;
        }
        int[] s = new int[2];
        s[0] = bmp.getWidth();
        s[1] = bmp.getHeight();
        int scaledMaxLen = maxLen;
        // Only ever shrinks: 4000x3000 with maxLen 1000 becomes 1000x750, while an image already
        // within maxLen is passed to resizeBitmap at its own size.
        s = computeScaledSize(s,scaledMaxLen);

        // 得到计算后的s值
        return resizeBitmap(bmp,s[0],s[1]);
    }

    /**
     * 生成缩略图并储存在缩略图目录下，文件名与原图相同
     * @param imageFile
     * @param maxLen 缩略图最大长宽
     * @param bmpQuality 缩略图质量
     * @return 缩略图文件
     */
    public static File createThumbnail(File imageFile, int maxLen, int bmpQuality) {
        if(imageFile==null) return null;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // First pass decodes only the header, filling outWidth and outHeight without
            // allocating pixels.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), op);
            int[] s = new int[2];
            s[0] = op.outWidth;
            s[1] = op.outHeight;
            int scaledMaxLen = maxLen;
            s = computeScaledSize(s,scaledMaxLen);
            // Decoding ignores outWidth and outHeight as inputs; the sample size shrinks the
            // second decode and the result is then resized to the computed size.
            int sample = 1;
            // Doubles the sample while half the source still covers the target in both dimensions:
            // for 4000x3000 to 1000x750, 4000/2 and 4000/4 stay >= 1000 but 4000/8 does not, so
            // sample 4 decodes 1000x750. The > 0 checks stop the loop for a zero or negative
            // target, which would otherwise keep doubling.
            while (s[0] > 0 && s[1] > 0 && op.outWidth / (sample * 2) >= s[0] && op.outHeight / (sample * 2) >= s[1]) {
                sample *= 2;
            }
            op.inSampleSize = sample;
            op.outWidth = s[0];
            op.outHeight = s[1];
            op.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), op);
            // Resizes only for a positive target, so a bitmap decoded despite unknown bounds is
            // saved at its decoded size.
            if (bmp != null && s[0] > 0 && s[1] > 0) {
                bmp = resizeBitmap(bmp, s[0], s[1]);
            }

            // 得到计算后的s值
            if (bmp != null) {
                // The substring keeps the separator found by lastIndexOf, giving the source's bare
                // file name inside the thumbnail directory; an existing thumbnail of that name is
                // overwritten.
                File thumbFile = new File(CubePreferences.getThumbResourcePath(), imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath().lastIndexOf(File.separator)));
                if(!thumbFile.exists()) thumbFile.getParentFile().mkdirs();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(thumbFile));
                // Always JPEG whatever the source format, so bmpQuality is the JPEG quality 0 to
                // 100.
                bmp.compress(Bitmap.CompressFormat.JPEG, bmpQuality, bos);
                bos.flush();
                bos.close();
                return thumbFile;
            }
        } catch (Exception e) {
        }
        // Reached when the second decode yields no bitmap or when any exception, including a
        // failed write, was swallowed.
        return null;
    }

    /**
     * 计算缩放比例
     * @param size 原始宽高
     * @param maxLen 最大边长
     * @return 计算后的size值
     */
    public static int[] computeScaledSize(int[] size, int maxLen) {
        // Scales both sides by maxLen over the longer side and truncates: 4000x3000 with maxLen
        // 1000 gives change 0.25 and 1000x750. Otherwise the input array itself is returned, not a
        // new one.
        if (size[0] > maxLen || size[1] > maxLen) {
            double change = (double) maxLen / (double) Math.max(size[0], size[1]);
            int[] s = new int[2];
            s[0] = (int) (size[0] * change);
            s[1] = (int) (size[1] * change);
            return s;
        } else {
            return size;
        }

    }

    /**
     * 将位图缩放到指定宽高
     */
    public static Bitmap resizeBitmap(Bitmap bmpOrg, int width, int height){
        Bitmap resizedBmp = null;
        // A null source gives a null result.
        if(null != bmpOrg){
            int bmpOrgWidth = bmpOrg.getWidth();
            int bmpOrgHeight = bmpOrg.getHeight();
            float bmpWidth =  width;
            float bmpHeight = height;

            // 计算缩放比例
            float scaleW = bmpWidth/bmpOrgWidth;
            // Separate x and y factors make the output exactly width x height, even when that
            // changes the aspect ratio; the final true argument asks createBitmap to filter.
            float scaleH = bmpHeight/bmpOrgHeight;

            // 矩阵缩放
            Matrix matrix = new Matrix();
            matrix.postScale(scaleW,scaleH);
            resizedBmp    = Bitmap.createBitmap(bmpOrg, 0, 0, bmpOrgWidth, bmpOrgHeight,matrix,true);
        }
        return resizedBmp;
    }

    /**
     * @param savePathName 包含文件名的路径
     * @param bmpQuality 保存质量 jpeg格式
     */
    public static void saveBitmap(String savePathName, Bitmap bmp, int bmpQuality) throws Exception {
        // A null bitmap is ignored without error.
        if(null != bmp){
            // The parent is the text before the last separator, so savePathName needs at least one
            // separator; without one lastIndexOf gives -1 and substring throws.
            File file = new File(savePathName.substring(0,savePathName.lastIndexOf(File.separator)));
            if(!file.exists())
                file.mkdirs();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePathName));
            bmp.compress(Bitmap.CompressFormat.JPEG, bmpQuality, bos);
            bos.flush();
            bos.close();
        }
    }
}
