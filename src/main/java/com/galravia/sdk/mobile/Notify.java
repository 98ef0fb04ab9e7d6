package com.galravia.sdk.mobile;

/**
 * Android 推送 功能辅助
 */

public class Notify {
    public int t_id;                //本地推送id
    public int t_day;               //本地推送星期
    public String t_content;        //本地推送内容
    public String t_notify_time;    //本地推送时间

    /**
     * Prints the fields joined by "_", e.g. 3_1_20:00_hello.
     */
    public void to_String(){
        System.out.println(t_id+"_"+t_day+"_"+t_notify_time+"_"+t_content);
    }
}
