/*
 * Renders an element's references in one of two ways: as a standalone References subsection
 * (fillSection) or as a cell inside an existing property table (addReferenceCells). Both paths
 * build one PropertyTable2 per referenced Model through createReferenceRow. That method picks a
 * title and an optional link from the reference type, then lists the reference's remaining
 * properties. The options' section filter decides whether fillSection renders references at all,
 * and detail mode decides whether the element is written before that check.
 */
package report.sections;

import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.diagram.state.ExportMessages;
import com.lowagie.text.Section;
import diagram.pdf.DiagramCell;
import diagram.pdf.FramedTable;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * ReferenceSection builder reads through the reference model properties and
 * builds the section for a given model element. This class also contains the
 * helper that adds reference cells onto a property table.
 */
public class ReferenceSection extends BaseSectionBuilder {

    /**
     * Used only to build the fallback title of a reference that has no url.
     */
    private static final String REFERENCE_LABEL = "Reference";

	private static final String REFERENCES_LABEL = "References";  

	/**
	 * Returns false when the references filter is off, and true either when there are no
	 * references or after they are written. The first reference goes inside a framed table titled
	 * References. Each later one is added directly to the subsection, with a medium spacer between
	 * consecutive entries.
	 */
	@Override
	public boolean fillSection(GenerationContext context, XmlElement element, CommunicationDiagramSection section) {
		// If not detailed mode. general information
		if (!context.getOptions().isDetailed()) {
			section.writeElement();
		}

		if (!context.getOptions().getSectionFilter().isReferences()) {
			return false;
		}

		// An absent or childless references property counts as success but produces no subsection.
		XmlElement object = ModelFinder.findModelProperty(element, "references");
		if (object == null || object.childCount() == 0) {
			return true;
		}
		
		// Initiate references section
		Iterator references = object.getChildren("Model");
		section.writeElement();
		Section referenceSection = createSubSection(
				section.getSection(),
				ExportMessages.translate(REFERENCES_LABEL)
				);
		FramedTable table = new FramedTable(ExportMessages.translate(REFERENCES_LABEL), ReportFonts.getInstance().getSmallHeaderFont());
		// A child count above zero is taken to mean at least one Model child, so next() is called
		// without a hasNext check.
		table.getFrameCell().addElement(createReferenceRow(context, (XmlElement)references.next(), true));
		table.addFrame();
		referenceSection.add(table);

		if (references.hasNext()) {
			referenceSection.add(SpacerParagraph.newMediumSpacer());
		}
		while (references.hasNext()) {
			referenceSection.add(createReferenceRow(context, (XmlElement)references.next(), true));
			if (references.hasNext()) {
				referenceSection.add(SpacerParagraph.newMediumSpacer());
			}
		}
		return true;
	}
	
	/**
	 * Add a reference section of cells onto the property table
	 */
	public void addReferenceCells(GenerationContext context, XmlElement element, PropertyTable2 table) {
		// Expects element to be the references container itself. Every reference row, including
		// the last, is followed by a medium spacer inside a single unpadded cell. Rows are fitted
		// to the narrower width because headerSection is false.
		table.addLabel(ExportMessages.translate(REFERENCES_LABEL));
		DiagramCell cell = new NoPaddingCell();
		Iterator references = element.getChildren("Model");
		while(references.hasNext()) {
			cell.addElement(createReferenceRow(context, (XmlElement)references.next(), false));
			cell.addElement(SpacerParagraph.newMediumSpacer());
		}
		table.addCell(cell);
	}
	
	/*
	 * Create a single reference table cell.
	 */
	private PropertyTable2 createReferenceRow(GenerationContext context, XmlElement referenceElement, boolean headerSection) {		
		// headerSection picks full page width for standalone tables and the WIDE_WEIGHT-scaled
		// width for nested ones. A url property is required; the name and type properties are
		// optional. Without a type, the table has only a title and no property rows.
		PropertyTable2 referenceTable = null;
		XmlElement object = ModelFinder.findModelProperty(referenceElement, "name");
		String referenceName = object == null ? "" : object.getAttribute("value");
		XmlElement urlObject = ModelFinder.findModelProperty(referenceElement, "url");
		String url = urlObject.getAttribute("value", "");
		// With no url, the title is the translated "Unnamed" followed by "Reference". Otherwise
		// the url itself is the title until a type branch replaces it.
		String tableLabel = url.length() == 0 ? ExportMessages.translate("Unnamed") + 
				" " + ExportMessages.translate(REFERENCE_LABEL) : url;
		object = ModelFinder.findModelProperty(referenceElement, "type");
		if(object == null) {
			return new PropertyTable2(tableLabel, headerSection);
		}
				
		String type = object.getAttribute("value", "");
		// Diagram and shape details are read from the url property
		if ("Diagram".equals(type)) {
			// Example: diagramName Main and displayDiagramType Class Diagram give the title "Main
			// : Class Diagram". The link is added only when the url is a diagram target in this
			// export and links are enabled.
			String diaName = urlObject.getAttribute("diagramName"); 
			String diaType = urlObject.getAttribute("displayDiagramType");
			tableLabel = diaName + " : " + diaType;
			if (context.getTargets().hasDiagram(url) && context.getOptions().isLinksEnabled()) {
				referenceTable = new PropertyTable2(tableLabel, headerSection, url, null);
			} else {
				referenceTable = new PropertyTable2(tableLabel, headerSection);
			}
		} else if ("Shape".equals(type)) {
			String shapeName = urlObject.getAttribute("shapeName");
			// An empty shape name gives "Unnamed" plus the shape type, for example "Unnamed
			// Class". A non-empty name gives "name : type".
			if (shapeName.length() == 0) {
				tableLabel = ExportMessages.translate("Unnamed") + " " + urlObject.getAttribute("displayShapeType");
			} else {
				tableLabel = shapeName + " : " + urlObject.getAttribute("displayShapeType");
			}
			if (context.getTargets().hasShape(url) && context.getOptions().isLinksEnabled()) {
				referenceTable = new PropertyTable2(tableLabel, headerSection, url, null);
			} else {
				referenceTable = new PropertyTable2(tableLabel, headerSection);
		    }
		} else if ("URL".equals(type)) {
			// For URL references, a non-empty name replaces the url as the title, and the last
			// constructor argument is true.
			if (referenceName != null && referenceName.length() > 0) {
				tableLabel = referenceName;
			}
			if (context.getOptions().isLinksEnabled()) {
				referenceTable = new PropertyTable2(tableLabel, headerSection, url, "URL".equals(type));
			} else {
				referenceTable = new PropertyTable2(tableLabel, headerSection);
			}
		} else if ("Folder".equals(type) || "File".equals(type)) {
			if (context.getOptions().isLinksEnabled()) {
				// Here the last constructor argument evaluates to false, since type is Folder or
				// File.
				referenceTable = new PropertyTable2(tableLabel, headerSection, url, "URL".equals(type));
			} else {
				referenceTable = new PropertyTable2(tableLabel, headerSection);
			}
		} else {
			// Unknown types get a title without any link.
			referenceTable = new PropertyTable2(tableLabel, headerSection);
		}
		Iterator properties = referenceElement.getChild("ModelProperties", 0).getChildrenAll();
		while(properties.hasNext()) {
			XmlElement modelProperty = (XmlElement)properties.next();
			String name = modelProperty.getAttribute("name");
			String label = ExportMessages.translate(modelProperty.getAttribute("displayName"));
			String value = modelProperty.getAttribute("value");
			// refDocumentation is shown as plain or rich text only when its plain text is
			// non-empty. url and modelType are left out, and name is never listed as a row.
			if ("refDocumentation".equals(name) && modelProperty.getAttribute("plainTextValue") != null && modelProperty.getAttribute("plainTextValue").length() > 0) {
				referenceTable.addLabel(label);
				referenceTable.addPlainOrRichText(modelProperty, context);
			} else if (!"refDocumentation".equals(name) && !"url".equals(name)
					&& !("modelType".equals(name)) && value.length() > 0) {
				if (!"name".equals(name)) {
					referenceTable.addLabel(label);
					referenceTable.addText(value);
				}
			}
		}
		if (headerSection) {
			referenceTable.fitColumns(context.getPageSize().getWidth());
		} else {
			referenceTable.fitColumns(context.getPageSize().getWidth() * PropertyTable2.WIDE_WEIGHT);
		}		
		return referenceTable;		
	}
	
	/**
	 * True when model exists and has at least one child of any kind.
	 */
	public static boolean hasReferences(XmlElement model) {
		if(model == null || model.childCount() == 0) {
			return false;
		}
		return true;
	}
}
