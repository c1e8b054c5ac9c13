package app.license3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.license4.LicenseBase;
import app.license4.LicenseKey;
import app.license4.LicenseKeyTags;
import app.license4.LicenseLoader;
import app.license4.LicenseServerRepository;
import app.license4.LocalRepository;
import app.license4.RepositoryMismatchException;
import app.archive.DataArchive;
import app.archive.DataEntry;
import app.xml.XmlDocument2;
import app.util.AppPaths;
import app.util.Logger;

/**
 * This class is used to control access to the license repositories on the
 * filesystem.
 */
public class LicenseRepositoryManager {
	
	/**
	 * Return codes for importing a 'key-group'.
	 */
	public static final int RESULT_SUCCESS = 0;
	/**
	 * Codes returned by importLicenseFile.
	 */
	public static final int RESULT_FAILURE = 1;
	public static final int RESULT_KEYS_EXIST = 2;
	public static final int RESULT_PARTIAL_IMPORT = 3;
	public static final int RESULT_UNSUPPORTED_FORMAT = 4;
	public static final int RESULT_NOT_READABLE = 5;
	public static final int RESULT_CORRUPT_FILE = 6;
	
	/**
	 * Name of the directory containing the repositories.
	 */
	private static final String repositoryDirName = ".vplls";
	
	private static final String repositoryFolderName = "LicenseRepositories";
	
	/**
	 * Name of the file that contains the default servers.
	 * This will always be located in the working directory.
	 */
	private static final String defaultServersFileName = ".vpDefaultServers.srs";
	
	private static LicenseRepositoryManager instance = null;
	
	private LocalRepository localRepository;
	private LicenseServerRepository serverRepository;
	
	/**
	 * Holds the local repository first and the server repository second, leaving out whichever is
	 * null; null when both are.
	 */
	private LicenseBase[] repositories = null;
	
	private static LicenseStateMachine licenseHandler;
	
	/**
	 * Constructs the single instance, preventing others.
	 */
	private LicenseRepositoryManager() {
		final LicenseEnvironment environment = new LicenseEnvironment ();
		environment.init ();
		
		LocalRepository local = environment.getLicense ();
		LicenseServerRepository server = environment.getServers ();
		
		/* Load up the floating license cache */
		final LicenseServerRepository floatingCache = FloatingLicenseStore.load ();
		// A stored floating license cache takes precedence over the servers from the environment.
		if (floatingCache != null)
			server = floatingCache;
		
		/* Set them up already */
		this.localRepository = local; 
		this.serverRepository = server;
		
		if (local != null && server != null) {
			this.repositories = new LicenseBase [] {local, server};
		} else if (local != null) {
			this.repositories = new LicenseBase [] {local};
		} else if (server != null) {
			this.repositories = new LicenseBase [] {server};
		} else this.repositories = null;
	}
		
	/**
	 * Retrieves the single instance.
	 * @return The LicenseRepositoryManager instance.
	 */
	public static LicenseRepositoryManager getInstance () {
		if (instance == null)
			instance = new LicenseRepositoryManager ();
		
		return instance;
	}
	
	public void saveRepositories () {
		/* Care for the floating pack */
		if (! FloatingLicenseStore.save (this.serverRepository)) {
			LicenseEnvironment.acceptItems (repositories);
		} else { /* Only accept the local repository if we got saved correctly */
			LicenseEnvironment.acceptItems (new LicenseBase [] {localRepository});
		}
	}
	
	/**
	 * Retrieves the local repository.
	 * @return The local repository associated with this manager.
	 */
	public LocalRepository getLocalRepository () {
		return this.localRepository;
	}
	
	/**
	 * Retrieves the server repository.
	 * @return The server repository associated with this manager, if any.
	 */
	public LicenseServerRepository getServerRepository () {
		return this.serverRepository;
	}
	
	/**
	 * Retrieves all of the repositories.
	 * @return A copy of the repositories visible in this manager.
	 */
	public LicenseBase[] getRepositories () {
		// Throws when neither repository exists, since repositories is then null.
		LicenseBase[] result = new LicenseBase [repositories.length];
		for (int i = 0; i < result.length; ++i)
			result [i] = repositories [i];
		
		return result;
	}
	
	/**
	 * Searches for all available local license keys and reloads the
	 * local repository with them.
	 */
	public void reloadLocalRepository () {
		localRepository.refresh ();
	}
	
	/**
	 * Searches for all available server configurations and license keys and
	 * reloads the server repository with them.
	 */
	public void reloadServerRepository () {
		serverRepository.refresh ();
	}
	
	/**
	 * Reloads all repositories of this manager.
	 */
	public void reloadAllRepositories () {
		for (int i = 0; i < repositories.length; ++i)
			repositories [i].refresh ();
	}
	
	/**
	 * Finds a license file name that does not exist yet, first in the repository
	 * directory and then in the working directory.
	 * @return The license file where the license key should be written, or null if none could be found.
	 */
	private File createLicenseFile () {
		File licenseDir = AppPaths.getDirectory (repositoryDirName);
		if (! licenseDir.exists () || ! licenseDir.isDirectory ())
			licenseDir.mkdirs ();
		
		// The counter is shared by both directories, so names in the working directory continue
		// the numbering where the repository directory stopped.
		int counter = 1;
		File rootDir = new File (System.getProperty ("user.dir"));
		for (;;) {
			try {
				// Loops until a name can be reserved; only an exception moves on to the working
				// directory.
				for (;;) {
					final String altFileName = LicenseKeyTags.KEY_ROOT + (counter++) + LicenseKeyTags.KEY_ID;
					File file = new File (licenseDir, altFileName);
					if (reserveFile (file))
						return file;
				}
			} catch (Exception ex) {
				Logger.log (ex);
			}
			
			/* try root */
			try {
				for (;;) {
					final String altFileName = LicenseKeyTags.KEY_ROOT + (counter++) + LicenseKeyTags.KEY_ID;
					File file = new File (rootDir, altFileName);
					if (reserveFile (file))
						return file;
				}
			} catch (Exception ex) {
				Logger.log (ex);
			}		
			
			/* all attempts failed */
			break;
		}
		
		return null;
	}
	
	/**
	 * Imports a set of license keys and the server configurations if any
	 * to the file system.
	 * @param sourceFile The properties files containing the license keys.
	 * @return One of the status codes included here.
	 */
	public int importLicenseFile (File sourceFile) {
		/* No source file given */
		if (sourceFile == null)
			return RESULT_FAILURE;
		
		// An empty or unreadable load is diagnosed below in order: unreadable, unsupported zip
		// license, corrupt zip, missing file, then plain failure.
		LicenseKey[] keys = LicenseLoader.loadLicenses (sourceFile);
		
		if (keys == null || keys.length == 0) {
			
			if (sourceFile.canRead () == false)
				return RESULT_NOT_READABLE;
			
			if (LicenseLoader.isZipLicense (sourceFile))
				return RESULT_UNSUPPORTED_FORMAT;
			
			if (LicenseLoader.isValidZip (sourceFile))
				return RESULT_CORRUPT_FILE;
			
			try {
				if (sourceFile.exists ()) {
					// Opening and closing tells apart a file that cannot be opened, which maps to
					// RESULT_NOT_READABLE.
					new FileInputStream (sourceFile).close ();
				}
			}catch (FileNotFoundException fn) {
				return RESULT_NOT_READABLE;
			} catch (Exception ex) {
				/* other errors are ignored */
			}
			
			return RESULT_FAILURE;
		}
		
		/* Get the keys and check if there are keys from a local file */
		final int length = keys.length;
		if (length > 0) {
			boolean existing = true;
			// Stops at the first key the local repository lacks; only when all are present is
			// nothing imported.
			for (int i = 0; existing && i < length; ++i) {
				if (! localRepository.contains (keys [i]))
					existing = false;
			}
			
			/* When all keys are available already, return key exist */
			if (existing) {
				Logger.log (">>> all keys exists in repository");
				return RESULT_KEYS_EXIST;
			}
		}
		
		/* 
		 * Check whether imported keys with a location refer to a serial
		 * that is neither in the local repository nor among the imported
		 * keys without a location.
		 */
		boolean importingConflicts = false;
		{
			boolean hasServers = false;
			for (int i = 0; ! hasServers && i < length; ++i) {
				if (keys [i].getLocation () != null)
					hasServers = true;
			}
			
			/* Check if importing server keys matches the local list of servers */
			if (hasServers) {
				Collection existingServers = new ArrayList ();
				
				/* 1. Go through the list of servers for local repository */
				if (localRepository != null) {
					LicenseKey[] existingKeys = localRepository.getLicenses ();
					int existingLength = existingKeys == null ? 0 : existingKeys.length;
					for (int i = 0; i < existingLength; ++i) {
						LicenseKey ekey = existingKeys [i];
						existingServers.add (ekey.getSerialNumber());
					}
				}
				
				/* 2. Include the client serials as well */
				for (int i = 0; i < length; ++i) {
					LicenseKey key = keys [i];
					if (key.getLocation () == null)
						existingServers.add (key.getSerialNumber ());
				}
				
				for (int i = 0; i < length; ++i) {
					LicenseKey key = keys [i];
					// A located key whose location matches no known serial counts as a conflict;
					// the files are still copied, and the result becomes RESULT_PARTIAL_IMPORT.
					if (key.getLocation () != null && ! existingServers.contains (key.getLocation())) {
						importingConflicts = true;
					}
				}
			}
		}
		
		try {
			/* Copy the raw files into repository */
			if (sourceFile.getName().endsWith (".zvpl") || sourceFile.getName ().endsWith (".zip")) {
				final FileInputStream fis = new FileInputStream (sourceFile);
				// The archive data starts after the first two bytes of the file.
				fis.skip (2); // skip the first two bytes
				
				/* Get the entries and add directly to the output */
				byte[] data = new byte [fis.available()];
				fis.read (data, 0, data.length);
				fis.close ();
				
				DataArchive archive = new DataArchive (data);
				
				Iterator iter = archive.getEntries();
				while (iter.hasNext()) {
					final DataEntry dat = (DataEntry) iter.next();
					
					/* Only writing out license files */
					if (dat.getName().endsWith (".vpl")) {
						// Each .vpl entry gets its own new numbered file; other entries are
						// dropped.
						final File copyTo = this.createLicenseFile ();
						
						final byte[] datData = dat.getData();
						final FileOutputStream fos = new FileOutputStream (copyTo);
						try {
							fos.write (datData);
							fos.flush ();
						} finally {
							fos.close ();
						}
					}
				}
				
			} else {
				// Non-archive files are copied byte for byte into one new numbered file.
				final File copyTo = this.createLicenseFile ();
				
				final FileInputStream fin = new FileInputStream (sourceFile);
				byte[] data = new byte [fin.available()];
				fin.read (data, 0, data.length);
				fin.close ();
				
				final FileOutputStream fos = new FileOutputStream (copyTo);
				fos.write (data);
				fos.flush ();
				fos.close ();
			}
		
			/* Local imports only */
			if (! importingConflicts) 
				return RESULT_SUCCESS; 
			else return RESULT_PARTIAL_IMPORT;
		} catch (FileNotFoundException fnf) {
			Logger.log (fnf);
		} catch (IOException ioex) {
			Logger.log (ioex);
		}
		
		return RESULT_FAILURE;
	}
	
	public void deleteLicense (LicenseKey key) {
		if (key == null)
			return;
		
		key.deleteFiles ();
	}
	
	/**
	 * Deletes the temporary license files of the local repository.
	 */
	public void flushLocalRepository () {
		localRepository.deleteTempFiles ();
	}
	
	/**
	 * Loads the default servers from the working directory, if any. Otherwise it just
	 * creates an empty server repository.
	 * @return A repository containing the default servers.
	 */
	protected LicenseServerRepository loadDefaultServers () {
		LicenseServerRepository defaultRepository;
		
		/* Find the default servers file in the working directory */
		final String home = System.getProperty ("user.dir").replace ('\\','/');
		File settingsFile = new File (home + "/" + defaultServersFileName);
		if (settingsFile.exists ()) {
			XmlDocument2 settings = new XmlDocument2 ();
			settings.load (settingsFile);
			try {
				// A mismatching settings file falls back to an empty server repository.
				defaultRepository = new LicenseServerRepository (settings.getRootElement ());
			} catch (RepositoryMismatchException rmex) {
				defaultRepository = new LicenseServerRepository ();
				rmex.printStackTrace ();
			}
		} else {
			defaultRepository = new LicenseServerRepository ();
		}
		
		return defaultRepository;
	}
	
	/**
	 * Checks if this manager has a license handler that is running.
	 * @return True if there's a running license handler associated to this manager.
	 */
	public boolean isLicenseHandlerValid () {
		if (licenseHandler != null)
			return licenseHandler.isRunning ();
		return false;
	}
	
	public static void showLicenseHandler () {
		if (licenseHandler != null)
			licenseHandler.stop ();
	}
	
	/** Keeps the repositories before the program shuts down. */
	public static void prepareShutdown () {
		if (instance != null)
			instance.saveRepositories ();
	}
	
	public static void shutdown () {
		if (instance != null)
			instance.releaseRepositories ();
		// With a handler, shutdown is left to it; without one the process exits directly.
		if (licenseHandler != null) {
			licenseHandler.start ();
		} else System.exit (0);
	}
	
	/**
	 * Dispatches a license event to the handler for processing.
	 * @param event One of the event types for the licensing system.
	 */
	public static void dispatchLicenseEvent (int event) {
		// Requires setLicenseHandler to have been called first, otherwise licenseHandler is null.
		licenseHandler.setState (event);
	}
	
	/**
	 * Sets the handler for the license events fired during license key
	 * operations and processing.
	 * @param handler Handler to trigger in case of an event.
	 */
	public static void setLicenseHandler (LicenseStateMachine handler) {
		licenseHandler = handler;
	}
	
	/**
	 * Resets all repositories, releases the floating license of the access
	 * thread and releases an active subscription.
	 */
	public void releaseRepositories () {
		final LicenseBase[] repositories = this.repositories;
		if (repositories != null && repositories.length > 0) {
			// Resets in reverse order, so the server repository is reset before the local one.
			for (int i = repositories.length - 1; i >= 0; --i) {
				repositories [i].reset ();
			}
		}

		final AccessLicenseThread dat = AccessLicenseThread.getInstance ();
		if (dat != null) {
			dat.releaseFloatingLicense ();
		}
		
		// The subscription is released but not cleared here, unlike releaseLicenses.
		if (SubscriptionManager.getInstance().isSubscribed()) {
			LicenseActivation.releaseSubscription ();
		}
	}
	
	/**
	 * Checks that the file does not exist yet and can be created.
	 * @param file The file to check.
	 * @return True if the file could be created; it is deleted again right away.
	 */
	private boolean reserveFile (File file) throws IOException {
		// Reports whether a new file could be made; the file is deleted again, so the name is only
		// checked, not held.
		if (file.exists ())
			return false;
		
		final boolean result = file.createNewFile ();
		if (result) {
			// only a test, so remove the file again
			file.delete ();
		}
		
		return result;
	}
	
	public static void printFileAccess (String[] args) {
		Logger.setDebug (true);
		
		final File f = new File ("x.txt");
		System.out.println (f.exists () + ", " + f.canRead () + ", " + f.canWrite ());
	}

	public boolean hasActiveKey () {
		LocalRepository localItem = getLocalRepository();
		LicenseKey[] keys = localItem.getFilteredProducts ();
		
		if (keys != null)
		for (LicenseKey key : keys) {
			// Only exported keys count as active.
			if (key.isExported ()) { /* only count exported */
				return true;
			}
		}
		
		return false;
	}

	public void releaseLicenses() {
		LocalRepository localItem = getLocalRepository ();
		localItem.purge ();
		
		final AccessLicenseThread dat = AccessLicenseThread.getInstance ();
		if (dat != null) {
			dat.releaseFloatingLicense ();
		}
		
		if (SubscriptionManager.getInstance().isSubscribed()) {
			LicenseActivation.releaseSubscription ();
			SubscriptionManager.getInstance().clearSubscription();
		}
		
		LicenseServerRepository serverItem = getServerRepository();
		serverItem.resetConfiguration();

		// Cleared before saving so the saved state is taken as current.
		LicenseManager.setDirty (false);
		
		saveRepositories ();
	}

}
