/*
 * Computes a digest over the uncompressed contents of every entry in a ZIP file. It visits entries
 * in name order, so the result doesn't depend on their order inside the archive. Any failure is
 * logged and null is returned; the archive is closed in every case.
 */
package app.util.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import app.file.BufferedReadOnlyFile;
import app.util.Checksums;
import app.util.Logger;
import app.zip.ArchiveEntry;
import app.zip.ZipArchive;

public class ZipContentReader {

    public static byte[] readAllEntries(File zipFile) {
        ZipArchive zip = null;
        try {
            try {
                // First tries an archive backed by BufferedReadOnlyFile; an IOException on that
                // path falls back to opening the file directly.
                zip = new ZipArchive(new BufferedReadOnlyFile(zipFile));
            } catch (IOException e) {
                zip = new ZipArchive(zipFile);
            }
            Enumeration entries = zip.entries();
            ArrayList sort = new ArrayList();
            while (entries.hasMoreElements()) {
                sort.add(entries.nextElement());
            }
            Object[] sortedEntries = sort.toArray();
            // Sorting by name fixes the visiting order; the names themselves are never fed into
            // the digest, only the entry bytes.
            Arrays.sort(sortedEntries, new EntryNameComparator());
            Checksums checksums = new Checksums();
            byte[] buffer = new byte[2048];
            for (int i = 0; i < sortedEntries.length; i++) {
                ArchiveEntry entry = (ArchiveEntry) sortedEntries[i];
                // Each entry's bytes are fed in one after another with no separator, so only the
                // concatenated contents, in name order, determine the digest.
                InputStream in = new BufferedInputStream(zip.openStream(entry, false));
                int len = in.read(buffer);
                while (len != -1) {
                    checksums.update(buffer, 0, len);
                    len = in.read(buffer);
                }
                in.close();
            }
            return checksums.digest();
        } catch (Exception e) {
            Logger.warn(e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    Logger.warn(e);
                }
            }
        }
        return null;
    }
}
