/*
 * Fills SyncArchive's hooks to send and receive a list of delete patterns along with attached
 * files. The request and patterns fields carry state between the public calls and the hooks, so
 * one instance serves one call at a time: writeSyncPattern sets them before writeArchive calls
 * writeXml, and readPatterns resets them before extractArchive calls readXml and handleFiles.
 */
package app.checkin.serial;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipOutputStream;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Codecs for zip archive with XML file and attachments which describe a patterns.
 */
public class SyncPatternArchive extends SyncArchive {

    private static final String ROOT_ELEMENT = "ConfirmSyncPatternInfo";
    private static final String PATTERN_ELEMENT = "DeletePattern";
    private static final String NAME_ATTRIBUTE = "name";
    private SyncFilesInfo request;
    /**
     * Filled by readXml and by writeSyncPattern from its request, and read by writeXml.
     */
    private String[] patterns;

    public void writeSyncPattern(ZipOutputStream zos, SyncFilesInfo request) throws IOException {
        this.request = request;
        this.patterns = request.getPatterns();
        super.writeArchive(zos, request.getFiles());
    }

    @Override
    protected void writeXml(OutputStream os) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode();
        XmlElement dfrxEl = root.addChild(ROOT_ELEMENT);

        // Null or empty patterns write a root element with no children, which reads back as an
        // empty array.
        if (patterns != null && patterns.length > 0) {
            for (String path : patterns) {
                XmlElement patEl = dfrxEl.addChild(PATTERN_ELEMENT);
                patEl.setAttribute(NAME_ATTRIBUTE, path);
            }
        }

        doc.write(os, true);
        doc.release();
    }

    public SyncFilesInfo readPatterns(File resp) {
        SyncFilesInfo info = new SyncFilesInfo();
        request = info;
        // Cleared first, so a missing or unreadable xml entry leaves the result's patterns null
        // rather than carrying over a previous call's list.
        patterns = null;
        super.extractArchive(resp, null);
        info.setPatterns(patterns);
        // request is the info created above, so the files set by handleFiles and the patterns both
        // end up on the returned object.
        return request;
    }

    @Override
    protected void readXml(InputStream is) {
        parseDeletePatterns(request, is);
    }

    /**
     * extractArchive only logs errors, so readPatterns still returns whatever was read before the
     * failure.
     */
    @Override
    protected void handleError(String errMsg) {
    }

    private void parseDeletePatterns(SyncFilesInfo info, InputStream xmlIs) {
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(xmlIs).getRootElement();
            Iterator it2 = root.getChildren(PATTERN_ELEMENT);
            List branches = new ArrayList();
            while (it2.hasNext()) {
                XmlElement pel = (XmlElement) it2.next();
                String str2 = pel.getAttribute(NAME_ATTRIBUTE);
                // Elements without a name attribute are skipped.
                if (str2 != null) {
                    branches.add(str2);
                }
            }
            patterns = (String[]) branches.toArray(new String[branches.size()]);
        } catch (Throwable e) {
            Logger.logError(e);
        }
    }

    @Override
    protected void handleFiles(File[] files) {
        request.setFiles(files);
    }

}
