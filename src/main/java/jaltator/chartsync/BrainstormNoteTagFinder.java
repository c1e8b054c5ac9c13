/*
 * Finds the brainstorm note tag whose references match an imported XML element's realizeTo text.
 * findNoteTag picks a container, builds a key for each of its tags from the references' nicknames
 * and compares it with the string getRealizeTo collects from the XML. The first equal key is
 * returned, otherwise null.
 */
package jaltator.chartsync;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.BrainstormNoteTag;
import app.model.BrainstormNoteTagContainer;
import app.model.ModelElement3;
import app.model.NicknamedModel;
import app.jaltator.export.ModelTags;
import app.xml.XmlElement;

public class BrainstormNoteTagFinder implements ModelTags {
	public ModelElement3 findNoteTag(XmlElement xe, DiagramContext ctx, ModelElement3 parent) {
		BrainstormNoteTagContainer container = null;

		// When the parent is not itself a container, only the first container in the project's
		// model index is searched and any further containers are never looked at.
		if (parent instanceof BrainstormNoteTagContainer)
			container = (BrainstormNoteTagContainer) parent;
		else {
			Iterator it = ctx.getProject().getModelIndex().iterateModels("BrainstormNoteTagContainer");
			if (it.hasNext())
				container = (BrainstormNoteTagContainer) it.next();
		}

		if (container != null) {
			String tagVal = getRealizeTo(xe);
			Iterator it = container.childIterator("BrainstormNoteTag");
			while (it.hasNext()) {
				BrainstormNoteTag tag = (BrainstormNoteTag) it.next();
				// The tag key is the referenced nicknames, each followed by ';'
				StringBuffer buf = new StringBuffer();
				// Example: references nicknamed A and B give the key "A;B;", which must equal the
				// realizeTo text exactly, trailing separator included.
				NicknamedModel[] refs = tag.getReferences().getElements();

				if (refs != null) {
					for (NicknamedModel ref : refs) {
						buf.append(ref.getNickname());
						buf.append(";");
					}
				}

				if (tagVal.equals(buf.toString())) return tag;
			}
		}

		return null;
	}

	private String getRealizeTo(XmlElement xe) {
		StringBuffer buf = new StringBuffer();

		XmlElement pe = xe.getChild("properties", 0);
		if (pe == null) return buf.toString();

		Iterator props = pe.childrenNamed("property");
		while (props.hasNext()) {
			XmlElement prop = (XmlElement) props.next();
			String name = prop.getAttribute("name", (String) null);
			if (name == null) continue;

			if ("realizeTo".equals(name)) {
				XmlElement vms = prop.getChild("jaltatorModels", 0);
				if (vms == null)
					continue;
				// Values of all StringValue models, from every realizeTo property, are appended in
				// document order with nothing placed between them.
				for (Iterator it = vms.children(); it.hasNext();) {
					XmlElement vm = (XmlElement) it.next();
					String modelType = vm.getAttribute("modelType", (String) null);

					if ("StringValue".equals(modelType)){
						XmlElement pesv = vm.getChild("properties", 0);
						if (pesv == null) continue;
						Iterator propssv = pesv.childrenNamed("property");
						while (propssv.hasNext()) {
							XmlElement propsv = (XmlElement) propssv.next();
							if ("name".equals(propsv.getAttribute("name", (String) null))){
								buf.append(propsv.getAttribute("value", (String) null));
								break;
							}
						}
					}
				}
			}
		}

		return buf.toString();
	}
}
