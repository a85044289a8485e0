/*
 * Builds paths and creates files under an app folder on external storage, falling back to the
 * app's internal files directory when storage is not mounted. init must run first to set
 * mMemoryRoot, which every internal-storage branch prepends. Also copies an asset into a directory
 * and deletes files recursively.
 */
package com.drasalia.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SDCardUtil {
	/**
	 * 基本路径
	 */
	public static String mMemoryRoot;
	/**
	 * Evaluated once, when the class loads.
	 */
	public static final String mSDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

	/**
	 * 本App的根目录
	 */
	public static final String mAppRoot = "spap/";

	public static boolean sdcardIsAvaiable() {
		// Only MEDIA_MOUNTED counts as available; a read-only mount is a different state and takes
		// the internal branch.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			return true;
		}
		return false;
	}

	/**
	 * mkdir creates one level only, so the app root is made first and dir second; dir segments
	 * whose parents are missing are not created.
	 */
	public static File creatSDDir(String dir) {
		File dirFile = new File(mSDCardRoot + mAppRoot);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}

		dirFile = new File(mSDCardRoot + mAppRoot + dir);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		return dirFile;
	}

	public static File createMemoryDir(String dir) {
		File dirFile = new File(mMemoryRoot + dir);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		return dirFile;
	}

	/**
	 * path and fileName are joined directly, so path needs its own trailing "/". createNewFile
	 * returns false without error when the file exists, and the File is returned anyway.
	 */
	public static File createNewFileInSDCard(String path, String fileName) throws IOException {
		File file = null;
		file = new File(mSDCardRoot + mAppRoot + path + fileName);
		file.createNewFile();
		return file;
	}

	/**
	 * For example, dir "img/" and path "a.png" give the external root plus mAppRoot plus
	 * "img/a.png" when mounted, or mMemoryRoot plus "img/a.png" otherwise; an IOException yields
	 * null.
	 */
	public static File createFile(String dir, String path) {
		if (sdcardIsAvaiable()) {
			creatSDDir(dir);
			try {
				return createNewFileInSDCard(dir, path);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			createMemoryDir(dir);
			File file = new File(mMemoryRoot + dir + path);
			try {
				file.createNewFile();
				return file;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * Returns a new instance, though all state the class holds is static.
	 */
	public static SDCardUtil init(Context context) {
		SDCardUtil sdCardUtil = new SDCardUtil();
		mMemoryRoot = context.getFilesDir() + "/";
		return sdCardUtil;
	}

	/**
	 * Only builds the File object; nothing is created on disk.
	 */
	public static File getFile(String dir, String path) {
		if (path != null) {
			File file = null;
			if (sdcardIsAvaiable()) {
				file = new File(mSDCardRoot + mAppRoot + dir + path);
			} else {
				file = new File(mMemoryRoot + dir + path);
			}
			return file;

		}
		return null;
	}

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getFilePath(String dir, String path) {
		if (sdcardIsAvaiable()) {
			return mSDCardRoot + mAppRoot + dir + path;
		} else {
			return mMemoryRoot + mAppRoot + dir + path;
		}
	}

	/**
	 * Creates destDir with mkdirs and copies the asset in 1024-byte chunks, replacing any existing
	 * destName. Errors are printed, and the caller gets no signal.
	 */
	public static void copyFileToFile(Context context, String assertName, String destDir, String destName) {
		AssetManager am = context.getAssets();
		try {
			InputStream ins = am.open(assertName);
			File destFile = new File(destDir);
			if (!destFile.exists()) {
				destFile.mkdirs();
			}

			destFile = new File(destDir, destName);
			FileOutputStream out = new FileOutputStream(destFile);
			byte[] buffer = new byte[1024];
			int length = -1;
			while ((length = ins.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			ins.close();
			out.close();
			// 复制文件成功
		} catch (Exception e) {
			// 复制文件失败
			e.printStackTrace();
		}
	}

	/**
	 * Deletes files depth-first but leaves every directory, root included, because only
	 * non-directory entries are deleted; a null listFiles result ends early.
	 */
	public static void deleteAllFiles(String path) {
		File root = new File(path);
		if (!root.exists()) {
			return;
		}
		File[] files = root.listFiles();
		if (files == null) {
			return;
		}
		for (File currentFile : files) {
			if (currentFile.isDirectory()) {
				try {
					deleteAllFiles(currentFile.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (currentFile.exists()) {
				try {
					currentFile.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
