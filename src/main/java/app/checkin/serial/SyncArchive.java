/*
 * Base class for a zip format with one "xml" entry and any number of "files/" entries.
 * writeArchive writes the xml entry through the subclass's writeXml and then copies each file in.
 * extractArchive hands the xml entry to readXml, copies the file entries into a directory and
 * passes them to handleFiles, so subclasses hold whatever state these hooks share.
 */
package app.checkin.serial;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.tree5.FileUtils;
import app.util.Logger;

/**
 * Codecs for zip archive with XML file and attachments which describe a patterns.
 */
public abstract class SyncArchive {

    private static final String XML_ENTRY = "xml";
    private static final String FILES_ENTRY = "files";

    protected void writeArchive(ZipOutputStream zos, File[] files) throws IOException {
        ZipEntry xmlEntry = new ZipEntry(XML_ENTRY);
        zos.putNextEntry(xmlEntry);
        writeXml(zos);
        zos.closeEntry();
        File file;
        if (files != null) {
            // Entries are named by file name only, so two files with the same name in different
            // directories give a duplicate entry, which ZipOutputStream rejects with a
            // ZipException.
            for (File file2 : files) {
                file = file2;
                ZipEntry ze = new ZipEntry(FILES_ENTRY + "/" + file.getName());
                zos.putNextEntry(ze);
                FileUtils.copyFileTo(file, zos);
                zos.closeEntry();
            }
        }
    }

    protected abstract void writeXml(OutputStream os);

    public void extractArchive(File resp, File fileTempDir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(resp);
            Enumeration entries = zipFile.entries();
            if (entries != null) {
                InputStream is;
                File tempDir = fileTempDir;
                List tempFiles = new ArrayList();
                while (entries.hasMoreElements()) {
                    ZipEntry ze = (ZipEntry) entries.nextElement();
                    String name = ze.getName();
                    // The xml entry reaches readXml wherever it falls in the zip's entry order;
                    // entries with any other name are ignored.
                    if (XML_ENTRY.equals(name)) {
                        is = zipFile.getInputStream(ze);
                        readXml(is);
                        is.close();
                    } else if (name.startsWith(FILES_ENTRY + "/")) {
                        String tempName = name.substring((FILES_ENTRY + "/").length());
                        // A temp directory is created only when a file entry appears and no
                        // directory was given, and it is then reused for the rest of the archive.
                        if (tempDir == null) {
                            tempDir = FileUtils.createTempDirectory("vptsfilesxml");
                            tempDir.deleteOnExit();
                        }
                        File file = new File(tempDir, tempName);
                        // Canonical paths resolve ".." segments, so an entry such as "files/../x"
                        // lands outside the directory and is logged and skipped instead of
                        // written.
                        if (!isInsideDirectory(tempDir, file)) {
                            Logger.logError(new IOException("Archive entry outside target directory: " + name));
                            continue;
                        }
                        is = zipFile.getInputStream(ze);
                        FileUtils.copyToFile(is, file);
                        is.close();
                        tempFiles.add(file);
                    }
                }
                if (!tempFiles.isEmpty()) {
                    handleFiles((File[]) tempFiles.toArray(new File[tempFiles.size()]));
                }
            }
        } catch (Exception e) {
            // Any failure is logged and reported to handleError with a fixed message; files
            // extracted before it are never passed to handleFiles.
            Logger.logError(e);
            handleError("Sync pattern get result from server error.");
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ex) {
                    Logger.logError(ex);
                }
            }
        }
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator stops a sibling with the same prefix from matching: with base
        // "/tmp/d/", "/tmp/dx/a" is rejected, and so is "/tmp/d" itself for an entry named just
        // "files/".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    protected abstract void readXml(InputStream is);

    protected abstract void handleFiles(File[] files);

    protected abstract void handleError(String errMsg);

}
