/*
 * Finds, among a parent's DefaultTaggedValue children, the first one whose name equals the value
 * of the first name property in an imported XML element. It returns null when that property is
 * missing, the parent is null or nothing matches.
 */
package jaltator.chartsync;

import java.util.Iterator;

import app.model.DefaultTaggedValue;
import app.model.ModelElement3;
import app.jaltator.export.ModelTags;
import app.xml.XmlElement;

public class DefaultTaggedValueNameFinder implements ModelTags {
	public ModelElement3 findTaggedValueByName(XmlElement xe, ModelElement3 parent) {
		String elementName = null;

		XmlElement pe = xe.getChild("properties", 0);
		if (pe != null) {
			Iterator props = pe.childrenNamed("property");
			while (props.hasNext()) {
				XmlElement prop = (XmlElement) props.next();
				String pname = prop.getAttribute("name", (String) null);
				if (pname == null)
					continue;

				if ("name".equals(pname)) {
					elementName = prop.getAttribute("value", (String) null);
					break;
				}
			}
		}

		if ((elementName != null) && (parent != null)) {
			Iterator it = parent
					.childIterator("DefaultTaggedValue");
			while (it.hasNext()) {
				DefaultTaggedValue me = (DefaultTaggedValue) it.next();
				if (elementName.equals(me.getName()))
					return me;
			}
		}

		return null;
	}
}
