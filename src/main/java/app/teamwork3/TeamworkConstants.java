/*
 * Shared string constants for talking to the teamwork server: request keys and archive part names,
 * action codes sent as actionType, XML tag names, messages shown to users, and client type and
 * license keys. PatchInfoFetcher and TwFileCommitRequestWriter implement the interface to inherit
 * the names. ProjectCommitter instead qualifies them or writes matching literals itself, so
 * changing a value here leaves those literal copies untouched. There is no behavior; every value
 * is the exact text compared or sent, so spelling and case matter.
 */
package app.teamwork3;

public interface TeamworkConstants {

  public static final String modifiedDiagramElemsKey = "modifiedDiagramElems";
  public static final String modifiedDiagramsKey = "modifiedDiagrams";

  public static final String checkinInfoKey = "checkinInfo";
  public static final String conflictsKey = "conflicts";
  public static final String modifiedModelElemsKey = "modifiedModelElems";
  public static final String hashCodeKey = "hashCode";

  /**
   * servletPath spells out serviceControllerName after /servlet/ rather than concatenating it, so
   * the two must be edited together.
   */
  public static final String serviceControllerName = "VPTeamworkServiceController";
  public static final String servletPath = "/servlet/VPTeamworkServiceController";
  public static final String contextName = "vpteamwork";
  public static final String serverName = "VPTeamworkServer";

  /**
   * Action codes are decimal strings placed under the actionType request key. The numbered names
   * only repeat their values, and only the purpose-named codes below are tied to requests in this
   * code.
   */
  public static final String actionCode10 = "10";
  public static final String actionCode12 = "12";
  public static final String actionCode13 = "13";
  public static final String actionCode14 = "14";
  public static final String actionCode16 = "16";
  public static final String actionCode17 = "17";
  public static final String actionCode18 = "18";
  public static final String actionCode20 = "20";
  public static final String actionCode21 = "21";
  public static final String actionCode22 = "22";
  /**
   * A request key, not an action code, despite its place in this list.
   */
  public static final String shutdownIdKey = "shutdownId";
  public static final String actionCode29 = "29";
  public static final String actionCode34 = "34";
  public static final String actionCode35 = "35";
  public static final String actionCode36 = "36";
  public static final String actionCode37 = "37";
  public static final String actionCode39 = "39";
  public static final String actionCode40 = "40";
  public static final String actionCode41 = "41";
  /**
   * Sent by sendCommitProjectRequest as the actionType of a commit, with the vpp, diff and TW file
   * parts in the archive.
   */
  public static final String commitProjectActionCode = "42";
  public static final String actionCode43 = "43";
  public static final String actionCode44 = "44";
  public static final String actionCode46 = "46";
  public static final String actionCode47 = "47";
  public static final String actionCode48 = "48";
  public static final String actionCode49 = "49";
  public static final String actionCode50 = "50";
  public static final String actionCode51 = "51";
  public static final String actionCode53 = "53";
  public static final String actionCode92 = "92";
  public static final String actionCode93 = "93";
  public static final String actionCode94 = "94";
  public static final String actionCode95 = "95";
  public static final String actionCode97 = "97";
  /**
   * Declared out of numeric order; declaration order has no effect on interface constants.
   */
  public static final String actionCode96 = "96";
  public static final String actionCode98 = "98";
  public static final String actionCode99 = "99";
  public static final String actionCode100 = "100";
  public static final String actionCode8 = "8";
  public static final String actionCode9 = "9";
  public static final String actionCode1001 = "1001";
  public static final String actionCode1002 = "1002";
  /**
   * Sent with only a session id through ServerConnection.probe; the probe's result decides whether
   * commits may leave out the vpp file.
   */
  public static final String probeActionCode = "20080229";

  public static final String checkInInfoTag = "Check_In_Info";
  public static final String dataFileTag = "Data_File";

  public static final String checkInIdKey = "checkInId";
  public static final String versionKey = "version";
  public static final String versionCodeKey = "versionCode";
  public static final String projectIdKey = "projectId";
  public static final String projectNameKey = "projectName";
  public static final String ipKey = "ip";
  public static final String commitCheckinResultKey = "commitCheckinResult";
  public static final String commitCheckinResultIsKey = "commitCheckinResultIs";
  public static final String relativeProjectDirKey = "relativeProjectDir";
  public static final String fileNameKey = "fileName";
  /**
   * Sent by PatchInfoFetcher, which posts the zipped removed-directory patterns with it.
   */
  public static final String patchInfoActionCode = "54";
  public static final String actionCode55 = "55";
  public static final String actionCode56 = "56";
  public static final String actionCode57 = "57";
  public static final String actionCode58 = "58";
  public static final String actionCode59 = "59";
  public static final String actionCode60 = "60";
  public static final String actionCode61 = "61";
  public static final String actionCode62 = "62";
  public static final String actionCode64 = "64";
  public static final String actionCode66 = "66";
  public static final String actionCode67 = "67";
  public static final String actionCode68 = "68";
  public static final String actionCode69 = "69";
  public static final String actionCode70 = "70";
  public static final String actionCode71 = "71";
  public static final String actionCode72 = "72";
  public static final String actionCode73 = "73";
  public static final String actionCode74 = "74";
  public static final String actionCode75 = "75";
  public static final String actionCode76 = "76";
  public static final String actionCode77 = "77";
  public static final String actionCode78 = "78";
  public static final String actionCode89 = "89";
  public static final String actionCode90 = "90";
  public static final String actionCode91 = "91";

  /**
   * Same name and value as ServerKeys.userIdKey; a class implementing both interfaces must qualify
   * this name, since an unqualified use is ambiguous and does not compile.
   */
  public static final String userIdKey = "userId";
  public static final String latestProjectBuildNumberKey = "latestProjectBuildNumber";
  public static final String passwordKey = "password";
  public static final String base64Key = "base64";
  public static final String oldPasswordKey = "oldPassword";
  public static final String passwordUtf8Key = "passwordUTF8";
  public static final String getProjectKey = "getProject";
  public static final String projectStructTag = "ProjectStruct";
  /**
   * These values equal the literal part names ProjectCommitter adds to the commit archive
   * (vppFile, difFile, xmlString and checkInDescription), so a renamed value must be changed there
   * too.
   */
  public static final String vppFileKey = "vppFile";
  public static final String difFileKey = "difFile";
  public static final String gcFileKey = "gcFile";
  public static final String xmlStringKey = "xmlString";
  public static final String checkInDescriptionKey = "checkInDescription";
  /**
   * newVppRevisionKey and the two perform keys match request-table keys that ProjectCommitter
   * writes as literals.
   */
  public static final String newVppRevisionKey = "newVppRevision";
  /**
   * TwFileCommitRequestWriter writes twFileXmlString and the twFiles/ prefix as literals that
   * match these two values.
   */
  public static final String twFileXmlStringKey = "twFileXmlString";
  public static final String twFilesKey = "twFiles";
  public static final String performCommitProjectKey = "performCommitProject";
  /**
   * The value capitalizes TWFile, unlike the constant's name; keys are compared as exact text.
   */
  public static final String performCommitTwFileKey = "performCommitTWFile";
  public static final String branchNameKey = "branchName";
  public static final String branchProjectIdKey = "branchProjectId";
  public static final String branchTypeKey = "branchType";
  public static final String copyFromVersionKey = "copyFromVersion";
  public static final String extensionKey = "extension";
  /**
   * The request carries the string true under this key when no vpp entry is in the archive.
   */
  public static final String commitWithoutVppKey = "commitWithoutVpp";
  public static final String isLogCheckoutKey = "isLogCheckout";
  public static final String password2Key = "password2";
  public static final String ldapSamAccountNameKey = "LDAPSAMAccountName";
  public static final String limitKey = "limit";
  public static final String maxRevisionKey = "maxRevision";
  public static final String diagramIdKey = "diagramId";
  public static final String modelElementIdKey = "modelElementId";
  public static final String structureModelElementIdKey = "structureModelElementId";
  public static final String diagramTypeKey = "diagramType";
  public static final String includeCreateRevisionKey = "includeCreateRevision";
  public static final String docTemplateIdKey = "docTemplateId";
  public static final String dateKey = "date";
  public static final String folderIdKey = "folderId";
  public static final String ssoTokenKey = "ssoToken";
  public static final String googleIdKey = "googleId";
  public static final String swingClientKey = "swing";
  public static final String twIdKey = "twId";
  public static final String revisionKey = "revision";
  /**
   * tmDataKey and tmDataAltKey hold the same text, so a lookup by either finds the same entry.
   */
  public static final String tmDataKey = "tmData";
  public static final String tmDataAltKey = "tmData";

    
  /**
   * Messages are plain text; the newer-version message contains a %vpository_version% token that
   * nothing in this interface replaces.
   */
  public static final String compactingMessage = "Compacting repository, operation is not allowed.";
  public static final String upgradingMessage = "Upgrading repository. Please try again later.";
  public static final String checkoutDeletedMessage = "Unable to checkout project because it has been deleted.";
  public static final String serverVersionMismatchMessage = "The version of Teamwork Server is different from the client application. Please contact the server administrator for assistance.";
  public static final String newerVpositoryMessage = "The version of VPository you using is newer then your client application. Please upgrade your client application to version %vpository_version% to continue using VPository. Please contact Support Team if you have any questions about upgrade your software to newer version.";
  public static final String evaluationExpiredUpgradeMessage = "Your evaluation of Contoso Studio is expired. Please consider purchasing a license from our online shop.";
  public static final String evaluationExpiredMessage = "Your evaluation of Contoso Studio is expired.";
  public static final String newerVpositoryAdminMessage = "The version of VPository you using is newer then your client application. Please login to Admin Repository to upgrade the VPository.";
  public static final String vpositoryVersionMismatchMessage = "The version of VPository is different from the client application. Please login to Admin Repository to upgrade the VPository.";

  /**
   * swingClientType and swingClientKey both hold swing, so either one passes the same client type
   * value.
   */
  public static final String clientTypeKey = "clientType";
  public static final String androidClientType = "android";
  public static final String webClientType = "web";
  public static final String swingClientType = "swing";
  /**
   * The license keys are plain key names; nothing here validates or formats the values sent with
   * them.
   */
  public static final String licenseTypeKey = "licenseType";
  public static final String licenseNameKey = "licenseName";
  public static final String licenseEmailKey = "licenseEmail";
  public static final String licenseActivationCodeKey = "licenseActivationCode";
  public static final String licenseSerialNumberKey = "licenseSerialNumber";
  public static final String licenseFloatingHostKey = "licenseFloatingHost";
  public static final String licenseFloatingAccessCodeKey = "licenseFloatingAccessCode";
  public static final String licenseExpiryDateKey = "licenseExpiryDate";
}
