/*
 * Creates a project on the server by uploading a zip archive, and turns the server's reply into a
 * ChangeItem. importProject generates a new project id and calls createProjectByImport. On success
 * it builds a ProjectItem whose revision is numbered 1 and logs the project description.
 * createProjectByImport packs the project structure XML and the given files into the archive,
 * uploads it as an action 22 request and decodes the reply with ProjectXmlCodec, unless the reply
 * says the repository is compacting.
 */
package app.teamwork3;

import app.client.comm.ArchiveEntry;
import app.client.comm.SizedInputStream;
import app.client.comm.ZipArchive;
import app.templates.gui.StreamUtils;
import app.model8.BaseItem;
import app.model8.ChangeItem;
import app.connection.ServerConnection;
import app.util.IdGenerator;
import app.util.Logger;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.ProjectSettings;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Creates a project on the server from its structure definition and the
 * given files.
 */
public class ProjectImporter {

    private final AppContext context;

    public ProjectImporter(AppContext context) {
        this.context = context;
    }

    /**
     * @param project project definition provided by the caller
     * @param infoFile file added to the upload
     * @param dataFile file added to the upload when the project asks for it
     * @return a non-null change-item indicating either the success or the
     * failure of the operation
     */
    public ChangeItem importProject(ProjectSettings project, File infoFile, File dataFile) {
        ChangeItem item = new ChangeItem();
        RepositoryConnection connection = (RepositoryConnection) project.getRepository();
        String projectName = project.getName();
        project.getModifier();
        String note = project.getDescription();
        // The session comes from the context for this connection. A null session makes
        // createProjectByImport return null.
        String sessionId = context.getSessionId(connection);
        // The id is generated on the client and sent in the structure XML, and the same id names
        // the returned revision.
        String projectId = IdGenerator.newId();

        BaseItem baseItem = createProjectByImport(sessionId, connection, project, projectId, infoFile, dataFile);
        // Null covers a missing session or connection and any failure, and is reported with a
        // fixed message. A disabled item carries the server's label instead.
        if (baseItem != null) {
            if (baseItem.isEnabled()) {
                item.setEnabled(true);

                // The project name is passed for both name arguments, and the new revision is
                // numbered 1.
                Revision revision = new Revision(projectId, projectName, projectName);
                revision.setNumber(1);
                revision.setLog(note);

                ProjectItem lProjectItem = new ProjectItem(connection, revision);
                item.setProjectItem(lProjectItem);
            } else {
                item.setLabel(baseItem.getLabel());
            }
        } else {
            String reason = "Import project to server fail.";
            item.setLabel(reason);
        }

        return item;
    }

    /**
     * Uploads the project structure and files; returns null without a
     * session, without a connection or on failure.
     */
    public BaseItem createProjectByImport(String sessionId, RepositoryConnection connection, ProjectSettings project, String projectId, File infoFile, File dataFile) {
        Logger.log("CreateProjectByImport");
        if (sessionId != null) {
            Hashtable parameters = new Hashtable();
            parameters.put("actionType", "22");
            parameters.put("sessionId", sessionId);

            // A connection is built from the repository connection's host, port and protocol.
            ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();
            if (serverConnection == null) {
                return null;
            }
            ZipArchive zipArchive = new ZipArchive();
            try {
                if (project != null) {
                    // The structure XML is stored as the ProjectStruct entry. getBytes() without a
                    // charset uses the platform default encoding.
                    byte[] data = new ProjectXmlCodec().toXml(project, projectId).getBytes();
                    zipArchive.addBytes("ProjectStruct", data);
                }
                if (infoFile != null) {
                    // Each file is stored under its own file name.
                    ArchiveEntry entry = new ArchiveEntry(infoFile.getName(), infoFile, false);
                    zipArchive.addEntry(entry);
                }
                if (project.hasDataFile()) {
                    if (dataFile != null) {
                        ArchiveEntry entry = new ArchiveEntry(dataFile.getName(), dataFile, false);
                        zipArchive.addEntry(entry);
                    }
                }

                // The archive's length is passed to upload together with its stream.
                SizedInputStream sizedStream = zipArchive.buildArchive();
                String workspaceId = connection.getWorkspace();
                InputStream inputStream = sizedStream.getStream();
                InputStream inputStream2 = serverConnection.upload(workspaceId, parameters,
                        inputStream, Long.valueOf(sizedStream.getLength()));
                // A null reply returns null, which importProject reports as a failed import.
                if (inputStream2 == null) {
                    return null;
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    // The whole reply is buffered so it can be checked for the compacting response
                    // before it is parsed.
                    StreamUtils.copyStream(inputStream2, outputStream);
                } finally {
                    inputStream2.close();
                }
                byte[] xmlData = outputStream.toByteArray();
                outputStream.close();

                // A compacting repository yields a disabled item whose label says the operation is
                // not allowed, rather than null.
                if (AppContext.isCompactingResponse(xmlData)) {
                    BaseItem baseItem = new BaseItem();
                    baseItem.setLabel("Compacting repository, operation is not allowed.");
                    return baseItem;
                }
                InputStream xmlData2 = new ByteArrayInputStream(xmlData);

                ProjectXmlCodec projectXmlCodec = new ProjectXmlCodec();
                return projectXmlCodec.fromXml(xmlData2);
            } catch (Exception ex) {
                // Exceptions are logged and fall through to the final null.
                Logger.log(ex);
            } finally {
                // Once the archive exists, cleanup runs on every path, including the null return
                // after a failed upload.
                zipArchive.cleanup();
            }
        }

        return null;
    }

}
