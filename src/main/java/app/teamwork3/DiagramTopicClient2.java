/*
 * Sends a create-diagram-topic request. The arguments become string entries in a parameter table,
 * the table goes to the repository's workspace over a connection built for that repository, and
 * DiagramTopicFactory turns the XML reply's DiagramTopic element into the result. A missing
 * connection, an unsuccessful reply or an error during the request yields null.
 */
package app.teamwork3;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.vcs.sync.RepositoryConnection;
import app.diagram.DiagramInsertResult;
import app.topics.DiagramTopicFactory;
import app.connection.ServerConnection;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Diagram topic request client operations.
 *
 */
public class DiagramTopicClient2 {

    public DiagramInsertResult createDiagramTopic(String sessionId,
            RepositoryConnection rc, String wcAddr, String[] shapeIds, String emoticon,
            String twProjectId, String topicTitle, String topicText, int left, int top,
            int[] addressees, int actionType) {

        Hashtable param = new Hashtable();
        // The request action is always 72; the caller's actionType travels separately as
        // selriTiaActionType.
        param.put("actionType", "72");
        param.put("sessionId", sessionId);

        if (wcAddr != null) {
            param.put("diagramID", wcAddr);
        }

        param.put("twProjectID", twProjectId);
        if (emoticon != null) {
            param.put("modelID", emoticon);
        }

        param.put("title", topicTitle);
        param.put("content", topicText);
        // Coordinates are sent as decimal text, so left 120 and top 40 become "120" and "40".
        param.put("x", left + "");
        param.put("y", top + "");

        param.put("selriTiaActionType", actionType + "");

        // Shape ids are joined with commas and no spaces, e.g. {"s1", "s2"} gives "s1,s2". A null
        // or empty array leaves the parameter out entirely.
        if (shapeIds != null && shapeIds.length > 0) {
            StringBuffer shapeIdsParamVal = new StringBuffer();
            for (int i = 0; i < shapeIds.length; i++) {
                if (i > 0) {
                    shapeIdsParamVal.append(",");
                }
                shapeIdsParamVal.append(shapeIds[i]);
            }
            param.put("shapeID", String.valueOf(shapeIdsParamVal));
        }

        // Addressee user ids are joined the same way, e.g. {3, 7} gives "3,7".
        if (addressees != null && addressees.length > 0) {
            StringBuffer addresseeUserIdsParamVal = new StringBuffer();
            for (int i = 0; i < addressees.length; i++) {
                if (i > 0) {
                    addresseeUserIdsParamVal.append(",");
                }
                addresseeUserIdsParamVal.append(addressees[i]);
            }
            param.put("notifyUserIDs", String.valueOf(addresseeUserIdsParamVal));
        }

        /* Notification */
        ServerConnection sc = ConnectionHolder.createConnectionFor(rc).getConnection();
        if (sc != null) {
            try {
                /* Call the remote side */
                InputStream respStream = sc.request(rc.getWorkspace(), param);

                /* Open response payload */
                XmlDocument2 xdoc = new XmlDocument2();
                try {
                    XmlElement xroot = xdoc.parse(respStream).getRootElement();

                    boolean isSuccess = xroot.getBoolean("success", false);
                    // The document is disposed in the finally block on every path.
                    if (!isSuccess) {
                        return null;
                    }

                    XmlElement diagramTopicElem = xroot.getChild("DiagramTopic", 0);
                    return DiagramTopicFactory.parseTopic(diagramTopicElem);
                } finally {
                    xdoc.dispose();
                    try {
                        respStream.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }

            } catch (Throwable t) {
                // Every throwable from the request, the parsing or the topic factory is logged and
                // swallowed, so callers see only null.
                Logger.error(t);
            }
        }
        return null;
    }
}
