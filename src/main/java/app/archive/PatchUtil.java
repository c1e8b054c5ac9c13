/*
 * Builds, applies and checks patch archives in zip form. A patch holds changed entries plus a
 * patch_info_000/ folder with a newline-separated list of deleted entry names and, optionally, an
 * MD5 of the expected result. createPatch writes that layout from a source zip. applyPatch merges
 * a patch onto a base zip into a new file and can check the MD5 through verifyChecksum, and
 * restore applies a patch in place of the patch file. writeEntry copies a single entry and is used
 * in both directions.
 */
package app.archive;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.checksum.Checksum;
import app.zip.ArchiveEntry;
import app.zip.ArchiveOutputStream;
import app.zip.ZipArchive;
import app.util.Logger;

public class PatchUtil {

    /**
     * Same call as writeProject: the archive itself saves to src and writes the patch to patch.
     */
    public void applyPatchToRepository(ProjectArchive repository, File src, File patch) throws RepositoryException {
        repository.saveWithPatch(src, patch);
    }

    /**
     * Any exception is logged, the partly written dest is deleted and false is returned. A patch
     * without a deleted list returns false before dest is opened. With verify on, the result is
     * verifyChecksum's, and that method deletes dest itself on a mismatch.
     */
    public boolean applyPatch(File src, File patch, File dest, boolean verify) {
        ZipArchive patchedRepo = null;
        ZipArchive patc = null;
        try {
            patchedRepo = new ZipArchive(src);
            patc = new ZipArchive(patch);

            Set deleted = new HashSet();
            Map patchEntries = new HashMap();

            // The deleted list is required; without it the file is not taken as a patch.
            ArchiveEntry entry = patc.getEntry("patch_info_000/deleted");
            if (entry == null) {
                Logger.error("Invalid patch file: " + patch.getName());
                return false;
            }
            DataInputStream dis = new DataInputStream(patc.getInputStream(entry));
            // The whole list is read into memory, sized by the length recorded in the archive
            // entry, and then split into lines.
            byte[] del = new byte[(int) entry.getSize()];
            dis.readFully(del);
            dis.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(del)));
            String line = reader.readLine();
            // Reading stops at the first blank or whitespace-only line, so names after it are not
            // applied.
            while (line != null && line.trim().length() > 0) {
                deleted.add(line);
                line = reader.readLine();
            }

            // Non-metadata patch entries by name. The merge below removes each name it writes, so
            // the later loop adds only names that the base lacks.
            for (Enumeration e = patc.entries(); e.hasMoreElements();) {
                ArchiveEntry ent = (ArchiveEntry) e.nextElement();
                if (ent.getName().startsWith("patch_info_000/")) {
                    continue;
                }
                patchEntries.put(ent.getName(), ent);
            }

            ArchiveOutputStream zout = null;
            try {
                zout = new ArchiveOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));

                // Entries of the patch replace those of the source; deleted ones are skipped.
                for (Enumeration e = patchedRepo.entries(); e.hasMoreElements();) {
                    ArchiveEntry ent = (ArchiveEntry) e.nextElement();
                    if (deleted.contains(ent.getName())) {
                        continue;
                    }

                    // For a name in both archives the patch's copy is read from the patch;
                    // otherwise the base's copy is used. Base {a,b,c}, patch {b,d}, deleted {c}:
                    // the output gets a from the base, b from the patch, then d. The deleted set
                    // is checked only against base names.
                    ArchiveEntry en = patc.getEntry(ent.getName());
                    ZipArchive zi = patc;
                    if (en == null) {
                        en = ent;
                        zi = patchedRepo;
                    }
                    writeEntry(zout, zi, en);
                    patchEntries.remove(ent.getName());
                }

                // Entries only present in the patch
                for (Iterator i = patchEntries.values().iterator(); i.hasNext();) {
                    // These come in HashMap iteration order, not in the patch file's order.
                    entry = (ArchiveEntry) i.next();
                    writeEntry(zout, patc, entry);
                }
            } finally {
                zout.close();
            }

            // Runs after zout is closed, so the MD5 covers the finished file.
            if (verify) {
                return verifyChecksum(dest, patch);
            } else {
                return true;
            }

        } catch (Exception ex) {
            Logger.log(ex);
        } finally {
            closeArchive(patchedRepo);
            closeArchive(patc);
        }
        dest.delete();
        return false;
    }

    /**
     * Compares the MD5 of dest with the digest stored in the patch and deletes dest when the
     * checksum entry is missing or the digests differ. An exception returns false and leaves dest
     * in place.
     */
    public boolean verifyChecksum(File dest, File patch) {
        ZipArchive patc = null;
        try {
            patc = new ZipArchive(patch);
            ArchiveEntry entry = patc.getEntry("patch_info_000/checksum.md5");
            if (entry == null) {
                Logger.error("Invalid patch file: " + patch.getName());
                dest.delete();
                return false;
            }
            DataInputStream dis = new DataInputStream(patc.getInputStream(entry));
            byte[] checkSum = new byte[(int) entry.getSize()];
            dis.readFully(checkSum);
            dis.close();

            byte[] md5 = Checksum.md5(dest);
            // Comparing lengths first keeps the loop below from indexing past the stored digest.
            if (checkSum.length != md5.length) {
                Logger.error("Wrong MD5 in patched file");
                dest.delete();
                return false;
            }
            for (int i = 0; i < md5.length; i++) {
                if (md5[i] != checkSum[i]) {
                    Logger.error("Wrong MD5 in patched file");
                    dest.delete();
                    return false;
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
            return false;
        } finally {
            closeArchive(patc);
        }
        return true;
    }

    /**
     * Copies one entry from src into the open output in 10240-byte chunks, under a new entry built
     * from the source entry. A failure is logged as a warning and rethrown as an IOException. The
     * input is closed either way, and the output entry is closed only on success.
     */
    private void writeEntry(ArchiveOutputStream zout, ZipArchive src, ArchiveEntry entry) throws IOException {
        zout.putEntry(new ArchiveEntry(entry), false);
        InputStream in = src.getInputStream(entry, false);
        try {
            byte[] buffer = new byte[10240];
            int read = in.read(buffer);
            // Stops when read returns -1 at end of stream.
            while (read > 0) {
                zout.write(buffer, 0, read);
                read = in.read(buffer);
            }
            zout.closeEntry();
        } catch (Exception ex) {
            Logger.logWarning(ex);
            throw ex instanceof IOException ? (IOException) ex : new IOException(ex);
        } finally {
            in.close();
        }
    }

    /**
     * The patch gets the MD5 of the checksum file when Checksum.md5 returns non-null, then a
     * deleted list, then each src entry that is neither metadata nor named in deleted. It returns
     * true only when the output closes without error; other failures are logged and give false.
     */
    public boolean createPatch(File src, File dest, File checksum, String[] deleted) {
        ZipArchive cache = null;
        ArchiveOutputStream zout = null;
        try {
            cache = new ZipArchive(src);
            zout = new ArchiveOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));

            byte[] checkSum = Checksum.md5(checksum);
            if (checkSum != null) {
                zout.putEntry(new ArchiveEntry("patch_info_000/checksum.md5"));
                zout.write(checkSum);
                zout.closeEntry();
            }

            zout.putEntry(new ArchiveEntry("patch_info_000/deleted"));
            StringBuffer buffer = new StringBuffer();
            // src's own deleted list is copied first, so names deleted by an earlier patch stay
            // listed: src list "x" with deleted {"y"} writes "x\ny\n".
            ArchiveEntry en = cache.getEntry("patch_info_000/deleted");
            DataInputStream dis = new DataInputStream(cache.getInputStream(en));
            byte[] del = new byte[(int) en.getSize()];
            dis.readFully(del);
            dis.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(del)));
            String line = reader.readLine();
            while (line != null && line.trim().length() > 0) {
                buffer.append(line).append("\n");
                line = reader.readLine();
            }
            if (deleted != null) {
                for (int i = 0; i < deleted.length; i++) {
                    buffer.append(deleted[i]).append("\n");
                }
            }
            // Encoded with the platform default charset, the same one that applyPatch's
            // InputStreamReader decodes with.
            zout.write(buffer.toString().getBytes());
            zout.closeEntry();

            for (Enumeration e = cache.entries(); e.hasMoreElements();) {
                ArchiveEntry entry = (ArchiveEntry) e.nextElement();
                if (entry.getName().startsWith("patch_info_000/")) {
                    continue;
                }
                boolean skip = false;
                // Names in deleted are matched exactly and case-sensitively, with a linear scan
                // for each entry.
                if (deleted != null) {
                    for (int i = 0; i < deleted.length; i++) {
                        if (deleted[i].equals(entry.getName())) {
                            skip = true;
                            break;
                        }
                    }
                }
                if (skip) {
                    continue;
                }
                writeEntry(zout, cache, entry);
            }

            if (zout == null) {
                return false;
            }
            // zout is cleared before close, so the finally block does not close it a second time;
            // a failing close is logged and gives false.
            try {
                ArchiveOutputStream out = zout;
                zout = null;
                out.close();
                return true;
            } catch (Exception ex) {
                Logger.logWarning(ex);
                return false;
            }
        } catch (Exception ex) {
            Logger.log(ex);
        } finally {
            closeArchive(cache);
            if (zout != null) {
                try {
                    zout.close();
                } catch (Exception ex) {
                    Logger.logWarning(ex);
                }
            }
        }
        return false;
    }

    /**
     * Close failures are logged as warnings and swallowed, so they do not replace the caller's
     * result.
     */
    private void closeArchive(ZipArchive archive) {
        if (archive != null) {
            try {
                archive.close();
            } catch (Exception ex) {
                Logger.logWarning(ex);
            }
        }
    }

    /** Writes the archive to file, and the patch from the file it was opened from to dif. */
    public void writeProject(ProjectArchive archive, File file, File dif) throws RepositoryException {
        archive.saveWithPatch(file, dif);
    }

    /** The patch src with the deleted entries dropped and listed, checked against checksum's file. */
    public boolean rewriteDiff(File src, File dest, File checksum, String[] deleted) {
        return createPatch(src, dest, checksum, deleted);
    }

    /**
     * Applies the patch held in patchFile to base and leaves the patched project in patchFile; a
     * file that holds no patch is a whole project already. The patched file's entries come in the
     * base's order, not the committed file's, so its bytes (and checksum) differ: it is not
     * verified.
     */
    public boolean restore(File patchFile, File base) {
        File temp = null;
        try {
            ZipArchive archive = new ZipArchive(patchFile);
            boolean patch = archive.getEntry("patch_info_000/deleted") != null;
            archive.close();
            if (!patch) {
                return true;
            }
            // The temp file is made beside patchFile and deleted in finally whatever the outcome.
            // patchFile is overwritten only after applyPatch succeeds.
            temp = File.createTempFile("patch", null, patchFile.getParentFile());
            if (!applyPatch(base, patchFile, temp, false)) {
                return false;
            }
            // Overwrites patchFile's bytes with the merged result; the archives applyPatch opened
            // on it are closed by this point.
            java.nio.file.Files.copy(temp.toPath(), patchFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException ex) {
            Logger.log(ex);
            return false;
        } finally {
            if (temp != null) {
                temp.delete();
            }
        }
    }
}
