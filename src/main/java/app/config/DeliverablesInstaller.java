/*
 * Installs bundled archives into a plugins folder once per run. install looks for
 * deliverables.docs in three candidate places and tries to delete every other entry of the parent
 * folder. It extracts the archive again when the plugins folder is missing or verifyZip reports a
 * mismatch against the CRC32 values recorded in deliverables.prop. installDataFile then runs the
 * same verify-or-extract cycle for two .dat archives, which are read through DecryptingInputStream
 * and renamed by FilesPrefixStripper. Extraction and verification go through the same name
 * mapping, so the keys written to a property file are the keys later looked up.
 */
package app.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import app.config2.InstallPaths;
import app.dialog5.DecryptingInputStream;
import app.dialog5.FileUtils;
import app.util.Logger;

class DeliverablesInstaller {

    /**
     * Static guard so the work runs at most once per class loader; it is set before any file work,
     * so a failed attempt is not retried.
     */
    private static boolean installed = false;

    public static void install(File allPluginsDir, File pluginsDir) {
        if (installed) {
            return;
        }
        installed = true;
        // Lookup order is the relative resources folder, then sde under the install path, then sde
        // under the working directory; if none exists, nothing is done, not even the cleanup of
        // sibling folders.
        File archive = new File("../resources/deliverables.docs");
        if (!archive.exists()) {
            final String alt = InstallPaths.getInstallPath() + "sde/deliverables.docs";
            archive = new File(alt);
        }
        if (!archive.exists()) {
            archive = new File("sde/deliverables.docs");
        }
        if (archive.exists()) {
            // Siblings are compared by canonical path, so a differently spelled path to pluginsDir
            // is still kept; an IOException for one entry is logged and the loop goes on.
            File[] subdirs = allPluginsDir.listFiles();
            if (subdirs != null) {
                for (int i = 0; i < subdirs.length; i++) {
                    File f = subdirs[i];
                    try {
                        if (!f.getCanonicalPath().equals(pluginsDir.getCanonicalPath())) {
                            FileUtils.deleteRecursively(f);
                        }
                    } catch (IOException e) {
                        Logger.logInfo(e);
                    }
                }
            }
            File props = new File(pluginsDir, "deliverables.prop");
            // A missing folder forces extraction, while an IOException during verification leaves
            // needInstall false, so the existing files stay as they are.
            boolean needInstall = !pluginsDir.exists();
            if (!needInstall) {
                try {
                    needInstall = !verifyZip(archive, pluginsDir, props);
                } catch (IOException e) {
                    Logger.logInfo(e);
                }
            }
            if (needInstall) {
                // Extraction overwrites files in place; files in pluginsDir that are not in the
                // archive are left untouched.
                pluginsDir.mkdirs();
                try {
                    extractZip(archive, pluginsDir, props);
                } catch (ZipException e) {
                    Logger.logInfo(e);
                } catch (IOException e) {
                    Logger.logInfo(e);
                }
            }
            // Runs whenever the main archive was found, whether it was just extracted or already
            // matched.
            installDataFile("proc1.dat", pluginsDir);
            installDataFile("proc2.dat", pluginsDir);
        }
    }

    private static void installDataFile(String file, File pluginsDir) {
        File archive = new File("../resources/" + file);
        if (!archive.exists()) {
            final String alt = InstallPaths.getInstallPath() + "sde/" + file;
            archive = new File(alt);
        }
        if (!archive.exists()) {
            archive = new File("sde/" + file);
        }
        if (archive.exists()) {
            // The destination is the file name minus its last four characters; for example,
            // "proc1.dat" gives pluginsDir/proc1, and the checksums go to the sibling file
            // pluginsDir/proc1.prop.
            File dstFolder = new File(pluginsDir, file.substring(0, file.length() - 4));
            File props = new File(dstFolder.getAbsolutePath() + ".prop");
            boolean needInstall = !dstFolder.exists();
            if (!needInstall) {
                try {
                    needInstall = !verifyFilteredZip(archive, dstFolder, props);
                } catch (IOException e) {
                    Logger.logInfo(e);
                }
            }
            if (needInstall) {
                dstFolder.mkdirs();
                try {
                    extractFilteredZip(archive, dstFolder, props);
                } catch (ZipException e) {
                    Logger.logInfo(e);
                } catch (IOException e) {
                    Logger.logInfo(e);
                }
            }
        }
    }

    /**
     * Reads the archive as a plain zip and writes every non-directory entry under its own name.
     */
    private static void extractZip(File zipFile, File work, File props) throws ZipException, IOException {
        ZipInputStream zipin = new ZipInputStream(new FileInputStream(zipFile));
        try {
            extractEntries(zipin, work, props, null);
        } finally {
            zipin.close();
        }
    }

    /**
     * Like extractZip, but the stream comes from DecryptingInputStream and only entries that
     * FilesPrefixStripper accepts are written, under their shortened names.
     */
    private static void extractFilteredZip(File zipFile, File work, File props) throws ZipException, IOException {
        ZipInputStream zipin = new ZipInputStream(new DecryptingInputStream(zipFile));
        try {
            extractEntries(zipin, work, props, new FilesPrefixStripper());
        } finally {
            zipin.close();
        }
    }

    /**
     * Each accepted entry is copied to work/name while a CRC32 is computed over the same bytes.
     * The map from output name to decimal CRC is saved to props only after the last entry, so an
     * exception part way through leaves props as it was.
     */
    private static void extractEntries(ZipInputStream zipin, File work, File props,
            EntryNameMapper mapper) throws ZipException, IOException {
        Properties deliverables = new Properties();
        ZipEntry entry = zipin.getNextEntry();
        byte[] buf = new byte[32 * 1024];
        while (entry != null) {
            if (!entry.isDirectory()) {
                String name = entry.getName();
                if (mapper != null) {
                    name = mapper.mapEntryName(name);
                }
                if (name != null) {
                    File output = new File(work, name);
                    // output is always built under work, so getParentFile is not null here.
                    output.getParentFile().mkdirs();
                    CRC32 crc = new CRC32();
                    FileOutputStream fout = new FileOutputStream(output);
                    try {
                        int n = zipin.read(buf);
                        while (n > 0) {
                            crc.update(buf, 0, n);
                            fout.write(buf, 0, n);
                            n = zipin.read(buf);
                        }
                    } finally {
                        fout.close();
                        // closeEntry finishes the current entry before getNextEntry moves on to
                        // the next one.
                        zipin.closeEntry();
                    }
                    // The key is the mapped name that verifyEntries looks up; for example, entry
                    // "files/x/a/b.txt" is stored under "a/b.txt".
                    deliverables.put(name, String.valueOf(crc.getValue()));
                }
            }
            entry = zipin.getNextEntry();
        }
        // The writer is closed once the checksums are stored.
        FileWriter writer = new FileWriter(props);
        try {
            deliverables.store(writer, "");
        } finally {
            writer.close();
        }
    }

    /**
     * Returns true only when the folder passes verifyEntries for every entry of the plain archive.
     */
    private static boolean verifyZip(File zipFile, File work, File props) throws IOException {
        ZipInputStream zipin = new ZipInputStream(new FileInputStream(zipFile));
        try {
            return verifyEntries(zipin, work, props, null);
        } finally {
            zipin.close();
        }
    }

    private static boolean verifyFilteredZip(File zipFile, File work, File props) throws IOException {
        ZipInputStream zipin = new ZipInputStream(new DecryptingInputStream(zipFile));
        try {
            return verifyEntries(zipin, work, props, new FilesPrefixStripper());
        } finally {
            zipin.close();
        }
    }

    /**
     * Returns false when props is missing, when a mapped entry has no file under work, or when a
     * file's CRC32 differs from the stored value or has none. Only the archive's entries are
     * checked, so extra files in work do not fail verification. Every listed file is read in full.
     */
    private static boolean verifyEntries(ZipInputStream zipin, File work, File props,
            EntryNameMapper mapper) throws IOException {
        if (!props.exists()) {
            return false;
        }
        Properties deliverables = new Properties();
        // The reader is closed once the checksums are loaded.
        FileReader reader = new FileReader(props);
        try {
            deliverables.load(reader);
        } finally {
            reader.close();
        }
        ZipEntry entry = zipin.getNextEntry();
        byte[] buf = new byte[32 * 1024];
        while (entry != null) {
            if (!entry.isDirectory()) {
                String name = entry.getName();
                if (mapper != null) {
                    name = mapper.mapEntryName(name);
                }
                if (name != null) {
                    File output = new File(work, name);
                    if (!output.exists()) {
                        return false;
                    }
                    CRC32 crc = new CRC32();
                    FileInputStream fin = new FileInputStream(output);
                    try {
                        int n = fin.read(buf);
                        while (n > 0) {
                            crc.update(buf, 0, n);
                            n = fin.read(buf);
                        }
                    } finally {
                        fin.close();
                    }
                    String value = deliverables.getProperty(name);
                    // The stored text is the decimal form of CRC32.getValue, a non-negative long,
                    // so parseLong reads back the same number.
                    if (value == null || Long.parseLong(value) != crc.getValue()) {
                        Logger.logWarning(output.getAbsolutePath() + " invalid");
                        return false;
                    }
                }
            }
            entry = zipin.getNextEntry();
        }
        return true;
    }

}
