/*
 * Moves a ProjectTempFiles value through a ZipArchive. write stores the versioned items as one XML
 * entry and each temp file as its own entry, and read rebuilds the object from those entries,
 * copying each file to a new temp file. The two methods share only the entry names,
 * "twFileXmlString" for the XML and the "twFiles/" prefix for files, so a change on one side needs
 * the same change on the other. Failures are logged rather than thrown, so read shows trouble only
 * by returning null or by leaving files out.
 */
package app.checkin.serial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.tree5.FileUtils;
import app.filetree2.ProjectRepository;
import app.filetree2.VersionedItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class ConfirmCommitTwFilesCodec {

    /**
     * Name of the element under the document node that wraps the items; read does not look it up
     * by name but hands the parsed root element to ProjectRepository.readFiles.
     */
    private static final String ROOT_ELEMENT = "ConfirmCommitTWFilesInfo";

    /**
     * Writes the tw file elements data and the files into the zip archive.
     */
    public void write(ProjectTempFiles projectFiles, ZipArchive za) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode();
        XmlElement confirmInfoElement = root.addChild(ROOT_ELEMENT);

        // files xml info
        VersionedItem[] files = projectFiles.getItems();
        ProjectRepository repository = new ProjectRepository();
        repository.writeFiles(files, confirmInfoElement);
        String xmlString = doc.toXmlString();
        // The string is encoded as UTF-8 explicitly, so the stored bytes do not depend on the
        // platform's default charset.
        byte[] xmlBytes = xmlString.getBytes(StandardCharsets.UTF_8);
        za.addBytes("twFileXmlString", xmlBytes);
        doc.release();

        // files
        Map fileMap = projectFiles.getTempFiles();
        // With no temp-file map only the XML entry is written; if read finds items, it returns
        // them with an empty file map.
        if (fileMap != null) {
            for (Iterator it = fileMap.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                File file = (File) entry.getValue();
                // The map key becomes the entry name under the prefix: key "a.vpp" gives entry
                // "twFiles/a.vpp", and read strips the prefix to get "a.vpp" back as its key.
                String name = "twFiles/" + key;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Each file is loaded whole into memory before being added; an unreadable file is
                // logged and left out.
                try {
                    FileUtils.copyFileTo(file, bos);
                    za.addBytes(name, bos.toByteArray());
                    bos.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }
    }

    /**
     * Reads the tw file elements data and the files from the zip archive.
     */
    public ProjectTempFiles read(ZipArchive za) {
        // Stays null when the XML entry is absent, when parsing fails, or when the item list read
        // back is null or empty; in that last case no file entries are extracted at all.
        ProjectTempFiles obj = null;
        ArchiveEntry fileXmlStringEntry = za.findEntry("twFileXmlString");
        if (fileXmlStringEntry != null) {
            InputStream xmlIs = null;
            try {
                xmlIs = fileXmlStringEntry.openStream();
                if (xmlIs != null) {
                    XmlDocument2 doc = new XmlDocument2();
                    XmlElement root = doc.parse(xmlIs).getRootElement();

                    // file xml info
                    ProjectRepository repository = new ProjectRepository();
                    List files = repository.readFiles(root);
                    if (files != null && !files.isEmpty()) {
                        obj = new ProjectTempFiles();
                        VersionedItem[] filesArray = (VersionedItem[]) files.toArray(new VersionedItem[files.size()]);
                        obj.setItems(filesArray);

                        // files
                        Map fileMap = new HashMap();
                        // Every archive entry is scanned, not only those the XML lists, so any
                        // "twFiles/" entry becomes a temp file whether or not an item refers to
                        // it.
                        ArchiveEntry[] entries = za.getEntries();
                        if (entries != null) {
                            for (ArchiveEntry ze : entries) {
                                String twFileName = ze.getName();
                                if (twFileName.startsWith("twFiles/")) {
                                    String entryName = twFileName.substring("twFiles/".length());
                                    InputStream is = null;
                                    try {
                                        is = ze.openStream();
                                        // Each extracted file goes to a fresh temp file marked for
                                        // deletion at JVM exit, so the returned files stay on disk
                                        // for the rest of the session unless the caller deletes
                                        // them.
                                        File tempFile = File.createTempFile("vptscctfi", "");
                                        tempFile.deleteOnExit();
                                        FileOutputStream fos = new FileOutputStream(tempFile);
                                        try {
                                            FileUtils.copyStream(is, fos);
                                        } finally {
                                            fos.close();
                                        }
                                        fileMap.put(entryName, tempFile);
                                    } catch (Exception e) {
                                        // A failed entry is logged and left out of the map, and
                                        // the remaining entries are still read.
                                        Logger.logError(e);
                                    } finally {
                                        if (is != null) {
                                            is.close();
                                        }
                                    }
                                }
                            }
                        }
                        obj.setTempFiles(fileMap);
                    }
                    doc.release();
                }
            } catch (Exception e) {
                Logger.logError(e);
            } finally {
                try {
                    if (xmlIs != null) {
                        xmlIs.close();
                    }
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }
        return obj;
    }

}
