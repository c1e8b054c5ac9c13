/*
 * Keeps a named set of entries, held in memory, in a working folder of files, or backed by a zip
 * file, and moves them in and out of zip form. Entries are made through obtainEntry, which picks
 * the entry kind from the mode, and are kept in a hashed index that lookups reach through
 * ensureOpen; when a zip file is set and loading is false, ensureOpen first reopens that file.
 * openFile maps the zip's entries onto ArchiveZipEntry objects, and saveFile and saveWithPatch
 * write every non-empty entry to a new zip, going through a temp file when the target is the open
 * file. The loading, saving and pendingEntries fields carry state between opening, saving and
 * entries written during a save. Directories are packed into one entry, or unpacked from one,
 * through short-lived sub-archives in memory.
 */
package app.archive;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import javax.swing.JOptionPane;

import app.checksum.Checksum;
import app.io.CachedRandomAccessFile;
import app.util.IdGenerator;
import app.util.Logger;
import app.zip.ArchiveEntry;
import app.zip.ArchiveOutputStream;
import app.zip.ZipArchive;

public class ProjectArchive {
	/**
	 * newEntry uses these values to choose between MemoryEntry, FileEntry and ZipSourceEntry.
	 */
	public static final int MODE_FILE = 1;
	public static final int MODE_MEMORY = 2;
	public static final int MODE_ZIP = 3;
	
	/**
	 * Set only by the constructor; newEntry and ensureDirectory are the readers.
	 */
	private int mode;
	/**
	 * Working folder for FILE-mode entries; openFile picks a sibling "~name.N" folder when this is
	 * null, and closeArchive clears it.
	 */
	private String path;
	/**
	 * Replaced by a fresh HashedEntryList whenever the archive is reset, or closed with every
	 * entry free.
	 */
	private EntryList index;
	private ZipArchive zipFile;
	/**
	 * The zip last given to openFile or saveFile; while loading is false, ensureOpen reopens it
	 * before any index access.
	 */
	private java.io.File file;
	/**
	 * Set when an open or load begins; flush and both save methods clear it, so the next index
	 * access reopens the file.
	 */
	private boolean loading = false;
	/**
	 * Set while saveFile copies entries and cleared at the end of openFile; isSaving exposes it.
	 */
	private boolean saving = false;
	/**
	 * Entries collected by addPending during a save; openFile passes false as the last reset
	 * argument for these, then clears the array.
	 */
	private Entry[] pendingEntries = null;
	/**
	 * Guards only the copy-and-replace in addPending; readers take the array reference without it.
	 */
	private final Object pendingLock = new Object();
	/**
	 * Present only after a read-write open; set to null each time zipFile is closed.
	 */
	private CachedRandomAccessFile accessFile;

	/** default constructor. The mode = MEMORY and path = null. */
	public ProjectArchive() {
		this(MODE_MEMORY, null);
	}

	/** Constrcutor. Path = null */
	public ProjectArchive(int mode) {
		this(mode, null);
	}

	/** Constructor. The mode = FILE */
	public ProjectArchive(String path) {
		this(MODE_FILE, path);
	}

	/** Master Constructor. */
	private ProjectArchive(int mode, String path) {
		// The mode must be set before setPath, because ensureDirectory creates folders only in
		// FILE mode.
		setMode(mode);
		setPath(path);
		index = new HashedEntryList();
	}

	/** set the mode of this file system */
	private void setMode(int mode) {
		this.mode = mode;
	}

	/** get the file system mode */
	private int getMode() {
		return mode;
	}

	/** set the path of this file system, meaningful in FILE mode */
	private void setPath(String path) {
		// A null path leaves the field as it was; in FILE mode the folder and any missing parents
		// are created.
		if (path != null) {
			this.path = path;
			ensureDirectory(new java.io.File(getPath()));
		}
	}

	/** get the path of this filesystem, meaningfull in FILE mode */
	private String getPath() {
		return path;
	}

	public Entry obtainEntry(String name) {
		// Repeated calls with the same name return the same registered object; only a missing name
		// creates and registers a new entry.
		Entry e = findEntry(name);

		if (e != null) {
			return e;
		} else {
			e = newEntry(name);
			register(e);
			return e;
		}
	}

	Entry newEntry(String name) {
		Entry e = null;
		// The new entry is not registered here; obtainEntry does that.
		int mode = getMode();
		// this entry is always backed by a file
		if ("project/.modelModificationHistories".equals(name)) {
			// This one name is always given a FileEntry, whatever the archive mode.
			mode = MODE_FILE;
		}
		if (mode == MODE_MEMORY) {
			e = new MemoryEntry(this, name);
		} else if (mode == MODE_FILE) {
			java.io.File f = null;
			// Without a working folder, each file entry gets its own temp file; if creation
			// throws, the FileEntry is built with a null file.
			if (getPath() == null) {
				try {
					f = java.io.File.createTempFile("file", "TempFS");
					while (f == null) {
						f = java.io.File.createTempFile("file", "TempFS");
					}
				} catch (Exception e1) {
					f = null;
					Logger.severe(e1);
				}
			} else {
				f = new java.io.File(getPath(), name);
				// Names that resolve outside the working folder are rejected, e.g. "../x" under
				// folder "/w" resolves to "/x", which does not start with "/w/".
				if (!isWithinPath(f)) {
					throw new IllegalArgumentException("Entry name outside archive folder: " + name);
				}
				// Any leftover file with the same name is deleted, so the new entry starts empty.
				if (f.exists()) {
					f.delete();
				}
			}
			e = new FileEntry(this, name, f);
		} else if (mode == MODE_ZIP) {
			e = new ZipSourceEntry(this, name);
		}
		return e;
	}

	public void releaseEntry(Entry entry) {
		// deleteRecursive and the import and export methods all remove entries through this one
		// call.
		entry.delete();
	}

	private boolean isWithinPath(java.io.File f) {
		try {
			String base = new java.io.File(getPath()).getCanonicalPath();
			// The trailing separator keeps a sibling folder sharing the prefix from passing, e.g.
			// base "/w/a" would otherwise accept "/w/ab/x". An IOException counts as outside.
			if (!base.endsWith(java.io.File.separator)) {
				base += java.io.File.separator;
			}
			return f.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			Logger.warn(e);
			return false;
		}
	}

	/**
	 * Delete the directory & children.
	 * 
	 * @param path
	 *            directory.
	 * @return true if anything was deleted.
	 */
	public boolean deletePath(String path) {
		return deleteRecursive(path);
	}

	/**
	 * deletePath, removePath, removeFile and removeEntry share the same behaviour through
	 * deleteRecursive.
	 */
	public boolean removePath(String path) {
		return deleteRecursive(path);
	}

	public boolean removeFile(String path) {
		return deleteRecursive(path);
	}

	public Entry createFile(String name) {
		return obtainEntry(name);
	}

	public Entry createEntry(String name) {
		return obtainEntry(name);
	}

	public boolean removeEntry(String path) {
		return deleteRecursive(path);
	}

	private boolean deleteRecursive(String path) {
		String key;
		String prefix;
		// "dir/" and "dir" both give key "dir" and prefix "dir/". An entry named exactly by the
		// key is released alone and its children kept; only when no such entry exists are all
		// names under the prefix released.
		if (path.endsWith("/")) {
			key = path.substring(0, path.length() - 1);
			prefix = path;
		} else {
			key = path;
			prefix = path + "/";
		}

		Entry e = findEntry(key);
		if (e != null) {
			releaseEntry(e);
			return true;
		}
		return deleteChildren(prefix);
	}

	private boolean deleteChildren(String prefix) {
		boolean ret = false;

		Entry[] es = getAllEntries();
		if (es != null) {
			for (int i = 0; i < es.length; i++) {
				Entry e = es[i];
				// The prefix carries its slash, so "doc/" matches "doc/a" but not "docs/a".
				if (e.getName().startsWith(prefix)) {
					releaseEntry(e);
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Unpacks the zip stored in the named entry into a directory of the same
	 * name, if the entry exists.
	 * 
	 * @param name
	 * @return true - if import success.
	 */
	public boolean importArchive(String name) {
		// The whole entry is read into memory, loaded into a MEMORY sub-archive, released, and
		// each sub-entry copied under "name/"; e.g. entry "lib" holding "a/b" becomes "lib/a/b".
		Entry e = findEntry(name);

		if (e != null) {
			byte[] bs = null;
			try {
				bs = readBytes(e);
			} catch (Exception ex) {
				Logger.error(ex);
				return false;
			}

			if (bs != null) {
				ProjectArchive p = new ProjectArchive();
				try {
					// Content lacking the zip signature, or failing to load, leaves the entry in
					// place and returns false.
					if (!isZipData(bs) || !p.loadFrom(new ByteArrayInputStream(bs))) {
						return false;
					}

					bs = null;

					// Releasing the entry first means "name" no longer exists as a file, so exists
					// and isDirectory2 see only the copied children.
					releaseEntry(e);

					Entry[] es = p.getAllEntries();
					if (es != null) {
						if (!name.endsWith("/")) {
							name += "/";
						}

						for (int i = 0; i < es.length; i++) {
							String subEntryName = es[i].getName();
							String targetName = name + subEntryName;
							try {
								copyEntry(p, subEntryName, this, targetName);
							} catch (Exception ex) {
								Logger.error(ex);
								// A failed copy returns false with earlier copies kept and the
								// original entry already released.
								return false;
							}
						}
					}
					return true;
				} finally {
					// The sub-archive is disposed on every path out of the try.
					p.dispose();
				}
			}
		}
		return false;
	}

	/**
	 * Packs the entries under a directory into a single zip entry of the same
	 * name, creating that entry if necessary.
	 * 
	 * @param entryName
	 */
	public boolean exportToEntry(String entryName) {
		// Entries under the prefix are copied into a MEMORY sub-archive with the prefix stripped,
		// e.g. "lib/a/b" becomes "a/b"; the folder is then removed and the zip written into an
		// entry named by the key.
		String key;
		String prefix;
		if (entryName.endsWith("/")) {
			key = entryName.substring(0, entryName.length() - 1);
			prefix = entryName;
		} else {
			key = entryName;
			prefix = entryName + "/";
		}
		Entry[] es = getAllEntries();
		if (es != null) {
			ProjectArchive p = new ProjectArchive();
			try {
				int len = prefix.length();
				for (int i = 0; i < es.length; i++) {
					String name = es[i].getName();
					if (name.startsWith(prefix)) {
						String srcName = name;
						String distName = name.substring(len);
						try {
							copyEntry(this, srcName, p, distName);
						} catch (Exception ex) {
							Logger.error(ex);
							return false;
						}
					}
				}

				// If an entry named by the key already exists, deleteRecursive releases that entry
				// rather than the children; if nothing matches, false is returned and nothing is
				// written.
				if (removePath(prefix)) {
					Entry e = findEntry(key);
					if (e == null) {
						e = obtainEntry(key);
					}
					OutputStream os = null;
					try {
						os = e.openOutputStreamDefault();
						p.saveTo(os);
						// This return value is replaced by false if closing the stream in the
						// finally block throws.
						return true;
					} catch (Exception ex) {
						Logger.error(ex);
					} finally {
						if (os != null) {
							try {
								os.close();
							} catch (Exception ex2) {
								Logger.error(ex2);
								return false;
							}
						}
					}
				}
			} finally {
				p.dispose();
			}
		}
		return false;
	}

	/**
	 * Replaces the entry's content; a failure on close is only logged.
	 */
	private static void writeBytes(Entry e, byte[] bs) throws Exception {
		OutputStream os = null;
		try {
			os = e.openOutputStreamDefault();
			os.write(bs);
			os.flush();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (Exception ex) {
					Logger.error(ex);
				}
			}
		}
	}

	/**
	 * Reads in 1024-byte chunks until read returns 0 or -1, so the whole entry is held in memory
	 * at once.
	 */
	private static byte[] readBytes(Entry e) throws Exception {
		InputStream is = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			is = e.openInputStream();
			byte[] bs = new byte[1024];
			int count = is.read(bs);
			while (count > 0) {
				baos.write(bs, 0, count);
				count = is.read(bs);
			}
			baos.close();
			return baos.toByteArray();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {
					Logger.error(ex);
				}
			}
		}
	}

	public static void copyEntry(ProjectArchive srcArchive, String srcName,
			ProjectArchive distArchive, String distName) throws Exception {
		// A missing source is a silent no-op; the destination is found or created, then
		// overwritten with a full copy. Source and destination may be the same archive.
		Entry srcEntry = srcArchive.findEntry(srcName);
		if (srcEntry != null) {
			Entry distEntry = distArchive.findEntry(distName);
			if (distEntry == null) {
				distEntry = distArchive.obtainEntry(distName);
			}
			byte[] bs = null;
			bs = readBytes(srcEntry);

			writeBytes(distEntry, bs);
			bs = null;
		}
	}

	/** test is the entry is a zip file. */
	public boolean importZipEntry(String name) {
		// Only tests whether the entry's content starts with the zip signature; nothing is copied.
		// A missing entry or a read error gives false.
		boolean ret = false;
		Entry e = findEntry(name);
		if (e != null) {
			InputStream is = null;
			try {
				is = e.openInputStream();
				ret = isZipStream(is);
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
		return ret;
	}

	public static boolean isZipFile(java.io.File f) {
		try {
			// isZipStream closes the stream; a missing file is logged and gives false.
			return isZipStream(new FileInputStream(f));
		} catch (Exception e) {
			Logger.error(e);
		}
		return false;
	}

	/** Whether the file is a zip project. */
	public static boolean isArchive(java.io.File f) {
		// isFile rules out null, missing paths and directories before the file is opened.
		return f != null && f.isFile() && isZipFile(f);
	}

	/** The version of the zip project file as text; null when it cannot be read. */
	public static String readVersion(java.io.File f) {
		app.project.VersionInfo info = app2.loader.ArchiveModels.readVersion(f);
		// The version number is turned to text; a null result from the loader gives null.
		return info == null ? null : String.valueOf(info.getVersion());
	}

	public static boolean isZipData(byte[] bs) {
		return isZipStream(new ByteArrayInputStream(bs));
	}

	private static boolean isZipStream(InputStream is) {
		// The stream counts as zip data when its first four bytes equal these fixed values; a
		// single read returning fewer than four bytes gives false, and the stream is closed in
		// every case.
		byte[] zipHeader = { 0x50, 0x4B, 0x03, 0x04 };
		boolean ret = false;
		try {
			byte[] header = new byte[zipHeader.length];
			int len = is.read(header);
			if (len == zipHeader.length) {
				ret = true;
				// The loop ends at the first byte that differs.
				for (int i = 0; ret && i < len; i++) {
					ret = (zipHeader[i] == header[i]);
				}
			}
		} catch (Exception ex) {
			Logger.warn(ex);
		} finally {
			try {
				is.close();
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
		return ret;
	}

	public boolean exists(String name) {
		// "a/" and "a" both check for an entry named "a"; a folder with no entry of its own gives
		// false.
		if (name.endsWith("/")) {
			name = name.substring(0, name.length() - 1);
		}
		return findEntry(name) != null;
	}

	public boolean isDirectory2(String path) {
		// A name that is itself an entry is never a directory; otherwise any entry starting with
		// "path/" makes it one.
		if (exists(path)) {
			return false;
		}
		if (!path.endsWith("/")) {
			path += "/";
		}
		Entry[] es = getAllEntries();
		if (es != null) {
			for (int i = 0; i < es.length; i++) {
				String name = es[i].getName();
				if (name.startsWith(path)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * import a zip stream into a directory of this filesystem.
	 * 
	 * @param path
	 * @param is
	 * @return true - if import success.
	 */
	public boolean importStream(String path, InputStream is) {
		ProjectArchive p = new ProjectArchive();
		// Whatever entries loadFrom manages to read are copied under "path/", whatever its result;
		// a stream with no entries gives true.
		p.loadFrom(is);

		Entry[] es = p.getAllEntries();
		if (es != null) {
			if (!path.endsWith("/")) {
				path += "/";
			}

			for (int i = 0; i < es.length; i++) {
				String subEntryName = es[i].getName();
				String targetName = path + subEntryName;
				try {
					copyEntry(p, subEntryName, this, targetName);
				} catch (Exception ex) {
					Logger.warn(ex);
					return false;
				}
			}
		}
		return true;
	}

	public byte[] zipDirectory(String path) throws Exception {
		ProjectArchive p = new ProjectArchive();

		Entry[] es = getAllEntries();
		if (es != null) {
			if (!path.endsWith("/")) {
				path += "/";
			}
			// Entries under "path/" are copied with the prefix stripped, e.g. "d/x" becomes "x";
			// with no matches the bytes form a zip with no entries.
			int length = path.length();

			for (int i = 0; i < es.length; i++) {
				String subEntryName = es[i].getName();
				if (subEntryName.startsWith(path)) {
					copyEntry(this, subEntryName, p, subEntryName
							.substring(length));
				}
			}
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		p.saveTo(baos);
		p.dispose();
		return baos.toByteArray();
	}

	/** The models of this archive, read and written through its entries. */
	public ArchiveWriter getArchiveWriter() {
		return new app.model.ArchiveModelSource(this);
	}

	public void dispose() {
		// Same as close, which does not force.
		close();
	}
	
	public void reset() {
		// Every entry is destroyed whether or not it is free; unlike closeArchive, path and file
		// are kept.
		Entry[] es = getAllEntries();
		for (int i = es.length - 1; i >= 0; i--) {
			es[i].destroy(false);
		}
		index = new HashedEntryList();
		if (getPath() != null) {
			deleteDirectory(new java.io.File(getPath()));
		}
		if (zipFile != null) {
            try {
                zipFile.close();
                accessFile = null;
            } catch (IOException e) {
                Logger.error(e);
            }
        }
	}
	
	public void close() {
		closeArchive(false);
	}

	// entries are destroyed only when forced or when all of them are free.
	public void closeArchive(boolean force) {
		boolean isAllFree = true;
		// listEntries(false) skips ensureOpen, so closing never reopens the file.
		Entry[] es = listEntries(false);
		if (!force) {
			for (int i = es.length - 1; i >= 0; i--) {
				if (!es[i].isFree()) {
					isAllFree = false;
					break;
				}
			}
		}
		if (isAllFree) {
			for (int i = es.length - 1; i >= 0; i--) {
				es[i].destroy(false);
			}
			index = new HashedEntryList();
			if (getPath() != null) {
				deleteDirectory(new java.io.File(getPath()));
			}
		}
		
		if (zipFile != null) {
            try {
                zipFile.close();
                accessFile = null;
            } catch (IOException e) {
                Logger.error(e);
            }
        }
		
		// Cleared even when the folder was kept, so the next openFile picks a new working folder.
		path = null;
	}

	/** return the entries that are not free. */
	public Entry[] getEntries() {
		// Collects the entries that are not free, walking the index from the end.
		EntryList list = new HashedEntryList();
		Entry[] es = getAllEntries();
		for (int i = es.length - 1; i >= 0; i--) {
			if (!es[i].isFree()) {
				list.add(es[i]);
			}
		}
		return list.toArray();
	}

	/**
	 * register an entry used by this file system.
	 * 
	 * @param e
	 *            the entry to register.
	 */
	private void register(Entry e) {
		// ensureOpen runs first, so a pending reopen fills the index before the new entry joins
		// it.
		ensureOpen();
		index.add(e);
	}

	/**
	 * get the entry under the given index.
	 * 
	 * @param ind
	 *            index of the entry to get.
	 * @return the entry or null if not found.
	 */
	public Entry getEntry(int ind) {
		ensureOpen();
		return index.get(ind);
	}

	/**
	 * return the entry associated with this name.
	 * 
	 * @param name
	 *            name of the entry with this file system.
	 * @return the entry or null if not found.
	 */
	public Entry findEntry(String name) {
		// Every lookup can trigger a reopen through ensureOpen.
		ensureOpen();
		return index.find(name);
	}

	public Entry findFile(String name) {
		return findEntry(name);
	}

	public Entry getEntry(String name) {
		return findEntry(name);
	}

	/**
	 * unregister an entry used by this file system.
	 * 
	 * @param e
	 *            the entry to unregister.
	 */
	protected void unregister(Entry e) {
		// No ensureOpen here, so removing an entry never reopens the file.
		index.remove(e);
	}

	/**
	 * return the number of entries in this filesystem.
	 * 
	 * @return number of entries inside this filesystem.
	 */
	public int size() {
		ensureOpen();
		return index.size();
	}

	/**
	 * return an iterator over all the entries in this file system.
	 * 
	 * @return iterator over arbitray entries.
	 */
	public Iterator iterator() {
		ensureOpen();
		return index.iterator();
	}

	/** return an array of all the entries within this file system. */
	public Entry[] getAllEntries() {
		return listEntries(true);
	}

	public Entry[] listEntries(boolean open) {
		// With false the index is read as it stands; closeArchive relies on this.
		if (open) {
			ensureOpen();
		}
		return index.toArray();
	}

	// ------ save, load

	private void ensureDirectory(java.io.File f) {
		// Missing parents are created first, top-down, e.g. "/a/b/c" with only "/a" present makes
		// "/a/b" then "/a/b/c"; mkdir results are not checked.
		if ((getMode() == MODE_FILE) && (f != null) && !f.exists()) {
			ensureDirectory(f.getParentFile());
			f.mkdir();
		}
	}

	private void deleteDirectory(java.io.File dir) {
		// Depth-first: files and subfolders go before the folder itself, and failed deletes are
		// ignored.
		java.io.File[] fs = dir.listFiles();
		if (fs != null) {
			for (int i = 0; i < fs.length; i++) {
				if (fs[i].isDirectory()) {
					deleteDirectory(fs[i]);
				} else {
					fs[i].delete();
				}
			}
		}
		dir.delete();
	}
	
	public void saveTo(OutputStream os) throws IOException {
		Exception failure = null;
		ArchiveOutputStream outputStream = new ArchiveOutputStream(os);
		ArchiveEntry ze;
		try {
			Entry[] es = getAllEntries();
			// Entries are written in reverse index order and empty ones are left out. A failure in
			// one entry is recorded and the loop goes on; the stream is still closed and the last
			// failure is thrown as an IOException.
			for (int i = es.length - 1; i >= 0; i--) {
				Entry e = es[i];
				if (e.length() > 0) {
					InputStream is = e.openInputStream();
					try {
						ze = new ArchiveEntry(e.getName());
						outputStream.putNextEntry(ze);

						byte[] b = new byte[10*1024];
						int len = is.read(b);
						while (len > 0) {
							outputStream.write(b, 0, len);
							len = is.read(b);
						}
						outputStream.closeEntry();
					} catch (Exception ex) {
						failure = ex;
						ex.printStackTrace();
					}
					
					is.close();
				}
			}
		} catch (Exception e) {
			failure = e;
			e.printStackTrace();
		}

		try {
			outputStream.close();
		} catch (Exception e) {
			failure = e;
			e.printStackTrace();
		}
		if (failure != null) {
			throw failure instanceof IOException ? (IOException) failure : new IOException(failure);
		}
	}

	/** true - if all load operations was successful */
	public boolean loadFrom(InputStream is) {
		boolean ret = true;
		// Set before any obtainEntry call, so ensureOpen does not reopen a file in the middle of
		// the load.
		loading = true;
		// An entry stream backed by a file is not read through; the archive opens that entry's
		// file directly.
		if(is instanceof FileEntryInputStream){
			FileEntry fileEntry = (FileEntry) ((FileEntryInputStream)is).getEntry();
			return open(fileEntry.getFile());
		}
		ZipInputStream zis = new ZipInputStream(is);
		try {
			ZipEntry zipEntry = zis.getNextEntry();
			while (zipEntry != null) {
				OutputStream outS;
				try {
					// Existing entries with the same name are overwritten. An error in one entry
					// sets the result to false, but the following entries are still read.
					Entry newEntry = obtainEntry(zipEntry.getName());
					outS = newEntry.openOutputStreamDefault();
					try {
						byte[] b = new byte[10 * 1024];
						int len = zis.read(b);
						while (len > 0) {
							outS.write(b, 0, len);
							len = zis.read(b);
						}
					} catch (Exception ex) {
						ret = false;
						Logger.warn(ex);
					}
					outS.close();
				} catch (Exception ex) {
					ret = false;
					Logger.warn(ex);
				}

				zipEntry = zis.getNextEntry();
			}
		} catch (Exception e) {
			ret = false;
			Logger.warn(e);
		}

		try {
			zis.close();
		} catch (Exception e) {
			ret = false;
			Logger.warn(e);
		}
		return ret;
	}

	/**
	 * Returns a array of the entries which are at the given level of the tree.
	 * (E.g. for level 0: dir1, dir2, dir3 but not dir1/subdir11, dir1/subdir11/entry2)
	 **/
	public Entry[] getRootEntries(int level) {
		// Strips level leading segments and keeps entries whose remainder is non-empty and has no
		// slash. With level 1: "dir1/sub" gives "sub" and is kept, "dir1/sub/e" is dropped, and
		// "dir1" is dropped for lacking a slash.
		EntryList list = new HashedEntryList();
		Iterator it = iterator();
		while (it.hasNext()) {
			Entry e = (Entry) it.next();
			String entryName = e.getName();
			if (entryName != null) {
				boolean rootEntry = true;
				for (int i = 0; i < level && entryName.length() > 0; i++) {
					// The split uses "/", the separator of entry names.
					int j = entryName.indexOf('/');
					if (j == -1) {
						rootEntry = false;
						break;
					}
					entryName = entryName.substring(j + 1);
				}
				if (rootEntry) {
					if (entryName.length() > 0
							&& entryName.indexOf('/') == -1) {
						list.add(e);
					}
				}
			}
		}
		return list.toArray();
	}

	public synchronized boolean open(java.io.File file) {
		// Opens read-write by default.
		return openFile(file, true);
	}

	public synchronized boolean open(java.io.File file, boolean readWrite) {
		return openFile(file, readWrite);
	}

	public synchronized boolean openFile(java.io.File file, boolean readWrite) {
		// A null file clears the field and returns false.
		this.file = file;
		if (this.file == null) {
			return false;
		}
		
		loading = true;
		// With no working folder and a writable parent, the first unused "~<name>.<i>" sibling is
		// taken, e.g. "~model.zip.0" and then "~model.zip.1". An unwritable parent leaves path
		// null, so file entries use temp files.
		if (this.path == null) {
			java.io.File parent = this.file.getAbsoluteFile().getParentFile();
			if (parent.canWrite()) {
				int i = 0;
				String prefix = "~" + this.file.getName() + ".";
				java.io.File f = null;
				while (true) {
					f = new java.io.File(parent, prefix + i);
					if (!f.exists()) {
						setPath(f.getAbsolutePath());
						break;
					}
					i++;
				}
			}
		}
		
		try {
			// Read-write goes through CachedRandomAccessFile, which saveFile can later load into
			// memory; read-only lets ZipArchive open the file itself.
			if (readWrite) {
				accessFile = new CachedRandomAccessFile(this.file);
				zipFile = new ZipArchive(accessFile);
			} else {
				zipFile = new ZipArchive(this.file);
				accessFile = null;
			}
			Enumeration ze = zipFile.getEntries();

			Entry[] es;
			// Collects the ArchiveZipEntry objects already indexed; each one found again in the
			// zip is removed, so any left over after the loop are missing from the reopened file.
			Set<ArchiveZipEntry> entries = new HashSet<ArchiveZipEntry>();
			if ((es = getAllEntries()) != null) {
				for (int i = 0, m = es.length; i < m; ++i) {
					if (es[i] instanceof ArchiveZipEntry)
						entries.add((ArchiveZipEntry)es[i]);
				}
			}
			
			ArchiveEntry a;
			while (ze.hasMoreElements()) {
				a = (ArchiveEntry) ze.nextElement();
				Entry entry = findEntry(a.getName());
				// New names get a new ArchiveZipEntry; known ArchiveZipEntry names keep their
				// object and are rebound through reset, while entries of other kinds under the
				// same name are left alone.
				if (entry == null) {
					ArchiveZipEntry z = new ArchiveZipEntry(zipFile, this, a);
					register(z);
				} else {
					if (entry instanceof ArchiveZipEntry) {
						entries.remove((ArchiveZipEntry)entry);
						
						ArchiveZipEntry z = (ArchiveZipEntry) entry;
						boolean notPending = true;
						Entry[] pendingEntries = this.pendingEntries;
						if (pendingEntries != null) {
							for (int i = pendingEntries.length - 1; i >= 0; i--) {
								if (pendingEntries[i] == entry) {
									notPending = false;
									break;
								}
							}
						}
						z.reset(zipFile, a, notPending);
					}
				}
			}
			// Cleared only after remapping, because the loop above reads the pending array.
			saving = false;
			pendingEntries = null;
			
			// Missing names are logged and an error dialog is shown; any Throwable from the
			// dialog, for example without a display, is ignored.
			if (entries.size() > 0) {
				try {
					Logger.info("Missing entry when readFromZip():");
					for (ArchiveZipEntry e : entries) {
						Logger.info(e.getName());
					}
					JOptionPane.showMessageDialog(null, "Save/Open failed.\nProject file entry not match with memory. This problem could be caused by virus scanner. Please send project file, vp.log file and virus scanner log to support@vendor.example.", "Error", JOptionPane.ERROR_MESSAGE);
				} catch (Throwable t) {					
				}
			}
			return true;
		} catch (ZipException e) {
			Logger.error(e);
		} catch (IOException e) {
			Logger.error(e);
		}
		return false;
	}

	public synchronized void save(java.io.File file) throws RepositoryException {
		saveFile(file, true);
	}

	public synchronized void saveFile(java.io.File file, boolean changePath) throws RepositoryException {
		/* When saving over the open file, the data is written in 2 steps.
		 * 1. Save to a temp file in the same directory.
		 * 2. Rename the temp file to the given file.
		 */
		java.io.File tmpFile = file;
		// When saving over the open file, the data goes to an unused sibling with a generated
		// name, because unmodified entries are read from the open zip while the new one is
		// written.
		if ((this.file != null) && this.file.equals(file)) {
			tmpFile = new java.io.File(file.getParentFile(), IdGenerator.newId());
			while (tmpFile.exists()) {
				tmpFile = new java.io.File(file.getParentFile(), IdGenerator.newId());
			}
		}
		ArchiveOutputStream outputStream = null;
		ArchiveEntry ze;
		boolean error = false;
		boolean written = false;
		// load the open archive into memory when there is enough room for it
		try { if (freeMemory2() > accessFile.length() * 2) accessFile.loadIntoMemory(); } catch (Exception e) { }
		try {
			outputStream = new ArchiveOutputStream(new BufferedOutputStream(new FileOutputStream(tmpFile)));
			Entry[] es = getAllEntries();
			boolean isSave = true;
			// Pending entries are cleared and saving set before copying, so addPending collects
			// entries written during the save, which the next openFile treats apart.
			pendingEntries = null;
			saving = true;
			for (int i = (es.length - 1); i >= 0; --i) {
				Entry e = es[i];
				if (isSave && e.length() > 0) {
					InputStream is = null;
					try {
						if (e instanceof ArchiveZipEntry) {
							ArchiveZipEntry az = (ArchiveZipEntry) e;
							// A modified entry is written afresh under its name; if it is still
							// being written, the save polls up to ten times at 100 ms, about one
							// second, then goes on with a log line.
							if (az.isModified()) {
								if (az.isWriting()) {
									for (int c = 0; c < 10 && az.isWriting(); ++c) {
										Thread.sleep(100);
									}
									if (az.isWriting())
										Logger.info("Failed to save temp file (isWriting): " + az.getName());
								}
								
								is = az.openInputStream();
								ze = new ArchiveEntry(e.getName());
								outputStream.putNextEntry(ze);
							} else {
								is = az.openRawStream();
								ze = new ArchiveEntry(az.getZipEntry());
								outputStream.putEntry(ze, false);
							}
						} else if (e instanceof ZipSourceEntry) {
							ZipSourceEntry z = (ZipSourceEntry) e;
							is = z.openDataStream();
							ze = z.getArchiveEntry();
							outputStream.putEntry(ze, false);
						} else {
							is = e.openInputStream();
							ze = new ArchiveEntry(e.getName());
							outputStream.putNextEntry(ze);
						}

						try {
							byte[] b = new byte[10 * 1024];

							int len = is.read(b);

							while (len > 0) {
								outputStream.write(b, 0, len);
								len = is.read(b);
							}
							outputStream.closeEntry();
						} catch (Exception ex) {
							// An error in one entry is recorded and the loop goes on; the save
							// throws at the end, after cleanup.
							error = true;
							Logger.error(ex);
						}
					} catch (Exception e1) {
						error = true;
						Logger.info("Skipped " + e.getName());
						Logger.error(e1);
					} finally {
						if (is != null)
							is.close();
					}
				}
			}
			// Reached only when the loop finished without an exception.
			written = true;
		} catch (Exception e) {
			Logger.error(e);
			throw new RepositoryException(errorMessage(file), e);
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e) {
					error = true;
					Logger.error(e);
				}
			}
			// The open zip is closed whether or not writing succeeded; loading is cleared below,
			// so the next index access reopens this.file.
			if (zipFile != null) {
				try {
					zipFile.close();
					accessFile = null;
				} catch (IOException e) {
					Logger.error(e);
				}
			}
			
			// After a complete write, the target is deleted and the temp file renamed over it. If
			// either step fails, the save throws, and the temp file may still exist under its
			// generated name.
			if (!tmpFile.equals(file) && written && !error){
				boolean successful = true;
				if (!file.delete())
					successful = false;
				if (!tmpFile.renameTo(file))
					successful = false;
				if (!successful) {
					this.loading = false;
					throw new RepositoryException(errorMessage(file));
				}
			} else {
				// A save to another path makes it the archive's file only when changePath is true.
				if (changePath)
					this.file = file;
			}
			
			this.loading = false;
			
			if (error) {
				// Thrown after loading is cleared, so the archive still reopens on the next
				// access.
				throw new RepositoryException(errorMessage(file));
			}
		}
	}

	private String errorMessage(java.io.File file) {
		return "Error in writing to " + file.getAbsolutePath() + "\nThe problem could be caused by you have no write permission of " + file.getParentFile().getAbsolutePath();
	}

	synchronized void ensureOpen() {
		// open sets loading before touching the index, so the lookups made while opening do not
		// recurse back here.
		if (!loading) {
			if (file != null) {
				open(file);
			}
		}
	}
	
	public synchronized void flush() {
		if (loading) {
			// Closing clears loading so the next index access reopens; if close throws, loading
			// stays true.
			if (zipFile != null) {
				try {
					zipFile.close();
					accessFile = null;
					loading = false;
				} catch (IOException e) {
					Logger.warn(e);
				}
			}
		}
	}
	
	synchronized void saveWithPatch(java.io.File file, java.io.File patchFile)
			throws RepositoryException {
		// Writes the full archive as saveFile does, plus a patch zip holding only the entries not
		// copied unchanged from the open zip, a checksum of the saved file and the list of removed
		// names.
		java.io.File tmpFile = file;
		if ((this.file != null) && this.file.equals(file)) {
			tmpFile = new java.io.File(file.getParentFile(), IdGenerator.newId());
			while (tmpFile.exists()) {
				tmpFile = new java.io.File(file.getParentFile(), IdGenerator.newId());
			}
		}
		ArchiveOutputStream outputStream = null;
		ArchiveOutputStream patchOutputStream = null;
		boolean written = false;
		ArchiveEntry ze;
		// Starts with every name in the open zip; names still indexed are removed in the loop,
		// including empty entries that are not written, so what remains was deleted.
		Set<String> deletedSet = new HashSet<String>();
		try {
			if (zipFile != null) {
				Enumeration it = zipFile.getEntries();
				while (it.hasMoreElements()) {
					ArchiveEntry a = (ArchiveEntry) it.nextElement();					
					deletedSet.add(a.getName());
				}
			}
		} catch (Exception e) {
			Logger.warn(e);
		}

		try {
			outputStream = new ArchiveOutputStream(new BufferedOutputStream(new FileOutputStream(tmpFile)));
			patchOutputStream = new ArchiveOutputStream(new BufferedOutputStream(new FileOutputStream(patchFile)));
			Entry[] es = getAllEntries();
			for (int i = (es.length - 1); i >= 0; --i) {
				Entry e = es[i];
				deletedSet.remove(e.getName());
				if (e.length() > 0) {
					InputStream is = null;
					boolean writeToPatch = true;
					try {
						if (e instanceof ArchiveZipEntry) {
							ArchiveZipEntry az = (ArchiveZipEntry) e;
							if (az.isModified()) {
								is = az.openInputStream();
								outputStream.putNextEntry(new ArchiveEntry(e.getName()));
								patchOutputStream.putNextEntry(new ArchiveEntry(e.getName()));
							} else {
								is = az.openRawStream();
								ze = new ArchiveEntry(az.getZipEntry());
								outputStream.putEntry(ze, false);
								
								// Unchanged zip entries go only to the full file, not to the
								// patch.
								writeToPatch = false;
							}
						} else if (e instanceof ZipSourceEntry) {
							ZipSourceEntry z = (ZipSourceEntry) e;
							is = z.openDataStream();
							outputStream.putEntry(z.getArchiveEntry(), false);
							patchOutputStream.putEntry(z.getArchiveEntry(), false);
						} else {
							is = e.openInputStream();
							outputStream.putNextEntry(new ArchiveEntry(e.getName()));
							patchOutputStream.putNextEntry(new ArchiveEntry(e.getName()));
						}

						try {
							byte[] b = new byte[10 * 1024];

							int len = is.read(b);

							while (len > 0) {
								outputStream.write(b, 0, len);

								if (writeToPatch) {
									patchOutputStream.write(b, 0, len);
								}

								len = is.read(b);
							}
							outputStream.closeEntry();
							if (writeToPatch) {
								patchOutputStream.closeEntry();
							}
						} catch (Exception ex) {
							Logger.error(ex);
							// Unlike saveFile, a failed entry stops the loop and surfaces as a
							// RepositoryException.
							throw ex;
						}
					} finally {
						if (is != null)
							is.close();
					}
				}
			}
			written = true;
		} catch (Exception e) {
			Logger.error(e);
			throw new RepositoryException(errorMessage(file), e);
		} finally {
			boolean renamed = true;
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e) {
					Logger.error(e);
					written = renamed = false;
				}
			}
			if (zipFile != null) {
				try {
					zipFile.close();
					accessFile = null;
				} catch (IOException e) {
					Logger.error(e);
				}
			}

			// The file is replaced only after a complete write, and a failed close or rename is
			// reported once the patch is closed.
			if (!tmpFile.equals(file) && written) {
				// The delete result is ignored; only the rename result sets renamed.
				file.delete();
				renamed = tmpFile.renameTo(file);
			} else {
				// Reached when writing straight to a new target, or when writing did not finish;
				// either way the archive is pointed at the given file.
				this.file = file;
			}

			loading = false;

			/// Append Meta data when saving with patch.

			byte[] md5sum = Checksum.md5(file);

			try {
				/* MetaDataStream */

				if (md5sum != null) {
					ze = new ArchiveEntry("patch_info_000/checksum.md5");
					patchOutputStream.putNextEntry(ze);
					patchOutputStream.write(md5sum);
					patchOutputStream.closeEntry();
				}

				/* DeletedFilesStream */

				ze = new ArchiveEntry("patch_info_000/deleted");
				patchOutputStream.putNextEntry(ze);
				/** write deleted files. **/
				StringBuffer sb = new StringBuffer();
				for (String name : deletedSet) {
					sb.append(name).append("\n");
				}
				patchOutputStream.write(sb.toString().getBytes());

				patchOutputStream.closeEntry();
			} catch (Exception e) {
				// Failures while writing patch metadata are only logged.
				Logger.warn(e);
			}

			if (patchOutputStream != null) {
				try {
					patchOutputStream.close();
				} catch (Exception e) {
					Logger.error(e);
				}
			}
			// A failed close or rename is thrown only after the patch stream is closed.
			if (!renamed) {
				throw new RepositoryException(errorMessage(file));
			}
		}
	}
	
	public boolean isSaving() {
		return this.saving;
	}

	public void addPending(Entry newPending) {
		synchronized (pendingLock) {
			// Copy-on-write: a new array one longer is built and then published, so readers of the
			// old reference see a fixed snapshot; e.g. [a, b] plus c gives a new [a, b, c].
			Entry[] oldPending = this.pendingEntries;
			Entry[] newPendings = null;
			if (oldPending == null) {
				newPendings = new Entry[1];
			} else {
				newPendings = new Entry[oldPending.length + 1];
				System.arraycopy(oldPending, 0, newPendings, 0, oldPending.length);
			}
			newPendings[newPendings.length - 1] = newPending;
			this.pendingEntries = newPendings;
		}
	}
	
	public static long freeMemory2() {
		// Free heap plus the room the heap can still grow: freeMemory + (maxMemory − totalMemory),
		// e.g. 20 MB free, 512 MB max and 256 MB total give 276 MB.
		return (Runtime.getRuntime().freeMemory()) + (Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory());
	}
}
