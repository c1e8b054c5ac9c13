/*
 * Uploads the set of files to rename as a sync pattern and returns the server's parsed answer.
 * processFiles writes the files into a zip temp file, posts it with the current session's id,
 * copies the reply to a second temp file and loads a ResultInfo from it. Both temp files are
 * removed in finally blocks, and any failure gives null.
 */
package app.net.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipOutputStream;

import app.checkin.serial.ResultInfo;
import app.checkin.serial.ResultInfoLoader;
import app.checkin.serial.ServerContext;
import app.checkin.serial.SyncFilesInfo;
import app.checkin.serial.SyncPatternArchive;
import app.connection.ServerConnection;
import app.tree5.FileUtils;
import app.commit.RenamePatternProcessor;
import app.util.Logger;

public class SyncPatchUploader extends RenamePatternProcessor {
    public SyncPatchUploader(VptsRepository context) {
        this.context = context;
    }

    @Override
    protected ResultInfo processFiles(File filesToRename[], String patternName) {
        // The session and connection come from the repository's current session at call time.
        SessionInfo session = context.getContext().getCurrentSession();
        ServerContext userRightInfo = session.toUserRight();
        String sessionId = session.getSessionId();
        Hashtable props = new Hashtable();
        props.put("actionType", "54");
        props.put("sessionId", sessionId);
        // A null connection makes the post throw. The outer catch logs it and returns null, after
        // the temp file has been deleted.
        ServerConnection httpPostClient = ServerFactoryHolder.getFactoryFor(userRightInfo).getFactory();
        try {
            File tempFile = File.createTempFile("vptsconsyncpatinfo", "");
            InputStream buOutput;
            try {
                // The zip is closed before the file is reopened for reading, so the upload sees a
                // complete archive.
                ZipOutputStream outStream = new ZipOutputStream(new FileOutputStream(tempFile));
                try {
                    SyncFilesInfo synFilesInfo = new SyncFilesInfo();
                    synFilesInfo.setFiles(filesToRename);
                    SyncPatternArchive archive = new SyncPatternArchive();
                    archive.writeSyncPattern(outStream, synFilesInfo);
                } finally {
                    outStream.close();
                }
                FileInputStream inputStream = new FileInputStream(tempFile);
                try {
                    buOutput = httpPostClient.post(userRightInfo.getUrl(), props, inputStream);
                } finally {
                    inputStream.close();
                }
            } finally {
                // The temp file is deleted whether or not the upload succeeds; the input
                // stream opened from it is closed above.
                tempFile.delete();
            }
            // No reply body means null.
            if (buOutput == null) {
                return null;
            }
            File result = null;
            try {
                // The reply is copied to disk because loadResult takes a File. The reply stream
                // and that file are released in the finally block whether loading succeeds or not.
                result = File.createTempFile("vpconsynpat", "");
                FileUtils.copyToFile(buOutput, result);
                ResultInfoLoader loader = new ResultInfoLoader();
                return loader.loadResult(result);
            }
            catch (IOException ex) {
                // An IOException while copying or loading is logged and falls through to return
                // null.
                Logger.log(ex);
            }
            finally {
                try {
                    buOutput.close();
                } catch (IOException ex) {
                    Logger.log(ex);
                }
                if (result != null) {
                    result.delete();
                }
            }
        }
        catch (Exception ex) {
            Logger.log(ex);
        }
        return null;
    }

    private final VptsRepository context;
}
