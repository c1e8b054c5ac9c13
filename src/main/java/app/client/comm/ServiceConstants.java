/*
 * Defines the same communication-server constants as ProtocolConstants, with identical names and
 * values, plus three that only this interface has. As interface fields they are implicitly public,
 * static and final and are visible unqualified in implementing classes. Because each shared name
 * is declared separately in both interfaces, a class implementing both gets an ambiguity compile
 * error if it uses such a name unqualified, and must write the interface name in front of it.
 */
package app.client.comm;

public interface ServiceConstants
{
  /**
   * String codes with the same gaps as in ProtocolConstants: nothing between 8 and 17 or between
   * 21 and 41, and no 60.
   */
  static final String CODE_1 = "1";
  static final String CODE_2 = "2";
  static final String CODE_3 = "3";
  static final String CODE_4 = "4";
  static final String CODE_5 = "5";
  static final String CODE_6 = "6";
  static final String CODE_7 = "7";
  static final String CODE_8 = "8";
  static final String CODE_17 = "17";
  static final String CODE_18 = "18";
  static final String CODE_19 = "19";
  static final String CODE_20 = "20";
  static final String CODE_21 = "21";
  static final String CODE_41 = "41";
  static final String CODE_42 = "42";
  static final String CODE_43 = "43";
  static final String CODE_44 = "44";
  static final String CODE_45 = "45";
  static final String CODE_46 = "46";
  static final String CODE_47 = "47";
  static final String CODE_48 = "48";
  static final String CODE_49 = "49";
  static final String CODE_50 = "50";
  static final String CODE_51 = "51";
  static final String CODE_52 = "52";
  static final String CODE_53 = "53";
  static final String CODE_54 = "54";
  static final String CODE_55 = "55";
  static final String CODE_56 = "56";
  static final String CODE_57 = "57";
  static final String CODE_58 = "58";
  static final String CODE_59 = "59";
  static final String CODE_61 = "61";
  static final String CODE_62 = "62";
  static final String CODE_63 = "63";
  static final String CODE_64 = "64";

  /**
   * Shared literal values for boolean flags, line breaks and the HTML content type.
   */
  final static String TIME_PARAM = "time";
  final static String TRUE_VALUE = "true";
  final static String FALSE_VALUE = "false";
  final static String NEWLINE = "\n";
  final static String TEXT_HTML_TYPE = "text/html";
  
  // UserAction Parameters
  final static String SESSION_ID_PARAM = "sessionId";
  final static String USER_ID_PARAM = "userId";
  final static String USER_NAME_PARAM = "userName";
  /**
   * Not declared in ProtocolConstants, so code relying on that interface alone cannot name this
   * parameter.
   */
  final static String METHOD_VERSION_PARAM = "methodVersion";
  final static String PASSWORD_PARAM = "password";
  final static String ACTION_TYPE_PARAM = "actionType";
  /**
   * Also only here; its value differs from ACTION_TYPE_PARAM by the trailing 2, so the two name
   * separate parameters.
   */
  final static String ACTION_TYPE2_PARAM = "actionType2";
  final static String CONTENT_DATA_PARAM = "contentData";

  /**
   * The MIME type for multipart form uploads.
   */
  static final String MULTIPART_FORM_TYPE = "multipart/form-data";

  final static String NAME_PARAM = "name";
  final static String DATA_TYPE_PARAM = "dataType";
  final static String FILE_NAME_PARAM = "filename";
  final static String KEY_ID_PARAM = "keyId";
  final static String PRODUCT_NAME_PARAM = "productName";
  final static String VERSION_PARAM = "version";
  /**
   * Duplicates the value of DATA_TYPE_PARAM, so both constants address the same parameter.
   */
  final static String DATA_TYPE_ALT_PARAM = "dataType";
  final static String VALUE_PARAM = "value";

  final static String LICENSE_KEY_PARAM = "licenseKey";
  final static String PROJECT_NAME_PARAM = "projectName";
  final static String CELL_PATH_PARAM = "cellPath";
  final static String PROJECT_ID_PARAM = "projectId";
  final static String OVERWRITE_PARAM = "overWrite";
  final static String IS_CREATE_PROJECT_PARAM = "IS_CREATE_PROJECT";

  /**
   * Keys equal to standard Java system property names, usable directly with System.getProperty.
   */
  final static String JAVA_RUNTIME_NAME_KEY = "java.runtime.name";
  final static String JAVA_RUNTIME_VERSION_KEY = "java.runtime.version";
  final static String JAVA_VERSION_KEY = "java.version";
  final static String JAVA_VM_INFO_KEY = "java.vm.info";
  final static String JAVA_VM_VERSION_KEY = "java.vm.version";
  final static String OS_NAME_KEY = "os.name";
  final static String OS_VERSION_KEY = "os.version";
  final static String OS_PATCH_LEVEL_KEY = "sun.os.patch.level";
  final static String USER_COUNTRY_KEY = "user.country";
  final static String USER_LANGUAGE_KEY = "user.language";
  final static String USER_NAME_KEY = "user.name";
  /**
   * Same text as PRODUCT_NAME_PARAM and VERSION_PARAM above.
   */
  final static String PRODUCT_NAME_KEY = "productName";
  final static String VERSION_KEY = "version";

  /**
   * Six project operations and five cell-file operations; only projects have a create operation.
   */
  final static String ACTION_CREATE_PROJECT = "createProject";
  final static String ACTION_DEL_PROJECT = "delProject";
  final static String ACTION_GET_PROJECT = "getProject";
  final static String ACTION_UPLOAD_PROJECT = "uploadProject";
  final static String ACTION_LOCK_PROJECT = "lockProject";
  final static String ACTION_UNLOCK_PROJECT = "unlockProject";
  final static String ACTION_DEL_CELL_FILE = "delCellFile";
  final static String ACTION_UPLOAD_CELL_FILE = "uploadCellFile";
  final static String ACTION_GET_CELL_FILE = "getCellFile";
  final static String ACTION_LOCK_CELL_FILE = "lockCellFile";
  final static String ACTION_UNLOCK_CELL_FILE = "unlockCellFile";

  final static String EUP_USER_ACTION_TYPE_PARAM = "eupUserActionType";
  final static String INDEX_PARAM = "index";

  final static String CANT_GET_CONNECTION_CODE = "cantGetCon";
  final static String COMM_SERVER_NAME = "commServer";
  
  static final String REQUEST_NAME = "req";
	static final String RESPONSE_NAME = "res";
	static final String MULTI_PARSER_NAME = "multiParser";
	final static String PARAMETERS_NAME = "parameters";
	static final String FILEPARTS_NAME = "fileparts";
	/**
	 * Only here: the name of the base64 transfer encoding.
	 */
	static final String BASE64_ENCODING = "base64";
	static final String FILE_PATH_PARAM = "filePath";
	static final String FILE_INPUT_STREAM_NAME = "fileInputStream";
	static final String USER_ACTION_TYPE_PARAM = "userActionType";
	
	/**
	 * Same servlet paths as ProtocolConstants, differing from each other only after the /servlet/
	 * prefix.
	 */
	static final String COMM_SERVLET_PATH = "/servlet/vphttpserver.CommServerController";
	static final String EUP_SERVLET_PATH = "/servlet/eupserver.EupServiceController";
}
