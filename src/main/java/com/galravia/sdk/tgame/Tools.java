/*
 * Provides static helpers: JSON conversion through one shared, lazily created Jackson
 * ObjectMapper, debug logging behind a flag, and an MD5 hex digest. Each helper logs or prints a
 * failure and returns null instead of throwing.
 */
package com.galravia.sdk.tgame;

import android.util.Log;

import java.security.MessageDigest;

import org.codehaus.jackson.map.ObjectMapper;

public class Tools {

    /**
     * Created on first use by either JSON helper and reused after that; it is public, so a caller
     * may also set a configured mapper beforehand.
     */
    public static ObjectMapper objectMapper;

    public static String parseObjToJson(Object obj)
    {
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
        }

        String strRet = null;
        try {
            // Any failure leaves strRet null, so callers must check the result instead of
            // catching.
            strRet = objectMapper.writeValueAsString(obj);
        } catch (Exception e) {
            Log.d("Tools", "Parse Object to Json Failed! " + e.getMessage());
        }
        return strRet;
    }

    public static <T> T parseJsonToObj(String strJson, Class<T> cls){
        T tObj = null;

        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
        }

        try{
            // Returns null when the JSON is malformed or does not fit cls, since the exception is
            // only printed.
            tObj = objectMapper.readValue(strJson, cls);
        }catch (Exception e) {
            e.printStackTrace();
            tObj = null;
        }

        return tObj;
    }

    /**
     * Private and set only here, so printLog writes every message under the tag HQG+++.
     */
    private static boolean mShowLog = true;
    public static void printLog(String log)
    {
        if(mShowLog)
        {
            Log.d("HQG+++", log);
        }
    }

    public static String getMD5(byte[] data)
    {
            String keyStr = null;
            char hexDigits[] = {'0','1','2','3','4','5','6','7','8','9',  
                    'a','b','c','d','e','f'}; 
            try {  
                MessageDigest md = MessageDigest
                                .getInstance("MD5");
                md.update(data);  
                byte[] byteKey = md.digest();  
                // An MD5 digest is always 16 bytes, and each byte gives two hex characters, so the
                // result is 32 characters.
                char str[] = new char[16 * 2];     
                int k = 0;     
                for (int i = 0; i < 16; i++) {                 
                    byte byte0 = byteKey[i];              
                    // The & 0xf mask undoes sign extension: byte 0xf0 becomes int 0xfffffff0,
                    // shifts to 0x0fffffff, and masks to f.
                    str[k++] = hexDigits[byte0 >>> 4 & 0xf];  
                     str[k++] = hexDigits[byte0 & 0xf];            
                }    
                keyStr = new String(str);  
              } catch (Exception e) {  
                  e.printStackTrace();  
              }  
            
              // Null when the MD5 algorithm cannot be obtained.
              return keyStr;  
    }
}
