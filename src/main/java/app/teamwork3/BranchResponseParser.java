/*
 * Turns the server's XML reply into a BaseItem: the root's errorMessage attribute becomes the
 * label, and the item is enabled only when that attribute is missing or empty.
 */
package app.teamwork3;

import java.io.InputStream;

import app.model8.BaseItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class BranchResponseParser {
	private static final String ERROR_MESSAGE_KEY = "errorMessage";

	public BaseItem parseResponse(InputStream inputStreamP) {
		XmlElement nextRoot = new XmlDocument2().parse(inputStreamP).getRootElement();
		BaseItem result = new BaseItem();
		result.setLabel(nextRoot.getAttribute(ERROR_MESSAGE_KEY, (String) null));

		if (result.getLabel() == null || result.getLabel().length() <= 0) {
			//No error message
			result.setEnabled(true);
		}
		return result;
	}
}
