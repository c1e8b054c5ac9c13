/*
 * Reads and writes a UserGroup as a UserGroupInfo XML element with id and name attributes.
 * toXmlBytes builds a fresh document and returns it as UTF-8 bytes. findUserGroup picks the group
 * element out of a sequence of elements and parses it.
 */
package app.checkin.serial;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class UserGroupXml {

  public final static String ROOT_ELEMENT = "UserGroupInfo";

  public final static String ID_KEY = "id";
  public final static String NAME_KEY = "name";

  private XmlDocument2 xmlDocument;

  private XmlDocument xmlNode;

  public UserGroupXml() {
  }

  /**
   * Returns the first UserGroupInfo element, parsed, or null when there is none. The iterator is
   * left just past that element, so a caller sharing it continues from there.
   */
  protected UserGroup findUserGroup(Iterator it_) {

    while (it_.hasNext()) {
      XmlElement e = (XmlElement) it_.next();
      if (ROOT_ELEMENT.equals(e.getTagName())) {
        return this.parseUserGroup(e);
      }
    }
    return null;
  }

  private UserGroup parseUserGroup(XmlElement er_) {

    UserGroup ug = new UserGroup();
    // A null element yields a group with null id and name rather than null.
    if (er_ != null) {
      ug.setName(er_.getString(NAME_KEY));
      ug.setId(er_.getString(ID_KEY));
    }

    return ug;
  }

  public byte[] toXmlBytes(UserGroup userGroup_) {
    XmlDocument2 doc = new XmlDocument2();
    XmlElement e = doc.getRootNode().addChild(ROOT_ELEMENT);
    this.writeUserGroup(e, userGroup_);
    return doc.toXmlString().getBytes(StandardCharsets.UTF_8);
  }

  private void writeUserGroup(XmlElement element_, UserGroup userGroup_) {

    // A null group leaves the root element without attributes.
    if (userGroup_ != null) {
      element_.setAttribute(ID_KEY, userGroup_.getId());
      element_.setAttribute(NAME_KEY, userGroup_.getName());
    }

  }

}
