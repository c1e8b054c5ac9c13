/*
 * Exposes the product's edition, version and naming values, and works out the class path and
 * converter jar locations for the host it runs in. The constants copy values inherited from
 * ProductEdition under the names callers read, and class initialisation fixes them once; the same
 * initialisation also builds a default class path from the edition code letter. getClassPath and
 * getLegacyProjectConverterPath pick a layout from AppSettings: first whether isVpActive holds,
 * then whether isEnabled holds, then the mode letter. They build absolute jar lists through
 * buildClassPath or probe sibling folders on disk each time they are called. Fixed switches map
 * edition numbers to names, upgrade and downgrade steps, and display labels.
 */
package app.config2;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import app.config.AppSettings;
import app.util.AppPaths;
import app.util.Logger;

public class ProductEnvironment extends ProductEdition {
	/**
	 * These static final fields copy inherited values as they stand when the class initialises,
	 * and the superclass is always initialised first. Go by the right-hand side for what each
	 * field holds. Because they are copies, they do not follow any later change to the inherited
	 * fields.
	 */
	public final static String LIB_DIR = releaseDate;
	public final static String PLUGINS_DIR = version;
	public final static String CONFIG_DIR = versionNumber;
	public final static int LOCALE = edition;
	public final static char editionChar = editionCode;
	public final static String PRODUCT_CODE = productCode;
	/** The version the project structure converter names: the version of this build. */
	public final static String PROJECT_STRUCTURE_VERSION = version;

	/** The edition number read from product_edition.properties (its edition key), under the names callers read. */
	public final static int editionLevel = edition;
	public final static int EDITION = edition;
	public final static int level = edition;
	/** The edition code letter, under the names callers read. */
	public final static char editionLetter = editionCode;
	public final static char productType = editionCode;
	public final static char variantCode = editionCode;
	public final static char environmentType = editionCode;
	public final static char platformCode = editionCode;
	public final static char platform = editionCode;
	public final static char themeStyle = editionCode;
	public final static char ENV_MODEL_NVG_ICON_FILE_NAME = editionCode;
	/**
	 * PRODUCT and PRODUCT_NAME are further aliases of productCode and productName, read once at
	 * class initialisation like the fields above.
	 */
	public final static String PRODUCT = productCode;
	public final static String PRODUCT_NAME = productName;
	public final static String defaultProductName = productName;
	public final static String productFamilyName = productFamily;
	/** The brand name, as getProductShortName gives it. */
	public final static String BRAND = getProductShortName();
	/** The name and group under which the product's commands run in a host. */
	public final static String commandGroup = productName;
	/** The major version number, the leading digits of the version ("14.1" gives 14). */
	public final static int majorVersion = leadingNumber(version);

	/**
	 * Reads decimal digits from the start of the text and stops at the first non-digit. For
	 * example, "14.1" gives 1*10+4 = 14. Text that is empty or starts with a non-digit gives 0. A
	 * very long run of digits overflows int silently.
	 */
	private static int leadingNumber(String text) {
		int value = 0;
		for (int i = 0; i < text.length() && Character.isDigit(text.charAt(i)); i++) {
			value = value * 10 + (text.charAt(i) - '0');
		}
		return value;
	}

	/**
	 * The mode of the licence the product runs under, as the licence dialogs compare it: 1 is a
	 * perpetual licence. 0 while no licence is found, which the licence manager never finds here.
	 */
	public static int licenseMode = 0;

	/**
	 * Whether the product's label already names its edition, so the licence dialogs show no edition
	 * of their own: the editions that getEditionLabel names.
	 */
	public static boolean isEditionHidden() {
		// Editions 3, 2 and 6, and any number not listed, return false, so the licence dialogs
		// show their own edition for them.
		return edition == 14 || edition == 12 || edition == 7 || edition == 5 || edition == 1;
	}

	/** Business rules are on for every edition level but 1. */
	public static boolean hasBusinessRules() {
		return editionLevel != 1;
	}

	/**
	 * The product is 10,240,000, not a round power of two. MAX_BACKUP_SIZE uses the same value.
	 */
	public final static int MAX_LOG_SIZE = 10 * 1024 * 1000;

	public final static int MAX_BACKUP_SIZE = 10 * 1024 * 1000;

	public final static int UNLIMITED_COUNT = -1;

	public final static int UNLIMITED_AGE = -1;

	/**
	 * Set once by the static block below. getClassPath returns it only when VP mode is active and
	 * the mode letter matches none of its own cases.
	 */
	private static String classPath;

	// default class path, chosen by the edition code
	static {
		// This runs during class initialisation, after the superclass has set editionCode. Case
		// 'e' already reads the disk at this point, because locateConfigFile lists the install's
		// plugins folder. Relative folders resolve against the process working directory, not the
		// install path.
		switch (editionCode) {
		case 'd':
			classPath = buildClassPath("../lib/ext/", "vpsdejd.jar", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
					"vpsdejd-openapi.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar",
					"lib06.jar", "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar",
					"lib13.jar", "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar",
					"lib20.jar");
			break;

		case 'e':
			classPath = buildClassPath("plugins/" + locateConfigFile() + "/", "vpsdeec.jar", "vpplatform.jar",
					"jniwrap.jar", "winpack.jar", "vpsdeec-openapi.jar", "lib01.jar", "lib02.jar", "lib03.jar",
					"lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar",
					"lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar",
					"lib18.jar", "lib19.jar", "lib20.jar");
			break;

		case 'i':
			classPath = buildClassPath("../plugins/sdeIJ/lib/", "vpsdeij.jar", "vpplatform.jar", "jniwrap.jar",
					"winpack.jar", "vpsdeij-openapi.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar",
					"lib05.jar", "lib06.jar", "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar",
					"lib12.jar", "lib13.jar", "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar",
					"lib19.jar", "lib20.jar");
			break;

		case 'j':
			classPath = buildClassPath("../lib/ext/", "vpsdejb.jar", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
					"vpsdejb-openapi.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar",
					"lib06.jar", "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar",
					"lib13.jar", "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar",
					"lib20.jar");
			break;

		case 'n':
			// Case 'n' joins three groups in order: the module jar, then two native jars from
			// lib/ext, then the library jars. The groups are separated by File.pathSeparator, so
			// the module jar comes first on the resulting path.
			String modulesPath = buildClassPath("../modules/", "vpsdenb.jar");
			String extPath = modulesPath + File.pathSeparator + buildClassPath("../lib/ext/", "jniwrap.jar", "winpack.jar");
			classPath = extPath + File.pathSeparator + buildClassPath("../lib/vpsdenb/", "vpsdenblib.jar", "lib01.jar",
					"lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar", "lib08.jar",
					"lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar", "lib15.jar",
					"lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");
			break;

		case 'w':
			// The folder name here has no trailing slash. buildClassPath inserts one, so
			// "extensions" and "extensions/" give the same result.
			String extensionsPath = buildClassPath("extensions", "vpsdeww.jar");
			classPath = extensionsPath + File.pathSeparator + buildClassPath("lib", "vpplatform.jar", "jniwrap.jar",
					"winpack.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar",
					"lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar",
					"lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");
			break;

		default:
			// For any other edition letter the default is the JVM's own class path as it was at
			// startup.
			classPath = System.getProperty("java.class.path");
			break;
		}
	}

	/**
	 * Prefixes each file name with the folder and makes it absolute against the working directory,
	 * then joins the results with the platform separator. For example, ("lib", "a.jar", "b.jar")
	 * on a Unix host in /opt/x gives "/opt/x/lib/a.jar:/opt/x/lib/b.jar". java.io.File normalises
	 * the doubled slash that appears when the folder already ends in "/". No files gives an empty
	 * string. Jars that do not exist are still listed.
	 */
	private static String buildClassPath(String path, String... files) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < files.length; i++) {
            String fileName = new File(path + "/" + files[i]).getAbsolutePath();
            if (sb.length() > 0)
                sb.append(File.pathSeparatorChar);
            sb.append(fileName);
		}
		return sb.toString();
	}

    public static final String getVpHelpJarPath() {
    	// Resolution is left to AppPaths.getFile. getHelpJarPath below only forwards to this
    	// method, so both always return the same path.
    	return AppPaths.getFile("lib/vp-help.jar", false).getAbsolutePath();
    }

    public static final String getHelpJarPath() {
    	return getVpHelpJarPath();
    }

    /**
     * Returns one path for the converter jar, chosen by the AppSettings state and then by the mode
     * letter. Most results are built on InstallPaths.getInstallPath(). The default cases and the
     * final else return relative paths, which resolve against the working directory of whoever
     * opens them.
     */
    public static final String getLegacyProjectConverterPath() {
		
        if (AppSettings.getInstance().isVpActive()) {
            switch (AppSettings.getInstance().getMode()) {
            case 'e':
                // An override install path takes precedence and is used directly as the jar's
                // folder, skipping the plugins lookup.
                if(InstallPaths.getOverrideInstallPath() != null) {
                    return InstallPaths.getOverrideInstallPath() + "/legacyprojectconverter.jar";
                }
                return InstallPaths.getInstallPath() + "/plugins/" + locateConfigFile() + "/legacyprojectconverter.jar";

            case 'i':
                return InstallPaths.getInstallPath() + "/../plugins/sdeIJ/lib/legacyprojectconverter.jar";
            case 's':
                // Mode 's' checks the install's parent for folders ide5, ide6 and so on up to
                // ide12, and finally a plain ide folder. The first one that exists wins. If none
                // exists, the path stays the parent directory itself with a trailing slash.
                String path = InstallPaths.getInstallPath() + "/../";
                    if(new File(path, "ide5").exists()) {
                    	path += "ide5/lib/vpsdenb/legacyprojectconverter.jar";
                    } else if(new File(path, "ide6").exists()) {
                    	path += "ide6/lib/vpsdenb/legacyprojectconverter.jar";
                    } else if(new File(path, "ide7").exists()) {
                    	path += "ide7/lib/vpsdenb/legacyprojectconverter.jar";
                    } else if(new File(path, "ide8").exists()) {
                    	path += "ide8/lib/vpsdenb/legacyprojectconverter.jar";
                    } else if(new File(path, "ide9").exists()) {
                    	path += "ide9/lib/vpsdenb/legacyprojectconverter.jar";
                    } else if(new File(path, "ide10").exists()) {
                    	path += "ide10/lib/vpsdenb/legacyprojectconverter.jar";
                    } else if(new File(path, "ide11").exists()) {
                    	path += "ide11/lib/vpsdenb/legacyprojectconverter.jar";
                    } else if(new File(path, "ide12").exists()) {
                    	path += "ide12/lib/vpsdenb/legacyprojectconverter.jar";
                    } else if(new File(path, "ide").exists()) {
                    	path += "ide/lib/vpsdenb/legacyprojectconverter.jar";
                    }
                return path;    
            case 'j':
                return InstallPaths.getInstallPath() + "/../lib/ext/legacyprojectconverter.jar";
            case 'd':
                return InstallPaths.getInstallPath() + "/../lib/ext/legacyprojectconverter.jar";
            case 'w':
                return InstallPaths.getInstallPath() + "/lib/legacyprojectconverter.jar";
            // Modes 't' and 'v' share the same lib-relative location as 'w'.
            case 't':
            case 'v':
                return InstallPaths.getInstallPath() + "/lib/legacyprojectconverter.jar";
            default:
                return "lib/legacyprojectconverter.jar";
            }
        }
        else if (AppSettings.getInstance().isEnabled()) {
            switch (AppSettings.getInstance().getMode()) {
            case 'e':
                return InstallPaths.getInstallPath() + "/plugins/" + findJaltatorPluginDirName() + "/legacyprojectconverter.jar";
            case 'i':
                return InstallPaths.getInstallPath() + "/../plugins/jaltatorIJ/lib/legacyprojectconverter.jar";
            case 's':
                return InstallPaths.getInstallPath() + "/../lib/legacyprojectconverter.jar";
            case 'j':
                return InstallPaths.getInstallPath() + "/../lib/ext/legacyprojectconverter.jar";
            case 'd':
                return InstallPaths.getInstallPath() + "/../lib/ext/legacyprojectconverter.jar";
            case 't':
                // Unlike the other cases, mode 't' returns a class path string of four jars joined
                // by the platform separator, not a single jar path.
                return buildClassPath("plugins/com.vp.jaltator.cdtintegration/", "jaltator.jar", "vpumlresources.jar", "jniwrap.jar", "winpack.jar");
            case 'w':
                return InstallPaths.getInstallPath() + "/lib/legacyprojectconverter.jar";
            default:
                return "lib/legacyprojectconverter.jar";
            }            
        }
        else  {
            return "../lib/legacyprojectconverter.jar";
        }
    }
    
    /**
     * Returns null when nothing exists at the path, which the callers use as their "not found"
     * signal. When canonicalisation throws, it logs the error and returns the input unchanged, so
     * the caller still receives a non-null path.
     */
    private static String resolveCanonicalPath(String path) {
        try {
            if (!new File(path).exists())
                return null;
            return new File(path).getCanonicalPath();
        }
        catch (IOException ioe) {
            Logger.error("path error: " + path);
            Logger.logException(ioe);
            return path;
        }
    }

	// class path taken from the first ide folder that holds vpplatform.jar
	private static String loadProductEdition() {
		// The install path is joined directly to "../ide...", so it must end in a separator for
		// these paths to reach the sibling folders.
		String installPath = InstallPaths.getInstallPath();

		String vppath = resolveCanonicalPath(installPath + "../ide/lib/vpsdenb/vpplatform.jar");
		String jniwrap = resolveCanonicalPath(installPath + "../ide/lib/vpsdenb/jniwrap.jar");
		String winpack = resolveCanonicalPath(installPath + "../ide/lib/vpsdenb/winpack.jar");
		String orm = resolveCanonicalPath(installPath + "../ide/lib/vpsdenb/orm.jar");
		String lib_path =  installPath + "../ide/lib/vpsdenb/";
		// check ide program version
		if( vppath == null) {
			vppath = resolveCanonicalPath(installPath + "../ide12/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide12/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide12/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide12/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide12/lib/vpsdenb/";
		}
		if( vppath == null){
			vppath = resolveCanonicalPath(installPath + "../ide11/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide11/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide11/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide11/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide11/lib/vpsdenb/";
		}
		if( vppath == null){
			vppath = resolveCanonicalPath(installPath + "../ide10/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide10/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide10/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide10/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide10/lib/vpsdenb/";
		}
		if( vppath == null){
			vppath = resolveCanonicalPath(installPath + "../ide9/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide9/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide9/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide9/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide9/lib/vpsdenb/";
		}
		if( vppath == null){
			vppath = resolveCanonicalPath(installPath + "../ide8/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide8/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide8/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide8/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide8/lib/vpsdenb/";
		}
		if( vppath == null){
			vppath = resolveCanonicalPath(installPath + "../ide7/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide7/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide7/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide7/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide7/lib/vpsdenb/";
		}
		if( vppath == null){
			vppath = resolveCanonicalPath(installPath + "../ide6/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide6/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide6/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide6/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide6/lib/vpsdenb/";
		}	
		if( vppath == null){
			vppath = resolveCanonicalPath(installPath + "../ide5/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide5/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide5/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide5/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide5/lib/vpsdenb/";
		}	
		if( vppath == null){
			vppath = resolveCanonicalPath(installPath + "../ide4/lib/vpsdenb/vpplatform.jar");
			jniwrap = resolveCanonicalPath(installPath + "../ide4/lib/vpsdenb/jniwrap.jar");
		    winpack = resolveCanonicalPath(installPath + "../ide4/lib/vpsdenb/winpack.jar");
			orm = resolveCanonicalPath(installPath + "../ide4/lib/vpsdenb/orm.jar");
			lib_path =  installPath + "../ide4/lib/vpsdenb/";
		}
		
		// The found jars are appended in a fixed order: platform, the two native jars, orm, then
		// the numbered libraries. A separator goes in only between entries.
		StringBuffer sb = new StringBuffer();
		if(vppath != null) {
	        if (sb.length() > 0)
	            sb.append(File.pathSeparator);
	        sb.append(vppath);
		}		
		if(jniwrap != null) {
	        if (sb.length() > 0)
	            sb.append(File.pathSeparator);
	        sb.append(jniwrap);
		}	
		if(winpack != null) {
	        if (sb.length() > 0)
	            sb.append(File.pathSeparator);
	        sb.append(winpack);
		}		
		if(orm != null) {
	        if (sb.length() > 0)
	            sb.append(File.pathSeparator);
	        sb.append(orm);
		}
		if(lib_path != null) {
			// Builds names lib01.jar to lib20.jar. Below 10 a zero is inserted, so i=7 gives
			// "lib07.jar" and i=12 gives "lib12.jar". Each name is added only if
			// resolveCanonicalPath finds the file.
			for (int i = 1; i <= 20; i++) {
				
				StringBuffer strpath = new StringBuffer();
				strpath.append(lib_path).append("lib");
				// lib01.jar to lib20.jar
				if(i < 10) strpath.append("0");
				strpath.append(i).append(".jar");
				String lib = resolveCanonicalPath(strpath.toString());
				if (lib != null) {
					if (sb.length() > 0)
						sb.append(File.pathSeparator);
					sb.append(lib);
				}
				
			}
		}
		// The result is an empty string when none of the probed jars exists.
		return  sb.toString();
	}
	
	
	/**
	 * VP mode takes precedence over the enabled mode, and the mode letter then picks a folder
	 * layout. Most cases list jars whether or not they exist. Mode 's' is the exception: it probes
	 * the disk on every call through loadProductEdition and keeps only jars that are present.
	 */
	public final static String getClassPath() {
		if (AppSettings.getInstance().isVpActive()) {
			switch (AppSettings.getInstance().getMode()) {
			case 'e':
				// With an override install path, the same jar list is rooted there instead of
				// under the located plugins folder. In both cases orm.jar is reached two levels up
				// through ../../sde/ormlib.
				if(InstallPaths.getOverrideInstallPath() != null) {
					return buildClassPath(InstallPaths.getOverrideInstallPath() + "/", "d1.jar", "d2.jar", "vpsdeec.jar", "vpplatform.jar", "jniwrap.jar", "winpack.jar", "../../sde/ormlib/orm.jar",
							"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
							"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
							"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");
		        }
				return buildClassPath("plugins/" + locateConfigFile() + "/", "d1.jar", "d2.jar", "vpsdeec.jar", "vpplatform.jar", "jniwrap.jar", "winpack.jar", "../../sde/ormlib/orm.jar",
						"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
						"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
						"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");

			case 'i':
				// When debug logging is on, four extra jars d1.jar to d4.jar are placed before the
				// main jars, so they come first in lookup.
				if (Logger.isDebugEnabled()) {
					return buildClassPath("../plugins/sdeIJ/lib/", "d1.jar", "d2.jar", "d3.jar", "d4.jar", "vpsdeij.jar", "vpplatform.jar", "jniwrap.jar",
							"winpack.jar", "vpsdeij-openapi.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar",
							"lib05.jar", "lib06.jar", "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar",
							"lib12.jar", "lib13.jar", "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar",
							"lib19.jar", "lib20.jar");
				}
				else {
					return buildClassPath("../plugins/sdeIJ/lib/", "vpsdeij.jar", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
							"vpsdeij-openapi.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar",
							"lib06.jar", "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar",
							"lib13.jar", "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar",
							"lib20.jar");
				}

			case 'j':
				return buildClassPath("../lib/ext/", "vpsdejb.jar", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
						"vpsdejb-openapi.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar",
						"lib06.jar", "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar",
						"lib13.jar", "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar",
						"lib20.jar");

			case 'd':
				return buildClassPath("../lib/ext/", "vpsdejd.jar", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
						"vpsdejd-openapi.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar",
						"lib06.jar", "lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar",
						"lib13.jar", "lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar",
						"lib20.jar");
				
			case 'w':
		        String extensionsPath = buildClassPath("extensions", "vpsdeww.jar");
		        return extensionsPath + File.pathSeparator + buildClassPath("lib", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
		        		"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
		        		"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
		        		"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");
			// This is the only case that reads the disk and omits missing jars, and the result is
			// not cached between calls.
			case 's':
				return loadProductEdition();
				
			default:
				// Any other active mode letter falls back to the path fixed by the static block
				// from editionCode, not from this mode letter.
				return classPath;
			}
		}
		else if (AppSettings.getInstance().isEnabled()) {
			switch (AppSettings.getInstance().getMode()) {
			case 'e':
				return buildClassPath("plugins/" + findJaltatorPluginDirName() + "/", "vpplatform.jar", "jniwrap.jar",
						"winpack.jar", "lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar",
						"lib07.jar", "lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar",
						"lib14.jar", "lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");

			case 'i':
				return buildClassPath("../plugins/jaltatorIntegration/lib", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
						"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
						"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
						"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");

			case 'j':
				return buildClassPath("../lib/ext", "vpplatform.jar", "vpumlresources.jar", "jniwrap.jar", "winpack.jar",
						"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
						"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
						"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");

			case 'd':
				return buildClassPath("../lib/ext", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
						"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
						"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
						"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");

			// Mode 's' joins the module jar, the native jars from ../lib and the library jars in
			// that order, matching the three-part layout of the 'n' default above.
			case 's':
			    String modulesPath = buildClassPath("../modules/", "vpsdenb.jar");
			    String extPath = modulesPath + File.pathSeparator + buildClassPath("../lib/", "jniwrap.jar", "winpack.jar");
			    return extPath + File.pathSeparator + buildClassPath("../lib/vpumlnb", "vpsdenblib.jar",
			    		"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
			    		"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
			    		"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");
			case 't':
				return buildClassPath("plugins/com.vp.jaltator.cdtintegration/", "jaltator.jar", "vpumlresources.jar", "jniwrap.jar", "winpack.jar",
						"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
						"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
						"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");
				
				
			case 'w':
				String extensionsPath = buildClassPath("extensions", "vpsdewl.jar");
				return extensionsPath + File.pathSeparator + buildClassPath("lib", "vpplatform.jar", "jniwrap.jar", "winpack.jar",
						"lib01.jar", "lib02.jar", "lib03.jar", "lib04.jar", "lib05.jar", "lib06.jar", "lib07.jar",
						"lib08.jar", "lib09.jar", "lib10.jar", "lib11.jar", "lib12.jar", "lib13.jar", "lib14.jar",
						"lib15.jar", "lib16.jar", "lib17.jar", "lib18.jar", "lib19.jar", "lib20.jar");

			default:
				return System.getProperty("java.class.path");
			}
		}
		else {
			// When neither mode is on, the JVM's startup class path is used unchanged.
			return System.getProperty("java.class.path");
		}
	}

    public static String getProductName() {
        // Only four edition code letters have a name. Every other letter gives an empty string,
        // not null.
        if(editionCode == 'u')
            return "VP";
        else if(editionCode == 'p')
            return "Logizian";
        else if (editionCode == 'a')
            return "DB-VA";
        else if (editionCode == 'g')
            return "Agilian";
        else
            return "";
    }
    
    public static String getCurrentEditionName() {
    	return ProductEnvironment.getEditionName(edition);
    }
    
    /**
     * These numbers are the same codes that getEditionCode returns. Any number not listed,
     * including 4 and 0, gives the same name as 14.
     */
    public static String getEditionName(int edition) {
        switch (edition) {
	    case 14:
	        return "Enterprise";
	    case 12:
	        return "Professional";
	    case 7:
	        return "Standard";
	    case 5:
	        return "Modeler";
	    case 3:
	        return "Personal";
	    case 2:
	        return "Community";
	    case 1:
	        return "Viewer";
	    case 6:
	        return "Analyst";
	    case 13:
	        return "Simulacian";
	    case 11:
	        return "Animacian";
        case 8:
            return "Java";
        case 9:
            return ".NET";
        case 10:
            return "PHP";
	    default:
	        return "Enterprise";
        }
    }
    
    /**
     * The step ladder is 1→2→3→5→7→12→14, so 5 gives 7. Editions 14 and 6 map to themselves, and
     * unknown numbers jump to 14.
     */
    public static int getUpgradedEdition(int edition) {
        switch (edition) {
	    case 14:
	        return 14;
	    case 12:
	        return 14;
	    case 7:
	        return 12;
	    case 5:
	        return 7;
	    case 3:
	        return 5;
	    case 2:
	        return 3;
	    case 1:
	        return 2;
	    case 6:
	        return 6;
        default:
            return 14;
        }
    }

    /**
     * This walks the same ladder down: 14→12→7→5→3→2→1, with 1 staying at 1. Edition 6 goes to 5,
     * although getUpgradedEdition keeps 6 at 6. Unknown numbers give 2.
     */
    public static int getDowngradedEdition(int edition) {
        switch (edition) {
	    case 14:
	        return 12;
	    case 12:
	        return 7;
	    case 7:
	        return 5;
	    case 5:
	        return 3;
	    case 3:
	        return 2;
	    case 2:
	        return 1;
	    case 1:
	        return 1;
	    case 6:
	        return 5;
        default:
            return 2;
        }
    }

    /**
     * Matches the whole product name exactly and case-sensitively against fixed lists, and returns
     * the edition number that getEditionName understands. The lists are built again on every call.
     */
    public static int getEditionCode(String productName) {
        String[] enterprise = { 
        		"Visual Paradigm Enterprise Edition", 
        		"Smart Development Environment Enterprise Edition for C++",
        		"Smart Development Environment Enterprise Edition for Eclipse",
        		"Smart Development Environment Enterprise Edition for IntelliJ",
        		"Smart Development Environment Enterprise Edition for JBuilder",
        		"Smart Development Environment Enterprise Edition for JDeveloper",
        		"Smart Development Environment Enterprise Edition for NetBeans",
        		"Smart Development Environment Enterprise Edition for Visual Studio",
        		"Smart Development Environment Enterprise Edition for WebLogic Workshop",
                "Visual Paradigm Suite",
                "Agilian Enterprise",
                "Visual Paradigm Enterprise Edition",};
        String[] professional = {      
        		"Visual Paradigm Professional Edition", 
        		"Smart Development Environment Professional Edition for C++",
        		"Smart Development Environment Professional Edition for Eclipse",
        		"Smart Development Environment Professional Edition for IntelliJ",
        		"Smart Development Environment Professional Edition for JBuilder",
        		"Smart Development Environment Professional Edition for JDeveloper",
        		"Smart Development Environment Professional Edition for NetBeans",
        		"Smart Development Environment Professional Edition for Visual Studio",
        		"Smart Development Environment Professional Edition for WebLogic Workshop",
                "DB Visual Architect",
                "DB Visual Architect for Eclipse",
                "DB Visual Architect for IntelliJ",
                "DB Visual Architect Professional Edition for JBuilder",
                "DB Visual Architect Professional Edition for JDeveloper",
                "DB Visual Architect for NetBeans",
                "DB Visual Architect for Visual Studio",
                "DB Visual Architect Professional Edition for WebLogic Workshop",
                "DB Visual Architect Suite",
                "Agilian Professional Edition",
                "Visual Paradigm Professional Edition"};
        String[] simulacian = {      
                "Logizian Simulacian"
                };
        String[] animacian = {      
                "Logizian Animacian"};
        String[] java = {      
                "DB Visual Architect Java Edition",
                "DB Visual Architect Java Edition for Eclipse",
                "DB Visual Architect Java Edition for IntelliJ",
                "DB Visual Architect Java Edition for JBuilder",
                "DB Visual Architect Java Edition for JDeveloper",
                "DB Visual Architect Java Edition for NetBeans",
                "DB Visual Architect Java Edition for WebLogic Workshop" };
        String[] dotNet = {      
                "DB Visual Architect .NET Edition",
                "DB Visual Architect .NET Edition for Visual Studio" };
        String[] php = {      
                "DB Visual Architect PHP Edition"};
        String[] standard = {      
        		"Visual Paradigm Standard Edition",
        		"Smart Development Environment Standard Edition for C++",
        		"Smart Development Environment Standard Edition for Eclipse",
        		"Smart Development Environment Standard Edition for IntelliJ",
        		"Smart Development Environment Standard Edition for JBuilder",
        		"Smart Development Environment Standard Edition for JDeveloper",
        		"Smart Development Environment Standard Edition for NetBeans",
        		"Smart Development Environment Standard Edition for Visual Studio",
        		"Smart Development Environment Standard Edition for WebLogic Workshop",
                "Agilian Standard Edition",
                "Visual Paradigm Standard Edition"};
        String[] analyst = {      
                "Logizian Analyst Edition"};
        String[] modeler = {      
        		"Visual Paradigm Modeler Edition",
        		"Smart Development Environment Modeler Edition for C++",
        		"Smart Development Environment Modeler Edition for Eclipse",
        		"Smart Development Environment Modeler Edition for IntelliJ",
        		"Smart Development Environment Modeler Edition for JBuilder",
        		"Smart Development Environment Modeler Edition for JDeveloper",
        		"Smart Development Environment Modeler Edition for NetBeans",
        		"Smart Development Environment Modeler Edition for Visual Studio",
        		"Smart Development Environment Modeler Edition for WebLogic Workshop",
                "Logizian Modeler Edition",                
                "Visual Paradigm Modeler Edition"};
        String[] personal = {      
        		"Visual Paradigm Personal Edition",
        		"Smart Development Environment Personal Edition for C++",
        		"Smart Development Environment Personal Edition for Eclipse",
        		"Smart Development Environment Personal Edition for IntelliJ",
        		"Smart Development Environment Personal Edition for JBuilder",
        		"Smart Development Environment Personal Edition for JDeveloper",
        		"Smart Development Environment Personal Edition for NetBeans",
        		"Smart Development Environment Personal Edition for Visual Studio",
        		"Smart Development Environment Personal Edition for WebLogic Workshop"};
        String[] community = {
        		"Visual Paradigm Community Edition",
        		"Smart Development Environment Community Edition for C++",
        		"Smart Development Environment Community Edition for Eclipse",
        		"Smart Development Environment Community Edition for IntelliJ",
        		"Smart Development Environment Community Edition for JBuilder",
        		"Smart Development Environment Community Edition for JDeveloper",
        		"Smart Development Environment Community Edition for NetBeans",
        		"Smart Development Environment Community Edition for Visual Studio",
        		"Smart Development Environment Community Edition for WebLogic Workshop",
                "Visual Paradigm Community Edition"};
        String[] viewer = {
        		"Visual Paradigm Viewer",
        		"Smart Development Environment Viewer for C++",
        		"Smart Development Environment Viewer for Eclipse",
        		"Smart Development Environment Viewer for IntelliJ",
        		"Smart Development Environment Viewer for JBuilder",
        		"Smart Development Environment Viewer for JDeveloper",
        		"Smart Development Environment Viewer for NetBeans",
        		"Smart Development Environment Viewer for Visual Studio",
        		"Smart Development Environment Viewer for WebLogic Workshop",
                "DB Visual Architect Viewer",
                "DB Visual Architect Viewer for Eclipse",
                "DB Visual Architect Viewer for IntelliJ",
                "DB Visual Architect Viewer for JBuilder",
                "DB Visual Architect Viewer for JDeveloper",
                "DB Visual Architect Viewer for NetBeans",
                "DB Visual Architect Viewer for Visual Studio",
                "DB Visual Architect Viewer for WebLogic Workshop",
                "Logizian Viewer",
                "Agilian Viewer"};
        // The lists are checked in a fixed order and the first match wins. A name that appears
        // twice in the same list changes nothing.
        if (productName != null) {
            if (containsString(enterprise, productName))
                return 14;
            else if (containsString(simulacian, productName))
                return 13;
            else if (containsString(professional, productName))
                return 12;
            else if (containsString(animacian, productName))
                return 11;
            else if (containsString(java, productName))
                return 8;
            else if (containsString(dotNet, productName))
                return 9;
            else if (containsString(php, productName))
                return 10;
            else if (containsString(standard, productName))
                return 7;
            else if (containsString(analyst, productName))
                return 6;
            else if (containsString(modeler, productName))
                return 5;
            else if (containsString(personal, productName))
                return 3;
            else if (containsString(community, productName))
                return 2;
            else if (containsString(viewer, productName))
                return 1;
        }
        // A null name, or one found in no list, gives 2, the same number the community list maps
        // to.
        return 2;
    }

    /**
     * This is a plain linear search with equals. The caller has already excluded a null value, so
     * value.equals cannot throw here.
     */
    private static boolean containsString(String[] array, String value) {
        for (int i = 0; i < array.length; ++i) {
            String s = array[i];
            if (value.equals(array[i]))
                return true;
        }
        return false;
    }
	
	/**
	 * Returns the name of a folder under the install's plugins directory whose lowercased name
	 * starts with the fixed prefix. The prefix itself is the fallback when the folder is missing,
	 * cannot be listed or holds no match.
	 */
	private static String locateConfigFile() {
		File dir = new File(InstallPaths.getInstallPath(), "plugins");
		if (dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null) {
				// listFiles returns null when the path is not a readable directory. The loop walks
				// backwards, so among the matches the one sorted last by FileNameComparator is
				// chosen.
				Arrays.sort(files, new FileNameComparator());
				for (int i = files.length - 1; i >= 0; --i) {
					if (files[i].getName().toLowerCase().startsWith("com.vp.sde.eclipse")) {
						return files[i].getName();
					}
				}
			}
		}
		return "com.vp.sde.eclipse";
	}
	
	/**
	 * This uses the same scan as locateConfigFile, but with a different prefix and
	 * FileNameOrderComparator, so which match counts as last depends on that comparator.
	 */
	private static String findJaltatorPluginDirName() {
        File dir = new File(InstallPaths.getInstallPath(), "plugins");
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                Arrays.sort(files, new FileNameOrderComparator());
                for (int i = files.length - 1; i >= 0; --i) {
                    if (files[i].getName().toLowerCase().startsWith("com.vp.jaltator.eclipseintegration")) {
                        return files[i].getName();
                    }
                }
            }
        }
        return "com.vp.jaltator.eclipseintegration";
	}
	
	/**
	 * Editions 14, 12, 7, 5 and 1 get a fixed label; every other edition keeps the inherited
	 * productName. This is the same set isEditionHidden tests, so the dialogs hide the edition
	 * exactly when the label already contains one.
	 */
	public static String getEditionLabel() {
		String displayName = productName;
		if (edition == 14) {
			displayName = "Visual Paradigm Enterprise";
		} else if (edition == 12) {
			displayName = "Visual Paradigm Professional";
		} else if (edition == 7) {
			displayName = "Visual Paradigm Standard";
		} else if (edition == 5) {
			displayName = "Visual Paradigm Modeler";
		} else if (edition == 1) {
			displayName = "Visual Paradigm Viewer";
		}
		return displayName;

	}

	/**
	 * Each of these deprecated getters only returns an inherited field under another name.
	 */
	@Deprecated
	public static String getProductCode() {
		return shortName;
	}

	@Deprecated
	public static String getProductKey() {
		return productFamily;
	}

	@Deprecated
	public static String getProductAlias() {
		return brandCode;
	}

	/**
	 * Works from the inherited shortName. One two-letter prefix is replaced by the matching family
	 * name and the rest of the name is kept; any other prefix is returned unchanged. For the third
	 * prefix the edition decides instead: 14, 12, 7 and 5 use fixed labels and -1 uses the bare
	 * family name. Every other edition, including 1, replaces the prefix and keeps the remainder.
	 */
	public static String getProductDisplayName() {
		String displayName = shortName;
		if (displayName.startsWith("LZ")) {
			displayName = new StringBuffer("Logizian").append(displayName.substring("LZ".length())).toString();
		} else if (displayName.startsWith("AG")) {
			displayName = new StringBuffer("Agilian").append(displayName.substring("AG".length())).toString();
		} else if (displayName.startsWith("VP")) {
			if (edition == 14) {
				displayName = "Visual Paradigm Enterprise";
			} else if (edition == 12) {
				displayName = "Visual Paradigm Professional";
			} else if (edition == 7) {
				displayName = "Visual Paradigm Standard";
			} else if (edition == 5) {
				displayName = "Visual Paradigm Modeler";
			} else if (edition == -1) {
				displayName = "Visual Paradigm";
			} else {
				displayName = new StringBuffer("Visual Paradigm").append(displayName.substring("VP".length())).toString();
			}
		}
		return displayName;
	}
	
	/**
	 * Matches brandCode exactly against three codes and returns the family name for each; any
	 * other code is returned as it is. The static field BRAND calls this during class
	 * initialisation, so brandCode must already be set by the superclass.
	 */
	public static String getProductShortName() {
		String shortName = brandCode;
		if (shortName.equals("LZ")) {
			shortName = "Logizian";
		} else if (shortName.equals("AG")) {
			shortName = "Agilian";
		} else if (shortName.equals("VP")) {
			shortName = "Visual Paradigm";
		}
		return shortName;
	}
}
