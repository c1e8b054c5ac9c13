package model.support;

import java.io.File;

import app.project.VersionInfo;
import app.version.VersionParser;
import app.util.Logger;

public class FileHelper {
	
	public static String readText(File _file){
		return getFormatDate(_file);
	}
	
	/**
	 * Only the exact version string "20170510" is supported; null and anything else are not.
	 */
	public static boolean isSupportedVersion(String _version){		
		boolean result = false;
		result = "20170510".equals(_version);
		return result;
		
	}
	
	public static boolean isSupportedFile(File _file){		
		boolean result = false;
		String _version = readText(_file);
		result = isSupportedVersion(_version);
		return result;		
	}	
	
	public static String readContent(File _file){
		return VersionParser.readContent(_file);		
	}

    /**
     * Returns -1 when version info is missing or reading fails; failures are logged, not thrown.
     */
    public static int getCompatibilityLevel(File _file){
    	int compatibilityLevel = -1;
    	VersionInfo versionInfo = null;
        try {
            versionInfo = VersionParser.readVersionInfo(_file);
            if(versionInfo != null){
            	compatibilityLevel = versionInfo.getLevel();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return compatibilityLevel;    	
    }	
	


	/**
	 * The format date the file was written in (yyyyMMdd), or null when it is no project file. The
	 * project files this program reads hold no format date of their own: they are in its one format, 20170510.
	 */
	public static String getFormatDate(File _file){
		return VersionParser.parse(_file) == null ? null : "20170510";
	}

	/** True when the file is written in the current format. */
	public static boolean hasCurrentFormat(File _file){
		return isSupportedFile(_file);
	}

    /**
     * The project version the file holds; -1 when version info is missing or reading fails.
     */
    public static int getVersion(File _file){
        try {
            VersionInfo versionInfo = VersionParser.readVersionInfo(_file);
            if(versionInfo != null){
                return versionInfo.getVersionNumber();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return -1;
    }
}
