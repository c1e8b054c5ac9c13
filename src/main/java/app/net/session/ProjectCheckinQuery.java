/*
 * Fetches a project's check-in log for one version with action type 34, sending each requested
 * detail as a flag, and decodes the XML reply stream into a CheckinLog2.
 */
package app.net.session;

import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogCodec2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;

public class ProjectCheckinQuery implements TeamworkConstants {

    public CheckinLog2 query(String sessionId, ServerContext context,
            String prjId, int version, boolean hashCode,
            boolean modifiedModelElems, boolean modifiedDiagrams,
            boolean modifiedDiagramElems, boolean checkInInfo,
            boolean conflicts) {
        // A null session or project id, no connection, or no reply stream all give null; the first
        // case never contacts the server.
        if (sessionId != null && prjId != null) {
            Hashtable params = new Hashtable();
            params.put("actionType", "34");
            params.put("sessionId", sessionId);
            params.put("projectId", prjId);
            // Numbers and flags go as text: version 7 becomes "7" and each boolean becomes "true"
            // or "false". The checkInInfo argument is sent under the key "checkinInfo".
            params.put("version", String.valueOf(version));
            params.put("hashCode", String.valueOf(hashCode));
            params.put("modifiedModelElems", String.valueOf(modifiedModelElems));
            params.put("modifiedDiagrams", String.valueOf(modifiedDiagrams));
            params.put("modifiedDiagramElems", String.valueOf(modifiedDiagramElems));
            params.put("checkinInfo", String.valueOf(checkInInfo));
            params.put("conflicts", String.valueOf(conflicts));

            ServerFactory factory = ServerFactoryHolder.getFactoryFor(context);
            ServerConnection connection = factory.getFactory();
            if (connection == null) {
                return null;
            }
            InputStream in = connection.sendForStream(context.getServer(), params);
            if (in != null) {
                CheckinLogCodec2 codec = new CheckinLogCodec2();
                return codec.fromXml(in);
            }
        }
        return null;
    }
}
