package v.ormfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.regex.Pattern;

import app.util.Checksums;
import app.util.Logger;

/**
 * A wrapper for generated files that may carry a stored hash of their content. It is used to
 * check whether such a file has been modified since it was saved.
 */
public class OrmFile {
	/**
	 * Prefix of the line holding the stored hash.
	 */
	public final static String ORM_HASH_PREFIX = "//ORM Hash:";

	/**
	 * Marker text identifying generated files.
	 */
	public final static String DO_NOT_MODIFY_MARKER = "Example Modeler: DO NOT MODIFY THIS FILE!";

	/**
	 * The loaded content; stays null if no file was given.
	 */
	private StringBuffer content = null;

	/**
	 * Did we find a hash code in the file.
	 */
	private boolean hashFound = false;

	/**
	 * Creates a new instance of this class and tries to set the content to the given file.
	 */
	public OrmFile(File f) {
		// Errors while loading are only logged. With a null file, content stays null and hashFound
		// stays false.
		load(f);
	}

	/**
	 * Tells caller if the content contains the marker string.
	 */
	public boolean hasMarker() {
		if (this.content != null) {
			// Plain substring search, so the marker counts anywhere in the file, not only in a
			// header line.
			if (this.content.indexOf(OrmFile.DO_NOT_MODIFY_MARKER) >= 0) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Saves the content to the given file and adds an ORM hash.
	 */
	public void save(File f) {
		try {
			// Throws when content is null; the exception is caught and logged, so no file is
			// written. Any existing hash lines are removed from the text before the new one is
			// added.
			StringBuffer s = new StringBuffer(content.toString().replaceAll(
					"(?m)^" + Pattern.quote(ORM_HASH_PREFIX) + ".*\n", ""));
			// The prefix and hash are appended without a trailing newline, so the saved file ends
			// on the hash line.
			s.append(ORM_HASH_PREFIX);

			// When the loaded file had a hash line, the computed hash leaves out every line with
			// the prefix. That matches what isModified later computes on the saved file.
			String hash = computeHash();

			s.append(hash);

			// The writer is closed even if write throws.
			FileWriter fw = new FileWriter(f);
			try {
				fw.write(s.toString());
				fw.flush();
			} finally {
				fw.close();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	/**
	 * Checks if the file has a hash line and if so compares
	 * it with the hash value of the content. Returns false if there
	 * is no hash line, true if the hashes don't match or the check fails.
	 */
	public boolean isModified() {
		try {
			// A file without a hash line is never reported as modified, whatever its content.
			if (!hasHashLine()) {
				return false;
			}
			
			String s1 = this.readStoredHash();
			String s2 = computeHash();
			// s1 is null if no prefixed line was readable; the resulting exception is caught below
			// and counts as modified.
			if (!s1.equals(s2)) {
				return true;
			}
		} catch(Exception e) {
			Logger.error(e);
			return true;
		}
		
		return false;
	}

	/**
	 * Tries to compute a hash code for the content. If a hash line was found, the hash lines
	 * are left out of the computation.
	 */
	private String computeHash() {
		try {
			// Without a hash line the whole content is hashed, including the newline added after
			// every line.
			if (!this.hashFound) {
				return Checksums.hash(this.content.toString());
			}

			StringBuffer s = new StringBuffer();
			StringReader sr = new StringReader(this.content.toString());
			BufferedReader br = new BufferedReader(sr);

			String line = null;

			while ((line = br.readLine()) != null) {
				// Every line with the prefix is skipped, not only the first, so the hash covers
				// the content alone.
				if (line.startsWith(ORM_HASH_PREFIX)) {
					continue;
				} else {
					s.append(line);
					// Lines are rejoined with "\n", so CRLF files hash the same as LF files,
					// because readLine strips either line ending.
					s.append("\n");
				}
			}

			sr.close();
			return Checksums.hash(s.toString());
		} catch (Exception e) {
			Logger.error(e);
		}

		// Returned on error. save then appends the text "null", and isModified treats a null hash
		// as a mismatch.
		return null;
	}

	/**
	 * Loads the content of the given file.
	 */
	private void load(File f) {
		try {
			if (f != null) {
				// Line endings are normalised to "\n", and a final line without a newline gains
				// one here.
				this.content = new StringBuffer();
				FileReader fr = new FileReader(f);
				try {
					BufferedReader br = new BufferedReader(fr);

					String line = null;
					while ((line = br.readLine()) != null) {
						content.append(line);
						content.append("\n");

						if(line.startsWith(ORM_HASH_PREFIX)) {
							this.hashFound = true;
						}

					}
				} finally {
					// Closed whether or not reading succeeds.
					fr.close();
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Whether a hash line was found in the loaded content.
	 */
	public boolean hasHashLine() {
		return hashFound;
	}
	
	private String readStoredHash() {
		try {
			if (this.content != null) {
				StringReader sr = new StringReader(this.content.toString());
				BufferedReader br = new BufferedReader(sr);

				String line = null;
				while ((line = br.readLine()) != null) {
					if (line.startsWith(ORM_HASH_PREFIX)) {
						// Everything after the prefix is kept as it is, including trailing spaces,
						// and must match the computed hash exactly.
						String s = line.substring(ORM_HASH_PREFIX.length(), line.length());
						sr.close();
						return s;
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		return null;
	}
}
