package app.license4;

import app.archive.DataArchive;
import app.archive.DataEntry;
import app.util.Logger;
import app.xml.XmlElement;
import app.xml.XmlParser;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers that turn license files into LicenseKey objects through a registry of type names.
 */
public class LicenseLoader implements LicenseKeyTags {

	/* registry of the known license types */
	private static Map registry = new Hashtable();

	/* Registers the built-in license types */
	static {
		registry.put(LicenseKey.DEFAULT_TYPE_KEY, LicenseKey.class);
		registry.put("1", ExportedLicense.class);
	}

	/* Register a new license class, subclass of LicenseKey */
	public static void register(String name, Class cls) {
		// cls needs a public constructor taking the XmlElement class, or instantiate later returns
		// null.
		registry.put(name, cls);
	}

	private LicenseLoader() {
	}

	private static LicenseKey instantiate(String name, XmlElement rootElement) {
		try {
			Class cls = (Class) registry.get(name);
			// The constructor is looked up by the runtime class of rootElement. An unknown name, a
			// missing element or a rejected key all end in null after the stack trace.
			return (LicenseKey) cls.getConstructor(rootElement.getClass()).newInstance(rootElement);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/* Decode the contents of the license file */
	public static String decodeText(String sData) {
		byte data[] = TextDecoder.decode(sData);
		// Bytes become text with the platform default charset.
		return new String(data);
	}

	/* Check if the text is XML or not */
	public static boolean isXml(String text) {
		// Requires the text to begin with an XML declaration, ignoring leading and trailing
		// whitespace.
		return text.trim().startsWith("<?xml ");
	}

	/**
	 * Loads one or more license keys depending on the contents of the specified file.
	 * 
	 * If the file is a zip archive, each license entry in it is loaded.
	 */
	public static LicenseKey[] loadLicenses(File f) {
		// Stays null when the file is missing, is a directory, fails to read, or its single key
		// fails to parse.
		LicenseKey keys[] = null;
		try {
			// Read file into a buffer
			if ((f.getName().endsWith(".zvpl")) || (f.getName().endsWith(".zip"))) {
				// file is in a zip format
				InputStream is = new FileInputStream(f);
				// skip the first two bytes
				is.skip(2L);
				// available() sets the buffer size and a single read fills it.
				byte data[] = new byte[is.available()];
				is.read(data);
				is.close();
				DataArchive da = new DataArchive(data);
				ArrayList listKeys = new ArrayList();
				for (Iterator i = da.entries(); i.hasNext();) {
					DataEntry dataEntry = (DataEntry) i.next();
					String entryName = dataEntry.getName();
					// Only ".vpl" entries are parsed; an archive without any gives an empty array
					// rather than null.
					if (entryName.endsWith(".vpl") == false) {
						// ignore any other zip entry than license
						continue;
					}
					byte content[] = dataEntry.getData();
					LicenseKey key = parseLicense(new String(content));
					if (key != null) {
						// Every key from the archive points at the archive file itself, so
						// deleting one key's files removes the whole archive.
						key.setFiles(new File[] { f });
						listKeys.add(key);
					}
				}
				keys = (LicenseKey[]) listKeys.toArray(new LicenseKey[listKeys.size()]);
			} else if (f.exists() && f.isDirectory() == false) {
				// normal case
				// license file exists
				FileInputStream fis1 = new FileInputStream(f);
				// Whole file is read at once, sized by available().
				byte[] key = new byte[fis1.available()];
				try {
					fis1.read(key);
				} catch (Exception exc) {
					Logger.logException(exc);
				}
				fis1.close();
				LicenseKey key1 = parseLicense(new String(key));
				if (key1 != null) {
					key1.setFiles(new File[] { f });
					keys = new LicenseKey[] { key1 };
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

		return keys;
	}

	public static boolean isZipLicense(File file) {
		if (file.exists()) {
			try {
				InputStream is = new FileInputStream(file);
				try {
					// The first 32 bytes are skipped before the zip stream begins; only the first
					// entry is checked.
					is.skip(32);
					ZipInputStream zis = new ZipInputStream(is);
					try {
						ZipEntry entry = zis.getNextEntry();
						if (entry != null) {
							// check content of entry
							StringBuffer sbContent = new StringBuffer(4096);
							byte buffer[] = new byte[1024];
							int nRead = zis.read(buffer);
							while (nRead > 0) {
								sbContent.append(new String(buffer, 0, nRead));
								nRead = zis.read(buffer);
							}
							// load license key
							byte rawContent[] = sbContent.toString().getBytes();
							InputStream isContent = new ByteArrayInputStream(rawContent);
							XmlParser xmlParser = new XmlParser();
							XmlElement rootElement = xmlParser.parse(isContent).getRootElement();
							// Only a root tag of exactly "license" counts; parse errors are logged
							// and give false.
							if (rootElement.getTagName().equals("license")) {
								return true;
							}
						}
					} finally {
						zis.close();
					}
				} finally {
					is.close();
				}
			} catch (Exception ex) {
				Logger.logException(ex);
			}
		}
		return false;
	}

	/**
	 * Get the root element of the given content and create the license of the given type
	 */
	public static LicenseKey parseLicense(String text) {
		XmlParser doc = new XmlParser();
		doc.parse(text);

		XmlElement rootNode = doc.getDocument().getRootElement();
		if (rootNode == null) {
			return null;
		}

		// Any other root tag, or a missing one, gives null.
		if (rootNode.getTagName().equals(KEY_ROOT_TAG)) {
			LicenseKey key1 = instantiate(rootNode.getAttributeValue(KEY_ELEMENT), rootNode
					.getChild(KEY_CHILD_TAG, 0));
			return key1;
		} else {
			return null;
		}
	}

	/**
	 * Verify if given file is valid license or not (if it is a zip file)
	 */
	public static boolean isValidZip(File file) {
		if (file.exists()) {
			try {
				ZipInputStream zis = new ZipInputStream(
						new FileInputStream(file));
				try {
					ZipEntry entry = zis.getNextEntry();
					// Every entry must parse into a key; a single failure gives false, while an
					// archive with no entries gives true.
					while (entry != null) {
						StringBuffer sbContent = new StringBuffer(4096);
						byte buffer[] = new byte[1024];
						int nRead = zis.read(buffer);
						while (nRead > 0) {
							sbContent.append(new String(buffer, 0, nRead));
							nRead = zis.read(buffer);
						}
						LicenseKey key = parseLicense(sbContent.toString());
						if (key == null) {
							return false;
						}
						entry = zis.getNextEntry();
					}
					return true;
				} finally {
					zis.close();
				}
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		return false;
	}
}
