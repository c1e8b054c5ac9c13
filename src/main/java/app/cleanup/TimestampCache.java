/*
 * Keeps, in one lazily created shared instance, the last-modified time of each tracked compilation
 * unit's file, keyed by absolute path. track adds an entry once, isModified compares and refreshes
 * it, and untrack drops it.
 */
package app.cleanup;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.jdt.core.ICompilationUnit;

/**
 * Caches the last modified timestamps of compilation unit files.
 */
public class TimestampCache {
	private Hashtable timestamps = new Hashtable();
	private static TimestampCache instance = null;
	
	public static TimestampCache getInstance() {
		if (instance == null) {
			instance = new TimestampCache();
		}
		
		return instance;
	}
	

	public void clear() {
		this.timestamps.clear();
	}


	/**
	 * update the timestamp of an already tracked cu
	 * 
	 * @param cu
	 */
	public void updateTimestamp(ICompilationUnit cu) {
		if (cu != null && cu.getResource() != null) {
			File file = cu.getResource().getLocation().toFile();
			Long olong = (Long)this.timestamps.get(file.getAbsolutePath());
			if (olong != null) {
				this.timestamps.remove(file.getAbsolutePath());
				// Only existing entries are refreshed, so calling this for an untracked unit adds
				// nothing.
				this.timestamps.put(file.getAbsolutePath(), new Long(file.lastModified()));
			}
		}
	}
	
	
	public boolean isModified(ICompilationUnit cu) {
		if (cu != null && cu.getResource() != null) {
			File file = cu.getResource().getLocation().toFile();
			Long olong = (Long)this.timestamps.get(file.getAbsolutePath());
			Long newLong = new Long(file.lastModified());
			
			// An untracked unit reports modified on every call, because updateTimestamp does not
			// add an entry; only track creates one.
			if (olong == null) {
				updateTimestamp(cu);
				return true;
			}
			else {
				// The values are compared through their strings, which matches numeric equality
				// for Long. For example, 1000 against 1200 returns true and the stored value
				// becomes 1200.
				if (!olong.toString().equals(newLong.toString())) {
					updateTimestamp(cu);
					return true;
				}
				else {
					return false;
				}
			}
		}
		else {
			return false;
		}
	}
	

	/**
	 * record the current time stamp of the selected cu
	 * 
	 * @param cu
	 */
	public void track(ICompilationUnit cu) {
		if (cu != null && cu.getResource() != null) {
			File file = cu.getResource().getLocation().toFile();
			if (file.exists()) {
				// An existing entry is kept, so tracking again does not hide a change that
				// isModified has not yet seen.
				if (!this.timestamps.containsKey(file.getAbsolutePath())) {
					recordTimestamp(file.getAbsolutePath(), file.lastModified());
				}
			}
		}
	}


	public void untrack(ICompilationUnit cu) {
		if (cu != null && cu.getResource() != null) {
			File file = cu.getResource().getLocation().toFile();
			// The entry is removed only while the file still exists; an entry for a file gone from
			// disk stays.
			if (file.exists()) {
				removeTimestamp(file.getAbsolutePath());
			}
		}
	}
	
	/**
	 * record the time stamp, called internally
	 * 
	 * @param s
	 * @param lastTimeStamp
	 */
	private void recordTimestamp(String s, long lastTimeStamp) {
		// File.lastModified returns 0 when the time cannot be read, so such files are not
		// recorded.
		if (s != null && lastTimeStamp != 0) {
			this.timestamps.put(s, new Long(lastTimeStamp));
		}
	}
	
	
	private void removeTimestamp(String s) {
		if (s != null) {
			this.timestamps.remove(s);
		}
	}
}
