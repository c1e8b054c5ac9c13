/*
 * Moves a TeamworkReportResult through a zip stream. An "xml" entry's root attributes hold the
 * success flag and report text, and an optional "reportFile" entry holds the file's bytes.
 * writeResult emits the xml entry first and then the file. readResult accepts the two in any
 * order, buffering the XML in memory and copying the file into a new temporary directory. Entries
 * with any other name are ignored.
 */
package app.checkin.serial;

import app.tree5.FileUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TeamworkReportResultCodec {
    private static final String ROOT_TAG = "GenerateTeamworkReportResult";
    private static final String SUCCESS_TAG = "success";
    private static final String REPORT_STRING_TAG = "reportString";
    private static final String XML_ENTRY = "xml";
    private static final String REPORT_FILE_ENTRY = "reportFile";

    public TeamworkReportResultCodec() {
    }

    public TeamworkReportResult readResult(InputStream in) {
        // Each call makes its own directory. It is handed to FileUtils.deleteOnExitRecursively
        // before returning, so a caller that needs the report file for longer should copy it.
        File tempDir = FileUtils.createTempDirectory("vpts_gtwrxh");
        InputStream xmlStream = null;
        File reportFile = null;
        ZipInputStream zis = new ZipInputStream(in);
        try {
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                String name = entry.getName();
                if (name.equals(XML_ENTRY)) {
                    ByteArrayOutputStream xmlBaos = new ByteArrayOutputStream(10240);
                    FileUtils.copyStream(zis, xmlBaos);
                    xmlStream = new ByteArrayInputStream(xmlBaos.toByteArray());
                    xmlBaos.close();
                    zis.closeEntry();
                } else if (name.equals(REPORT_FILE_ENTRY)) {
                    // The copy is always named reportFile, since only that exact entry name
                    // reaches this branch.
                    File copiedFile = new File(tempDir, name);
                    FileUtils.copyToFile(zis, copiedFile);
                    reportFile = copiedFile;
                }
            }
        } catch (Exception ex) {
            Logger.debug(ex);
        }
        TeamworkReportResult result = new TeamworkReportResult();
        // Without an xml entry, success stays false and the report string null. XML parse errors
        // here are not caught.
        if (xmlStream != null) {
            XmlDocument doc = new XmlDocument2().parse(xmlStream);
            XmlElement root = doc.getRootElement();
            result.setSuccess(root.getBoolean(SUCCESS_TAG, false));
            result.setReportString(root.getString(REPORT_STRING_TAG));
        }
        result.setReportFile(reportFile);
        FileUtils.deleteOnExitRecursively(tempDir);
        return result;
    }

    /**
     * Writes the "xml" entry, then the report file if one is set. An IO error while copying the
     * report file is logged and rethrown unchecked, since the entry may be left incomplete.
     */
    public void writeResult(TeamworkReportResult result, ZipOutputStream zip) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addChild(ROOT_TAG);
        root.setAttribute(SUCCESS_TAG, result.isSuccess());
        root.setAttribute(REPORT_STRING_TAG, result.getReportString());
        String xmlStr = doc.toXmlString();
        byte[] xmlBytes = xmlStr.getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream in = new ByteArrayInputStream(xmlBytes);
        try {
            // An IO error on the xml entry is only logged, and finally closes the entry so the
            // report file entry can follow.
            zip.putNextEntry(new ZipEntry(XML_ENTRY));
            FileUtils.copyStream(in, zip);
        } catch (IOException e) {
            Logger.debug(e);
        } finally {
            try {
                zip.closeEntry();
            } catch (IOException e1) {
                Logger.debug(e1);
            }
        }
        if (result.getReportFile() != null) {
            writeFileEntry(result.getReportFile(), zip, REPORT_FILE_ENTRY);
        }
    }

    /**
     * Opens the named entry, copies the file into it and always closes the entry. A failure to
     * close is only logged.
     */
    private void writeFileEntry(File file, ZipOutputStream zip, String entry) {
        ZipEntry zipEntry = new ZipEntry(entry);
        try {
            zip.putNextEntry(zipEntry);
            FileUtils.copyFileTo(file, zip);
        } catch (IOException e) {
            Logger.debug(e);
            throw new RuntimeException(e);
        } finally {
            try {
                zip.closeEntry();
            } catch (IOException e1) {
                Logger.debug(e1);
            }
        }
    }
}
