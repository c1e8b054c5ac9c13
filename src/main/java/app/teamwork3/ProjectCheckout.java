/*
 * Checks out a whole project into one local file. checkoutProject refuses a path that names an
 * existing non-file. For a version below 1 it requests the current project, sending the project's
 * source revision as XML; otherwise it requests that numbered version by project id and version
 * parameters. Both replies go through readProjectResponse, which spools the stream to a temporary
 * file, refuses a compacting repository, reads project info from the getProject archive entry and
 * writes the Data_File entry to the target path. The resulting PriorityItem is mapped onto a
 * ListItem2 with name, order and path on success, or with an error message otherwise.
 */
package app.teamwork3;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.db.FileUtils;
import app.model8.ListItem2;
import app.model8.PriorityItem;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.connection.ServerConnection;
import app2.cbh.ServerConnector;
import app.util.Logger;

/**
 * Downloads a project from the Teamwork server and unpacks it locally.
 */
public class ProjectCheckout implements TeamworkConstants {

    private final AppContext context;

    public ProjectCheckout(AppContext context) {
        this.context = context;
    }

    public ListItem2 checkoutProject(ProjectItem projectItem, String path, int version) {
        ListItem2 rs = new ListItem2();
        File file = new File(path);
        // A missing path is allowed, since the data is written there; only an existing directory
        // or other non-file is refused.
        if (file.exists() && !file.isFile()) {
            StringBuffer buf = new StringBuffer(64);
            buf.append("\"");
            buf.append(file.getAbsolutePath());
            buf.append("\" is not a valid project file.");
            rs.setErrorMessage(buf.toString());
        } else {
            try {
                PriorityItem priority;
                // Version 0 or negative means the current project; for example, version 5 fetches
                // that numbered version instead.
                if (version < 1) {
                    priority = this.fetchProjectFromServer(projectItem, file);
                } else {
                    priority = this.fetchProjectVersion(projectItem, version, file);
                }

                if (priority == null) {
                    rs.setErrorMessage("Cannot read project from the server. Please try login again.");
                } else if (priority.getErrorMessage() == null || "".equals(priority.getErrorMessage().trim())) {
                    rs.setProjectName(priority.getProjectName());
                    rs.setErrorMessage(priority.getErrorMessage());
                    rs.setOrder(priority.getPriority());
                    rs.setPath(projectItem.getProjectPath());
                } else {
                    rs.setErrorMessage(priority.getErrorMessage());
                }
            } catch (Throwable e) {
                Logger.warn(e);
                rs.setErrorMessage("Error in checking out project.");
            }
        }

        return rs;
    }

    private PriorityItem fetchProjectFromServer(ProjectItem projectItem, File file) {
        RepositoryConnection connection = projectItem.getConnection();
        String sessionID = this.context.getSessionId(connection);
        Revision item = projectItem.getSource();
        // Without a source revision or session id, no request is made and null is returned, which
        // checkoutProject reports as a read failure asking for a new login.
        if (item != null && sessionID != null) {
            Hashtable params = new Hashtable();
            params.put("actionType", "13");
            params.put("sessionId", sessionID);
            ServerConnector connector = ConnectionHolder.createConnectionFor(connection);
            ServerConnection conn = connector.getServerConnection();
            if (conn == null) {
                return null;
            } else {
                ProjectInfoXmlCodec generator = new ProjectInfoXmlCodec();
                String xmlRequest = generator.toXml(item);
                InputStream is = conn.requestWithBody(connection.getWorkspace(), params, new ByteArrayInputStream(xmlRequest.getBytes()));
                return this.readProjectResponse(file, is);
            }
        } else {
            return null;
        }
    }

    private PriorityItem readProjectResponse(File file, InputStream is) {
        PriorityItem pi = null;
        if (is != null) {
            File tmp = null;
            FileOutputStream fos = null;
            ZipArchive zipReader = null;

            try {
                // The reply is copied to a temporary file first, so AppContext.isCompacting can
                // examine it before it is opened again as an archive.
                tmp = File.createTempFile("vpts_gp", "");
                fos = new FileOutputStream(tmp);
                FileUtils.copyStream(is, fos);
                is.close();
                // from here on the temp copy is read; it is closed in the finally block
                is = new FileInputStream(tmp);
                if (AppContext.isCompacting(tmp)) {
                    pi = new PriorityItem();
                    pi.setSuccess(false);
                    pi.setErrorMessage("Compacting repository, operation is not allowed.");
                    // This early return still runs the finally block, which closes the streams and
                    // deletes the temporary file.
                    return pi;
                }

                zipReader = new ZipArchive(is);
                ArchiveEntry entry = zipReader.findEntry("getProject");
                if (entry != null) {
                    InputStream infoStream = entry.openStream();
                    pi = new ProjectResultReader().parseStream(infoStream);
                }

                entry = zipReader.findEntry("Data_File");
                // Data is written only when the info entry was parsed, and success is set only
                // after the file is written, so a reply without Data_File leaves the success flag
                // unset.
                if (entry != null && pi != null) {
                    InputStream dataStream = entry.openStream();

                    try {
                        File parent = file.getParentFile();
                        if (parent != null) {
                            parent.mkdirs();
                        }

                        FileUtils.writeStreamToFile(dataStream, file);
                    } finally {
                        dataStream.close();
                    }
                    pi.setSuccess(true);
                }
            } catch (Exception e) {
                Logger.warn(e);
                // On failure any partly parsed result is returned with an error message.
                if (pi != null) {
                    pi.setSuccess(false);
                    pi.setErrorMessage("Error in checking out project.");
                }
                // Null when the failure came before the info entry was parsed.
                return pi;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }

                if (zipReader != null) {
                    zipReader.cleanup();
                }

                try {
                    // By now is usually refers to the temporary file's stream; it is still the
                    // server stream only if the failure came before it was reopened.
                    is.close();
                } catch (IOException e) {
                    Logger.error(e);
                }

                if (tmp != null) {
                    // Once the temporary copy exists, its deletion is attempted on every path.
                    tmp.delete();
                }
            }

            return pi;
        } else {
            return pi;
        }
    }

    private PriorityItem fetchProjectVersion(ProjectItem projectItem, int version, File file) {
        RepositoryConnection connection = projectItem.getConnection();
        String sessionID = this.context.getSessionId(connection);
        if (projectItem.getSource() != null && sessionID != null) {
            Hashtable params = new Hashtable();
            params.put("actionType", "36");
            params.put("sessionId", sessionID);
            params.put("projectId", projectItem.getProjectId());
            params.put("version", String.valueOf(version));
            ServerConnector connector = ConnectionHolder.createConnectionFor(connection);
            ServerConnection conn = connector.getServerConnection();
            if (conn == null) {
                return null;
            } else {
                // Numbered versions use a plain request without an XML body, but they still
                // require the project's source revision to be present.
                InputStream is = conn.requestStream(connection.getWorkspace(), params);
                return this.readProjectResponse(file, is);
            }
        } else {
            return null;
        }
    }

}
