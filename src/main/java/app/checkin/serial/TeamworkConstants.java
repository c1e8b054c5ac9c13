/*
 * Collects string literals as the constants of one interface: model-change group names, service
 * and server names, numbered codes, tag and attribute names, parameter keys and one message text.
 * Interface fields are implicitly public, static and final, so any class can read them, or
 * implement the interface to use them unqualified. As compile-time constants, their values are
 * copied into each class that uses them, so a changed value reaches that class only when it is
 * recompiled.
 */
package app.checkin.serial;

public interface TeamworkConstants {

  public static final String MODIFIED_DIAGRAM_ELEMS = "modifiedDiagramElems";
  public static final String MODIFIED_DIAGRAMS = "modifiedDiagrams";
  /**
   * checkinInfo here and Check_In_Info in CHECK_IN_INFO_TAG are different strings, and nothing in
   * this code links the two.
   */
  public static final String CHECKIN_INFO = "checkinInfo";
  public static final String CONFLICTS = "conflicts";
  public static final String MODIFIED_MODEL_ELEMS = "modifiedModelElems";
  public static final String HASH_CODE_METHOD = "hashCode";
  public static final String SERVICE_CONTROLLER_NAME = "VPTeamworkServiceController";
  /**
   * Joined at compile time into /servlet/ followed by SERVICE_CONTROLLER_NAME, so renaming the
   * controller moves the path with it.
   */
  public static final String SERVICE_CONTROLLER_PATH = "/servlet/"
      + SERVICE_CONTROLLER_NAME;

  public static final String VPTEAMWORK_PREFIX = "vpteamwork";
  public static final String SERVER_NAME = "VPTeamworkServer";
  /**
   * Each CODE_ value is the number in its name written as a string, and this code gives the
   * numbers no meaning. The sequence skips values such as 11, 15 and 19, so only the listed
   * numbers are defined.
   */
  public static final String CODE_10 = "10";
  public static final String CODE_12 = "12";
  public static final String CODE_13 = "13";
  public static final String CODE_14 = "14";
  public static final String CODE_16 = "16";
  public static final String CODE_17 = "17";
  public static final String CODE_18 = "18";
  public static final String CODE_20 = "20";
  public static final String CODE_21 = "21";
  public static final String CODE_22 = "22";
  /**
   * Sits among the codes but is a key name, not a numbered code.
   */
  public static final String SHUTDOWN_ID = "shutdownId";

  public static final String CODE_29 = "29";
  public static final String CODE_34 = "34";
  public static final String CODE_35 = "35";
  public static final String CODE_36 = "36";
  public static final String CODE_37 = "37";
  public static final String CODE_39 = "39";
  public static final String CODE_40 = "40";

  public static final String CODE_41 = "41";
  public static final String CODE_42 = "42";
  public static final String CODE_43 = "43";
  public static final String CODE_44 = "44";
  public static final String CODE_46 = "46";
  public static final String CODE_47 = "47";
  public static final String CODE_48 = "48";
  public static final String CODE_49 = "49";
  public static final String CODE_50 = "50";
  public static final String CODE_51 = "51";
  public static final String CODE_53 = "53";
  public static final String CODE_54 = "54";
  public static final String CODE_55 = "55";
  public static final String CODE_56 = "56";
  public static final String CODE_57 = "57";
  public static final String CODE_58 = "58";
  public static final String CODE_59 = "59";
  public static final String CODE_60 = "60";
  public static final String CODE_61 = "61";
  public static final String CODE_62 = "62";
  public static final String CODE_64 = "64";
  public static final String CODE_66 = "66";
  public static final String CODE_67 = "67";
  public static final String CODE_68 = "68";
  public static final String CODE_69 = "69";
  public static final String CODE_70 = "70";
  public static final String CODE_71 = "71";
  public static final String CODE_72 = "72";
  public static final String CODE_73 = "73";
  public static final String CODE_74 = "74";
  public static final String CODE_75 = "75";
  public static final String CODE_76 = "76";
  public static final String CODE_77 = "77";
  public static final String CODE_78 = "78";
  public static final String CODE_90 = "90";
  public static final String CODE_91 = "91";
  public static final String CODE_92 = "92";
  public static final String CODE_93 = "93";
  public static final String CODE_95 = "95";

  public static final String DATE_STAMP = "20080229";
  /**
   * These two tags use capitals and underscores, unlike the camel-case keys that follow.
   */
  public static final String CHECK_IN_INFO_TAG = "Check_In_Info";
  public static final String DATA_FILE_TAG = "Data_File";
  public static final String CHECK_IN_ID = "checkInId";
  /**
   * VERSION and PROJECT_ID have the same text as keys in this package's XML classes, such as
   * ProjectUpdateInfoXml.VERSION_KEY and ProjectUpdateResultXml.PROJECT_ID_KEY. They are still
   * separate constants, so changing one leaves the others as they are.
   */
  public static final String VERSION = "version";
  public static final String PROJECT_ID = "projectId";
  public static final String PROJECT_NAME = "projectName";
  public static final String IP_ADDRESS = "ip";
  public static final String COMMIT_CHECKIN_RESULT = "commitCheckinResult";
  public static final String COMMIT_CHECKIN_RESULT_IS = "commitCheckinResultIs";
  public static final String RELATIVE_PROJECT_DIR = "relativeProjectDir";
  public static final String FILE_NAME = "fileName";
  public static final String USER_ID = "userId";
  public static final String LATEST_PROJECT_BUILD_NUMBER = "latestProjectBuildNumber";
  /**
   * Like the keys around them, the password constants hold only names such as password,
   * oldPassword and passwordUTF8.
   */
  public static final String PASSWORD = "password";
  public static final String BASE64 = "base64";
  public static final String OLD_PASSWORD = "oldPassword";
  public static final String PASSWORD_UTF8 = "passwordUTF8";
  public static final String GET_PROJECT_METHOD = "getProject";

  public static final String PROJECT_STRUCT = "ProjectStruct";
  /**
   * These file keys line up with the three file arrays that ProjectUpdateResultXml stores under
   * the vpp/, mmh/ and dif/ prefixes. Those prefixes are separate literals there, not built from
   * these constants.
   */
  public static final String VPP_FILE = "vppFile";
  public static final String MMH_FILE = "mmhFile";
  public static final String DIF_FILE = "difFile";
  public static final String GC_FILE = "gcFile";
  public static final String XML_STRING = "xmlString";
  public static final String CHECK_IN_DESCRIPTION = "checkInDescription";
  public static final String NEW_VPP_REVISION = "newVppRevision";
  public static final String TW_FILE_XML_STRING = "twFileXmlString";
  public static final String TW_FILES = "twFiles";
  public static final String PERFORM_COMMIT_PROJECT = "performCommitProject";
  public static final String PERFORM_COMMIT_TW_FILE = "performCommitTWFile";

  public static final String BRANCH_NAME = "branchName";
  public static final String BRANCH_PROJECT_ID = "branchProjectId";
  public static final String BRANCH_TYPE = "branchType";
  public static final String COPY_FROM_VERSION = "copyFromVersion";
  public static final String EXTENSION = "extension";
  public static final String COMMIT_WITHOUT_VPP = "commitWithoutVpp";
  public static final String IS_LOG_CHECKOUT = "isLogCheckout";
  public static final String PROJECT_NEW_NAME = "projectNewName";
  public static final String PASSWORD2 = "password2";
  /**
   * Java string equality is case-sensitive, so this mixed case must match exactly wherever the
   * name is compared.
   */
  public static final String LDAP_SAMACCOUNT_NAME = "LDAPSAMAccountName";
  public static final String TW_ID = "twId";
  public static final String REVISION = "revision";
  /**
   * Unlike the other constants this is a full sentence, not a key name.
   */
  public static final String COMPACTING_NOT_ALLOWED_MESSAGE = "Compacting repository, operation is not allowed.";

}
