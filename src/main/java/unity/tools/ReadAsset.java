/*
 * Reads files by name, either from the app's assets through the AssetManager that init captures,
 * or from the main APK expansion zip for the configured version. isFileExists and readFile share a
 * static cache that maps each name to whether it could be opened, so the first outcome for a name
 * is kept. init must run first; before that, asset lookups give false or null, and expansion reads
 * log the error and return null.
 */
package unity.tools;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class ReadAsset {
    private static AssetManager sAssetManager;
    private static Activity sActivity;
    private static boolean isInit = false;
    /**
     * Never cleared, so an entry stays for the life of the process.
     */
    private static Hashtable<String, Boolean> mFileTable = new Hashtable<String, Boolean>();
	private static int bundleVersion = 150;
	
    public static void init(Object activity) 
    {
		// Only the first call takes effect; any later activity is ignored.
		if (!isInit)
		{
			sActivity = (Activity)activity;
			sActivity.getApplicationInfo();
			sAssetManager = sActivity.getAssets();
			isInit = true;
		}
    }

	public static void setObbVsersion(int version) 
    {
		bundleVersion = version;
    }
    
    public static boolean isFileExists(String name) 
    {
        if (mFileTable.containsKey(name))
        {
            return mFileTable.get(name);
        }
        else
        {
            boolean ret = false;
            // Without init nothing is cached, so the name is probed again once init has run.
            if (sAssetManager != null)
            {
                try {
					InputStream is = sAssetManager.open(name);
					ret = true;
					mFileTable.put(name, ret);
					is.close();
                }
                catch (Exception e) {
                	mFileTable.put(name, false);
                }
            }
            return ret;
        }
    }
    
    public static byte[] readFile(String name)
    {
        byte[] ret = null;
        try {
        	if (sAssetManager != null)
        	{
				InputStream is = sAssetManager.open(name);
				if (is != null)
				{
					ret = new byte[is.available()];
					new DataInputStream(is).readFully(ret);
					is.close();
					
					if (!mFileTable.containsKey(name))
					{
						mFileTable.put(name, true);
					}
				}
        	}
		} catch (Exception e) {
    		// A failed read marks the name as missing only if it had no entry yet, so a name once
    		// found stays true.
    		if (!mFileTable.containsKey(name))
    		{
    			mFileTable.put(name, false);
    		}
		}
        return ret;
    }

	static ZipResourceFile expansionFile = null;

	public static byte[] readFileFromExpansionFile(String name) {
		byte[] ret = null;
		try {
			// Opened once and reused; if opening throws, it stays null and the next call tries
			// again.
			if (null == expansionFile) {
				expansionFile = APKExpansionSupport.getAPKExpansionZipFile(sActivity.getApplicationContext(), bundleVersion, 0);
			}

			// Entries sit under assets/ in the zip, so a.bin is looked up as assets/a.bin.
			InputStream is = expansionFile.getInputStream("assets/" + name);
			if (is != null) {
				ret = new byte[is.available()];
				new DataInputStream(is).readFully(ret);
				is.close();
			}
		} catch (Exception e) {
			Log.d("readFileFromExpansionFile", String.valueOf(e.getMessage()));
		}

		return ret;
	}

    public static String readString(String name)
    {
        // A missing, unreadable or undecodable file yields an empty string, never null.
        String ret = "";
        byte[] data = readFile(name);
        if (data != null)
        {
        	try {
				ret = new String(data, "utf-8");
			} catch (Exception e) {
			}
        }
        return ret;
    }
}
