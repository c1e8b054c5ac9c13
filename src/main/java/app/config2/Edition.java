/*
 * Holds the five edition full names and their short codes as constants, with both arrays listed in
 * the same order so that index i of editionNames and index i of editionCodes describe the same
 * edition. The static helpers compare edition strings with equals. matchesEdition and
 * isKnownEdition depend only on their arguments. getLicenseLevel and mapEditionName first branch
 * on ProductEdition.brandCode and call equals on it, so that field needs a non-null value before
 * either is called.
 */
package app.config2;

/**
 * Product edition names and short codes, with helpers to match, validate and rank them.
 */
public class Edition {
	public static final String enterpriseEdition = "Visual Paradigm Enterprise Edition";
	static final String professionalEdition = "Visual Paradigm Professional Edition";
	static final String standardEdition = "Visual Paradigm Standard Edition";
	public static final String modelerEdition= "Visual Paradigm Modeler Edition";
	public static final String communityEdition = "Visual Paradigm Community Edition";
	public static final String[] editionNames = new String[] {
		enterpriseEdition,
		professionalEdition, 
		standardEdition,
		modelerEdition,
		communityEdition
	};
	
	static final String enterpriseCode = "VP EE";
	static final String professionalCode = "VP PE";
	static final String standardCode = "VP SE";
	static final String modelerCode = "VP ME";
	public static final String communityCode = "VP CE";
	public static final String[] editionCodes = new String[] {
		enterpriseCode,
		professionalCode, 
		standardCode,
		modelerCode,
		communityCode
	};
	
	/**
	 * The first branch whose name equals fullEditionName decides the result, which is true only
	 * when editionToMatch is the edition that name maps to. A null or unlisted fullEditionName
	 * returns false. For example, "Agilian Enterprise" with enterpriseEdition gives true, but with
	 * professionalEdition it gives false.
	 */
	public static boolean matchesEdition(String fullEditionName, String editionToMatch) {
		if (enterpriseEdition.equals(fullEditionName)) return enterpriseEdition.equals(editionToMatch);
		if (professionalEdition.equals(fullEditionName)) return professionalEdition.equals(editionToMatch); 		
		if (standardEdition.equals(fullEditionName)) return standardEdition.equals(editionToMatch); 		 			
		if (modelerEdition.equals(fullEditionName)) return modelerEdition.equals(editionToMatch);
		if (communityEdition.equals(fullEditionName)) return communityEdition.equals(editionToMatch);
		
		// other product lines map onto the corresponding edition
		if ("Logizian Analyst Edition".equals(fullEditionName)) return standardEdition.equals(editionToMatch);
		if ("Logizian Simulacian".equals(fullEditionName)) return enterpriseEdition.equals(editionToMatch);
		if ("Agilian Enterprise".equals(fullEditionName)) return enterpriseEdition.equals(editionToMatch);
		if ("Logizian Modeler Edition".equals(fullEditionName)) return modelerEdition.equals(editionToMatch);
		if ("Agilian Standard Edition".equals(fullEditionName)) return standardEdition.equals(editionToMatch);
		return false;
	}
	
	/**
	 * Only the five full names count, not the short codes or the other product-line names. A null
	 * argument returns false, because equals is called on the array entry.
	 */
	public static boolean isKnownEdition(String editionName) {
		for (String s : editionNames) {
			if (s.equals(editionName)) return true;
		}
		return false;
	}
	
	/**
	 * Brands other than "VP", "LZ" and "AG" fall through to 2, as do the community edition and any
	 * unmatched name. For example, brand "LZ" gives 6 for both professional and standard, while
	 * brand "AG" with the modeler edition gives 2.
	 */
	public static int getLicenseLevel(String edition) {
		if (ProductEdition.brandCode.equals("VP")) {
			if (professionalEdition.equals(edition)) return 12;
			if (standardEdition.equals(edition)) return 7;
			if (enterpriseEdition.equals(edition)) return 14;
			if (modelerEdition.equals(edition)) return 5;
		} else if (ProductEdition.brandCode.equals("LZ")) {
			if (professionalEdition.equals(edition)) return 6;
			if (standardEdition.equals(edition)) return 6;
			if (enterpriseEdition.equals(edition)) return 13;
			if (modelerEdition.equals(edition)) return 5;
		} else if (ProductEdition.brandCode.equals("AG")) {
			if (professionalEdition.equals(edition)) return 7;
			if (standardEdition.equals(edition)) return 7;
			if (enterpriseEdition.equals(edition)) return 14;
			if (modelerEdition.equals(edition)) {
				// modeler edition falls through to the default level
			}
		} 
		return 2;
	}
	
	/**
	 * Takes a short edition name without the product prefix. For example, brand "LZ" turns
	 * "Standard Edition" into "Analyst Edition". Any brand or name without a rule, including null,
	 * is returned unchanged.
	 */
	public static String mapEditionName(String orgEdition) {
		if (ProductEdition.brandCode.equals("LZ")) {
			if ("Enterprise Edition".equals(orgEdition)) return "Simulacian";
			if ("Professional Edition".equals(orgEdition) || "Standard Edition".equals(orgEdition)) return "Analyst Edition";
		} else if (ProductEdition.brandCode.equals("AG")) {
			if ("Professional Edition".equals(orgEdition)) return "Standard Edition";
		}
		return orgEdition;
	}
}
