/*
 * The list field must stay named notifies to match the top-level key of the JSON that
 * initNotification receives.
 */
package com.galravia.sdk.mobile;

import java.util.List;

/**
 * Android 推送列表，解析自 {"notifies":[...]}
 */
public class NotifyContainer {
    public List<Notify> notifies;
}
