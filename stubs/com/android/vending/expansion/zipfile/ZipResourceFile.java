/*
 * Stand-in for the Play expansion-file library's reader: entries of the expansion zips, a patch
 * file's entries before the main file's.
 */
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private final List<ZipFile> zipFiles = new ArrayList<ZipFile>();

    public ZipResourceFile(File zipFile) throws IOException {
        addPatchFile(zipFile);
    }

    void addPatchFile(File zipFile) throws IOException {
        zipFiles.add(0, new ZipFile(zipFile));
    }

    /** The entry's stream, or null when no file holds it. */
    public InputStream getInputStream(String assetPath) throws IOException {
        for (ZipFile zip : zipFiles) {
            ZipEntry entry = zip.getEntry(assetPath);
            if (entry != null) {
                return zip.getInputStream(entry);
            }
        }
        return null;
    }
}
