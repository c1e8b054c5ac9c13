/*
 * Shared string constants for exchanges with the teamwork server: parameter and map key names, the
 * servlet location, numeric request codes, table names, remote method names and one message. As
 * interface fields they are implicitly public, static and final, and any class can use them by
 * implementing or naming the interface. Every value is a compile-time constant, so the compiler
 * copies it into each class that reads it, and changing a value means recompiling those classes as
 * well as this one.
 */
package teamwork.ui;

public interface TeamworkConstants
{
	/**
	 * Code that matches on these keys sees the value string rather than the field name, so a field
	 * can be renamed freely, but editing a value changes the key itself.
	 */
	public static final String modifiedDiagramElemsKey = "modifiedDiagramElems";
	public static final String modifiedDiagramsKey = "modifiedDiagrams";
	public static final String checkinInfoKey = "checkinInfo";
	public static final String conflictsKey = "conflicts";
	public static final String modifiedModelElemsKey = "modifiedModelElems";
	public static final String hashCodeKey = "hashCode";

	public static final String servletName = "VPTeamworkServiceController";	//	servlet name
	/**
	 * Built by compile-time concatenation of the fixed prefix and servletName, so editing
	 * servletName also changes this path.
	 */
	public static final String servletPath = "/servlet/" + servletName;		//	servlet path
	public static final String serverPathName = "vpteamwork";
	public static final String serverName = "VPTeamworkServer";				//	server name

	//	Request codes
	public static final String CODE_10 = "10";

	/**
	 * Each code's value repeats the digits in its field name as a string, so a search for either
	 * one finds the other.
	 */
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
	 * This is a key, not a request code, although it sits among the codes.
	 */
	public static final String shutdownIdKey = "shutdownId";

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

	/**
	 * Version Info
	 */
	public static final String versionDate = "20080229";
	/**
	 * Table names are written in capitals with underscores, unlike the camel-case keys.
	 */
	public static final String checkInInfoTable = "Check_In_Info";
	public static final String dataFileTable = "Data_File";

	/**
	 * KEY
	 */
	public static final String checkInIdKey = "checkInId";
	public static final String versionKey = "version";

	public static final String projectIdKey = "projectId";
	public static final String projectNameKey = "projectName";
	public static final String ipKey = "ip";
	public static final String commitCheckinResultKey = "commitCheckinResult";
	public static final String commitCheckinResultIsKey = "commitCheckinResultIs";
	public static final String relativeProjectDirKey = "relativeProjectDir";

	public static final String fileNameKey = "fileName";
	public static final String userIdKey = "userId";
	/**
	 * The value here differs from the field name, so search for the value text when tracing this
	 * key.
	 */
	public static final String latestBuildNumberKey = "latestProjectBuildNumber";

	public static final String passwordKey = "password";
	public static final String base64Key = "base64";

	public static final String oldPasswordKey = "oldPassword";
	/**
	 * The value spells UTF8 in capitals, unlike the field name.
	 */
	public static final String passwordUtf8Key = "passwordUTF8";

	//	Interface, method and function name
	public static final String getProjectMethod = "getProject";
	public static final String projectStructName = "ProjectStruct";

	/**
	 *  The strings are used in the Commit
	 */
	public static final String vppFileKey = "vppFile";
	public static final String mmhFileKey = "mmhFile";
	public static final String difFileKey = "difFile";
	public static final String gcFileKey = "gcFile";
	public static final String xmlStringKey = "xmlString";
	public static final String checkInDescriptionKey = "checkInDescription";
	public static final String newVppRevisionKey = "newVppRevision";
	public static final String twFileXmlStringKey = "twFileXmlString";
	public static final String twFilesKey = "twFiles";
	public static final String performCommitProjectMethod = "performCommitProject";
	/**
	 * The value writes TW in capitals, although the field name does not.
	 */
	public static final String performCommitTwFileMethod = "performCommitTWFile";

	public static final String branchNameKey = "branchName";
	public static final String branchProjectIdKey = "branchProjectId";

	public static final String branchTypeKey = "branchType";
	public static final String copyFromVersionKey = "copyFromVersion";
	public static final String extensionKey = "extension";

	public static final String commitWithoutVppKey = "commitWithoutVpp";
	public static final String isLogCheckoutKey = "isLogCheckout";

	public static final String projectNewNameKey = "projectNewName";

	public static final String evaluationKey = "evaluation";
	public static final String editionKey = "edition";
	public static final String password2Key = "password2";
	/**
	 * The value keeps the mixed-case spelling shown, unlike the field name.
	 */
	public static final String ldapSamAccountNameKey = "LDAPSAMAccountName";

	public static final String twIdKey = "twId";

	/**
	 * Unlike the other constants, this value is a whole English sentence rather than a key or a
	 * name.
	 */
	public static final String compactingNotAllowedMessage = "Compacting repository, operation is not allowed.";
}
