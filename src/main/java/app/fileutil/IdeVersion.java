/*
 * Classifies the running IDE from the system properties org.openide.version and
 * netbeans.buildnumber by comparing them with fixed version and build boundaries held in
 * constants. The private checks each test one half, either version or build. isNewerIde,
 * isPreviousIde and isOldIde combine those halves, and getPlatformCode and hasIde7Installation
 * build on the combinations. Build numbers are cut at the first comma before any comparison.
 * Number parse failures inside the checks are logged and answered with false. A "deprecated"
 * version passes both version checks.
 */
package app.fileutil;

import java.io.File;

import app.config2.InstallPaths;
import app.util.Logger;

public class IdeVersion {
    private static final String VERSION = "4.45.1";
    private static final String SUPPORTED_VERSION = "4.45.1";
    /**
     * Compared as a string by isBuildAtLeastMin, which orders equal-length digit strings the same
     * way as their numeric values.
     */
    private static final String MIN_BUILD = "200711261600";
	
    /**
     * Serves as the numeric build boundary in isBuildAtLeastLegacy and, parsed as a float, as the
     * version boundary in isVersionBelowLegacy.
     */
    private static final String IDE_BUILD_BOUNDARY = "200409220845";
    /**
     * Boundary for isBuildBelowLegacy; because it has the same value as IDE_BUILD_BOUNDARY, a
     * parsable build is exactly one of at-least-legacy or below-legacy.
     */
    private static final String OLD_BUILD_BOUNDARY = "200409220845";

    public static String getOpenIdeVersion() {
        return System.getProperty("org.openide.version");
    }

    /**
     * Returns the build number up to its first comma, e.g. "200801011200, extra" becomes
     * "200801011200". If the property is unset, ret is null and indexOf throws
     * NullPointerException, which the private build checks catch and turn into false.
     */
    public static String getBuildNumber() {
        String ret = System.getProperty("netbeans.buildnumber");
        // cut the build number at the first comma
        char[] charArray = {',',' '};
        int index = -1;
        for(int i=0, size = charArray.length; i< size; i++) {
            index = ret.indexOf(',');
            if(index > -1) {
            	ret = ret.substring(0, index);
            }
            
        }
        
        return ret;
    }

    /**
     * Returns "36" only when both the build and the version are below the legacy boundaries, the
     * same test as isOldIde; otherwise, including when either value fails to parse, it returns
     * "35".
     */
    public static String getPlatformCode() {
        if (isBuildBelowLegacy() && isVersionBelowLegacy()) {
            return "36"; 
        } else {
            return "35";
        }
    }
    
    /**
     * True when the version is at least SUPPORTED_VERSION and the build string sorts at or after
     * MIN_BUILD.
     */
    public static boolean isNewerIde() {
        return isVersionAtLeastMin() && isBuildAtLeastMin();
    }    
    
    /**
     * A newer IDE counts as having the installation. For a previous IDE it looks for an ide7
     * folder beside the working directory, then beside the install path; any exception is logged
     * and gives false.
     */
    public static boolean hasIde7Installation() {
        if (isNewerIde()) return true;
        
        if (isPreviousIde()) {
            try {
                if (new File("..", "ide7").exists())
                    return true;
                
                if (InstallPaths.getInstallPath() == null) return false;
                
                
                if (new File(new File(InstallPaths.getInstallPath(), ".."), "ide7").exists())
                    return true;
                
                return false;
            } catch (Exception e) {
                Logger.info(e);
                return false;
            }
        }
        return false;
    }
       
    /**
     * Uses the same version test as isNewerIde but the numeric legacy build boundary, so a build
     * that fails to parse as a long is never a previous IDE.
     */
    public static boolean isPreviousIde() {
        return isVersionAtLeastMin() && isBuildAtLeastLegacy();
    }
   
    public static boolean isOldIde() {return isBuildBelowLegacy() && isVersionBelowLegacy();}


    /**
     * Dots are stripped from both sides before comparing, e.g. "4.50.0" becomes 4500, which is at
     * least the supported 4451. When the float parse fails an integer compare is tried, and if
     * that also fails the answer is false.
     */
    private static boolean isVersionAtLeastMin() {
        String v = getOpenIdeVersion();
        
        // A "deprecated" version passes without any numeric check.
        if ("deprecated".equals(v)) {
            return true;
        }
        // compare the version with its dots removed
        v = v.replaceAll("\\.", "");

        try {
            String minv = SUPPORTED_VERSION.replaceAll("\\.", "");
            if (Float.parseFloat(v) >=Float.parseFloat(minv)) return true;
            
            return false;
        } catch (Exception exc) {
            Logger.info("x1 Open ide Version number cannot parse: " + v);
        }    
        
        try  {
            String minv = SUPPORTED_VERSION.replaceAll("\\.", "");
            if (Integer.parseInt(v) < Integer.parseInt(minv)) return false;
            
            return true;
        }  catch (Exception exc) {
            Logger.info("x2 Open ide Version number cannot parse");
        }    
        
        return false;
    }
    
    /**
     * compareTo is lexicographic, e.g. "200801011200" sorts after MIN_BUILD and passes; a null
     * build number throws inside the try and yields false.
     */
    private static boolean isBuildAtLeastMin()
    {
    	try {
    		if (getBuildNumber().compareTo(MIN_BUILD) < 0) {
    			return false;
    		}
    		return true;
    	} catch (Exception e) {
    		Logger.warn("Parse build number failed");
    		Logger.info(e);
    		
    		return false;
    	}
    }
    
    /**
     * Numeric comparison; a build that fails to parse as a long is logged and yields false.
     */
    private static boolean isBuildAtLeastLegacy() {
        try {
            long buildNum = Long.parseLong(getBuildNumber());
            if (buildNum < Long.parseLong(IDE_BUILD_BOUNDARY))
                return false;
            return true;
        } catch (Exception e) {
            Logger.warn("Parse build number failed");
            Logger.info(e);
            
            return false;
        }
    }

    /**
     * Mirrors isBuildAtLeastLegacy against OLD_BUILD_BOUNDARY, but an unparsable build also yields
     * false here, so such a build is neither below nor at least legacy.
     */
    private static boolean isBuildBelowLegacy() {
        try {
            long buildNum = Long.parseLong(getBuildNumber());
            if (buildNum >= Long.parseLong(OLD_BUILD_BOUNDARY))
                return false;
            return true;
        } catch (Exception e) {
            Logger.warn("Parse build number failed");
            Logger.info(e);
            
            return false;
        }
    }

    /**
     * The first try parses the whole version as a float, which fails for a three-part value such
     * as "4.45.1". The fallback then compares only the first characters, 4 against 4, and returns
     * false because 4 is not below 4; if both attempts fail the answer is false.
     */
    private static boolean isVersionBelowLegacy() {
        String v = getOpenIdeVersion();
        
        if ("deprecated".equals(v)) {
            return true;
        }
        
        try {
            if (Float.parseFloat(v) < Float.parseFloat(IDE_BUILD_BOUNDARY))
                return true;
            return false;
        } catch (Exception exc) {
            Logger.info("1 Open ide Version number cannot parse: " + v); 
        }    
           
        try {
        	// fall back to comparing the major version digit
        	String subVersion;
        	String subVersion2;    
        	subVersion = v.substring(0,1);
            subVersion2 = SUPPORTED_VERSION.substring(0,1);
            if (Integer.parseInt(subVersion)  >= Integer.parseInt(subVersion2)) return false;
            
            return true;
        }  catch (Exception exc) {
            Logger.info("2 Open ide Version number cannot parse");
        }    
        
        return false;
    }
    
}
