/*
 * Asks the server to create a branch of a project. The session, project, branch name, branch type
 * and source version go out as request parameters with action type 47, and the reply stream is
 * decoded into a CreateBranchResult. The result is null when no connection is available, when the
 * server returns no stream, or when decoding yields null.
 */
package app.net.session;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.CreateBranchCodec;
import app.checkin.serial.CreateBranchResult;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;

/**
 * A utility class that is used to create a branch for a given project id.
 */
public class BranchCreator implements TeamworkConstants {

  public CreateBranchResult createBranch(String sessionId, ServerContext serverContext, String branchName, String projectId, int branchType, int copyFromVersion) {
    Hashtable<String,String> params = new Hashtable<String,String>();
    params.put("actionType", "47");
    params.put("sessionId", sessionId);
    params.put("projectId", projectId);
    params.put("branchName", branchName);
    params.put("branchType", String.valueOf(branchType));
    params.put("copyFromVersion", String.valueOf(copyFromVersion));

    CreateBranchResult createResult = null;
    ServerConnection connection = ServerFactoryHolder.getFactoryFor(serverContext).getConnection();
    if (connection != null) {
      InputStream inputStream = connection.getRequest(serverContext.getServiceUrl(), params);
      if (inputStream != null) {
        CreateBranchCodec codec = new CreateBranchCodec();
        // The stream is closed even if decoding throws, and that exception then propagates to the
        // caller.
        try {
          createResult = codec.readResult(inputStream);
        } finally {
          try {
            inputStream.close();
          } catch (IOException e) {
            // the reply has already been read; nothing more to do
          }
        }
      }
    }
    return createResult;
  }

}
