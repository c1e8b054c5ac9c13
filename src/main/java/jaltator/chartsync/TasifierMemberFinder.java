/*
 * Finds, among a parent's children with the given name, the TasifierMember whose tasifier id
 * equals the handle's tasifierId property. Returns null when the parent is null or nothing
 * matches.
 */
package jaltator.chartsync;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.jaltator.export.ModelTags;
import app.model.ModelElement3;
import jaltator.model.TasifierMember;
import app.xml.XmlElement;

public class TasifierMemberFinder implements ModelTags {

	public ModelElement3 find(String name, String type, XmlElement m,
			DiagramContext context, ModelElement3 parent) {

		if (parent != null) {
			// Stays -1 when no tasifierId property exists, and is then compared like any other id.
			// When the property repeats, the last one wins.
			int id = -1;

			XmlElement propertiesE = m.getChild("properties", 0);
			if (propertiesE != null) {
				for (Iterator i = propertiesE.getChildren("property"); i
						.hasNext();) {
					XmlElement propertyE = (XmlElement) i.next();
					if ("tasifierId".equals(propertyE.getString("name",
							(String) null))) {
						id = propertyE.getInt("value", -1);
					}
				}
			}

			ModelElement3[] children = parent.toChildrenArray(name);
			if (children != null) {
				for (ModelElement3 child : children) {
					// Each child is cast to TasifierMember, and the first child with an equal id
					// is returned.
					TasifierMember member = (TasifierMember) child;
					if (member.getTasifierId() == id) {
						return member;
					}
				}
			}
		}

		return null;
	}

}
