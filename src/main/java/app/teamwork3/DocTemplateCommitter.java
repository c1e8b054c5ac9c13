/*
 * Commits document-template data to the teamwork manager's first server in one request and unpacks
 * the reply into temporary files. Template infos, default styles, table styles, doc templates and
 * numbering settings are packed into one zip archive of named entries and posted with action 8. In
 * the zipped reply, the xml entry gives the success flag and label, the db entry becomes the main
 * file, and each docx entry becomes an extra file. Any exception is logged and produces null.
 */
package app.teamwork3;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import app.client.comm.ArchiveEntry;
import app.client.comm.SizedInputStream;
import app.client.comm.ZipArchive;
import app.db.FileUtils;
import app.model8.BaseItem;
import app.model8.TempFileSet;
import app.sync2.DocTemplateSync;
import app.vcs.sync.ServerInfo;
import app.model.AlternateStyle;
import app.model.DefaultStyle;
import app.doc.DocTemplate;
import app.doc.NumberingSettings;
import app.doc.TemplateInfo;
import app.connection.ServerConnection;
import app.util.Logger;

public class DocTemplateCommitter implements TeamworkConstants {

    private AppContext context;

    public DocTemplateCommitter(AppContext session) {
        context = session;
    }

    public TempFileSet commitDocTemplate(boolean teamwork, String dataVersion, int version,
            TemplateInfo[] infos, DefaultStyle[] styles, AlternateStyle[] tableStyles,
            DocTemplate[] docTemplates, NumberingSettings numberingSettings) {
        // Only the server at index 0 is used; without a project session on it the commit stops
        // with a logged message and null.
        ServerInfo serverEntry = (ServerInfo) context.getTeamworkManager().getServerAt(0);
        ServerSessionInfo clientSession = serverEntry.getProject();
        if (clientSession == null) {
            Logger.log("Commit doc template failed: clientSession = null");
            return null;
        }
        String sessionId = clientSession.getSessionId();

        Hashtable params = new Hashtable();
        params.put("actionType", "8");
        params.put("sessionId", sessionId);

        // The connection is built from the session's host, protocol and token rather than from a
        // repository object.
        ServerConnection rsc
                = ConnectionHolder.createConnection(clientSession.getHost(), clientSession.getProtocol(), clientSession.getToken()).getConnection();

        // Scalar values are stored as UTF-8 text, e.g. version 12 becomes "12" and teamwork true
        // becomes "true". dataVersion must be non-null, since a null value throws and the outer
        // catch turns it into a logged null result.
        try {
            // build zipped message
            ZipArchive zipArchive = new ZipArchive();

            // revision
            zipArchive.addBytes("revision", ("" + version).getBytes("UTF-8"));

            // teamwork
            zipArchive.addBytes("teamwork", ("" + teamwork).getBytes("UTF-8"));

            // dataVersion
            zipArchive.addBytes("dataVersion", dataVersion.getBytes("UTF-8"));

            // templates
            zipArchive.addBytes("xml", new TemplateXmlSerializer().toXml(infos).getBytes("UTF-8"));
            // The index xml is always written first. Only non-built-in templates then add a
            // content/<id> entry with their text, so built-in ones are sent as index entries
            // alone.
            if (infos != null) {
                for (TemplateInfo templateInfo : infos) {
                    if (!templateInfo.isBuiltIn()) {
                        zipArchive.addBytes("content/" + templateInfo.getId(), templateInfo.getContent().getBytes("UTF-8"));
                    }
                }
            }

            {
                // default styles
                StyleXmlSerializer defaultStyleSerializer = StyleXmlSerializer.createDefaultFactory();
                // The same index-plus-content scheme applies to default styles, under stylexml and
                // stylecontent/<id>.
                zipArchive.addBytes("stylexml", defaultStyleSerializer.toXml(styles).getBytes("UTF-8"));
                if (styles != null) {
                    for (DefaultStyle style : styles) {
                        if (!style.isBuiltIn()) {
                            zipArchive.addBytes("stylecontent/" + style.getId(), style.getContent().getBytes("UTF-8"));
                        }
                    }
                }
            }

            {
                // table styles
                StyleXmlSerializer alternateStyleSerializer = StyleXmlSerializer.createAlternateFactory();
                // Table styles follow it again, under tablestylexml and tablestylecontent/<id>.
                zipArchive.addBytes("tablestylexml", alternateStyleSerializer.toXml(tableStyles).getBytes("UTF-8"));
                if (tableStyles != null) {
                    for (AlternateStyle style : tableStyles) {
                        if (!style.isBuiltIn()) {
                            zipArchive.addBytes("tablestylecontent/" + style.getId(), style.getContent().getBytes("UTF-8"));
                        }
                    }
                }
            }

            // doc templates
            DocTemplateXml docTemplateXml = new DocTemplateXml();
            zipArchive.addBytes("docxml", docTemplateXml.serialize(docTemplates).getBytes("UTF-8"));
            if (docTemplates != null) {
                for (DocTemplate docTemplate : docTemplates) {
                    if (!docTemplate.isBuiltIn()) {
                        // Custom doc templates are sent under docx/<fileName> as files read from
                        // the local template directory, not as inline text.
                        File f = new File(DocTemplateSync.templateDirectory(), docTemplate.getFileName());
                        zipArchive.addEntry(new ArchiveEntry("docx/" + docTemplate.getFileName(), f, false));
                    }
                }
            }

            // numbering settings
            if (numberingSettings != null) {
                // This is the only entry left out entirely when its input is null.
                NumberingSettingXml docNumberingXml = new NumberingSettingXml();
                zipArchive.addBytes("docnumberingxml", docNumberingXml.toXml(numberingSettings).getBytes("UTF-8"));
            }

            SizedInputStream payload = zipArchive.buildArchive();

            /* Post the data */
            InputStream replyStreamF = rsc.postData(
                    clientSession.getServerUrl(),
                    params,
                    payload.getStream(),
                    payload.getLength());

            // A null reply stream means nothing was received, and the commit returns null without
            // any unpacking.
            if (replyStreamF == null) {
                return null;
            }

            try {
                /* Open the payload */
                ZipArchive replyZip = new ZipArchive(replyStreamF);
                try {
                    /* Process xml packet */
                    ArchiveEntry xmlEntry = replyZip.findEntry("xml");
                    // Without an xml entry the method falls through to the final null return.
                    if (xmlEntry != null) {
                        ProjectXmlCodec xmlCodec = new ProjectXmlCodec();
                        // fromXml returns null when the entry cannot be parsed, and the next line
                        // then throws, so a malformed reply also ends in null through the catch
                        // below.
                        BaseItem baseItem = xmlCodec.fromXml(xmlEntry.openStream());

                        TempFileSet tempFileSet = new TempFileSet();
                        tempFileSet.setLabel(baseItem.getLabel());
                        tempFileSet.setEnabled(baseItem.isEnabled());

                        ArchiveEntry dbEntry = replyZip.findEntry("db");
                        // The db entry is optional; when it is absent the set has no main file.
                        if (dbEntry != null) {
                            // restored db file
                            File dbCopy = File.createTempFile("doc_template", ".sqlite");
                            FileUtils.writeStreamToFile(dbEntry.openStream(), dbCopy);
                            tempFileSet.setMainFile(dbCopy);
                        }

                        Map<String, File> tempExtraFiles = new HashMap<String, File>();
                        for (ArchiveEntry archBi : replyZip.getEntries()) {
                            String name = archBi.getName();
                            // Extra files are keyed by the name after the prefix, e.g. entry
                            // docx/report.docx is stored under report.docx in a new temporary
                            // .docx file.
                            if (name.startsWith("docx/")) {
                                String docName = name.substring("docx/".length());
                                File copy = File.createTempFile("doc_template", ".docx");
                                FileUtils.writeStreamToFile(archBi.openStream(), copy);
                                tempExtraFiles.put(docName, copy);
                            }
                        }
                        tempFileSet.setExtraFiles(tempExtraFiles);

                        return tempFileSet;
                    }
                } finally {
                    // Archive cleanup runs before the reply stream is closed, on both the success
                    // and failure paths.
                    replyZip.cleanup();
                }
            } catch (Exception err) {
                Logger.error(err);
            } finally {
                replyStreamF.close();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return null;
    }

}
