/*
 * Renders the first Model under a communication diagram element's "subProcessType" property as a
 * "Sub-Process Type" sub-section holding a framed Name/Value table. fillSection adds a Type row
 * and then maps each ModelProperties entry by name. Process and sub-process references go to
 * addProcessReference, diagramRefId goes to addReferencedDiagram, and comments and references go
 * to their section helpers. Documentation and other non-empty values become plain rows.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.DiagramCell;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import app.util.Logger;

import java.util.Collections;
import java.util.Iterator;

public class SubProcessReport extends BaseSectionBuilder {

	private static final String referencedDiagramLabel = "Referenced Diagram";
	private static final String subProcessTypeLabel = "Sub-Process Type";

	@Override
	public boolean fillSection(GenerationContext context, XmlElement model, CommunicationDiagramSection cds) {

		if (!context.getOptions().isOmitEmptySections()) {
			cds.writeElement();
		}
		// Disabled detail output returns false, whereas a missing or empty sub-process type below
		// returns true.
		if (!context.getOptions().getFeatures().isDetailEnabled()) {
			return false;
		}
		XmlElement subProcessType = ModelFinder.findModelProperty(model, "subProcessType");
		if (subProcessType == null || subProcessType.getChildCount() == 0) {
			return true;
		}
		XmlElement subProcessModel = subProcessType.getChild("Model", 0);
		// Returning before writeElement means no sub-section or heading is created for an absent
		// or empty model.
		if (subProcessModel == null || subProcessModel.getChildCount() == 0) {
			return true;
		}
		cds.writeElement();
		Section subProcessSection = BaseSectionBuilder.createSubSection(cds.getSection(),
			ExportMessages.translate(subProcessTypeLabel));
		FramedTable frame = new FramedTable(ExportMessages.translate(subProcessTypeLabel),
				ReportFonts.getInstance().getSmallHeaderFont());
		try {
			PropertyTable2 subProcessTable = new PropertyTable2(
					ExportMessages.translate("Name"),
					ExportMessages.translate("Value"), true);
			subProcessTable.addLabel(ExportMessages.translate("Type"));
			// The Type label is translated, while the displayModelType value is written as it is
			// stored.
			subProcessTable.addText(subProcessModel.getAttribute("displayModelType"));

			XmlElement modelProperties = subProcessModel.getChild("ModelProperties", 0);
			// A model without a ModelProperties child gets an empty iterator, so the table then
			// holds only the Type row.
			for (Iterator iT = modelProperties == null ? Collections.emptyIterator() : modelProperties.iterateChildren(); iT.hasNext();) {
				XmlElement modelProp = (XmlElement) iT.next();
				String propName = modelProp.getAttribute("name");
				String value = modelProp.getAttribute("value");

				if ("processRef".equals(propName)) {
					this.addProcessReference(context, modelProp, subProcessTable);
				} else if ("diagramRefId".equals(propName)) {
					// addReferencedDiagram always adds a row for this property, even when it has
					// no child.
					this.addReferencedDiagram(context, modelProp, subProcessTable);
				} else if ("subProcessRef".equals(propName)) {
					this.addProcessReference(context, modelProp, subProcessTable);
				} else if ("comments".equals(propName)) {
					if (CommentSection.isComment(modelProp)) {
						CommentSection cs = new CommentSection();
						cs.writeEntry(context, modelProp, subProcessTable);
					}
				} else if ("references".equals(propName)) {
					if (ReferenceSection.hasReferences(modelProp)) {
						ReferenceSection refSection = new ReferenceSection();
						refSection.addReferenceCells(context, modelProp, subProcessTable);
					}
				} else if ("documentation".equals(propName) &&
					modelProp.getAttribute("plainTextValue", "").length() > 0) {
					subProcessTable.addLabel(ExportMessages.translate(
						modelProp.getAttribute("displayName")));
					subProcessTable.addPlainOrRichText(modelProp, context);
				}
				else if (!"modelType".equals(propName) && !"documentation".equals(propName)
					&& value.length() > 0) {
					subProcessTable.addLabel(ExportMessages.translate(modelProp.getAttribute("displayName")));
					subProcessTable.addText(value);
				}
			}
			subProcessTable.fitColumns(context.getPageLayout().getTableWidth());
			frame.getFrameCell().addElement(subProcessTable);
			frame.addFrame();
			subProcessSection.add(frame);
		} catch (Exception e) {
			// A failure is logged and the frame is not added, leaving the sub-section created
			// above with only its heading.
			Logger.logException(e);
		}
		return true;
	}

	/***************************************************************************
	 * Add the process reference field to the property table.
	 **************************************************************************/

	private boolean addProcessReference(GenerationContext context, XmlElement processRef,
			PropertyTable2 table) {
		if (processRef.countChildren("ModelRef") == 0) { return false; }
		// The label comes from two levels up: the ModelProperties element and then the model that
		// holds it. So the row shows that model's displayModelType, untranslated, rather than the
		// property's own display name.
		XmlElement modelRef = processRef.getParent().getParent();
		table.addLabel(modelRef.getAttribute("displayModelType"));
		table.addElementPlain(context, processRef.getChild("ModelRef", 0));
		return true;
	}

	/**************************************************************************
	 * Add the referenced diagram label and, if the diagramRefId property has a
	 * child, the reference to the diagram; otherwise an empty cell.
	 **************************************************************************/

	public boolean addReferencedDiagram(GenerationContext context,
			XmlElement property, PropertyTable2 table) {
		// The label is added unconditionally, so when the property has no child an empty
		// DiagramCell keeps the label and value cells paired. The first child is used whatever its
		// element name.
		table.addLabel(ExportMessages.translate(referencedDiagramLabel));
		XmlElement modelRef = property.getChild(0);
		if (modelRef != null) { table.addElementCell(context, modelRef); }
		else {
			table.addCell(new DiagramCell());
		}
		return true;
	}

}
