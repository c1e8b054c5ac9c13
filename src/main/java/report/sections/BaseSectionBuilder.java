/*
 * Common base for report section builders that turn a model XML element into PDF content. Callers
 * go through render, which checks the context's pair set under the element id and getKey so that a
 * section is normally produced once per element. It then delegates to the subclass's fillSection
 * and records the pair. appendProperty maps one model property to rows of a PropertyTable2 by its
 * name and type, handing tagged values, references and comments to their own builders. Subclasses
 * extend appendProperty by calling super first and handling what it declines.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.diagram.state.PairSet;
import app.report.section2.CommunicationDiagramSection;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.DiagramTable;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public abstract class BaseSectionBuilder {
	//~ Static fields/initializers ---------------------------------------------
	
	protected static final String UNNAMED_LABEL = "Unnamed";

	protected static final String DESCRIPTION_LABEL = "Description";

	protected static final String NAME_LABEL = "Name";

	protected static final String SUMMARY_LABEL = "Summary";

	protected static final String VALUE_LABEL = "Value";

	/**
	 * Adds a label plus a link list built from the property's children. A missing or childless
	 * property returns false and leaves the table untouched, so callers can try another rendering.
	 */
	protected boolean appendDisplayName(GenerationContext ctx, XmlElement prop, PropertyTable2 propertyTable) {
		/* displayName could be a list of ModelRef's,
		 * need to iterate over children 
		 */
		if ((prop == null) || (prop.getChildCount() == 0)) {
			return false;
		} 

		propertyTable.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));
		propertyTable.addLinkList(ctx, prop);
		return true;
	}

	/**
	 * Given a property, it adds it as a label/value pair if it can.
	 */
	protected boolean appendProperty(GenerationContext ctx, XmlElement elem,
			XmlElement prop, PropertyTable2 propertyTable) {
		String name = prop.getAttribute("name");
		String label = ExportMessages.translate(prop.getAttribute("displayName"));
		String value = prop.getAttribute("value");

		// The checks form one else-if chain, so the first matching name wins. A documentation
		// property with empty plain text therefore returns false and never reaches a later branch.
		if ("documentation".equals(name)) {
			if (prop.getAttribute("plainTextValue").length() > 0) {
				propertyTable.addLabel(ExportMessages.translate(label));
				propertyTable.addPlainOrRichText(prop, ctx);
				return true;
			} 
			// ELSE continue
		} else if ("returnTypeDocumentation".equals(name)) {
			if (prop.getAttribute("plainTextValue").length() > 0) {
				propertyTable.addLabel(ExportMessages.translate(label));
				propertyTable.addPlainOrRichText(prop, ctx);
				return true;
			} 
			// ELSE continue
			
		} else if (!prop.getTypeName().equals("HTMLProperty") &&
		          !"returnTypeDocumentation".equals(name) && !"documentation".equals(name) &&
                  !"name".equals(name) && !"modelType".equals(name) && value.length() > 0) {
            
		    // Every non-HTML property with a non-empty value, other than the excluded names, lands
		    // here. For example, value "public" gives a row of the translated displayName and
		    // "public". Because this branch comes first, the tagged value, stereotype, reference,
		    // comment and transit branches below only see properties whose value is empty or whose
		    // type is HTMLProperty.
		    propertyTable.addLabelAndText(label, value);
			return true;
		
		} else if ("taggedValues".equals(name) && prop.hasChild("Model")) {
		    // The nested tagged-value cell is built from the owning element, not from this
		    // property.
		    new TaggedValuesRenderer().appendTaggedValues(ctx, elem, propertyTable);
		    return true;
		    
		} else if ("stereotypes".equals(name) && prop.getChild("ModelRef", 0) != null) {
			if (appendDisplayName(ctx, prop, propertyTable)) {
				return true;
			}
			
        } else if ("references".equals(name)) {
			if (ReferenceSection.hasReferences(prop)) {
				(new ReferenceSection()).addReferenceCells(ctx, prop, propertyTable);
				return true;
			}
		} else if ("comments".equals(name)) {
			if (CommentSection.isComment(prop)) {
				(new CommentSection()).writeEntry(ctx, prop, propertyTable);
				return true;
			}   
		} else if (name.equals("transitTo") || name.equals("transitFrom")) {
			// A single transit target is written straight into the value cell. Attribute,
			// operation and DB column refs also pass their parent id and name so that the link can
			// show the owner.
			if (prop.getChildCount() == 1) {
				propertyTable.addLabel(ExportMessages.translate(label));

				String childType;
				XmlElement child = prop.getChildAt(0);
				childType = child.getTypeName();
				if ("DiagramElementRef".equals(childType)) {
					propertyTable.addModelElement(ctx, child);
				} else if ("ModelRef".equals(childType)) {
					String type = child.getAttribute("modelType");
					if (type != null && ("Attribute".equals(type) || "Operation".equals(type) || "DBColumn".equals(type))) {
						propertyTable.addOptionalElement(ctx, child, 
								child.getAttribute("parentId"),
								child.getAttribute("parentName"));
					} else {
						propertyTable.addElementPlain(ctx, child);
					}
				}
				return true;
			} else if (prop.getChildCount() > 1) {
				// Several targets go into a one-column nested table, with one cell per
				// DiagramElementRef or ModelRef child; children of other types are left out.
				propertyTable.addLabel(ExportMessages.translate(label));

				DiagramTable t = new DiagramTable(new String[] { ExportMessages.translate("Value")},
						new float[] { 1.0f }, false);
				for (Iterator it = prop.childIterator(); it.hasNext();) {
					XmlElement child = (XmlElement) it.next();
					String childType = child.getTypeName();
					if ("DiagramElementRef".equals(childType)) {
						t.addOptionalModelCell(ctx, child);
					} else if ("ModelRef".equals(childType)) {
						String type = child.getAttribute("modelType");
						if (type != null && ("Attribute".equals(type) || "Operation".equals(type) || "DBColumn".equals(type))) {
							t.addModelCellWithLabel(ctx, child, 
									child.getAttribute("parentId"),
									child.getAttribute("parentName"));
						} else {
							t.addModelCell(ctx, child);
						}
					}
				}
				
				propertyTable.addCell(t);
				return true;
			}
		}
		
		return false;
	}

	/**
	 * The subsection gets an empty heading and uses the title only as its bookmark; number depth 0
	 * keeps it unnumbered.
	 */
	protected static Section createSubSection(Section parent, String title) {
        Section subSection = parent.addSection("");
        subSection.setBookmarkTitle(title);
        subSection.setNumberDepth(0);
        return subSection;
	}
	public boolean render(GenerationContext ctx, XmlElement elem, CommunicationDiagramSection diagramSection) {
		boolean rendered = false;
		PairSet pairSet = ctx.getPairSet();
		String elemId = elem.getAttribute("id");
		// An element already recorded under this builder's key is skipped unless
		// shouldAlwaysRender is overridden. Recording happens after fillSection, whatever it
		// returned.
		if (pairSet.isRecorded(elemId, getKey()) && !shouldAlwaysRender()) {
			return rendered;
		} else {
			rendered = fillSection(ctx, elem, diagramSection);
			pairSet.recordIfEnabled(elemId, getKey());
			return rendered;
		}
	}
	
	protected abstract boolean fillSection(GenerationContext ctx,
			XmlElement elem, CommunicationDiagramSection diagramSection);
	
	/**
	 * The class name is the default key, so each builder class is tracked separately for the same
	 * element id.
	 */
	protected String getKey() {
		return this.getClass().getName();
	}
	
	protected boolean shouldAlwaysRender() {
		return false;
	}
}
