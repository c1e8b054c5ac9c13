/*
 * Writes and reads a GetProjectLockedInfo element. Its lockedTime attribute carries an Identity's
 * id, and its userName attribute carries the Identity's name.
 */
package app.checkin.serial;

import java.io.InputStream;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ProjectLockedInfoCodec {

    private static final String ROOT_TAG = "GetProjectLockedInfo";
    private static final String LOCKED_TIME_TAG = "lockedTime";
    private static final String USER_NAME_TAG = "userName";

    public ProjectLockedInfoCodec() {
    }

    public String toXmlString(Identity value) {
        return toDocument(value).toXmlString();
    }

    private XmlDocument2 toDocument(Identity value) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement rt = doc.getDocumentNode().addChild(ROOT_TAG);
        // The id is stored under lockedTime and read back with getLong, so it round-trips as a
        // long.
        rt.setAttribute(LOCKED_TIME_TAG, value.getId());
        rt.setAttribute(USER_NAME_TAG, value.getName());
        return doc;
    }

    public Identity parse(InputStream in) {
        XmlElement el = new XmlDocument2().parse(in).getRootElement();
        Identity result = new Identity();
        result.setId(el.getLong(LOCKED_TIME_TAG));
        result.setName(el.getString(USER_NAME_TAG));
        return result;
    }
}
