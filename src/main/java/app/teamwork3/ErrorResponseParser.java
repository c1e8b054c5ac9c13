/*
 * Reads the errorMessage text from the reply root into a BaseItem label. enabled is true exactly
 * when that message is non-empty, so here enabled means an error was reported.
 */
package app.teamwork3;

import app.model8.BaseItem;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

public class ErrorResponseParser {

	private final static String ERROR_MESSAGE_TAG = "errorMessage";

	public BaseItem parse(InputStream in) {
		XmlDocument doc = new XmlDocument2().parse(in);
		XmlElement root = doc.getRoot();
		BaseItem result = new BaseItem();
		result.setLabel(root.getTextOrDefault(ERROR_MESSAGE_TAG, (String) null));
		result.setEnabled(result.getLabel() != null && result.getLabel().length() > 0);
		return result;
	}

}
