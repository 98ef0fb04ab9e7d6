/*
 * Static lookups that turn a resource name into its integer id in the app's own package, with one
 * method for each resource type: layout, string, drawable, style, id, color and array. Each method
 * returns 0 when no resource of that name and type exists, so callers should check the id before
 * using it.
 */
package com.galravia.sdk.tgame;

import android.content.Context;

/**
 * 游戏CP通过此类获取资源。
 * 
 * 例如获取layout,可调用getLayoutId(Context context,String resName)
 * 
 */
public class CPResourceUtil {
	
	/**
	 * For example, getLayoutId(context, "main") gives the id of the packaged layout named main.
	 */
	public static int getLayoutId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "layout",
				context.getPackageName());
	}

	public static int getStringId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "string",
				context.getPackageName());
	}

	public static int getDrawableId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "drawable",
				context.getPackageName());
	}

	public static int getStyleId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "style",
				context.getPackageName());
	}

	public static int getId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "id",
				context.getPackageName());
	}

	public static int getColorId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "color",
				context.getPackageName());
	}

	public static int getArrayId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "array",
				context.getPackageName());
	}
}
