/*
 * Holds only constant fields and has no methods, so nothing in it changes at run time and it needs
 * no call order. It groups integer codes, single-letter codes and, for each product family,
 * display names paired with short codes, and for most families a names array and a codes array
 * that line up by position. A class reaches the constants by implementing the interface or by
 * writing the interface name before the field. Every field is implicitly public, static and final.
 */
package app.config2;

/**
 * This interface provides a list of edition constants
 */
public interface EditionConstants {
	
	//Edition Codes
	public static final int kindValueMinus1 = -1;
	/**
	 * Each int here has the value written in its name, 1 through 15, with kindValueMinus1 as -1
	 * just above and no constant for 0. Being compile-time constants, they are copied into each
	 * class that uses them, so a changed value takes effect there only after that class is
	 * recompiled too. The same property lets them serve as case labels in a switch.
	 */
	public static final int kindValue1 = 1;
	public static final int kindValue2 = 2;
	public static final int kindValue3 = 3;
	public static final int kindValue4 = 4;
	public static final int kindValue5 = 5;
	public static final int kindValue6 = 6;
	public static final int kindValue7 = 7;
	public static final int kindValue8 = 8;
	public static final int kindValue9 = 9;
	public static final int kindValue10 = 10;
	public static final int kindValue11 = 11;
	public static final int kindValue12 = 12;
	public static final int kindValue13 = 13;
	public static final int kindValue14 = 14;
	public static final int kindValue15 = 15;
	/**
	 * Each char is the lowercase letter its name ends with, and no two share a letter. A
	 * comparison with == is case sensitive, so a stored 'U' does not match charU. As char
	 * constants they can also be switch case labels.
	 */
	public static final char charU = 'u';
	public static final char charE = 'e';
	@Deprecated
	public static final char charJ = 'j';
	public static final char charN = 'n';
	public static final char charV = 'v';
	public static final char charI = 'i';
	/**
	 * Deprecated like charJ: any use draws a compiler warning, yet 'd' keeps matching as before.
	 */
	@Deprecated
	public static final char charD = 'd';
	@Deprecated
	public static final char charW = 'w';
	@Deprecated
	public static final char charY = 'y';
	@Deprecated
	public static final char charC = 'c';
	@Deprecated
	public static final char charX = 'x';
	/**
	 * The deprecated letters run on from here through charG, each still holding its own letter, so
	 * deprecation changes only the compiler's warnings and never a comparison.
	 */
	@Deprecated
	public static final char charK = 'k';
	@Deprecated
	public static final char charR = 'r';
	@Deprecated
	public static final char charA = 'a';
	@Deprecated
	public static final char charP = 'p';
	@Deprecated
	public static final char charG = 'g';
	/**
	 * charT and charL, like charU, charE, charN, charV and charI, carry no deprecation, so using
	 * them draws no warning.
	 */
	public static final char charT = 't';
	public static final char charL = 'l';
	
	//Edition Codes --- Integer
	public static final int typeValue1 = 1;
	/**
	 * Each value again equals the number in its name. From 1 the numbers come in groups of seven
	 * per ten (1-7, 11-17, up to 81-87), then 91-99 and 100-108, so values such as 8, 18 or 109
	 * have no constant.
	 */
	public static final int typeValue2 = 2;
	public static final int typeValue3 = 3;
	public static final int typeValue4 = 4;
	public static final int typeValue5 = 5;
	public static final int typeValue6 = 6;
	public static final int typeValue7 = 7;
	public static final int typeValue11 = 11;
	public static final int typeValue12 = 12;
	public static final int typeValue13 = 13;
	public static final int typeValue14 = 14;
	public static final int typeValue15 = 15;
	public static final int typeValue16 = 16;
	public static final int typeValue17 = 17;
	public static final int typeValue21 = 21;
	public static final int typeValue22 = 22;
	public static final int typeValue23 = 23;
	public static final int typeValue24 = 24;
	public static final int typeValue25 = 25;
	public static final int typeValue26 = 26;
	public static final int typeValue27 = 27;
	public static final int typeValue31 = 31;
	public static final int typeValue32 = 32;
	public static final int typeValue33 = 33;
	public static final int typeValue34 = 34;
	public static final int typeValue35 = 35;
	public static final int typeValue36 = 36;
	public static final int typeValue37 = 37;
	public static final int typeValue41 = 41;
	public static final int typeValue42 = 42;
	public static final int typeValue43 = 43;
	public static final int typeValue44 = 44;
	public static final int typeValue45 = 45;
	public static final int typeValue46 = 46;
	public static final int typeValue47 = 47;
	public static final int typeValue51 = 51;
	public static final int typeValue52 = 52;
	public static final int typeValue53 = 53;
	public static final int typeValue54 = 54;
	public static final int typeValue55 = 55;
	public static final int typeValue56 = 56;
	public static final int typeValue57 = 57;
	public static final int typeValue61 = 61;
	public static final int typeValue62 = 62;
	public static final int typeValue63 = 63;
	public static final int typeValue64 = 64;
	public static final int typeValue65 = 65;
	public static final int typeValue66 = 66;
	public static final int typeValue67 = 67;
	public static final int typeValue71 = 71;
	public static final int typeValue72 = 72;
	public static final int typeValue73 = 73;
	public static final int typeValue74 = 74;
	public static final int typeValue75 = 75;
	public static final int typeValue76 = 76;
	public static final int typeValue77 = 77;
	public static final int typeValue81 = 81;
	public static final int typeValue82 = 82;
	public static final int typeValue83 = 83;
	public static final int typeValue84 = 84;
	public static final int typeValue85 = 85;
	public static final int typeValue86 = 86;
	public static final int typeValue87 = 87;
	public static final int typeValue91 = 91;
	public static final int typeValue92 = 92;
	public static final int typeValue93 = 93;
	public static final int typeValue94 = 94;
	public static final int typeValue95 = 95;
	public static final int typeValue96 = 96;
	public static final int typeValue97 = 97;
	public static final int typeValue98 = 98;
	public static final int typeValue99 = 99;
	public static final int typeValue100 = 100;
	public static final int typeValue101 = 101;
	public static final int typeValue102 = 102;
	public static final int typeValue103 = 103;
	public static final int typeValue104 = 104;
	public static final int typeValue105 = 105;
	public static final int typeValue106 = 106;
	public static final int typeValue107 = 107;
	public static final int typeValue108 = 108;
	/**
	 * The 120-127 group is declared before the 110-119 group. Declaration order has no effect on
	 * any value, so typeValue110 is 110 wherever it sits, and code that looks a constant up by
	 * value is unaffected.
	 */
	public static final int typeValue120 = 120;
	public static final int typeValue121 = 121;
	public static final int typeValue122 = 122;
	public static final int typeValue123 = 123;
	public static final int typeValue124 = 124;
	public static final int typeValue125 = 125;
	public static final int typeValue126 = 126;
	public static final int typeValue127 = 127;
	public static final int typeValue110 = 110;
	public static final int typeValue111 = 111;
	public static final int typeValue112 = 112;
	public static final int typeValue113 = 113;
	public static final int typeValue114 = 114;
	public static final int typeValue115 = 115;
	public static final int typeValue116 = 116;
	public static final int typeValue117 = 117;
	public static final int typeValue118 = 118;
	public static final int typeValue119 = 119;
	/**
	 * The last group, 130-133, ends the int codes, and 133 is the largest value in the interface.
	 */
	public static final int typeValue130 = 130;
	public static final int typeValue131 = 131;
	public static final int typeValue132 = 132;
	public static final int typeValue133 = 133;
	
	//TeamWork Family
	public static final String dbvaSuiteName = "DB Visual Architect Suite";
	/**
	 * Each alias is the short form of the suite name just before it, so a caller that shows either
	 * form can test against both constants.
	 */
	public static final String dbvaSuiteAlias = "DBVA Suite";
	public static final String vpSuiteName = "Visual Paradigm Suite";
	public static final String vpSuiteAlias = "VP Suite";
	/**
	 * The two server names have no code or alias constant beside them, unlike the name and code
	 * pairs that follow.
	 */
	public static final String teamworkServerBasicName = "Teamwork Server Basic";
	public static final String teamworkServerCorporateName = "Teamwork Server Corporate";
	
	//SDE Family ----- for VSnet family
	public static final String sdeVsEnterpriseName = "Smart Development Environment Enterprise Edition for Visual Studio";
	/**
	 * Each name constant is followed by its code. A code is the family prefix, a space, a
	 * two-letter edition tag, a hyphen and the two-letter family tag that also appears in the
	 * constant's name, so sdeVsEnterpriseCode ends in EE-VS.
	 */
	public static final String sdeVsEnterpriseCode = "SDE EE-VS";
	public static final String sdeVsProfessionalName = "Smart Development Environment Professional Edition for Visual Studio";
	public static final String sdeVsProfessionalCode = "SDE PE-VS";
	public static final String sdeVsDeveloperName = "Smart Development Environment Developer Edition for Visual Studio";
	public static final String sdeVsDeveloperCode = "SDE DE-VS";
	public static final String sdeVsStandardName = "Smart Development Environment Standard Edition for Visual Studio";
	public static final String sdeVsStandardCode = "SDE SE-VS";
	public static final String sdeVsModelerName = "Smart Development Environment Modeler Edition for Visual Studio";
	public static final String sdeVsModelerCode = "SDE ME-VS";
	/**
	 * The Personal edition's code uses the tag LE, not a tag from the word Personal, so a code
	 * cannot be guessed from the edition name alone.
	 */
	public static final String sdeVsPersonalName = "Smart Development Environment Personal Edition for Visual Studio";
	public static final String sdeVsPersonalCode = "SDE LE-VS";
  
  /**
   * Community and Viewer follow the same code pattern with the tags CE and VE, and they fill
   * positions 5 and 6 of this family's arrays.
   */
  public static final String sdeVsCommunityName = "Smart Development Environment Community Edition for Visual Studio";
  public static final String sdeVsCommunityCode = "SDE CE-VS";
  public static final String sdeVsViewerName = "Smart Development Environment Viewer for Visual Studio";
  public static final String sdeVsViewerCode = "SDE VE-VS";
	
	/**
	 * Seven names, in the order Enterprise, Professional, Standard, Modeler, Personal, Community
	 * and Viewer. Index i here matches index i of sdeVsEditionCodes: index 2 gives the Standard
	 * name here and the Standard code there. An entry added, removed or moved must change both
	 * arrays at the same index, or names and codes fall out of step.
	 */
	public static final String[] sdeVsEditionNames = {
			sdeVsEnterpriseName,
			sdeVsProfessionalName,
			sdeVsStandardName,
			sdeVsModelerName,
			sdeVsPersonalName,
      sdeVsCommunityName,
      sdeVsViewerName,
	};
	/**
	 * The codes in the same seven-entry order as sdeVsEditionNames. The elements are the constants
	 * above, so a changed constant is reflected here once this interface is recompiled.
	 */
	public static final String[] sdeVsEditionCodes = {
			sdeVsEnterpriseCode,
			sdeVsProfessionalCode,
			sdeVsStandardCode,
			sdeVsModelerCode,
			sdeVsPersonalCode,
      sdeVsCommunityCode,
      sdeVsViewerCode,
	};
	
	
	//SDE Family ----- for WWnet family
	public static final String sdeWwEnterpriseName = "Smart Development Environment Enterprise Edition for WebLogic Workshop";
	/**
	 * The same name and code pattern as the family above, with WW as the family tag after the
	 * hyphen.
	 */
	public static final String sdeWwEnterpriseCode = "SDE EE-WW";
	public static final String sdeWwProfessionalName = "Smart Development Environment Professional Edition for WebLogic Workshop";
	public static final String sdeWwProfessionalCode = "SDE PE-WW";
	public static final String sdeWwDeveloperName = "Smart Development Environment Developer Edition for WebLogic Workshop";
	public static final String sdeWwDeveloperCode = "SDE DE-WW";
	public static final String sdeWwStandardName = "Smart Development Environment Standard Edition for WebLogic Workshop";
	public static final String sdeWwStandardCode = "SDE SE-WW";
	public static final String sdeWwModelerName = "Smart Development Environment Modeler Edition for WebLogic Workshop";
	public static final String sdeWwModelerCode = "SDE ME-WW";
	public static final String sdeWwPersonalName = "Smart Development Environment Personal Edition for WebLogic Workshop";
	public static final String sdeWwPersonalCode = "SDE LE-WW";
  
  public static final String sdeWwCommunityName = "Smart Development Environment Community Edition for WebLogic Workshop";
  public static final String sdeWwCommunityCode = "SDE CE-WW";
  public static final String sdeWwViewerName = "Smart Development Environment Viewer for WebLogic Workshop";
  public static final String sdeWwViewerCode = "SDE VE-WW";
	
	/**
	 * Pairs by index with sdeWwEditionCodes: sdeWwEditionNames[4] is the Personal name and
	 * sdeWwEditionCodes[4] is sdeWwPersonalCode, which ends in LE-WW.
	 */
	public static final String[] sdeWwEditionNames = {
			sdeWwEnterpriseName,
			sdeWwProfessionalName,
			sdeWwStandardName,
			sdeWwModelerName,
			sdeWwPersonalName,
      sdeWwCommunityName,
      sdeWwViewerName,
	};
	/**
	 * Same order as sdeWwEditionNames, seven entries from Enterprise to Viewer.
	 */
	public static final String[] sdeWwEditionCodes = {
			sdeWwEnterpriseCode,
			sdeWwProfessionalCode,
			sdeWwStandardCode,
			sdeWwModelerCode,
			sdeWwPersonalCode,
      sdeWwCommunityCode,
      sdeWwViewerCode,
	}; 
	
	
	//SDE Family ----- for NBnet family
	public static final String sdeNbEnterpriseName = "Smart Development Environment Enterprise Edition for NetBeans";
	/**
	 * The same pattern again, with NB as the family tag in every code.
	 */
	public static final String sdeNbEnterpriseCode = "SDE EE-NB";
	public static final String sdeNbProfessionalName = "Smart Development Environment Professional Edition for NetBeans";
	public static final String sdeNbProfessionalCode = "SDE PE-NB";
	public static final String sdeNbDeveloperName = "Smart Development Environment Developer Edition for NetBeans";
	public static final String sdeNbDeveloperCode = "SDE DE-NB";
	public static final String sdeNbStandardName = "Smart Development Environment Standard Edition for NetBeans";
	public static final String sdeNbStandardCode = "SDE SE-NB";
	public static final String sdeNbModelerName = "Smart Development Environment Modeler Edition for NetBeans";
	public static final String sdeNbModelerCode = "SDE ME-NB";
	public static final String sdeNbPersonalName = "Smart Development Environment Personal Edition for NetBeans";
	public static final String sdeNbPersonalCode = "SDE LE-NB";
  
  public static final String sdeNbCommunityName = "Smart Development Environment Community Edition for NetBeans";
  public static final String sdeNbCommunityCode = "SDE CE-NB";
  public static final String sdeNbViewerName = "Smart Development Environment Viewer for NetBeans";
  public static final String sdeNbViewerCode = "SDE VE-NB";
	
	/**
	 * Index 5 here, the Community name, matches index 5 of sdeNbEditionCodes, whose code ends in
	 * CE-NB.
	 */
	public static final String[] sdeNbEditionNames = {
			sdeNbEnterpriseName,
			sdeNbProfessionalName,
			sdeNbStandardName,
			sdeNbModelerName,
			sdeNbPersonalName,
      sdeNbCommunityName,
      sdeNbViewerName,
	};
	/**
	 * The codes in the same order as sdeNbEditionNames. Both arrays have length 7, and a loop over
	 * one can index the other.
	 */
	public static final String[] sdeNbEditionCodes = {
			sdeNbEnterpriseCode,
			sdeNbProfessionalCode,
			sdeNbStandardCode,
			sdeNbModelerCode,
			sdeNbPersonalCode,
      sdeNbCommunityCode,
      sdeNbViewerCode,
	};
	
	
	//SDE Family ----- for ECnet family
	public static final String sdeEcEnterpriseName = "Smart Development Environment Enterprise Edition for Eclipse";
	/**
	 * The same pattern once more, with EC as the family tag.
	 */
	public static final String sdeEcEnterpriseCode = "SDE EE-EC";
	public static final String sdeEcProfessionalName = "Smart Development Environment Professional Edition for Eclipse";
	public static final String sdeEcProfessionalCode = "SDE PE-EC";
	public static final String sdeEcDeveloperName = "Smart Development Environment Developer Edition for Eclipse";
	public static final String sdeEcDeveloperCode = "SDE DE-EC";
	public static final String sdeEcStandardName = "Smart Development Environment Standard Edition for Eclipse";
	public static final String sdeEcStandardCode = "SDE SE-EC";
	public static final String sdeEcModelerName = "Smart Development Environment Modeler Edition for Eclipse";
	public static final String sdeEcModelerCode = "SDE ME-EC";
	public static final String sdeEcPersonalName = "Smart Development Environment Personal Edition for Eclipse";
	public static final String sdeEcPersonalCode = "SDE LE-EC";
  
  public static final String sdeEcCommunityName = "Smart Development Environment Community Edition for Eclipse";
  public static final String sdeEcCommunityCode = "SDE CE-EC";
  public static final String sdeEcViewerName = "Smart Development Environment Viewer for Eclipse";
  public static final String sdeEcViewerCode = "SDE VE-EC";
	
	/**
	 * sdeEcEditionNames[6] is the Viewer name, and its text lacks the word Edition that the other
	 * six share. Code that matches names must therefore not depend on that word.
	 */
	public static final String[] sdeEcEditionNames = {
			sdeEcEnterpriseName,
			sdeEcProfessionalName,
			sdeEcStandardName,
			sdeEcModelerName,
			sdeEcPersonalName,
      sdeEcCommunityName,
      sdeEcViewerName,
	};
	/**
	 * Same order as sdeEcEditionNames. The Viewer code sits last, at index 6, and ends in VE-EC.
	 */
	public static final String[] sdeEcEditionCodes = {
			sdeEcEnterpriseCode,
			sdeEcProfessionalCode,
			sdeEcStandardCode,
			sdeEcModelerCode,
			sdeEcPersonalCode,
      sdeEcCommunityCode,
      sdeEcViewerCode,
	};
	
	
	//SDE Family ----- for IJnet family
	public static final String sdeIjEnterpriseName = "Smart Development Environment Enterprise Edition for IntelliJ";
	/**
	 * The same pattern, with IJ as the family tag.
	 */
	public static final String sdeIjEnterpriseCode = "SDE EE-IJ";
	public static final String sdeIjProfessionalName = "Smart Development Environment Professional Edition for IntelliJ";
	public static final String sdeIjProfessionalCode = "SDE PE-IJ";
	public static final String sdeIjDeveloperName = "Smart Development Environment Developer Edition for IntelliJ";
	public static final String sdeIjDeveloperCode = "SDE DE-IJ";
	public static final String sdeIjStandardName = "Smart Development Environment Standard Edition for IntelliJ";
	public static final String sdeIjStandardCode = "SDE SE-IJ";
	public static final String sdeIjModelerName = "Smart Development Environment Modeler Edition for IntelliJ";
	public static final String sdeIjModelerCode = "SDE ME-IJ";
	public static final String sdeIjPersonalName = "Smart Development Environment Personal Edition for IntelliJ";
	public static final String sdeIjPersonalCode = "SDE LE-IJ";
  
  public static final String sdeIjCommunityName = "Smart Development Environment Community Edition for IntelliJ";
  public static final String sdeIjCommunityCode = "SDE CE-IJ";
  public static final String sdeIjViewerName = "Smart Development Environment Viewer for IntelliJ";
  public static final String sdeIjViewerCode = "SDE VE-IJ";
	
	/**
	 * Seven names in the shared order. Index 3, the Modeler name, matches sdeIjEditionCodes[3],
	 * whose code ends in ME-IJ.
	 */
	public static final String[] sdeIjEditionNames = {
			sdeIjEnterpriseName,
			sdeIjProfessionalName,
			sdeIjStandardName,
			sdeIjModelerName,
			sdeIjPersonalName,
      sdeIjCommunityName,
      sdeIjViewerName,
	};
	/**
	 * The codes in step with sdeIjEditionNames.
	 */
	public static final String[] sdeIjEditionCodes = {
			sdeIjEnterpriseCode,
			sdeIjProfessionalCode,
			sdeIjStandardCode,
			sdeIjModelerCode,
			sdeIjPersonalCode,
      sdeIjCommunityCode,
      sdeIjViewerCode,
	};
	
	//SDE Family ----- for JBnet family
	public static final String sdeJbEnterpriseName = "Smart Development Environment Enterprise Edition for JBuilder";
	/**
	 * The same pattern, with JB as the family tag.
	 */
	public static final String sdeJbEnterpriseCode = "SDE EE-JB";
	public static final String sdeJbProfessionalName = "Smart Development Environment Professional Edition for JBuilder";
	public static final String sdeJbProfessionalCode = "SDE PE-JB";
	public static final String sdeJbDeveloperName = "Smart Development Environment Developer Edition for JBuilder";
	public static final String sdeJbDeveloperCode = "SDE DE-JB";
	public static final String sdeJbStandardName = "Smart Development Environment Standard Edition for JBuilder";
	public static final String sdeJbStandardCode = "SDE SE-JB";
	public static final String sdeJbModelerName = "Smart Development Environment Modeler Edition for JBuilder";
	public static final String sdeJbModelerCode = "SDE ME-JB";
	public static final String sdeJbPersonalName = "Smart Development Environment Personal Edition for JBuilder";
	public static final String sdeJbPersonalCode = "SDE LE-JB";
  
  public static final String sdeJbCommunityName = "Smart Development Environment Community Edition for JBuilder";
  public static final String sdeJbCommunityCode = "SDE CE-JB";
  public static final String sdeJbViewerName = "Smart Development Environment Viewer for JBuilder";
  public static final String sdeJbViewerCode = "SDE VE-JB";
	
	/**
	 * Index 1, the Professional name, pairs with sdeJbEditionCodes[1], whose code ends in PE-JB.
	 */
	public static final String[] sdeJbEditionNames = {
			sdeJbEnterpriseName,
			sdeJbProfessionalName,
			sdeJbStandardName,
			sdeJbModelerName,
			sdeJbPersonalName,
      sdeJbCommunityName,
      sdeJbViewerName,
	};
	/**
	 * Same order as sdeJbEditionNames.
	 */
	public static final String[] sdeJbEditionCodes = {
			sdeJbEnterpriseCode,
			sdeJbProfessionalCode,
			sdeJbStandardCode,
			sdeJbModelerCode,
			sdeJbPersonalCode,
      sdeJbCommunityCode,
      sdeJbViewerCode,
	};
	
	//SDE Family ----- for JDnet family
	public static final String sdeJdEnterpriseName = "Smart Development Environment Enterprise Edition for JDeveloper";
	/**
	 * The same pattern, with JD as the family tag.
	 */
	public static final String sdeJdEnterpriseCode = "SDE EE-JD";
	public static final String sdeJdProfessionalName = "Smart Development Environment Professional Edition for JDeveloper";
	public static final String sdeJdProfessionalCode = "SDE PE-JD";
	public static final String sdeJdDeveloperName = "Smart Development Environment Developer Edition for JDeveloper";
	public static final String sdeJdDeveloperCode = "SDE DE-JD";
	public static final String sdeJdStandardName = "Smart Development Environment Standard Edition for JDeveloper";
	public static final String sdeJdStandardCode = "SDE SE-JD";
	public static final String sdeJdModelerName = "Smart Development Environment Modeler Edition for JDeveloper";
	public static final String sdeJdModelerCode = "SDE ME-JD";
	public static final String sdeJdPersonalName = "Smart Development Environment Personal Edition for JDeveloper";
	public static final String sdeJdPersonalCode = "SDE LE-JD";
  
  public static final String sdeJdCommunityName = "Smart Development Environment Community Edition for JDeveloper";
  public static final String sdeJdCommunityCode = "SDE CE-JD";
  public static final String sdeJdViewerName = "Smart Development Environment Viewer for JDeveloper";
  public static final String sdeJdViewerCode = "SDE VE-JD";
	
	/**
	 * Seven names in the shared order. Index 0 is the Enterprise name, pairing with the code
	 * ending in EE-JD.
	 */
	public static final String[] sdeJdEditionNames = {
			sdeJdEnterpriseName,
			sdeJdProfessionalName,
			sdeJdStandardName,
			sdeJdModelerName,
			sdeJdPersonalName,
      sdeJdCommunityName,
      sdeJdViewerName,
	};
	/**
	 * The codes in step with sdeJdEditionNames.
	 */
	public static final String[] sdeJdEditionCodes = {
			sdeJdEnterpriseCode,
			sdeJdProfessionalCode,
			sdeJdStandardCode,
			sdeJdModelerCode,
			sdeJdPersonalCode,
      sdeJdCommunityCode,
      sdeJdViewerCode,
	};
	
	
	//SDE Family ----- for CTnet family
	public static final String sdeCtEnterpriseName = "Smart Development Environment Enterprise Edition for C++";
	/**
	 * The same pattern, with CT as the family tag in every code even though the names use other
	 * words.
	 */
	public static final String sdeCtEnterpriseCode = "SDE EE-CT";
	public static final String sdeCtProfessionalName = "Smart Development Environment Professional Edition for C++";
	public static final String sdeCtProfessionalCode = "SDE PE-CT";
	public static final String sdeCtDeveloperName = "Smart Development Environment Developer Edition for C++";
	public static final String sdeCtDeveloperCode = "SDE DE-CT";
	public static final String sdeCtStandardName = "Smart Development Environment Standard Edition for C++";
	public static final String sdeCtStandardCode = "SDE SE-CT";
	public static final String sdeCtModelerName = "Smart Development Environment Modeler Edition for C++";
	public static final String sdeCtModelerCode = "SDE ME-CT";
	public static final String sdeCtPersonalName = "Smart Development Environment Personal Edition for C++";
	public static final String sdeCtPersonalCode = "SDE LE-CT";
  
  public static final String sdeCtCommunityName = "Smart Development Environment Community Edition for C++";
  public static final String sdeCtCommunityCode = "SDE CE-CT";
  public static final String sdeCtViewerName = "Smart Development Environment Viewer for C++";
  public static final String sdeCtViewerCode = "SDE VE-CT";
	
	/**
	 * Index 4, the Personal name, pairs with sdeCtEditionCodes[4], whose code ends in LE-CT.
	 */
	public static final String[] sdeCtEditionNames = {
			sdeCtEnterpriseName,
			sdeCtProfessionalName,
			sdeCtStandardName,
			sdeCtModelerName,
			sdeCtPersonalName,
      sdeCtCommunityName,
      sdeCtViewerName,
	};
	/**
	 * Same order as sdeCtEditionNames, the last of the family array pairs that share this
	 * seven-entry layout.
	 */
	public static final String[] sdeCtEditionCodes = {
			sdeCtEnterpriseCode,
			sdeCtProfessionalCode,
			sdeCtStandardCode,
			sdeCtModelerCode,
			sdeCtPersonalCode,
      sdeCtCommunityCode,
      sdeCtViewerCode,
	};
	
	
	//Visual Paradigm Family (VP Family)
	public static final String vpName = "Visual Paradigm";
	/**
	 * vpName and vpProductName hold the same text, and so do vpCode and vpProductCode. Equal
	 * string literals are interned to one object, so even == between the two fields of a pair is
	 * true.
	 */
	public static final String vpCode = "VP";
	public static final String vpProductName = "Visual Paradigm";
	public static final String vpProductCode = "VP";
	/**
	 * These four names have no code constants and appear in neither array below.
	 */
	public static final String vpEnterpriseName = "Visual Paradigm Enterprise";
	public static final String vpProfessionalName = "Visual Paradigm Professional";
	public static final String vpStandardName = "Visual Paradigm Standard";
	public static final String vpModelerName = "Visual Paradigm Modeler";
	/**
	 * Deprecated, so any use draws a compiler warning, but the string keeps its value.
	 */
	@Deprecated
	public static final String archiMetricName = "ArchiMetric";
	/**
	 * These codes follow the family's prefix with a space and the same two-letter edition tags as
	 * the families above, with no family suffix. The Personal code again uses LE.
	 */
	public static final String vpEnterpriseEditionName = "Visual Paradigm Enterprise Edition";
	public static final String vpEnterpriseEditionCode = "VP EE";
	public static final String vpProfessionalEditionName = "Visual Paradigm Professional Edition";
	public static final String vpProfessionalEditionCode = "VP PE";
	public static final String vpDeveloperEditionName = "Visual Paradigm Developer Edition";
	public static final String vpDeveloperEditionCode = "VP DE";
	public static final String vpStandardEditionName = "Visual Paradigm Standard Edition";
	public static final String vpStandardEditionCode = "VP SE";
	public static final String vpModelerEditionName = "Visual Paradigm Modeler Edition";
	public static final String vpModelerEditionCode = "VP ME";
	public static final String vpPersonalEditionName = "Visual Paradigm Personal Edition";
	public static final String vpPersonalEditionCode = "VP LE";
  
  public static final String vpCommunityEditionName = "Visual Paradigm Community Edition";
  public static final String vpCommunityEditionCode = "VP CE";
  public static final String vpViewerName = "Visual Paradigm Viewer";
  public static final String vpViewerCode = "VP VE";
	
	/**
	 * The brackets follow the field name here, which declares the same String[] type as elsewhere.
	 * The seven entries keep the order of the other families, and index 6 is vpViewerName, with no
	 * Edition in its text.
	 */
	public static final String vpEditionNames[] = {
			vpEnterpriseEditionName,
			vpProfessionalEditionName,
			vpStandardEditionName,
			vpModelerEditionName,
			vpPersonalEditionName,
      vpCommunityEditionName,
      vpViewerName,
	};
	/**
	 * Pairs by index with vpEditionNames: entry 5 is the Community code, matching the Community
	 * name at index 5.
	 */
	public static final String vpEditionCodes[] = {
			vpEnterpriseEditionCode,
			vpProfessionalEditionCode,
			vpStandardEditionCode,
			vpModelerEditionCode,
			vpPersonalEditionCode,
      vpCommunityEditionCode,
      vpViewerCode,
	};
	
	
	//DbVisualArchitect Family (DBVA Family)
	public static final String dbvaName = "DB Visual Architect";
	/**
	 * These name and code pairs have no arrays, so each pair is matched by the constants
	 * themselves and not by position.
	 */
	public static final String dbvaCode = "DBVA";
	public static final String dbvaJavaEditionName = "DB Visual Architect Java Edition";
	public static final String dbvaJavaEditionCode = "DBVA Java";
	public static final String dbvaDotNetEditionName = "DB Visual Architect .NET Edition";
	public static final String dbvaDotNetEditionCode = "DBVA .NET";
	public static final String dbvaPhpEditionName = "DB Visual Architect PHP Edition";
	public static final String dbvaPhpEditionCode = "DBVA PHP";
  /**
   * The Viewer code spells out the word Viewer rather than using a two-letter tag.
   */
  public static final String dbvaViewerName = "DB Visual Architect Viewer";
  public static final String dbvaViewerCode = "DBVA Viewer";
	/**
	 * From here the codes add a hyphen and a family tag, EC here, after the edition part. For
	 * example, dbvaJavaEclipseCode joins the Java edition part to EC.
	 */
	public static final String dbvaEclipseName = "DB Visual Architect for Eclipse";
	public static final String dbvaEclipseCode = "DBVA EC";
	public static final String dbvaJavaEclipseName = "DB Visual Architect Java Edition for Eclipse";
	public static final String dbvaJavaEclipseCode = "DBVA Java-EC";
  
  public static final String dbvaViewerEclipseName = "DB Visual Architect Viewer for Eclipse";
  public static final String dbvaViewerEclipseCode = "DBVA Viewer-EC";
  
	/**
	 * The JB entries use PE for the professional name, not the Java form that the EC group starts
	 * with.
	 */
	public static final String dbvaJBuilderProfessionalName = "DB Visual Architect Professional Edition for JBuilder";
	public static final String dbvaJBuilderProfessionalCode = "DBVA PE-JB";
	public static final String dbvaJavaJBuilderName = "DB Visual Architect Java Edition for JBuilder";
	public static final String dbvaJavaJBuilderCode = "DBVA Java-JB";
  
  public static final String dbvaViewerJBuilderName = "DB Visual Architect Viewer for JBuilder";
  public static final String dbvaViewerJBuilderCode = "DBVA Viewer-JB";
  
	public static final String dbvaIntelliJName = "DB Visual Architect for IntelliJ";
	public static final String dbvaIntelliJCode = "DBVA IJ";
	public static final String dbvaJavaIntelliJName = "DB Visual Architect Java Edition for IntelliJ";
	public static final String dbvaJavaIntelliJCode = "DBVA Java-IJ";
  
  public static final String dbvaViewerIntelliJName = "DB Visual Architect Viewer for IntelliJ";
  public static final String dbvaViewerIntelliJCode = "DBVA Viewer-IJ";
  
	public static final String dbvaNetBeansName = "DB Visual Architect for NetBeans";
	public static final String dbvaNetBeansCode = "DBVA NB";
	public static final String dbvaJavaNetBeansName = "DB Visual Architect Java Edition for NetBeans";
	public static final String dbvaJavaNetBeansCode = "DBVA Java-NB";
  
  public static final String dbvaViewerNetBeansName = "DB Visual Architect Viewer for NetBeans";
  public static final String dbvaViewerNetBeansCode = "DBVA Viewer-NB";
  
	/**
	 * The JD entries keep the same pattern as the JB group: professional, Java and Viewer, each
	 * ending in -JD.
	 */
	public static final String dbvaJDeveloperProfessionalName = "DB Visual Architect Professional Edition for JDeveloper";
	public static final String dbvaJDeveloperProfessionalCode = "DBVA PE-JD";
	public static final String dbvaJavaJDeveloperName = "DB Visual Architect Java Edition for JDeveloper";
	public static final String dbvaJavaJDeveloperCode = "DBVA Java-JD";
  
  public static final String dbvaViewerJDeveloperName = "DB Visual Architect Viewer for JDeveloper";
  public static final String dbvaViewerJDeveloperCode = "DBVA Viewer-JD";
  
	/**
	 * The WW entries follow the JD pattern exactly, with WW as the tag.
	 */
	public static final String dbvaWebLogicProfessionalName = "DB Visual Architect Professional Edition for WebLogic Workshop";
	public static final String dbvaWebLogicProfessionalCode = "DBVA PE-WW";
	public static final String dbvaJavaWebLogicName = "DB Visual Architect Java Edition for WebLogic Workshop";
	public static final String dbvaJavaWebLogicCode = "DBVA Java-WW";
  
  public static final String dbvaViewerWebLogicName = "DB Visual Architect Viewer for WebLogic Workshop";
  public static final String dbvaViewerWebLogicCode = "DBVA Viewer-WW";
  
	public static final String dbvaVisualStudioName = "DB Visual Architect for Visual Studio";
	public static final String dbvaVisualStudioCode = "DBVA VS";
	public static final String dbvaDotNetVisualStudioName = "DB Visual Architect .NET Edition for Visual Studio";
	public static final String dbvaDotNetVisualStudioCode = "DBVA .NET-VS ";  
  
  public static final String dbvaViewerVisualStudioName = "DB Visual Architect Viewer for Visual Studio";
  public static final String dbvaViewerVisualStudioCode = "DBVA Viewer-VS ";
	
	
	
	//Logizian Family
	public static final String logizianName = "Logizian";
	/**
	 * The family code is the two-letter prefix, and each edition code adds a space and a
	 * two-letter tag, such as ME for the Modeler edition.
	 */
	public static final String logizianCode = "LZ";
	public static final String logizianModelerEditionName = "Logizian Modeler Edition";
	public static final String logizianModelerEditionCode = "LZ ME";
	public static final String logizianAnalystEditionName = "Logizian Analyst Edition";
	public static final String logizianAnalystEditionCode = "LZ AE";
	
	public static final String logizianStandardEditionName = "Logizian Standard Edition";
	public static final String logizianStandardEditionCode = "LZ SE";
	
	/**
	 * These codes, AN here and SN below, use tags taken from the name that follow no edition word,
	 * unlike the ME, AE, SE, PE and EE tags around them.
	 */
	public static final String logizianAnimacianName = "Logizian Animacian";
	public static final String logizianAnimacianCode = "LZ AN";
	public static final String logizianProfessionalEditionName = "Logizian Professional Edition";
	public static final String logizianProfessionalEditionCode = "LZ PE";
	
	public static final String logizianSimulacianName = "Logizian Simulacian";
	public static final String logizianSimulacianCode = "LZ SN";
	public static final String logizianEnterpriseEditionName = "Logizian Enterprise Edition";
	public static final String logizianEnterpriseEditionCode = "LZ EE";
  
  /**
   * The Viewer code again uses VE, as in the families above.
   */
  public static final String logizianViewerName = "Logizian Viewer";
  public static final String logizianViewerCode = "LZ VE";
	
	/**
	 * The WF tag here comes from the word after "for" in the name.
	 */
	public static final String logizianWorkflowmaticName = "Logizian for Workflowmatic";
	public static final String logizianWorkflowmaticCode = "LZ WF";
  
  //Agilian Family
  public static final String agilianName = "Agilian";
  /**
   * The same prefix-and-tag pattern, with Standard, Professional, Enterprise and Viewer codes and
   * no arrays.
   */
  public static final String agilianCode = "AG";
  public static final String agilianStandardEditionName = "Agilian Standard Edition";
  public static final String agilianStandardEditionCode = "AG SE";
  public static final String agilianProfessionalEditionName = "Agilian Professional Edition";
  public static final String agilianProfessionalEditionCode = "AG PE";
  public static final String agilianEnterpriseName = "Agilian Enterprise";
  public static final String agilianEnterpriseCode = "AG EE";
  public static final String agilianViewerName = "Agilian Viewer";
  public static final String agilianViewerCode = "AG VE";
  
  
  /**
   * Holds the same text as logizianName, and because equal literals are interned, the two fields
   * refer to one string object.
   */
  public static final String logizianAltName = "Logizian";
}
