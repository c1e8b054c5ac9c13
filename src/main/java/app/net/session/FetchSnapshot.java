package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.MergeTWFileInfo;
import app.checkin.serial.MergeTWFileInfoSerializer;
import app.checkin.serial.MergeTWFileResult;
import app.checkin.serial.MergeTWFileResultSerializer;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.tree5.FileUtils;
import app.connection.ServerConnection;

public class FetchSnapshot implements TeamworkConstants {

    /**
     * Returns null when the server sends no stream; the request body is the serialized info
     * encoded with the platform default charset.
     */
    public MergeTWFileResult fetch(
            String sessionId, ServerContext context,
            String projectId, int[] revision) {
        MergeTWFileResult result = null;
        MergeTWFileInfo info = new MergeTWFileInfo();
        info.setMergeFromProjectId(projectId);
        info.setRevisions(revision);

        Hashtable params = new Hashtable();
        params.put("actionType", "61");
        params.put("sessionId", sessionId);

        ServerFactory factory = ServerFactoryHolder.getFactoryFor(context);
        // Unlike the other actions here, a null connection is not checked and fails on the send
        // below.
        ServerConnection connection = factory.getFactory();
        MergeTWFileInfoSerializer serializer = new MergeTWFileInfoSerializer();
        String xml = serializer.toXml(info);
        ByteArrayInputStream bis = new ByteArrayInputStream(xml.getBytes());
        InputStream in = connection.sendWithBody(context.getServer(), params, bis);
        if (in != null) {
            // The whole reply is buffered in memory before parsing, so the stream is fully read
            // even if parsing fails.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            FileUtils.copyStream(in, bos);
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
