/*
 * Converts an ExportRevisionsData to and from a zip archive. The archive holds one "xml" entry,
 * whose ExportRevisionsResult root carries only the optional error message as an attribute. File
 * entries are named prefix/fileName, with the prefix vpps, mmhs, difs or gcs. writeResult adds the
 * entries to a ZipArchive. readResult walks a ZipInputStream and copies each prefixed entry into a
 * target directory, after checking that it resolves inside that directory. The xml entry may
 * appear at any position, because it is buffered in memory and parsed only after the loop.
 */
package app.checkin.serial;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.tree5.FileUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ExportRevisionsResultCodec {
    private static final String ROOT_TAG = "ExportRevisionsResult";
    private final static String ERROR_MESSAGE_TAG = "errorMessage";
    private final static String XML_ENTRY = "xml";
    /**
     * On read, names are tested with startsWith in the order vpps, mmhs, difs, gcs, and prefix
     * length plus one characters are dropped, so "vpps/a.vpp" becomes "a.vpp".
     */
    private final static String VPPS_PREFIX = "vpps";
    private final static String MMHS_PREFIX = "mmhs";
    private final static String DIFS_PREFIX = "difs";
	private final static String GCS_PREFIX = "gcs";

    public void writeResult(ExportRevisionsData result, ZipArchive zip) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addChild(ROOT_TAG);
        // The attribute is left off when there is no message, and readResult's null default
        // restores that.
        if (result.getErrorMessage() != null) {
            root.setAttribute(ERROR_MESSAGE_TAG, result.getErrorMessage());
        }
        String xmlStr = doc.toXmlString();
        // Encoded as UTF-8, the encoding the XML declaration names.
        byte[] xmlBytes = xmlStr.getBytes(StandardCharsets.UTF_8);
        zip.addEntry(new ArchiveEntry(XML_ENTRY, xmlBytes));
        File[] vppsFiles = result.getVppsFiles();
        if (vppsFiles != null) {
            for (File file : vppsFiles) {
                // Missing files are skipped without notice, so the reader may get fewer files than
                // the arrays held.
                if (file.exists()) {
                    ArchiveEntry entry = new ArchiveEntry(VPPS_PREFIX + "/" + file.getName(), file, false);
                    zip.addEntry(entry);
                }
            }
        }
        File[] mmhFiles = result.getMmhFiles();
        if (mmhFiles != null) {
            for (File file : mmhFiles) {
                if (file.exists()) {
                    ArchiveEntry entry = new ArchiveEntry(MMHS_PREFIX + "/" + file.getName(), file, false);
                    zip.addEntry(entry);
                }
            }
        }
        File[] difFiles = result.getDifFiles();
        if (difFiles != null) {
            for (File file : difFiles) {
                if (file.exists()) {
                    ArchiveEntry entry = new ArchiveEntry(DIFS_PREFIX + "/" + file.getName(), file, false);
                    zip.addEntry(entry);
                }
            }
        }
        File[] gcFiles = result.getGcFiles();
        if (gcFiles != null) {
            for (File file : gcFiles) {
                if (file.exists()) {
                    ArchiveEntry entry = new ArchiveEntry(GCS_PREFIX + "/" + file.getName(), file, false);
                    zip.addEntry(entry);
                }
            }
        }
    }

    /**
     * Returns null when reading the zip or parsing the XML throws, and the exception is only
     * logged at debug level. A missing xml entry is not an error here: the result then says
     * "Server response invalid" and still lists the extracted files. A null directory makes
     * entries resolve against the current working directory.
     */
    public ExportRevisionsData readResult(InputStream inputStream, File directory) {
        Logger.debug("getExportRevisionsResult ");
        File tempDir = directory;
        List vppsList = new ArrayList();
        List mmhList = new ArrayList();
        List difList = new ArrayList();
        List gcList = new ArrayList();
        InputStream xmlStream = null;
        ZipInputStream zis = new ZipInputStream(inputStream);
        try {
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                String name = entry.getName();
                if (name.equals(XML_ENTRY)) {
                    // The whole XML entry is kept in memory so it can be parsed after the loop,
                    // even when file entries come after it.
                    ByteArrayOutputStream xmlBaos = new ByteArrayOutputStream(10240);
                    FileUtils.copyStream(zis, xmlBaos);
                    xmlStream = new ByteArrayInputStream(xmlBaos.toByteArray());
                    xmlBaos.close();
                    zis.closeEntry();
                } else if (name.startsWith(VPPS_PREFIX)) {
                    // resolveEntryFile returns null for a name that escapes tempDir, and such an
                    // entry is skipped. The next getNextEntry call moves past its unread data.
                    // Entries matching no prefix are ignored.
                    File file = resolveEntryFile(tempDir, name.substring(VPPS_PREFIX.length() + 1));
                    if (file != null) {
                        FileUtils.copyToFile(zis, file);
                        vppsList.add(file);
                    }
                } else if (name.startsWith(MMHS_PREFIX)) {
                    File file = resolveEntryFile(tempDir, name.substring(MMHS_PREFIX.length() + 1));
                    if (file != null) {
                        FileUtils.copyToFile(zis, file);
                        mmhList.add(file);
                    }
                } else if (name.startsWith(DIFS_PREFIX)) {
                    File file = resolveEntryFile(tempDir, name.substring(DIFS_PREFIX.length() + 1));
                    if (file != null) {
                        FileUtils.copyToFile(zis, file);
                        difList.add(file);
                    }
                } else if (name.startsWith(GCS_PREFIX)) {
                    File file = resolveEntryFile(tempDir, name.substring(GCS_PREFIX.length() + 1));
                    if (file != null) {
                        FileUtils.copyToFile(zis, file);
                        gcList.add(file);
                    }
                }
            }
            ExportRevisionsData result = new ExportRevisionsData();
            if (xmlStream == null) {
                result.setErrorMessage("Server response invalid");
            } else {
                XmlElement root = new XmlDocument2().parse(xmlStream).getRootElement();
                String errorMessage = root.getAttribute(ERROR_MESSAGE_TAG, (String)null);
                result.setErrorMessage(errorMessage);
            }
            // Each group becomes an array even when empty, so a non-null result never has null
            // arrays for these four. extraFiles is not set.
            result.setVppsFiles((File[])vppsList.toArray(new File[vppsList.size()]));
            result.setMmhFiles((File[])mmhList.toArray(new File[mmhList.size()]));
            result.setDifFiles((File[])difList.toArray(new File[difList.size()]));
            result.setGcFiles((File[])gcList.toArray(new File[gcList.size()]));
            return result;
        } catch (Exception ex) {
            Logger.debug(ex);
            return null;
        }
    }

    /**
     * Canonicalises both paths and accepts the file only when its path starts with the directory
     * path plus a separator. Example: dir /tmp/x with "../y" resolves to /tmp/y, which lacks the
     * prefix "/tmp/x/", so null is returned, while "a/b" gives /tmp/x/a/b and passes. An
     * IOException makes readResult return null.
     */
    private static File resolveEntryFile(File dir, String relative) throws IOException {
        File file = new File(dir, relative);
        String base = (dir != null ? dir : new File("")).getCanonicalPath();
        // The trailing separator keeps a sibling such as /tmp/xy from passing the prefix test for
        // /tmp/x.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            Logger.debug("Skipping archive entry outside target directory: " + relative);
            return null;
        }
        return file;
    }
}
