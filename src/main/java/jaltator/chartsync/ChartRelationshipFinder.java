/*
 * Finds the chart relationship that an imported XML element describes, given its chart code and
 * its from and to model references. findRelationship first searches the project's
 * ChartRelationship models by code and end models. It then falls back to the importers already in
 * the diagram context, comparing their XML by reference names. Ends match in either direction, and
 * the first match is returned, otherwise null. getChartCode resolves the code indirectly: the code
 * property's modelRef names an element builder whose own code property value is the code text.
 */
package jaltator.chartsync;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ChartRelationship;
import app.model.ModelElement3;
import app.jaltator.export.ModelTags;
import app.xml.XmlElement;

public class ChartRelationshipFinder implements ModelTags {
	public ModelElement3 findRelationship(XmlElement xe,
			DiagramContext context) {
		String chartCode = getChartCode(xe, context);

		String rFromName = getPropertyModelRef(xe, "from");
		String rToName = getPropertyModelRef(xe, "to");
		if ((chartCode == null) || (rFromName == null) || (rToName == null))
			return null;

		ModelElement3 rFrom = context.findModel(rFromName);
		ModelElement3 rTo = context.findModel(rToName);
		// If either end model cannot be found in the context, the project search is skipped and
		// only the importers are checked.
		if ((rFrom != null) && (rTo != null)) {
			ModelElement3[] relsFound = context.getProject().getModelIndex()
					.getModels("ChartRelationship");

			int count = (relsFound == null) ? 0 : relsFound.length;

			for (int j = 0; j < count; j++) {
				ChartRelationship R = (ChartRelationship) relsFound[j];

				if (R.getCode() == null) {
					continue;
				}

				if (!chartCode.equals(R.getCode().getCode())) {
					continue;
				}

				// Ends are compared by identity and in both orders, so a relationship stored from
				// B to A matches an import from A to B.
				if (((rFrom == R.getFromElement()) && (rTo == R.getToElement()))
						|| ((rFrom == R.getToElement()) && (rTo == R.getFromElement()))) {
					return R;
				}
			}

		}

		// Relationships imported earlier in this run are not in the project yet
		ElementBuilder[] existing = context.getAllElements();

		int count = (existing == null) ? 0 : existing.length;

		for (int j = 0; j < count; j++) {
			ElementBuilder x = existing[j];
			if ((x instanceof JaltatorModelImporter) == false) {
				continue;
			}

			JaltatorModelImporter imp = (JaltatorModelImporter) x;
			if ((imp.getElement() instanceof ChartRelationship) == false) {
				continue;
			}

			XmlElement ex = imp.getHandle();
			String eName = getChartCode(ex, context);
			String eFrom = getPropertyModelRef(ex, "from");
			String eTo = getPropertyModelRef(ex, "to");

			if (imp.getElement() == null) {
				continue;
			}

			if (!chartCode.equals(eName)) {
				continue;
			}

			// Here the ends are compared as modelRef strings taken from each importer's XML, again
			// in both orders.
			if (((rFromName.equals(eFrom)) && (rToName.equals(eTo)))
					|| ((rFromName.equals(eTo)) && (rToName.equals(eFrom)))) {
				return imp.getElement();
			}
		}

		return null;
	}

	/**
	 * Returns the modelRef of the first property with the given name, or null when there is no
	 * properties child or no such property.
	 */
	private String getPropertyModelRef(XmlElement XmlElement, String name) {
		XmlElement pe = XmlElement.getChild("properties", 0);
		if (pe == null)
			return null;

		Iterator props = pe.childrenNamed("property");
		while (props.hasNext()) {
			XmlElement prop = (XmlElement) props.next();

			String pname = prop.getAttribute("name", (String) null);
			if (pname == null)
				continue;

			if (name.equals(pname))
				return prop.getAttribute("modelRef", (String) null);
		}

		return null;
	}

	private String getChartCode(XmlElement xe, DiagramContext context) {
		String code = getPropertyModelRef(xe, "code");

		ElementBuilder cd = context.findElementByName(code);
		if (cd != null) {
			return getPropertyValue(cd.getHandle(), "code");
		}

		return null;
	}

	private String getPropertyValue(XmlElement XmlElement, String name) {
		String value = null;

		XmlElement pe = XmlElement.getChild("properties", 0);
		if (pe != null) {
			Iterator props = pe.childrenNamed("property");
			while (props.hasNext()) {
				XmlElement prop = (XmlElement) props.next();
				String pName = prop.getAttribute("name", (String) null);
				if (pName == null)
					continue;

				if (name.equals(pName)) {
					value = prop.getAttribute("value", (String) null);
					break;
				}
			}
		}

		return value;
	}
}
