/*
 * Asks the server to compare two versions of a project and turns the zipped reply into an
 * ExportTask. compareProjects sends action type 39 with the project id, both version numbers and
 * the first version's time. It posts the compare options as XML when they are given and makes a
 * plain GET otherwise. The full reply is buffered in memory, then parseCompareResult unzips it,
 * loads model definitions, spools streams to temp files and deserializes the result entry.
 * Failures before parsing return null or a task with a single failure result.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.archive.ProjectArchive;
import app.checkin.serial.CheckInResultSerializer;
import app.checkin.serial.CompareProjectsOption;
import app.checkin.serial.CompareProjectsOptionXml;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ResultItem;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.files.FileBackedInputStream;
import app.tree5.FileUtils;
import app.util.Logger;
import app.model.ModelDefinition;
import app.loader.DefinitionLoader;
import app.connection.ServerConnection;

public class ProjectCompareService implements TeamworkConstants {

    /**
     * Request parameter names for the compare call.
     */
    public static final String PROJECT_ID3 = "projectId";
    public static final String VERSION1 = "version1";
    public static final String VERSION2 = "version2";
    public static final String VERSION1_DATE_TIME = "version1DateTime";

    /**
     * Returns null when there is no session or connection, a failure task when no reply could be
     * read, and otherwise the parsed task.
     */
    public ExportTask compareProjects(String sessionId, ServerContext serverContext, String projectId, long version1DateTime, int version1, int version2,
            CompareProjectsOption compareOption) {
        // Without a session id nothing is sent and null is returned.
        if (sessionId != null) {

            // A missing connection is logged, the log is dumped, and null is returned instead of a
            // failure task.
            ServerConnection clientConnection = ServerFactoryHolder.getFactoryFor(serverContext).getConnection();
            if (clientConnection == null) {
                Logger.error("Cannot create ClientConnection.");
                Logger.dump();
                return null;
            }
            Hashtable<String,String> params = new Hashtable<String,String>();
            params.put("actionType", "39");
            params.put("sessionId", sessionId);
            params.put(PROJECT_ID3, projectId);
            params.put(VERSION1, String.valueOf(version1));
            params.put(VERSION2, String.valueOf(version2));
            params.put(VERSION1_DATE_TIME, String.valueOf(version1DateTime));
            String message = null;
            String xml = null;
            // The options decide the request method: with options the XML is sent as a POST body,
            // and without them a GET is made.
            if (compareOption!=null) {
                xml = new CompareProjectsOptionXml().toXml(compareOption);
            }
            InputStream inputStream = null;
            if (xml != null) {
                byte[] xmlBytes = xml.getBytes();
                ByteArrayInputStream inputStreamXml = new ByteArrayInputStream(xmlBytes);
                inputStream = clientConnection.postRequest(serverContext.getServiceUrl(), params, inputStreamXml);
                try {
                    // The in-memory body stream is closed right after the request returns.
                    inputStreamXml.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            } else {
                inputStream = clientConnection.getRequest(serverContext.getServiceUrl(), params);
            }
            
            // Buffer the whole response in memory
            try {
                // Reading the whole reply first means parseCompareResult works on a memory stream.
                // A null stream from the connection throws here and is handled by the catch below.
                ByteArrayOutputStream memOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[10240];
                int bytesRead = inputStream.read(buffer);
                // A read of 0 bytes ends the loop just like end of stream.
                while (bytesRead > 0) {
                    memOutputStream.write(buffer, 0, bytesRead);
                    bytesRead = inputStream.read(buffer);
                }
                inputStream.close();
                // The network stream is closed once it is fully read and is replaced by a memory
                // stream over the same bytes.
                inputStream = new ByteArrayInputStream(memOutputStream.toByteArray());
                
            } catch (Exception e) {
                Logger.logError(e);
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e2) {
                    Logger.logError(e2);
                }
                // Clearing the reference routes any read failure to the failure task below.
                inputStream = null;
            }
            // This branch runs when the connection returned no stream or reading it failed. The
            // message stays null here, so the result item carries no detail text.
            if (inputStream == null) {
                ExportTask task = new ExportTask();
                // The failure item uses the same code and title as the deserialization failure
                // further down.
                task.addResult(new ResultItem(2, "Compare Projects Failed", message));
                return task;
            } 
            return parseCompareResult(inputStream);
        }
        return null;
    }

    /**
     * Reads the server's zip reply. Entries under model/ and conflictModel/ become model
     * definitions keyed by the rest of the name. Entries under inputStreams/ and the projectFile
     * and hibernate.xml entries are spooled to numbered temp files. The result entry is the
     * serialized task. Returns null if the input is null, and a task holding one failure result
     * if deserialization throws.
     */
    private ExportTask parseCompareResult(InputStream inputStream) {
        if (inputStream != null) {
            ByteArrayInputStream resultInputStream = null;
            // Maps each inputStreams/ entry's name suffix to a FileBackedInputStream; the map is
            // handed to the deserializer.
            Map<String, Object> inputStreams = new HashMap<String, Object>();
            FileBackedInputStream hibernateInputStream = null;
            FileBackedInputStream projectInputStream = null;
            Map<String, ModelDefinition> modelDefinitions = new HashMap<String, ModelDefinition>();
            Map<String, ModelDefinition> conflictModelDefinitions = new HashMap<String, ModelDefinition>();
            // A new temp directory is made per call, and each file written into it is marked for
            // deletion on exit.
            File streamDirectory = FileUtils.createTempDirectory("tw_inputStreamsCPP");
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            // Spooled files are named by one counter shared by inputStreams/, projectFile and
            // hibernate.xml entries. For example, inputStreams/a, projectFile and inputStreams/b
            // become files 0, 1 and 2.
            int filenameIndex = 0;

            try {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                while (zipEntry != null) {
                    // The entry bytes are read into memory and loaded as a model definition; a
                    // failure is logged and only that entry is lost.
                    if (zipEntry.getName().startsWith("model/")) {
                        try {
                            byte[] data = new byte[1024];
                            int bytesRead = zipInputStream.read(data);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(10240);
                            while (bytesRead > 0) {
                                byteArrayOutputStream.write(data, 0, bytesRead);
                                bytesRead = zipInputStream.read(data);
                            }
                            DefinitionLoader dl = new DefinitionLoader(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                            ModelDefinition modelDefinition = dl.load();
                            // For example, an entry named model/a is stored under the key a.
                            modelDefinitions.put(zipEntry.getName().substring("model/".length()), modelDefinition);

                        } catch (Exception e) {
                            Logger.logError(e);
                        } finally {
                            // closeEntry in the finally block keeps the stream positioned for the
                            // next entry even if loading fails part way.
                            zipInputStream.closeEntry();
                        }
                    } else if (zipEntry.getName().startsWith("conflictModel/")) {
                        // Works the same as the model/ branch but fills the conflict map.
                        try {
                            byte[] data = new byte[1024];
                            int bytesRead = zipInputStream.read(data);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(10240);
                            while (bytesRead > 0) {
                                byteArrayOutputStream.write(data, 0, bytesRead);
                                bytesRead = zipInputStream.read(data);
                            }
                            DefinitionLoader dl = new DefinitionLoader(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                            ModelDefinition modelDefinition = dl.load();
                            conflictModelDefinitions.put(zipEntry.getName().substring("conflictModel/".length()), modelDefinition);

                        } catch (Exception e) {
                            Logger.logError(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else if (zipEntry.getName().startsWith("inputStreams/")) {
                        // The counter advances before copying, so a failed copy leaves a gap in
                        // the file numbers.
                        try {
                            File tempFile = new File(streamDirectory, String.valueOf(filenameIndex++));
                            tempFile.deleteOnExit();
                            FileUtils.copyToFile(zipInputStream, tempFile);
                            inputStreams.put(zipEntry.getName().substring("inputStreams/".length()), new FileBackedInputStream(tempFile));

                        } catch (Exception e) {
                            Logger.logError(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else if (zipEntry.getName().equals("result")) {
                        // Only the last result entry is kept if several appear.
                        try {
                            byte[] data = new byte[1024];
                            int bytesRead = zipInputStream.read(data);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(10240);
                            while (bytesRead > 0) {
                                byteArrayOutputStream.write(data, 0, bytesRead);
                                bytesRead = zipInputStream.read(data);
                            }
                            resultInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                            byteArrayOutputStream.close();
                        } catch (Exception e) {
                            Logger.logError(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else if (zipEntry.getName().equals("projectFile")) {
                        // projectFile and hibernate.xml are each kept as a single stream, so a
                        // later entry with the same name replaces the earlier one.
                        try {
                            File tempFile = new File(streamDirectory, String.valueOf(filenameIndex++));
                            tempFile.deleteOnExit();
                            FileUtils.copyToFile(zipInputStream, tempFile);
                            projectInputStream = new FileBackedInputStream(tempFile);
                        } catch (Exception e) {
                            Logger.logError(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else if (zipEntry.getName().equals("hibernate.xml")) {
                        try {
                            File tempFile = new File(streamDirectory, String.valueOf(filenameIndex++));
                            tempFile.deleteOnExit();
                            FileUtils.copyToFile(zipInputStream, tempFile);
                            hibernateInputStream = new FileBackedInputStream(tempFile);
                        } catch (Exception e) {
                            Logger.logError(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else {
                        // Unknown entries are logged and skipped; getNextEntry moves past their
                        // data.
                        Logger.warn("Unknown content on CheckInResult: " + zipEntry.getName());
                    }
                    zipEntry = zipInputStream.getNextEntry();
                }
            } catch (Exception e) {
                // A zip read error stops the scan, but deserialization still runs with whatever
                // entries were collected.
                Logger.logError(e);
            }

            try {
                try {
                    CheckInResultSerializer cirs = new CheckInResultSerializer();
                    // If no result entry was read, resultInputStream is still null when it is
                    // passed here.
                    ExportTask task = cirs.deserialize(resultInputStream, null, modelDefinitions, conflictModelDefinitions, inputStreams);
                    if (task != null) {
                        // The hibernate.xml stream, which may be null, is attached to the task.
                        task.setStream(hibernateInputStream);
                        try {
                            // A project archive is opened from the spooled projectFile. If opening
                            // fails, the error is logged and the task is still returned without
                            // the archive.
                            if (projectInputStream != null) {
                                ProjectArchive projectArchive = new ProjectArchive();
                                projectArchive.openFile(projectInputStream.getFile(), false);
                                task.setProgress(projectArchive);
                            }
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    }
                    return task;
                } catch (Exception e) {
                    // On deserialization failure the spooled streams are closed, since no task
                    // will hold them. A task with one failure result carrying the exception
                    // message is returned instead.
                    Logger.logWarning(e);
                    closeQuietly(hibernateInputStream);
                    closeQuietly(projectInputStream);
                    for (Object stream : inputStreams.values()) {
                        if (stream instanceof InputStream) {
                            closeQuietly((InputStream) stream);
                        }
                    }
                    ExportTask failedTask = new ExportTask();
                    failedTask.addResult(new ResultItem(2, "Compare Projects Failed", e.getMessage()));
                    return failedTask;
                }

            } finally {
                try {
                    zipInputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    Logger.logError(e);
                }

            }
        }
        return null;
    }

    /**
     * Closes a stream when it is non-null, logging an IOException instead of throwing it.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
    }

}
