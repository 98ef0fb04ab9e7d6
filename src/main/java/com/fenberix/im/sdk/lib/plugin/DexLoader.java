package com.fenberix.im.sdk.lib.plugin;

import android.content.Context;
import android.os.Build;

import com.fenberix.im.sdk.lib.util.SystemUtil;

import dalvik.system.DexClassLoader;

import java.io.File;

public class DexLoader {

	private static DexClassLoader classLoader = null;
	private static final String TAG = DexLoader.class.getSimpleName();

	/**
	 * 加载jar
	 * 
	 * @param context
	 *            上下文
	 * @param jarName
	 *            jar名称
	 * @param pathDir
	 *            jar所在目录
	 * @return 使用DexLoader加载jar
	 */
	public static DexClassLoader load(Context context, String jarName, String pathDir) {
		// Only a non-null loader is cached, so a call that found no jar retries the copy and
		// creation next time. Later calls get the cached loader whatever names they pass.
		if (classLoader == null) {
			// Copying never overwrites, so a jar already in pathDir is loaded as it is.
			copyAssets(context, jarName, pathDir);
			// API 14 及以上使用应用私有的 dex 目录作为 odex 输出目录
			if (SystemUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				File dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE);
				classLoader = createClassLoader(pathDir + File.separator + jarName, dexOutputDir.getAbsolutePath());
			} else {
				classLoader = createClassLoader(pathDir + File.separator + jarName, pathDir);
			}
		}
		return classLoader;
	}
	/**
	 * 复制assets中的jar到指定目录下
	 * 
	 * @param context
	 *            上下文
	 * @param jarName
	 *            assets中的jar名称
	 * @param pathDir
	 *            目的目录
	 */
	public static void copyAssets(Context context, String jarName, String pathDir) {
		AssetCopier.copyAsset(context, jarName, pathDir, false);
	}
	

	/**
	 * 创建 DexClassLoader
	 * 
	 * @param dexPath
	 *            dex包路径
	 * @param odex
	 *            odex输出路径
	 * @return DexClassLoader
	 */
	public static synchronized DexClassLoader createClassLoader(String dexPath, String odex) {
		File fileJar = new File(dexPath);
		if (fileJar.exists()) {
			// Using the system loader's parent means classes in the jar do not resolve against the
			// app's own classes.
			return new DexClassLoader(fileJar.toString(), odex, null, ClassLoader.getSystemClassLoader().getParent());
		}
		// Null when the jar is absent from dexPath.
		return null;
	}
}
