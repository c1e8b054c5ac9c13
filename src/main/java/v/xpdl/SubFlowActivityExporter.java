/*
 * Writes an Activity like the other exporters, but with an Implementation/SubFlow child instead of
 * Route. It adds a Performer whose text is the enclosing process id when findProcessId returns one
 * that isValidId accepts.
 */
package v.xpdl;

import java.util.Collection;

import app.model.Activity;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class SubFlowActivityExporter extends ExporterBase {
	@Override
	protected XmlElement convertElement(ModelElement3 element,
			XmlElement parent, Collection passedElements) {
		XmlElement out = parent.addChild("Activity");
		Activity from = (Activity) element;
		if (!isValidId(from.getUserID())) {
			writeChild(from, out);
		}
		out.setAttribute("Id", from.getUserID());
		if (isValidId(from.getNickname())) {
			out.setAttribute("Name", from.getNickname());
		}
		writeDocumentation(out, from);
		XmlElement impl = out.addChild("Implementation");
		impl.addChild("SubFlow");
		String id = findProcessId(from);
		if (isValidId(id)) {
			out.addChild("Performer").setText(id);
		}
		return out;
	}
}
