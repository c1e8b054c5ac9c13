/*
 * Writes a PlainActivity as an Activity element under parent, with its user ID as Id, its nickname
 * as Name when isValidId accepts it, its documentation and an empty Route child, and returns the
 * new element.
 */
package v.xpdl;

import java.util.Collection;

import app.model.ModelElement3;
import app.model.PlainActivity;
import app.xml.XmlElement;

public class ActivityExporter extends ExporterBase {
	@Override
	protected XmlElement convertElement(ModelElement3 element,
			XmlElement parent, Collection passedElements) {
		XmlElement out = parent.addChild("Activity");
		PlainActivity from = (PlainActivity) element;
		if (!isValidId(from.getUserID())) {
			writeChild(from, out);
		}
		out.setAttribute("Id", from.getUserID());
		if (isValidId(from.getNickname())) {
			out.setAttribute("Name", from.getNickname());
		}
		writeDocumentation(out, from);
		out.addChild("Route");
		return out;
	}
}
