/*
 * Copies one file from the app's assets into a directory on disk, creating the directory chain
 * first. The bytes are written to a sibling file with a .part suffix, which is renamed to the
 * target name only after the stream is fully written and closed. Any failure, including a missing
 * asset or a failed rename, is logged and rethrown as a RuntimeException. The method therefore
 * either returns true or throws.
 */
package com.fenberix.im.sdk.lib.plugin;

import android.content.Context;

import com.fenberix.im.sdk.lib.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将asset下的jar文件复制到指定目录下
 * 
 */
public class AssetCopier  {

	private static String TAG = "AssetsUtil";

	/**
	 * 将assets下的文件复制到指定目录下
	 * 
	 * @param context
	 *            上下文
	 * @param assetsName
	 *            assets下的文件名
	 * @param destPath
	 *            目的路径
	 * @param override
	 *            目标文件已存在时是否覆盖
	 * 
	 * @return 复制是否成功
	 */
	public static boolean copyAsset(Context context, String assetsName, String destPath, boolean override) {
		File destDir = new File(destPath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			File file = new File(destDir, assetsName);
			if (file.exists()) {
				// With override off, an existing target counts as success and the asset is never
				// opened.
				if (!override) {
					return true;
				} else {
					file.delete();
				}
			}
			inputStream = context.getAssets().open(assetsName);
			// Written under another name and renamed once whole, so that a copy cut short is never
			// taken for the asset.
			File partFile = new File(destDir, assetsName + ".part");
			outputStream = new FileOutputStream(partFile);
			if (inputStream != null) {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, length);
				}
			}
			// Closed before the rename so the part file holds every byte when it is moved; the
			// finally block closes it a second time.
			outputStream.close();
			if (!partFile.renameTo(file)) {
				throw new IOException("cannot rename " + partFile);
			}
		} catch (Exception e) {
			LogUtil.logError(TAG, "e:" + e.toString());
			throw new RuntimeException("yayavoice_for_assets_2015101201.jar is not found ...");
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (Exception e) {
				LogUtil.logError(TAG, "e:" + e.toString());
			}
		}

		return true;
	}

}
