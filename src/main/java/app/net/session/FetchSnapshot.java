/*
 * Fetches merge data for a project's revisions from the teamwork server. snapshot serializes a
 * MergeTWFileInfo to XML and posts it with action type 61 and the session id. It uses the
 * connection supplied by the factory for the server context, buffers the whole reply in memory and
 * parses it into a MergeTWFileResult.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.MergeTWFileInfo;
import app.checkin.serial.MergeTWFileInfoSerializer;
import app.checkin.serial.MergeTWFileResult;
import app.checkin.serial.MergeTWFileResultSerializer;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.tree5.FileUtils;
import app.util.Logger;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;

public class FetchSnapshot implements TeamworkConstants {

    /**
     * Returns null when the server sends no stream or its reply cannot be read; the request body is the serialized info
     * encoded with the platform default charset.
     */
    public MergeTWFileResult snapshot(
            String sessionId, ServerContext context,
            String projectId, int[] revision) {
        MergeTWFileResult result = null;
        MergeTWFileInfo info = new MergeTWFileInfo();
        info.setMergeFromProjectId(projectId);
        info.setRevisions(revision);

        // The action type and session id travel as request parameters, while the serialized info
        // travels as the body.
        Hashtable params = new Hashtable();
        params.put("actionType", "61");
        params.put("sessionId", sessionId);

        ServerFactory factory = ServerFactoryHolder.getFactoryFor(context);
        ServerConnection connection = factory.getFactory();
        MergeTWFileInfoSerializer serializer = new MergeTWFileInfoSerializer();
        String xml = serializer.toXml(info);
        ByteArrayInputStream bis = new ByteArrayInputStream(xml.getBytes());
        InputStream in = connection.sendWithBody(context.getServer(), params, bis);
        if (in != null) {
            // The reply is copied fully before parsing, so a read failure is logged and yields
            // null instead of reaching the parser.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                FileUtils.copyStream(in, bos);
            } catch (IOException e) {
                Logger.error(e);
                return null;
            }
            byte[] data = bos.toByteArray();
            if (data != null) {
                bis = new ByteArrayInputStream(data);
                MergeTWFileResultSerializer serializer2
                        = new MergeTWFileResultSerializer();
                result = serializer2.parse(bis);
            }
        }
        return result;
    }

}
