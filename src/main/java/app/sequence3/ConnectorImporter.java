/*
 * Base for typed connector importers. It looks up a relationship by its stored type name, and when
 * the result is an Association2 it copies the definition's source and target end data onto its
 * from and to ends. Subclasses change the type with setTypeName before calling createElement, or
 * add properties to its result. doImport and finishImport do nothing.
 */
package app.sequence3;

import app.diagram.importer.ImportContext;
import app.model14.ClassNode;
import app.model14.ConnectorEnd;
import app.model.AbstractionInterface;
import v.model.Association2;
import app.model.Relationship2;
import app.model.RelationshipEnd2;

public class ConnectorImporter extends app.diagram.importer.ConnectorImporter implements AbstractionInterface {
	/**
	 * Read on every createElement; a value set through setTypeName stays for later calls.
	 */
	private String typeName;
	
	public ConnectorImporter(String typeName) {
		this.typeName = typeName;
	}
	
	protected void setTypeName(String name) {
		this.typeName = name;
	}
	
	@Override
	protected void doImport(ImportContext context) {
		// Nothing to do
	}

	@Override
	protected Relationship2 createElement(ImportContext context) {
		ClassNode obj = getDefinition();
		Relationship2 elem = lookupElement(typeName, obj, context);
		if (elem instanceof Association2) {
			Association2 rel = (Association2) elem;
			mapEnds(rel, obj);
		}
		return elem;
	}

	/**
	 * The from end takes the definition's source end and the to end takes its target end.
	 */
	public static void mapEnds(Association2 rel, ClassNode obj) {
		mapEnd(rel.getFrom(), obj.getSource());
		mapEnd(rel.getTo(), obj.getTarget());
	}

	private static void mapEnd(RelationshipEnd2 end, ConnectorEnd prop) {
		end.setName(prop.getName());
		// The direction text is read from the connector owner's getGuid.
		String navi = prop.getOwner().getGuid();
		// A missing, empty or "Unspecified" direction leaves navigability untouched. Value 0 marks
		// a navigable end and 2 an end that is not, as the navigability menu sets them.
		if (navi != null && navi.length() != 0 && !"Unspecified".equals(navi)) {
			if ("Bi-Directional".equals(navi)) {
				end.setModelPropertyAsInt("navigable", 0);
			} else if ("Source -> Destination".equals(navi)) {
				if (prop.getOwner().getSource() == prop) {
					end.setModelPropertyAsInt("navigable", 2);
				} else {
					end.setModelPropertyAsInt("navigable", 0);
				}
			} else {
				if (prop.getOwner().getTarget() == prop) {
					end.setModelPropertyAsInt("navigable", 2);
				} else {
					end.setModelPropertyAsInt("navigable", 0);
				}
			}
		}
		// The end's cardinality becomes documentation, and its role becomes the multiplicity
		// selection.
		end.setModelPropertyAsString("documentation", prop.getCardinality());
		end.setModelPropertyAsStringSelection("multiplicity", prop.getRole());
		// An order outside 0 to 2 leaves aggregationKind unchanged.
		switch (prop.getOrder()) {
			case 0 : end.setModelPropertyAsStringSelection("aggregationKind", "None"); break;
			case 1 : end.setModelPropertyAsStringSelection("aggregationKind", "Aggregation"); break;
			case 2 : end.setModelPropertyAsStringSelection("aggregationKind", "Composited"); break;
		}
	}

	@Override
	protected void finishImport(ImportContext context) {
		// Nothing to do
	}		
}
