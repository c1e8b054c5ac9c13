/*
 * Converts a BaseItem to and from GeneralResult XML, mapping label to errorMessage and enabled to
 * success. readFromFile and parseStream log a failure and return null. fromDocument builds its
 * item through createResult, which a subclass can override to supply another BaseItem type.
 */
package app.teamwork3;

import app.model8.BaseItem;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import app.util.Logger;

public class GeneralResultHandler {

	public final static String ERROR_MESSAGE = "errorMessage";
	public final static String SUCCESS = "success";

	public String toXml(BaseItem result) {
		XmlDocument2 document = new XmlDocument2();
		try {
			XmlElement rootBuilder = document.createRoot();
			XmlElement root = rootBuilder.addChild("GeneralResult");
			root.setAttribute(ERROR_MESSAGE, result.getLabel());
			root.setAttribute(SUCCESS, result.isEnabled());
			return document.toXmlString();
		} finally {
			document.close();
		}
	}

	public BaseItem readFromFile(File file) {
		try {
			// parseStream never throws, so the stream is closed after any parse. Only failures to
			// open or close the file reach this catch, where they are logged at debug level.
			FileInputStream in = new FileInputStream(file);
			BaseItem result = parseStream(in);
			in.close();
			return result;
		} catch (Exception e) {
			Logger.debug(e);
		}
		return null;
	}

	public BaseItem parseStream(InputStream in) {
		BaseItem result = null;
		try {
			XmlDocument xmlDocument = new XmlDocument2().parse(in);
			result = fromDocument(xmlDocument);
		} catch(Throwable t) {
			Logger.warn(t);
		}
		return result;
	}

	private BaseItem fromDocument(XmlDocument document) {
		XmlElement root = document.getRoot();
		root.getChildren();
		BaseItem history = createResult();
		history.setLabel(root.getText(ERROR_MESSAGE));
		history.setEnabled(root.getBoolean(SUCCESS));
		return history;
	}

	protected BaseItem createResult() {
		return new BaseItem();
	}

}
