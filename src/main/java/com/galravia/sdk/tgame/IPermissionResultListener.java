package com.galravia.sdk.tgame;

/**
 * 申请权限之后，调用requestPermissions，传入参数为实现此接口的类，返回相关结果
 */
public interface IPermissionResultListener {

    /**
     * 请求权限成功时调用此函数
     */
    void onPermissionSuccess();

    /**
     * 请求权限失败时调用此函数
     * @param permissions 失败的权限列表
     * @param deniedForeverPermissions 不再提示申请理由的权限列表，可能为null
     */
    void onPermissionFailed(String[] permissions, String[] deniedForeverPermissions);

    /**
     * 取消申请权限时调用
     */
    void onPermissionCanceled();
}
