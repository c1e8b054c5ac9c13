/*
 * Fetches the user list of a workspace. fetchUsers posts a request and reads the whole reply into
 * memory. It then either reports that the repository is compacting or opens the reply as a zip
 * whose entries each hold one user XML document. parseUser turns each document into a ProjectFile,
 * and parseRight turns each rights element into a FileFlag. The outcome comes back in a ValueItem
 * whose enabled flag is set only after every entry has been parsed.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.db.FileUtils;
import app.model8.ValueItem;
import app.vcs.sync.FileFlag;
import app.vcs.sync.ProjectFile;
import app.vcs.sync.RepositoryConnection;
import license.codec.Base64Codec;
import app.connection.ServerConnection;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class UserInfoLoader implements TeamworkConstants{
  public static final String USER_INFO_TAG = "UserInfo";
  public static final String ID_FIELD = "id";
  public static final String NAME_FIELD = "name";
  public static final String EMAIL_FIELD = "email";
  public static final String ACTIVE_FIELD = "active";
  public static final String PASSWORD_FIELD = "password";
  public static final String INVITE_CODE_FIELD = "inviteCode";
  public static final String ACCEPT_INVITE_AT_FIELD = "acceptInviteAt";
  public static final String KEY_FIELD = "key";
  public static final String VALUE_FIELD = "value";

  /**
   * Names the rights child elements of a user document; parseUser matches them by exact name.
   */
  public static final String USER_RIGHT_INFO_TAG = "UserRigthInfo";
  public static final String ENABLE_FIELD = "enable";
  public static final String RIGHT_KEY_FIELD = "key";

  public UserInfoLoader(){
  }

  /**
   * Load list of users in workspace
   */
  public ValueItem<ProjectFile[]>fetchUsers(String sessionId, RepositoryConnection rep){
    // setValue is never called when sessionId is null, when no connection exists, or when an error
    // is logged.
    ValueItem<ProjectFile[]> result = new ValueItem<ProjectFile[]>();
    if(sessionId != null){
      Hashtable<String, String> postData = new Hashtable<String, String>();
      postData.put("actionType", "20");
      postData.put("sessionId", sessionId);

      // The connection is built from the repository's host, port and protocol rather than from the
      // connection object itself.
      ServerConnector factory = ConnectionHolder.createConnection(rep.getHost(), rep.getPort(), rep.getProtocol());
      ServerConnection sc = factory.getConnection();
      if(sc == null) {
        Logger.logMessage("Cannot get connection.");
        return result;
      }
      // This call sits outside the try, so an exception it throws reaches the caller.
      InputStream input = sc.request(rep.getWorkspace(), postData);
      try{
        if(input != null){
          ByteArrayOutputStream copyStream = new ByteArrayOutputStream();
          // The reply is buffered whole because it is first checked for the compacting marker and
          // then read again as a zip.
          FileUtils.copyStream(input, copyStream);
          byte[] data = copyStream.toByteArray();
          input.close();
          copyStream.close();
          ByteArrayInputStream copy = null;
          if(AppContext.isCompactingResponse(data)){
            // The label carries the message, and neither setValue nor setEnabled is reached.
            result.setLabel("Compacting repository, operation is not allowed.");
          }
          else {
            copy = new ByteArrayInputStream(data);
          }
          if(copy != null) {
            ZipArchive zip = new ZipArchive(copy);
            try {
              ArchiveEntry[] entries = zip.getEntries();
              List<ProjectFile> userList = new ArrayList<ProjectFile>();
              if (entries != null) {
                for(ArchiveEntry entry: entries){
                  ProjectFile user = parseUser(entry.openStream());
                  // Users keep entry order, and the final array can be shorter than the entry
                  // count.
                  if(user != null) {
                    userList.add(user);
                  }
                }
              }
              ProjectFile[] array = new ProjectFile[userList.size()];
              userList.toArray(array);
              result.setValue(array);
              result.setEnabled(true);
            }
            finally {
              // cleanup runs even when parsing an entry throws; the exception is then logged and
              // no value is set.
              zip.cleanup();
            }
          }
        }
      }
      catch(Exception ex) {
        Logger.logError(ex);
      }
      finally {
        if(input != null){
          try { input.close(); } catch(Exception ignore) { }
        }
      }
    }
    return result;
  }

  static ProjectFile parseUser(InputStream is){
    XmlDocument doc = new XmlDocument2().parse(is);
    XmlElement root = doc.getRootElement();
    ProjectFile user = new ProjectFile();
    if(root != null){
      // Fields map across types: name to title, email to path, id to name, and active to the
      // deleted flag.
      user.setTitle(root.getValue(NAME_FIELD));
      user.setPath(root.getValue(EMAIL_FIELD));
      user.setName(root.getValue(ID_FIELD));
      user.setDeleted(root.getBoolean(ACTIVE_FIELD));
      // Optional fields are set only when present; otherwise the ProjectFile keeps its own values.
      if(root.hasValue(INVITE_CODE_FIELD)){
        user.setOwner(root.getValue(INVITE_CODE_FIELD));
      }
      if(root.hasValue(ACCEPT_INVITE_AT_FIELD)){
        user.setSize(Long.valueOf(root.getLong(ACCEPT_INVITE_AT_FIELD)));
      }
      String pass = root.getValueOrDefault(PASSWORD_FIELD, (String)null);
      if(pass != null){
        // The stored password is Base64-decoded and turned into text with the platform default
        // charset before being kept as the comment.
        user.setComment(new String(Base64Codec.decode(pass)));
      }
    }
    // A document without a root gives no user, so the caller skips that entry.
    if(root == null){
      return null;
    }
    Iterator it = root.getChildren();
    List<FileFlag> flagList = new ArrayList<FileFlag>();
    while(it.hasNext()){
      XmlElement item = (XmlElement)it.next();
      // Other child elements are ignored, and rights keep document order.
      if(USER_RIGHT_INFO_TAG.equals(item.getName())){
        flagList.add(parseRight(user, item));
      }
    }
    FileFlag[] flags = new FileFlag[flagList.size()];
    flagList.toArray(flags);
    user.setFlags(flags);
    return user;
  }

  private static FileFlag parseRight(ProjectFile user, XmlElement item){
    // Each right is keyed by its key value and enabled from its enable value.
    FileFlag flag = new FileFlag(item.getValue(RIGHT_KEY_FIELD));
    flag.setEnabled(item.getBoolean(ENABLE_FIELD));
    return flag;
  }

}
