/*
 * Merge repository that delegates the branch merge to a session-based server instead of doing it
 * locally. mergeBranch serializes the request to XML, posts it with the session id, buffers the
 * whole response in memory and parses it into the merge result. It also records the request's
 * first text as the current path, which getProjectForVersion then uses to export through a session
 * version provider. Locking is reported as unsupported, and listItems returns no data.
 */
package vcs.sync;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.ExportOptions;
import app.checkin.serial.Identity;
import app.checkin.serial.MergeProjectInfoCodec;
import app.checkin.serial.MergeProjectResultSerializer;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TextPair;
import app.checkin.serial.TreeEntry;
import app.checkin.serial.ViewStateBase;
import app.util.Logger;
import app.net.session.ServerFactoryHolder;
import app.teamwork.SessionInfoFetcher;
import app.connection.ServerConnection;

/**
 * Repository that is used by merge the source branch to destination branch.
 */
public class ServerRepository extends SessionRepositoryBase implements RepositoryAccess {

    /**
     * we can check the detail of destination branch in this config.
     */
    private final RevisionItem2 config;

    /*
     * Current project name
     */
    private String currentPath;

    /**
     * Constructor
     */
    public ServerRepository(String aSession, ServerContext aServer, RevisionItem2 aBranchInfo) {
        super(aSession, aServer);

        // Only the project name is read from this, in getProjectForVersion.
        config = aBranchInfo;
    }

    /**
     * Intentionally empty, matching canUnlock returning false.
     */
    public void unlockPath(String packagePathLoc, String fileName, String user) {
    }

    public Identity fetchLock(String packagePathLoc, String fileName, String user) {

        // Only the package path is sent; the file name and user are not used.
        return new SessionInfoFetcher().fetchProjectInfo(sessionId, connection, packagePathLoc);
    }

    /**
     * Check if locking is supported.
     * 
     * @return True for supported.
     */
    public boolean canLock() {
        return false;
    }

    /**
     * Check if unlocking is supported.
     * 
     * @return True for supported.
     */
    public boolean canUnlock() {
        return false;
    }

    public ProjectInfo getProjectForVersion(String packagePathLoc, String fileName, int version, boolean fileInfo) {

        // The path and name arguments are ignored; currentPath stays null until mergeBranch has
        // run, so call mergeBranch first.
        return new VptwVersionProvider(sessionId, connection).getProjectForVersion(
            currentPath,
            config.getProjectName(),
            version,
            fileInfo);
    }

    public ExportOptions mergeBranch(ViewStateBase iProject) {

        // A request of any other type throws ClassCastException here.
        TextPair iMergeBranchReq = (TextPair) iProject;

        currentPath = iMergeBranchReq.getFirst();

        Hashtable requestPairs = new Hashtable();
        requestPairs.put("actionType", "49"); //$NON-NLS-1$
        requestPairs.put("sessionId", sessionId); //$NON-NLS-1$

        MergeProjectInfoCodec xmlRes = new MergeProjectInfoCodec();
        // getBytes() with no charset uses the platform default encoding.
        String xml = xmlRes.toXml(iMergeBranchReq);

        InputStream response = sendRequest(ServerFactoryHolder.getFactory()
            .getConnection(), requestPairs, xml.getBytes());

        TreeEntry iRet = null;

        try {
            // sendRequest returns a fully buffered byte stream, so available() is the body length;
            // an empty body is treated the same as no response.
            if (response == null || response.available() < 1) {
                Logger.error("response stream null or available < 1 "); //$NON-NLS-1$

                iRet = new TreeEntry();
                iRet.setFilterText("Server response invalid."); //$NON-NLS-1$
                return iRet;
            }
            iRet = new MergeProjectResultSerializer().readResult(response);

        } catch (Exception e) {
            // On a parse failure iRet stays null, so callers can get null rather than a result
            // with filter text.
            Logger.logException(e);
        }

        return iRet;
    }

    private InputStream sendRequest(ServerConnection aCon, Hashtable iRequestPairs, byte[] data) {
        // If postRequest returns null, the read below throws and is caught, giving null.
        InputStream inputStream = aCon.postRequest(connection.getUrl(), iRequestPairs,
            new ByteArrayInputStream(data));

        try {
            ByteArrayOutputStream bytesWritten = new ByteArrayOutputStream();
            // 0x2800 is a 10240-byte read buffer; the loop ends when read returns -1 at end of
            // stream.
            byte[] buf = new byte[0x2800];
            int size = inputStream.read(buf);
            while (size > 0) {
                bytesWritten.write(buf, 0, size);
                size = inputStream.read(buf);
            }
            inputStream.close();

            byte[] rawResult = bytesWritten.toByteArray();
            // The network stream is already closed, so the caller reads only this in-memory copy.
            inputStream = new ByteArrayInputStream(rawResult);

        } catch (Exception e) {
            Logger.logException(e);
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception closeEx) {
                Logger.logException(closeEx);
            }
            inputStream = null;
        }
        // If reading fails, the connection stream is closed and null is returned.
        return inputStream;
    }

    public ProjectInfo listItems(String packagePathLoc, String fileName, int version, boolean fileInfo) {
        // This repository never lists items.
        return null;
    }
}
