/*
 * Downloads file contents for pairs of file id and revision within a project. fetchFileContentList
 * sends an action 58 request whose body is the XML of the pairs. It reads the status from the
 * archive's xmlString entry and copies each Data_File/<id> entry to a temporary file keyed by that
 * id. fetchFileContent wraps a single pair, calls the list method and reduces the resulting set to
 * one TempFile. The returned set is marked as owning its temporary files.
 */
package app.teamwork3;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.tree5.FileUtils;
import app.connection.ServerConnection;
import app.bug.TempFile;
import app.bug.TempFileSet;
import app.util.Logger;
import app.vcs.sync.RepositoryConnection;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Fetches Teamwork file contents from the server.
 */
public class FileContentFetcher implements TeamworkConstants {

    public FileContentFetcher() {
    }

    /**
     * Fetches the content of a single file revision.
     */
    public TempFile fetchFileContent(String sessionId, RepositoryConnection connection, String projectId, String fileId, int revision) {
        // A one-element array lets a single file reuse the list request.
        FileIdRevision[] data = new FileIdRevision[] {
                new FileIdRevision(fileId, revision)
        };

        TempFileSet tempFileSet = fetchFileContentList(sessionId, connection, projectId, data);
        // Null means the list fetch failed or the response had no xmlString entry.
        if (tempFileSet == null) {
            return null;
        }

        TempFile tempFile = new TempFile();
        if (tempFileSet.isEnabled()) {
            tempFile.setEnabled(true);
            // An enabled set may hold no files, which yields an enabled TempFile with no file.
            // Otherwise the first file the map yields is taken, together with the set's ownership
            // flag.
            if (tempFileSet.getFiles().size() > 0) {
                tempFile.setFile(tempFileSet.getFiles().values().iterator().next(), tempFileSet.isOwnsFiles());
            }
        } else {
            // A disabled set's label, the server's error message, is passed on.
            tempFile.setLabel(tempFileSet.getLabel());
        }

        return tempFile;
    }

    /**
     * Fetches the contents of the given file revisions; each returned data
     * entry is copied to a temporary file.
     */
    public TempFileSet fetchFileContentList(String sessionId, RepositoryConnection connection, String projectId, FileIdRevision[] data) {
        Hashtable parameters = new Hashtable();
        parameters.put("actionType", "58");
        parameters.put("sessionId", sessionId);
        parameters.put("projectId", projectId);

        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();
        InputStream conn = null;
        TempFileSet tempFileSet = null;
        InputStream in2 = null;
        ZipArchive zipArchive = null;
        Map files = new HashMap();
        try {
            String xmlString = new FileRevisionSerializer().toXml(data);
            String workspaceId = connection.getWorkspace();
            // The pairs are sent as the UTF-8 bytes of their serialized XML.
            InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
            conn = serverConnection.send(workspaceId, parameters, inputStream);

            zipArchive = new ZipArchive(conn);
            // Without an xmlString entry nothing is read, and null is returned even if data
            // entries are present.
            ArchiveEntry entry = zipArchive.findEntry("xmlString");
            if (entry != null) {
                in2 = entry.openStream();
                FileListResultXml fileListResultXml = new FileListResultXml();
                tempFileSet = fileListResultXml.fromXml(in2);
                Iterator entryIterator = java.util.Arrays.asList(zipArchive.getEntries()).iterator();
                while (entryIterator.hasNext()) {
                    ArchiveEntry dataEntry = (ArchiveEntry) entryIterator.next();
                    String dataEntryName = dataEntry.getName();
                    // Only names under Data_File/ hold contents, and the rest of the name is the
                    // key. For example, Data_File/abc is stored under abc.
                    if (dataEntryName.startsWith("Data_File/")) {
                        String id2 = dataEntryName.substring("Data_File/".length());
                        InputStream in3 = dataEntry.openStream();
                        try {
                            File file = File.createTempFile("vpts_gtfc", "");
                            // The file is added to the map before copying, so the catch below also
                            // deletes it if the copy fails.
                            files.put(id2, file);
                            FileUtils.copyToFile(in3, file);
                        } finally {
                            in3.close();
                        }
                    }
                }
                // The map of copied files is attached to the set parsed from the status XML, and
                // the set takes ownership of them.
                tempFileSet.setFiles(files);
                tempFileSet.setOwnsFiles(true);
            }
        } catch (Exception ex) {
            // The exception is logged and not rethrown.
            Logger.log(ex);
            // A failed fetch returns null and removes the files copied so far.
            tempFileSet = null;
            Iterator fileIterator = files.values().iterator();
            while (fileIterator.hasNext()) {
                ((File) fileIterator.next()).delete();
            }
        } finally {
            // Each stream is closed in finally, and a close failure is only logged so it does not
            // change the returned value.
            if (conn != null) {
                try {
                    conn.close();
                } catch (IOException ex) {
                    Logger.log(ex);
                }
            }
            if (in2 != null) {
                try {
                    in2.close();
                } catch (IOException ex) {
                    Logger.log(ex);
                }
            }
            // Cleanup runs whether or not an exception was thrown.
            if (zipArchive != null) {
                zipArchive.cleanup();
            }
        }
        return tempFileSet;
    }
}
