/*
 * Converts license keys to and from a flat XML form in which the root holds one child per key
 * field. keyId, productName, version, userName, email and expireDate are stored as value
 * attributes, data as text made by Encryptor and read back by Decryptor, and hash as plain text.
 * The readKey overloads parse a file, stream or string into an XML document and pass it to
 * parseKey, which fills a LicenseKey. writeKey and encodeKey build the same element tree and
 * differ only in saving it to a file or returning it as a string. Each read replaces the xmlFile
 * field with a fresh parser.
 */
package app.license2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import license.codec.Decryptor;
import license.codec.Encryptor;
import app.util.Logger;

public class KeyXmlReader {
	/**
	 * Replaced by a new parser on every readKey call, so it only holds the one used by the latest
	 * read.
	 */
	private app.xml.XmlDocument2 xmlFile;
	private app.xml.XmlDocument xmlDocument;

	public final static String ROOT_ELEMENT = "vphttpKey";

	public final static String KEY_ID = "keyId";
	public final static String PRODUCT_NAME = "productName";
	public final static String VERSION = "version";
	public final static String USER_NAME = "userName";
	public final static String EMAIL = "email";
	public final static String EXPIRE_DATE = "expireDate";
	public final static String DATA = "data";
	public final static String HASH = "hash";

	public final static String VALUE_ATTR = "value";
	public final static String OUTPUT_PATH = "outputPath";

	public KeyXmlReader() {
	}

	/**
	 * Any exception from opening, parsing or closing the file is logged and becomes a null result
	 * rather than being thrown.
	 */
	public LicenseKey readKey(File template) {
		try {
			FileInputStream fin = new FileInputStream(template);
			LicenseKey ret = readKey(fin);
			fin.close();
			return ret;
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return null;
	}

	public LicenseKey readKey(InputStream is) {
		xmlFile = new app.xml.XmlDocument2();
		return parseKey(xmlFile.parse(is));
	}

	/**
	 * The string must hold a whole document, and readKeys relies on this after joining two halves.
	 */
	public LicenseKey readKey(String keyString) {
		xmlFile = new app.xml.XmlDocument2();
		return parseKey(xmlFile.parse(keyString));
	}

	// Each key is split over two consecutive entries; only even indices are filled.
	public LicenseKey[] readKeys(String[] keys) {
		// keys.length must be even, since each step reads keys[i + 1]. With four entries, ret[0]
		// comes from keys[0] + keys[1] and ret[2] from keys[2] + keys[3], while ret[1] and ret[3]
		// stay null.
		LicenseKey[] ret = new LicenseKey[keys.length];
		for (int i = 0; i < keys.length; i++, i++) {
			String keyString = keys[i];
			ret[i] = readKey(keyString + keys[i + 1]);
		}
		return ret;
	}

	/**
	 * Children may come in any order, and a repeated element overwrites the earlier value. An
	 * unknown element is logged as a warning and skipped. An absent one leaves the LicenseKey
	 * default: empty strings for userName, productName and version, null for the other objects and
	 * 0 for expireDate.
	 */
	public LicenseKey parseKey(app.xml.XmlDocument value) {
		LicenseKey licenseKey = new LicenseKey();
		Iterator iter = value.getRootElement().elementIterator();
		while (iter.hasNext()) {
			app.xml.XmlElement element = (app.xml.XmlElement) iter.next();
			if (KEY_ID.equals(element.getName())) {
				String keyID = element.getAttribute(VALUE_ATTR);
				licenseKey.setKeyId(keyID);
			} else if (PRODUCT_NAME.equals(element.getName())) {
				String productName = element.getAttribute(VALUE_ATTR);
				licenseKey.setProductName(productName);
			} else if (VERSION.equals(element.getName())) {
				String version = element.getAttribute(VALUE_ATTR);
				licenseKey.setVersion(version);
			} else if (USER_NAME.equals(element.getName())) {
				String userName = element.getAttribute(VALUE_ATTR);
				licenseKey.setUserName(userName);
			} else if (EMAIL.equals(element.getName())) {
				String email = element.getAttribute(VALUE_ATTR);
				licenseKey.setEmail(email);
			} else if (EXPIRE_DATE.equals(element.getName())) {
				// Read as a long to match writeKey and encodeKey, which store getExpireDate()
				// directly as the attribute.
				long expireDate = element.getLongAttribute(VALUE_ATTR);
				licenseKey.setExpireDate(expireDate);
			} else if (DATA.equals(element.getName())) {
				// The encoded payload is the text of the element's first child node, as written by
				// setText in writeKey and encodeKey.
				String dataString = element.getChild(0).getText();

				byte[] data = new byte[1024];
				ByteArrayInputStream bais = new ByteArrayInputStream(data);

				Decryptor decryptor = new Decryptor(bais);
				// close runs in finally, so the decryptor is closed even when decode throws, and
				// that exception still leaves parseKey. A failure of close itself is only logged
				// at debug level.
				try {
					data = decryptor.decode(dataString);
					licenseKey.setData(data);
				} finally {
					try {
						decryptor.close();
					} catch (IOException ex) {
						Logger.debug(ex);
					}
				}
			} else if (HASH.equals(element.getName())) {
				// The hash is kept as the raw text and is not decoded, unlike data.
				String hashString = element.getChild(0).getText();
				licenseKey.setHash(hashString);
			} else {
				Logger.warn(element.getName()
						+ " is not yet supported in KeyXMLReader ");
			}

		}
		return licenseKey;
	}

	/**
	 * Every element written here is one that parseKey recognizes, so a saved key reads back
	 * without warnings. The data bytes come back only through the matching Encryptor and Decryptor
	 * pair.
	 */
	public void writeKey(File outputFile, LicenseKey key) {
		app.xml.XmlDocument2 xmlFile = new app.xml.XmlDocument2();
		app.xml.XmlElement licenceKeyElement = xmlFile.getDocument()
				.addElement(ROOT_ELEMENT);

		app.xml.XmlElement keyIDElement = licenceKeyElement.addElement(KEY_ID);
		keyIDElement.setAttribute(VALUE_ATTR, key.getKeyId());

		app.xml.XmlElement productNameElement = licenceKeyElement.addElement(PRODUCT_NAME);
		productNameElement.setAttribute(VALUE_ATTR, key.getProductName());

		app.xml.XmlElement versionElement = licenceKeyElement.addElement(VERSION);
		versionElement.setAttribute(VALUE_ATTR, key.getVersion());

		app.xml.XmlElement userElement = licenceKeyElement.addElement(USER_NAME);
		userElement.setAttribute(VALUE_ATTR, key.getUserName());

		app.xml.XmlElement emailElement = licenceKeyElement.addElement(EMAIL);
		emailElement.setAttribute(VALUE_ATTR, key.getEmail());

		app.xml.XmlElement expiredElement = licenceKeyElement.addElement(EXPIRE_DATE);
		expiredElement.setAttribute(VALUE_ATTR, key.getExpireDate());

		app.xml.XmlElement dataElement = licenceKeyElement.addElement(DATA);
		byte[] data = key.getData();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// This uses the same close-in-finally pattern as parseKey: an encode failure leaves the
		// method after the encryptor is closed, and a close failure is only logged.
		Encryptor encryptor = new Encryptor(baos);
		try {
			String dataString = encryptor.encode(data);
			dataElement.setText(dataString);
		} finally {
			try {
				encryptor.close();
			} catch (IOException ex) {
				Logger.debug(ex);
			}
		}

		app.xml.XmlElement hashElement = licenceKeyElement.addElement(HASH);
		hashElement.setText(key.getHash());

		// Nothing reaches the file before this call, so an exception while building the tree
		// leaves outputFile untouched.
		xmlFile.save(outputFile);
	}

	/**
	 * Produces one XML string per key, index for index, so ret[i] is encodeKey(keys[i]).
	 */
	public String[] encodeKeys(LicenseKey[] keys) {
		String[] ret = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			ret[i] = encodeKey(keys[i]);
		}
		return ret;
	}

	/**
	 * Builds the same tree as writeKey but returns it as an XML string instead of saving it, which
	 * fits readKey(String).
	 */
	public String encodeKey(LicenseKey key) {
		app.xml.XmlDocument2 xmlFile = new app.xml.XmlDocument2();
		app.xml.XmlElement licenceKeyElement = xmlFile.getDocument()
				.addElement(ROOT_ELEMENT);

		app.xml.XmlElement keyIDElement = licenceKeyElement.addElement(KEY_ID);
		keyIDElement.setAttribute(VALUE_ATTR, key.getKeyId());

		app.xml.XmlElement productNameElement = licenceKeyElement.addElement(PRODUCT_NAME);
		productNameElement.setAttribute(VALUE_ATTR, key.getProductName());

		app.xml.XmlElement versionElement = licenceKeyElement.addElement(VERSION);
		versionElement.setAttribute(VALUE_ATTR, key.getVersion());

		app.xml.XmlElement userElement = licenceKeyElement.addElement(USER_NAME);
		userElement.setAttribute(VALUE_ATTR, key.getUserName());

		app.xml.XmlElement emailElement = licenceKeyElement.addElement(EMAIL);
		emailElement.setAttribute(VALUE_ATTR, key.getEmail());

		app.xml.XmlElement expiredElement = licenceKeyElement.addElement(EXPIRE_DATE);
		expiredElement.setAttribute(VALUE_ATTR, key.getExpireDate());

		app.xml.XmlElement dataElement = licenceKeyElement.addElement(DATA);
		byte[] data = key.getData();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		Encryptor encryptor = new Encryptor(baos);
		try {
			String dataString = encryptor.encode(data);
			dataElement.setText(dataString);
		} finally {
			try {
				encryptor.close();
			} catch (IOException ex) {
				Logger.debug(ex);
			}
		}

		app.xml.XmlElement hashElement = licenceKeyElement.addElement(HASH);
		hashElement.setText(key.getHash());

		return xmlFile.asXml();
	}
}
