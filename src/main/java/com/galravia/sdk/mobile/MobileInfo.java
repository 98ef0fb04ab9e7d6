/*
 * Holds device details in public fields. getMobileInfo's JSON is checked against these exact names
 * as keys, OSVesion spelling included, so renaming a field changes the keys.
 */
package com.galravia.sdk.mobile;

/**
 * 手机系统信息，以JSON发给Unity
 */
public class MobileInfo {
    public String MobileBrand;
    public String MobileModel;
    public String OSVesion;
    public String UUID;
    public String CpuType;
    public String CpuFrequency;
    public float ScreenDpi;
    public int ScreenW;
    public int ScreenH;
}
