package app.beans;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class Manifest {

	/*
		Constants for use in searching through input streams.
	*/
	private static final String MANIFEST_VERSION_KEY = "Manifest-Version:";
	private static final String REQUIRED_VERSION_KEY = "Required-Version:";
	private static final int BUFFER_SIZE = 1024;
	public static final String NAME_KEY = "Name:";

	/*
	 * maintain hashtable of name - ManifestEntry.
	 */
	protected Hashtable entries;
	/*
	 * Version of the Manifest file.
	 */
	private String manifestVersion;
	/*
	 * Required version for the file (can be null).
	 */
	private String requiredVersion;
	
	public Manifest() {
		
	}
	
	public Manifest(InputStream is) throws IOException {
		load(is);
	}
	
	/*
	 * Loads and parses a stream and places contents into a hashtable
	 * for reference.
	 */
	public void load(InputStream is) throws IOException {
		ByteArrayOutputStream manifestBytes = new ByteArrayOutputStream();
	
		byte[] readBuffer = new byte[BUFFER_SIZE];
		int readCount = 0, totalCount = 0;
		
		// turn bytes read from the stream into a string - parse the string.
		try {
		do {
			readCount = is.read(readBuffer);
			// totalCount is decreased by one at end of stream, when read returns -1.
			totalCount += readCount;

			if (readCount >= 0) {
				// Bytes are collected here and become text in the platform default charset
				// once the whole stream has been read.
				manifestBytes.write(readBuffer, 0, readCount);
			}
		
		} while (readCount >= 0);
		} finally {
			is.close();
		}

		// parse it.
		entries = parse(manifestBytes.toString());
	}
	
	/** returns all the keys found in the manifest file */
	public Set getEntryNames() {
		return entries.keySet();
	}

	/** returns all the entries in the manifest file */
	public Iterator getEntries() {
		return entries.values().iterator();
	}

	/*
	* Scan the input stream and return the contents of the java manifest in
	* a hashtable for easy reference.
	* @param data  String containing manifest data to be parsed.
	* @return hashtable containing info in manifest. Key is name - value is manifest entry.
	*/
	private Hashtable parse(String data) throws IOException{
		Hashtable entries = new Hashtable();

		int beginIndex = 0;
		
		// Test to see if the first line matches the version info.
		if (data.startsWith(MANIFEST_VERSION_KEY)) {
			// check next char.  It has to be a space char.
			if (data.charAt(MANIFEST_VERSION_KEY.length()) != ' ') {
				throw new IOException("invalid manifest format");
			}
			// bound the version string.
			manifestVersion = data.substring(MANIFEST_VERSION_KEY.length() + 1, data.indexOf('\n'));
		} else {
			throw new IOException("invalid manifest format");
		}
		
		// if there is a required version - find it.
		int versionIndex = data.indexOf(REQUIRED_VERSION_KEY);
		if (versionIndex != -1) {
			// ok - there's a required version - find it.
			requiredVersion = data.substring(versionIndex + REQUIRED_VERSION_KEY.length() + 1,
				data.indexOf('\n', versionIndex));
		}
	
		// locate the first Name: operator.
		beginIndex = data.indexOf(NAME_KEY);
		
		if (beginIndex == -1) {
			return entries;
		}
		
		// will be "\n\r\n" - but, some may have "\n\n".  Assume the former.
		int endIndex = data.indexOf("\n\r\n", beginIndex);
		if (endIndex == -1) {
			endIndex = data.indexOf("\n\n", beginIndex);
		}
		if (endIndex == -1) {
			endIndex = data.indexOf("\n", beginIndex);
		}
		
		while (endIndex != -1) {
			ManifestEntry entry = parseSection(data.substring(beginIndex, endIndex + 1));
			if (entry != null) {
				entries.put(entry.getName(), entry);
			}
			
			// look for another entry (two successive newlines)
			int nextEndIndex = data.indexOf("\n\r\n", endIndex + 1);
			if (nextEndIndex == -1) {
				// fall back to LF line endings.
				nextEndIndex = data.indexOf("\n\n", endIndex + 1);
			}
			// the next section starts after the separator of this one.
			beginIndex = endIndex + (data.startsWith("\n\r\n", endIndex) ? 3 : 2);
			endIndex = nextEndIndex;
		}
		return entries;
	}

	/*
	* Parses a section and turns it into a jar entry.
	* section  String containing data in a section of the manifest file.
	* JarEntries associated with section.  Will be null if the section
	* does not start with the name key.
	*/
	private ManifestEntry parseSection(String section) throws IOException {

		// bound the name found in the first line.
		if (!section.startsWith(NAME_KEY)) {
			return null;
		}
		
		// This assumes one space after "Name:" and a newline in the section, otherwise the
		// substring throws.
		String name = section.substring(NAME_KEY.length() + 1, section.indexOf('\n'));
		
		// create the entry and fill it in.
		int beginIndex = NAME_KEY.length() + 2 + name.length();

		ManifestEntry entry = new ManifestEntry(name.trim());
		
		boolean breaking = false;
		
		// section may or may not have an attribute.
		if (section.length() > beginIndex) {
			// find the attributes in the section.
			while (!breaking) {
				int attributeIndex = section.indexOf(':', beginIndex);
				if (attributeIndex == -1) {
					breaking = true;
				} else {
					String key = section.substring(beginIndex, attributeIndex);
					int valueIndex = section.indexOf('\n', attributeIndex);
					if (valueIndex == -1) {
						breaking = true;
					} else {
						// skip the colon and the following space.
						String value = section.substring(attributeIndex + 2, valueIndex);
						// valueIndex is always less than the length here, so this never stops the
						// loop; it stops only when no colon or newline is left.
						if (valueIndex == section.length()) {
							breaking = true;
						} else {
							// point to next key.
							beginIndex = valueIndex;
						}
						entry.putAttribute(key.trim(), value.trim());
					}
				}
			}
		}
		return entry;
	}

	/*
	* Start from the current position in the string and find the end of the section.
	*/
	private int findSectionEnd(String data, int beginIndex, Hashtable entries) throws IOException {

		// check for key.
		if (beginIndex != data.indexOf(NAME_KEY, beginIndex)) {
			return -1;
		}

		// bound the name and find the end of the name's entry.
		String name = data.substring(beginIndex + NAME_KEY.length() + 1, data.indexOf('\n', beginIndex));
		ManifestEntry entry = new ManifestEntry(name.trim());
		int endIndex = beginIndex + NAME_KEY.length() + 2 + name.length();

		boolean breaking = false;

		// not sure if this covers all cases - may need to be tuned.
		if (data.charAt(endIndex + 1) == '\n') {
			breaking = true;
		}

		// find the attributes in the section.
		while (!breaking) {
			try {
				int newEnd = data.indexOf(':', endIndex);
				String key = data.substring(endIndex, newEnd);
				breaking = true;
			} catch (Exception e) {
				breaking = true;
				endIndex = -1;
			}
		}
		return endIndex;
	}
}
