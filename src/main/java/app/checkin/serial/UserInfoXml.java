/*
 * Maps a UserInfo to a UserInfo XML element and back. Scalar fields become attributes, and each
 * right becomes a child element with key and enable attributes. Every read, whether from a file,
 * stream, string or a scan of sibling elements, goes through parseUserInfo. Every write, whether
 * to a file, string, UTF-8 bytes or a child of an existing element, goes through
 * writeUserInfoBody. The invite code, acceptance time and password are written only when non-null
 * and read only when present, so a null value survives a round trip.
 */
package app.checkin.serial;

import com.vp.vpserver.server.jsp.UserRightInfo;

import license.codec.Base64Codec;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Vector;

public class UserInfoXml {

  /**
   * Replaced by each readStream and readString call.
   */
  private XmlDocument2 xmlDocument;

  private XmlDocument xmlNode;

  public final static String ROOT_ELEMENT = "UserInfo";

  public final static String ID_KEY = "id";
  public final static String NAME_KEY = "name";
  public final static String EMAIL_KEY = "email";
  public final static String ACTIVE_KEY = "active";
  public final static String PASSWORD_KEY = "password";
  public final static String INVITE_CODE_KEY = "inviteCode";
  public final static String ACCEPT_INVITE_AT_KEY = "acceptInviteAt";

  public final static String KEY_KEY = "key";
  public final static String VALUE_KEY = "value";

  /**
   * The tag keeps the spelling UserRigthInfo. Reading and writing share this constant, so changing
   * it would stop rights in documents already written from being read.
   */
  public final static String RIGHT_INFO_TAG = "UserRigthInfo";
  public final static String ENABLE_KEY = "enable";
  /**
   * Same text as KEY_KEY. The rights code uses this constant.
   */
  public final static String RIGHT_KEY_NAME = "key";

  public UserInfoXml() {
  }

  public UserInfo readFile(File file_) {
    // try-with-resources closes the file even when parsing throws.
    try (FileInputStream fis = new FileInputStream(file_)) {
      UserInfo ui = this.readStream(fis);
      return ui;
		} catch (Exception e) {
			// Any failure, a missing file and malformed XML alike, is logged as a warning and
			// becomes a null return, so callers must check for null.
			Logger.warn(e);
    }
    return null;
  }

  public UserInfo readStream(InputStream iis_) {
    this.xmlDocument = new XmlDocument2();
    UserInfo ui = this.parseUserInfo(this.xmlDocument.parse(iis_).getRootElement());
    return ui;
  }

  public UserInfo readString(String xmlString_) {
    this.xmlDocument = new XmlDocument2();
    UserInfo ui = this.parseUserInfo(this.xmlDocument.parse(xmlString_).getRootElement());
    return ui;
  }

  /**
   * Returns the first UserInfo element among the iterated ones, parsed, or null when there is
   * none. The iterator is left just past that element.
   */
  protected UserInfo findUserInfo(Iterator it_) {

    while (it_.hasNext()) {
      XmlElement e = (XmlElement) it_.next();
      if (ROOT_ELEMENT.equals(e.getTagName())) {
        return this.parseUserInfo(e);
      }
    }
    return null;
  }

  private UserInfo parseUserInfo(XmlElement element_) {

    UserInfo ui = new UserInfo();
    // A null element still yields a UserInfo, with null fields and an empty rights array.
    if (element_ != null) {
      ui.setName(element_.getString(NAME_KEY));
      ui.setEmail(element_.getString(EMAIL_KEY));
      ui.setId(element_.getString(ID_KEY));
      ui.setActive(element_.getBoolean(ACTIVE_KEY));
      // Checked with hasAttribute so that a missing attribute leaves the field null.
      if (element_.hasAttribute(INVITE_CODE_KEY)) {
        ui.setInviteCode(element_.getString(INVITE_CODE_KEY));
      }
      if (element_.hasAttribute(ACCEPT_INVITE_AT_KEY)) {
        ui.setAcceptInviteAt(Long.valueOf(element_.getLong(ACCEPT_INVITE_AT_KEY)));
      }

      // the password is stored Base64-encoded
      String pwd = element_.getString(PASSWORD_KEY, (String) null);
      if (pwd != null) {
        ui.setPassword(new String(Base64Codec.decode(pwd)));
      }
    }
    // Walks all children but keeps only rights elements and skips the rest. A null element gets an
    // empty iterator, so the loop body never runs.
    Iterator allChilds = element_ != null ? element_.getChildren() : new Vector().iterator();
    Vector rights = new Vector();
    while (allChilds.hasNext()) {
      XmlElement right_element = (XmlElement) allChilds.next();
      if (RIGHT_INFO_TAG.equals(right_element.getTagName())) {
        rights.add(this.parseRight(ui, right_element));
      }
    }
    // The result is always an array, possibly of length zero, never null.
    UserRightInfo[] rightsArr = new UserRightInfo[rights.size()];
    rights.toArray(rightsArr);
    ui.setRights(rightsArr);

    return ui;
  }

  private UserRightInfo parseRight(UserInfo ui_, XmlElement er_) {
    // Keys are not checked for duplicates, so two elements with the same key give two rights, and
    // UserInfo.setRightEnabled then changes both.
    UserRightInfo ri = new UserRightInfo(er_.getString(RIGHT_KEY_NAME));
    ri.setEnable(er_.getBoolean(ENABLE_KEY));
    return ri;
  }

  public void writeFile(File outputFile_, UserInfo userInfo_) {
    XmlDocument2 doc = new XmlDocument2();
    XmlElement e = doc.getRootNode().addChild(ROOT_ELEMENT);
    this.writeUserInfoBody(e, userInfo_);
    doc.save(outputFile_);
  }

  public String toXmlString(UserInfo userInfo_) {
    XmlDocument2 doc = new XmlDocument2();
    XmlElement e = doc.getRootNode().addChild(ROOT_ELEMENT);
    this.writeUserInfoBody(e, userInfo_);
    String xmlString_ = doc.toXmlString();
    return xmlString_;
  }

  public byte[] toXmlBytes(UserInfo userInfo_) {
    XmlDocument2 doc = new XmlDocument2();
    XmlElement e = doc.getRootNode().addChild(ROOT_ELEMENT);
    this.writeUserInfoBody(e, userInfo_);
    byte[] b = doc.toXmlString().getBytes(StandardCharsets.UTF_8);
    return b;
  }

  /**
   * Adds a new UserInfo child under element_ instead of filling element_ itself, and adds nothing
   * for a null user.
   */
  protected void writeUserInfo(UserInfo userInfo_, XmlElement element_) {
    if (userInfo_ != null) {
      XmlElement e = element_.addChild(ROOT_ELEMENT);
      this.writeUserInfoBody(e, userInfo_);
    }
  }

  private void writeUserInfoBody(XmlElement e, UserInfo userInfo_) {

    // With a null user the element stays empty, so toXmlString(null) gives a bare UserInfo
    // element.
    if (userInfo_ != null) {
      e.setAttribute(ID_KEY, userInfo_.getId());
      e.setAttribute(NAME_KEY, userInfo_.getName());
      e.setAttribute(EMAIL_KEY, userInfo_.getEmail());
      // id, name, email and active are always written, unlike the optional attributes below.
      e.setAttribute(ACTIVE_KEY, userInfo_.isActive());
      if (userInfo_.getInviteCode() != null) {
        e.setAttribute(INVITE_CODE_KEY, userInfo_.getInviteCode());
      }
      if (userInfo_.getAcceptInviteAt() != null) {
        e.setAttribute(ACCEPT_INVITE_AT_KEY, userInfo_.getAcceptInviteAt().longValue());
      }

      if (userInfo_.getPassword() != null) {
        e.setAttribute(PASSWORD_KEY, Base64Codec.encode(userInfo_.getPassword().getBytes()));
      }
      // Rights become child elements in array order, and a null array writes none.
      this.writeRights(e, userInfo_.getRights());
    }

  }

  private void writeRights(XmlElement ele, UserRightInfo[] uris_) {
    if (uris_ != null) {
      int length_ = uris_.length;
      for (int i = 0; i < length_; i++) {
        XmlElement n = ele.addChild(RIGHT_INFO_TAG);
        n.setAttribute(RIGHT_KEY_NAME, uris_[i].getKey());
        n.setAttribute(ENABLE_KEY, uris_[i].isEnable());
      }
    }
  }

  /**
   * Builds a user with id 1, name 2, password 3 and rights kk1 enabled and kk2 disabled, then
   * prints its XML. It then reads that XML back through readString and prints the id, name, active
   * flag, password, the number of rights, and the first right's key and state.
   */
  public static void main(String[] args) {

    UserInfo ui = new UserInfo();
    ui.setId("1");
    ui.setName("2");
    ui.setActive(true);
    ui.setPassword("3");

    String keys[] = new String[] { "k1", "k2" };
    UserRightInfo uri1 = new UserRightInfo("kk1");
    uri1.setEnable(true);
    UserRightInfo uri2 = new UserRightInfo("kk2");
    uri2.setEnable(false);

    UserRightInfo rights[] = new UserRightInfo[] { uri1, uri2 };
    ui.setRights(rights);

    UserInfoXml uix = new UserInfoXml();
    System.out.println("kk 1 - " + uix.toXmlString(ui));

    UserInfo ui2 = uix.readString(uix.toXmlString(ui));
    System.out.println("kk 2 - " + ui2.getId());
    System.out.println("kk 2 - " + ui2.getName());
    System.out.println("kk 2 - " + ui2.isActive());
    System.out.println("kk 2 - " + ui2.getPassword());

    UserRightInfo uriarr[] = ui2.getRights();
    System.out.println("ps " + uriarr.length);
    System.out.println("ps " + uriarr[0].getKey());
    System.out.println("ps " + uriarr[0].isEnable());
  }

}
