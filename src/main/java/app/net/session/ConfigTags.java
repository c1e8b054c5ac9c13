/*
 * Element and attribute names for the client configuration XML that ProjectConfigWriter writes.
 * The document has a root element, a Repositories list of Repository elements with connection
 * attributes, a Projects list of Project elements with ProjectInfo attributes, and an
 * OldClientProjectInfos block.
 */
package app.net.session;

public interface ConfigTags {

  /**
   * Root element name; ProjectConfigWriter gives it a fixed version attribute.
   */
  public static final String ROOT_ELEMENT = "VptsInfio";
  //repository
  public static final String REPOSITORIES = "Repositories";
  public static final String REPOSITORY = "Repository";
  public static final String USER_NAME = "userName";
  public static final String PASSWORD = "password";
  /**
   * Written only when passwords are included; its value is token-encoded before Base64, unlike
   * PASSWORD.
   */
  public static final String PASSWORD2 = "password2";
  public static final String SERVER_HOST = "serverHost";
  public static final String PORT_NUMBER = "portNumber";
  public static final String PROXY_PORT = "proxyPort";
  public static final String PROXY_HOST = "proxyHost";
  public static final String USE_PROXY = "useProxy";
  public static final String PATH = "path";
  public static final String PROTOCOL = "protocol";
  public static final String LDAP_SAM_ACCOUNT_NAME = "ldapSAMAccountName";
  //project
  public static final String PROJECTS = "Projects";
  public static final String PROJECT = "Project";
  public static final String PROJECT_INFO = "ProjectInfo";
  public static final String PROJECT_ID = "projectId";
  public static final String PROJECT_NAME = "projectName";
  public static final String PROJECT_DISPLAY_NAME = "projectDisplayName";
  public static final String PROJECT_DESCRIPTION = "projectDescription";
  public static final String BRANCH_NAME = "branchName";
  public static final String BRANCH_TYPE = "branchType";
  public static final String DELETED = "deleted";
  public static final String OLD_CLIENT_PROJECT_INFOS = "OldClientProjectInfos";

}
