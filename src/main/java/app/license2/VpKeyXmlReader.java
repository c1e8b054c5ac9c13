/*
 * Reads a license document into a LicenseInfo. Each root child named LicenseKey supplies keyType
 * from its type attribute and its own children through LicenseInfoXmlReader, Type children are
 * skipped, and anything else is logged. The three readInfo overloads differ only in their input
 * source.
 */
package app.license2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;

import app.util.Logger;

public class VpKeyXmlReader {

	private app.xml.XmlDocument2 xmlFile;
	private app.xml.XmlDocument xmlDocument;

	public final static String KEY_TYPE_ELEMENT = "KeyType";

	public final static String TYPE_ATTR = "type";

	public final static String LICENSE_KEY_ELEMENT = "LicenseKey";
	public final static String TYPE_ELEMENT = "Type";

	public VpKeyXmlReader() {
		super();
	}

	/**
	 * Any exception while opening, parsing or closing is logged, and null is returned.
	 */
	public LicenseInfo readInfo(File template) {
		try {
			FileInputStream fin = new FileInputStream(template);
			LicenseInfo ret = readInfo(fin);
			fin.close();
			return ret;
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return null;
	}

	public LicenseInfo readInfo(InputStream is) {
		xmlFile = new app.xml.XmlDocument2();
		return parseInfo(xmlFile.parse(is));
	}

	public LicenseInfo readInfo(String keyString) {
		xmlFile = new app.xml.XmlDocument2();
		return parseInfo(xmlFile.parse(keyString));
	}


	/**
	 * Several LicenseKey elements all write into the same LicenseInfo, so the last one wins for
	 * keyType and for any field it repeats. With none, every field keeps its default.
	 */
	private LicenseInfo parseInfo(app.xml.XmlDocument value) {
		LicenseInfo licenseInfo = new LicenseInfo();
		Iterator iter = value.getRootElement().elementIterator();
		while (iter.hasNext()) {
			app.xml.XmlElement element = (app.xml.XmlElement) iter
					.next();
			if (LICENSE_KEY_ELEMENT.equals(element.getName())) {
				String keytype = element.getAttribute(TYPE_ATTR);
				licenseInfo.setKeyType(keytype);
				readLicenseKey(element,licenseInfo);
			} else if (TYPE_ELEMENT.equals(element.getName())) {
				continue;
			} else {
				Logger.warn(element.getName()
						+ " is not yet supported in VPKeyXMLReader ");
			}

		}
		return licenseInfo;
	}

	private void readLicenseKey(app.xml.XmlElement element,LicenseInfo info) {
		LicenseInfoXmlReader reader = new LicenseInfoXmlReader();
		reader.readFields(element,info);
	}
}
