/*
 * Reports a checkout to the server as action type 17. The session, version and download flag go as
 * parameters, and the revision item, serialized to XML, goes as the request body. Nothing is
 * returned and the server's reply is not read.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import app.checkin.serial.ProjectInfoSerializer;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;

public class CheckoutLogAction
implements TeamworkConstants
{
  public void sendCheckoutLog(String sessionId, ServerContext context, RevisionItem2 revisionItem, int version, boolean forceDownload)
  {
    // Either null aborts before any connection is requested.
    if ((revisionItem == null) || (sessionId == null)) {
      return;
    }
    Hashtable pars = new Hashtable();
    pars.put("actionType", "17");
    pars.put("sessionId", sessionId);
    pars.put("version", Integer.toString(version));
    // Boolean.toString yields "true" or "false".
    pars.put("isLogCheckout", Boolean.toString(forceDownload));

    ServerFactory fac = ServerFactoryHolder.getFactoryFor(context);
    ServerConnection mqsc = fac.getConnection();
    // With no connection, the log is dropped without notice.
    if (mqsc == null) {
      return;
    }
    // getBytes() encodes the XML with the platform default charset.
    if (revisionItem != null)
      mqsc.post(context.getUrl(), pars, new ByteArrayInputStream(new ProjectInfoSerializer().toXmlString(revisionItem).getBytes()));
  }
}
