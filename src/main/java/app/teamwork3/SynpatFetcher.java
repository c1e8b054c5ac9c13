/*
 * Downloads a sync pattern using the project session of the first configured server. It sends a
 * GET with action type 53, writes the reply to a temporary file, parses that with
 * SyncPatternResultHandler into a FileSelection and deletes the file. A null reply stream or an
 * IOException, which is logged, yields null.
 */
package app.teamwork3;

import app.connection.ServerConnection;
import app.db.FileUtils;
import app.model8.FileSelection;
import app.vcs.sync.ServerInfo;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import app.util.Logger;

public class SynpatFetcher implements TeamworkConstants {
    private final AppContext context;

    public SynpatFetcher(AppContext context) {
        this.context = context;
    }


    public FileSelection fetchSynpat() {
        // Only the first entry of getServerInfos is used; the host, protocol, token, URL and
        // session id all come from its project session.
        ServerSessionInfo sessionInfo = ((ServerInfo) context.getServerInfos().get(0)).getProject();
        String sessionId = sessionInfo.getSessionId();
        Hashtable<String, String> properties = new Hashtable<String, String>();
        properties.put("actionType", "53");
        properties.put("sessionId", sessionId);
        ServerConnection serverConnection = ConnectionHolder.createConnection(sessionInfo.getHost(), sessionInfo.getProtocol(), sessionInfo.getToken())
                .getConnection();
        InputStream inputStream = serverConnection.getStream(sessionInfo.getServerUrl(), properties);
        if (inputStream != null) {
            try {
                File tempFile = File.createTempFile("vpsynpat", "");
                FileUtils.writeStreamToFile(inputStream, tempFile);
                SyncPatternResultHandler handler = new SyncPatternResultHandler();
                FileSelection fileSelection = handler.syncPattern(tempFile);
                // The temp file is deleted only after a successful parse; if writing or parsing
                // throws IOException, it stays on disk.
                tempFile.delete();
                return fileSelection;
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        return null;
    }


}
