/*
 * Holds the YES, NO and CANCEL result words as string constants.
 */
package com.galravia.sdk.tgame;

public class SDKEnum {
	//返回值
	public static final String YES = "YES";
	public static final String NO = "NO";
	public static final String CANCEL = "CANCEL";
}
