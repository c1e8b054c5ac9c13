/*
 * Copies the value attributes of an element's children into a LicenseInfo, choosing the setter by
 * each child's element name. VpKeyXmlReader calls readFields once for each LicenseKey element it
 * meets and passes the same LicenseInfo every time.
 */
package app.license2;

import java.util.Iterator;

import app.util.Logger;

public class LicenseInfoXmlReader {
	private app.xml.XmlDocument2 xmlFile;
	private app.xml.XmlDocument xmlDocument;

	public final static String KEY_TYPE_ELEMENT = "KeyType";

	public final static String TYPE_ATTR = "type";

	public final static String EXPIRE_DATE_ELEMENT = "ExpireDate";
	public final static String EMAIL_ELEMENT = "EMail";
	/**
	 * Matched exactly as spelled, so machineInfo is filled only from a child named MachinelInfo.
	 */
	public final static String MACHINE_INFO_ELEMENT = "MachinelInfo";
	public final static String USER_NAME_ELEMENT = "UserName";
	public final static String PRODUCT_NAME_ELEMENT = "ProductName";
	public final static String PRODUCT_VERSION_ELEMENT = "ProductVersion";
	public final static String PRODUCT_BUILD_ELEMENT = "ProductBuild";
	public final static String PRODUCT_REGISTER_DATE_ELEMENT = "ProductRegisterDate";
	public final static String SERIAL_NUMBER_ELEMENT = "SerialNumber";
	public final static String VERIFY_KEY_ELEMENT = "VerifyKey";
	public final static String EVALUATION_ELEMENT = "Evaluation";
	public final static String KEY_VERSION = "keyVersion";

	public final static String TYPE_ELEMENT = "Type";

	public final static String VALUE_ATTR = "value";

	public LicenseInfoXmlReader() {
		super();
	}

	/**
	 * A field is set only when its child is present, so values already in info survive, and a
	 * repeated child overwrites the earlier value. Any other name is logged as a warning and
	 * skipped. Matching uses String.equals and is case-sensitive: a child named email, for
	 * example, is not matched by EMAIL_ELEMENT and only produces the warning.
	 */
	public void readFields(app.xml.XmlElement element,
			LicenseInfo info) {
		Iterator iter = element.elementIterator();
		while (iter.hasNext()) {
			app.xml.XmlElement child = (app.xml.XmlElement) iter.next();
			if (EXPIRE_DATE_ELEMENT.equals(child.getName())) {
				String expired = child.getAttribute(VALUE_ATTR);
				info.setExpireDate(expired);
			} else if (EMAIL_ELEMENT.equals(child.getName())) {
				String email = child.getAttribute(VALUE_ATTR);
				info.setEmail(email);
			} else if (MACHINE_INFO_ELEMENT.equals(child.getName())) {
				String machinfo = child.getAttribute(VALUE_ATTR);
				info.setMachineInfo(machinfo);
			} else if (USER_NAME_ELEMENT.equals(child.getName())) {
				String user = child.getAttribute(VALUE_ATTR);
				info.setUserName(user);
			} else if (PRODUCT_NAME_ELEMENT.equals(child.getName())) {
				String value = child.getAttribute(VALUE_ATTR);
				info.setProductName(value);
			} else if (PRODUCT_VERSION_ELEMENT.equals(child.getName())) {
				String value = child.getAttribute(VALUE_ATTR);
				info.setProductVersion(value);
			} else if (PRODUCT_BUILD_ELEMENT.equals(child.getName())) {
				String value = child.getAttribute(VALUE_ATTR);
				info.setProductBuild(value);
			} else if (PRODUCT_REGISTER_DATE_ELEMENT.equals(child.getName())) {
				String value = child.getAttribute(VALUE_ATTR);
				info.setProductRegisterDate(value);
			} else if (SERIAL_NUMBER_ELEMENT.equals(child.getName())) {
				String value = child.getAttribute(VALUE_ATTR);
				info.setSerialNumber(value);
			} else if (VERIFY_KEY_ELEMENT.equals(child.getName())) {
				String value = child.getAttribute(VALUE_ATTR);
				info.setVerifyKey(value);
			} else if (EVALUATION_ELEMENT.equals(child.getName())) {
				// Read with getBooleanAttribute; this is the only value here that is not copied as
				// text.
				boolean value = child.getBooleanAttribute(VALUE_ATTR);
				info.setEvaluation(value);
			} else if (TYPE_ATTR.equals(child.getName())) {
				String value = child.getAttribute(VALUE_ATTR);
				info.setType(value);
			} else {
				Logger.warn(child.getName()
						+ " is not yet supported in ShapeComponentXMLReader ");
			}

		}
	}
}
