/*
 * Builds a NOTE element with an empty name and moves the XMI name into its text instead, both
 * plain and converted to HTML by XmiFormatUtils.toHtml.
 */
package v.note;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.melvobex.XmiFormatUtils;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NoteElement;
import app.xml.XmlElement;
import xmi.behavior.NoteReader;

public class NoteElementHandler extends NoteReader {
 @Override
 protected ModelElement3 createNote(XmlElement xmlElement, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
		String name = XmiPropertyReader.peekName(xmlElement);
		
		ModelElement3   note = createForHandle(xmlElement, "NOTE","", context, owner, ownerProperty,this);

		// A null or empty name, or an element that is not a NoteElement, leaves the note without
		// text.
		if (name != null && name.length() > 0) {
			if (note instanceof NoteElement) {
				((NoteElement) note).setText(name);
				
				((NoteElement) note).setHtmlText(XmiFormatUtils.toHtml(name));
			}
		}

		return note;
	}

	

}
