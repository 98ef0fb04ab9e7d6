/*
 * Stand-in for the Play expansion-file library, which no registry here serves: it opens the
 * app's expansion files from its OBB dir.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {

    /** The main file main.<version>.<package>.obb, and the patch file over it when its version is above 0. */
    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
            throws IOException {
        // This opens main even at version 0 and throws when it is missing; the library skips both.
        ZipResourceFile file = new ZipResourceFile(obb(ctx, "main", mainVersion));
        if (patchVersion > 0) {
            file.addPatchFile(obb(ctx, "patch", patchVersion));
        }
        return file;
    }

    private static File obb(Context ctx, String kind, int version) {
        return new File(ctx.getObbDir(), kind + "." + version + "." + ctx.getPackageName() + ".obb");
    }
}
