/*
 * Sends one create-branch request and decodes the reply. createBranch packs the project id, branch
 * name and branch type into a string-keyed Hashtable. It sends the table over the connection from
 * the globally installed ServerFactoryHolder factory, using the context's session id, and reads
 * the answer with CreateBranchCodec. A missing connection or reply stream yields null.
 */
package app.connector2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.CreateBranchCodec;
import app.checkin.serial.CreateBranchResult;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;
import app.net.session.ServerFactoryHolder;

public class BranchCreator implements TeamworkConstants {

    public CreateBranchResult createBranch(String serverAddress, ServerContext context, String projectDir, RevisionItem2 source, String userName, int branchType) {
        CreateBranchResult result = null;

        // All values are strings, so the branch type is converted, e.g. 2 becomes "2". The
        // sessionId key carries the serverAddress argument and branchName carries projectDir.
        Hashtable map = new Hashtable();
        map.put("actionType", "47");
        map.put("sessionId", serverAddress);
        map.put("projectId", source.getProjectId());
        map.put("branchName", projectDir);
        map.put("branchType", String.valueOf(branchType));

        ServerConnection connection = ServerFactoryHolder.getFactory().getConnection();
        if (connection != null) {
            InputStream s = connection.sendRequest(context.getSessionId(), map);
            if (s != null) {
                try {
                    result = new CreateBranchCodec().readResult(s);
                } finally {
                    try {
                        s.close();
                    } catch (IOException e) {
                        // the reply has already been read; nothing more to do
                    }
                }
            }
        }
        return result;
    }
}
