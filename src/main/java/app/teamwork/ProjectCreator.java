/*
 * Creates a project on the server by serializing a ProjectStruct and sending it with fixed request
 * attributes over a connection from the global factory. The server reply is decoded into a
 * ServerResult. Null is returned when the session id or the struct is null, when no connection is
 * available, or when the server sends back no stream.
 */
package app.teamwork;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.GeneralServerResultCodec;
import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ProjectStructSerializer;
import app.checkin.serial.ServerContext;
import app.checkin.serial.ServerResult;
import app.checkin.serial.TeamworkConstants;
import app.net.session.ServerFactoryHolder;
import app.connection.ServerConnection;
import app.util.Logger;

public class ProjectCreator implements TeamworkConstants {

    /**
     * 创建一个服务器项目
     */
    public ServerResult createProject(
            String sessionId,
            ServerContext serverContext,
            ProjectStruct aProjectStruct) {
        ServerResult lServerResultStruct = null;

        // The sessionId argument gates the call and fills the attribute, while send below is given
        // serverContext's session id.
        if (sessionId != null) {
            Hashtable lAttributes = new Hashtable();
            // 设置登陆相关属性
            lAttributes.put("actionType", "21");
            lAttributes.put("sessionId", sessionId);

            ServerConnection lConnection = ServerFactoryHolder.getFactory().getConnection();

            Logger.debug("CreateNewProject");
            if (lConnection == null) {
                Logger.debug("Cannot get connection");
            } else {
                if (aProjectStruct != null) {
                    Logger.debug("CreateNewProject 1");
                    ByteArrayInputStream lInput = null;
                    ProjectStructSerializer lProjectStructSerializer =
                            new ProjectStructSerializer();
                    // The struct's serialized bytes become the request body stream.
                    byte[] lSerializedBytes = lProjectStructSerializer.toBytes(aProjectStruct);
                    lInput = new ByteArrayInputStream(lSerializedBytes);

                    InputStream lOutputStream =
                            lConnection.send(serverContext.getSessionId(), lAttributes, lInput);
                    if (lOutputStream != null) {
                        Logger.debug("CreateNewProject 2");
                        // The reply stream is decoded with GeneralServerResultCodec.
                        lServerResultStruct = new GeneralServerResultCodec().read(lOutputStream);
                    }
                } else {
                    Logger.debug("aProjectStruct is null");
                }
            }
        }

        return lServerResultStruct;
    }

}
