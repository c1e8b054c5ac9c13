/*
 * Renders the first Model under a communication diagram element's "result" property as a "Result"
 * sub-section that holds a framed Name/Value table. fillSection writes a Type row from the model's
 * displayModelType and then dispatches each ModelProperties entry by name. Process and activity
 * references become single plain element rows, a message becomes a nested flow table with From and
 * To rows, and an implementation becomes a nested table of its own properties. Comments and
 * references go to CommentSection and ReferenceSection, and documentation and other non-empty
 * values become plain rows.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import app.util.Logger;

import java.util.Iterator;

public class ResultReport extends BaseSectionBuilder {

	private static final String resultLabel = "Result";
	private static final String fromLabel = "From";
	private static final String toLabel = "To";
	private static final String typeLabel = "Type";

	@Override
	public boolean fillSection(GenerationContext context, XmlElement model, CommunicationDiagramSection cds) {

		// With omit-empty off, the element is written here even when the detail check below then
		// returns false.
		if (!context.getOptions().isOmitEmptySections()) {
			cds.writeElement();
		}
		// Disabled detail output returns false to the caller, whereas the missing or empty result
		// cases further down return true.
		if (!context.getOptions().getFeatures().isDetailEnabled()) {
			return false;
		}
		XmlElement result = ModelFinder.findModelProperty(model, "result");
		if (result != null && result.getChildCount() != 0)	{
			XmlElement resultModel = result.getChild("Model", 0);
			// An absent or empty model returns before the element is written or the sub-section is
			// created, so no empty "Result" heading appears.
			if (resultModel == null || resultModel.getChildCount() == 0) {
				return true;
			}
			cds.writeElement();
			// The sub-section is created before the try block, so it stays in the section even if
			// building the table fails.
			Section resultSection = BaseSectionBuilder.createSubSection(cds.getSection(), ExportMessages.translate(resultLabel));
			FramedTable frame = new FramedTable(ExportMessages.translate(resultLabel),
					ReportFonts.getInstance().getSmallHeaderFont());
			try {
				PropertyTable2 resultTable = new PropertyTable2(
					ExportMessages.translate("Name"),
					ExportMessages.translate("Value"), true);

				// The Type row is always first, ahead of every property row, once a result model
				// exists.
				resultTable.addLabel(ExportMessages.translate(typeLabel));
				resultTable.addText(ExportMessages.translate(resultModel.getAttribute("displayModelType")));

				XmlElement modelProperties = resultModel.getChild("ModelProperties", 0);
				for (Iterator iT = modelProperties.iterateChildren(); iT.hasNext();) {
					XmlElement modelProp = (XmlElement) iT.next();
					String propName = modelProp.getAttribute("name");
					// value may be empty; only the last generic branch checks it, and the
					// property-specific branches ignore it.
					String value = modelProp.getAttribute("value");

					// Named properties are matched before the generic documentation and value
					// rows. So a "message" entry that also carries a value attribute still renders
					// as a flow table, not as text.
					if ("processRef".equals(propName)) {
						this.addProcessRef(context, modelProp, resultTable);
					} else if ("message".equals(propName)) {
						this.addFlowRow(context, modelProp, resultTable);

					} else if ("implementation".equals(propName)) {
						this.addParticipantRow(context, modelProp, resultTable);

					} else if ("comments".equals(propName)) {
						if (CommentSection.isComment(modelProp)) {
							CommentSection cs = new CommentSection();
							cs.writeEntry(context, modelProp, resultTable);
						}
					} else if ("references".equals(propName)) {
						if (ReferenceSection.hasReferences(modelProp)) {
							ReferenceSection refSection = new ReferenceSection();
							refSection.addReferenceCells(context, modelProp, resultTable);
						}
					} else if ("activity".equals(propName)) {
						this.addActivityRow(context, modelProp, resultTable);
					} else if ("documentation".equals(propName) &&
						modelProp.getAttribute("plainTextValue", "").length() > 0) {
						resultTable.addLabel(ExportMessages.translate(
							modelProp.getAttribute("displayName")));
						resultTable.addPlainOrRichText(modelProp, context);
					}
					else if (!"modelType".equals(propName) && !"documentation".equals(propName) && value.length() > 0) {
						// modelType is left out because the Type row above already shows the
						// model's display type.
						resultTable.addLabel(ExportMessages.translate(modelProp.getAttribute("displayName")));
						resultTable.addText(value);
					}
				}
				resultTable.fitColumns(context.getPageLayout().getTableWidth());
				frame.getFrameCell().addElement(resultTable);
				frame.addFrame();
				resultSection.add(frame);
			} catch (Exception e) {
				Logger.logException(e);
			}
			return true;
		}
		else {
			return true;
		}
	}

	/**
	 * Nests a table for the first Model of a message property: a row labelled with the flow's
	 * displayModelType holding its name, then From and To rows. It returns false and adds nothing
	 * when the property has no Model child.
	 */
	private boolean addFlowRow(GenerationContext context, XmlElement messageProperty,
			PropertyTable2 table) {
		if (messageProperty.countChildren("Model") == 0) {
			return false;
		}
		table.addLabel(ExportMessages.translate(messageProperty.getAttribute("displayName")));
		PropertyTable2 flowTable = new PropertyTable2(ExportMessages.translate("Name"),
				ExportMessages.translate("Value"), false);
		XmlElement flow = messageProperty.getChild("Model", 0);
		String flowName = flow.getAttribute("name");
		flowTable.addLabel(ExportMessages.translate(flow.getAttribute("displayModelType")));
		flowTable.addText(flowName);
		XmlElement fromProperty= ModelFinder.findModelProperty(flow, "from");
		// getChildCount counts children of any element name, while only the first ModelRef child
		// is rendered as the endpoint.
		if (fromProperty.getChildCount() > 0) {
			XmlElement modelRef = fromProperty.getChild("ModelRef", 0);
			flowTable.addLabel(ExportMessages.translate(fromLabel));
			flowTable.addElementPlain(context, modelRef);
		}
		XmlElement toProperty = ModelFinder.findModelProperty(flow, "to");
		if (toProperty.getChildCount() > 0) {
			XmlElement modelRef = toProperty.getChild("ModelRef", 0);
			flowTable.addLabel(ExportMessages.translate(toLabel));
			flowTable.addElementPlain(context, modelRef);
		}
		// The nested table is fitted to the page table width multiplied by
		// PropertyTable2.WIDE_WEIGHT rather than the full width used for the outer result table.
		flowTable.fitColumns(context.getPageLayout().getTableWidth() *
				PropertyTable2.WIDE_WEIGHT);
		table.addCell(flowTable);
		return true;
	}

	/***************************************************************************
	 * Add the implementation properties to the table as a nested name/value
	 * table.
	 **************************************************************************/

	private boolean addParticipantRow(GenerationContext context, XmlElement implementation,
				PropertyTable2 table) {
		// Without a Model child the method returns false before adding the label, so the caller's
		// table keeps its label and value cells paired.
		if (implementation.countChildren("Model") == 0) { return false; }
		table.addLabel(ExportMessages.translate(
				implementation.getAttribute("displayName")));
		PropertyTable2 nestedTable = new PropertyTable2(
			ExportMessages.translate("Name"),
			ExportMessages.translate("Value"), false);
		XmlElement interfaceModel = implementation.getChild("Model", 0);
		XmlElement modelProperties = interfaceModel.getChild("ModelProperties", 0);
		for (Iterator iT = modelProperties.iterateChildren(); iT.hasNext();) {
			XmlElement modelProp = (XmlElement) iT.next();
			String propName = modelProp.getAttribute("name", "");
			String label =ExportMessages.translate(modelProp.getAttribute("displayName"));
			String value = modelProp.getAttribute("value", "");
			// && binds tighter than ||. So this empty branch always skips modelType, but skips
			// documentation only when its plain text is empty.
			if (propName.equals("modelType") ||
					"documentation".equals(propName) &&
					 modelProp.getAttribute("plainTextValue").length() == 0) {
			}
			else if ("documentation".equals(propName)) {
				nestedTable.addLabel(label);
				nestedTable.addPlainOrRichText(modelProp, context);

			}
			else if (value.length() != 0) {
				nestedTable.addLabel(label);
				nestedTable.addText(value);
			}
			else if ("participant".equals(propName)) {
				// A participant is reached only when its value attribute is empty, and it shows
				// only the first ModelRef; with no ModelRef it adds no row.
				if (modelProp.countChildren("ModelRef") > 0) {
					XmlElement modelRef = modelProp.getChild("ModelRef", 0);
					nestedTable.addLabel(label);
					nestedTable.addElementPlain(context, modelRef);
				}
			}
		}
		nestedTable.fitColumns(context.getPageLayout().getTableWidth() *
				PropertyTable2.WIDE_WEIGHT);
		table.addCell(nestedTable);
		return true;
	}

	/***************************************************************************
	 * Add the process reference field to the property table.
	 **************************************************************************/

	private boolean addProcessRef(GenerationContext context, XmlElement processRef,
			PropertyTable2 table) {
		// No ModelRef child means no row and a false return; otherwise only the first ModelRef is
		// shown, labelled with the property's translated display name.
		if (processRef.countChildren("ModelRef") == 0) { return false; }
		table.addLabel(ExportMessages.translate(processRef.getAttribute("displayName")));
		table.addElementPlain(context, processRef.getChild("ModelRef", 0));
		return true;
	}

	/***************************************************************************
	 * Add the activity reference name as an entry in the table.
	 **************************************************************************/

	private boolean addActivityRow(GenerationContext context,
			XmlElement activity, PropertyTable2 table) {
		// Same rule as addProcessRef: a row is added only when a ModelRef child exists, and only
		// the first one is rendered.
		if (activity.countChildren("ModelRef") == 0) { return false; }
		table.addLabel(ExportMessages.translate(activity.getAttribute("displayName")));
		table.addElementPlain(context, activity.getChild("ModelRef", 0));
		return true;
	}
}
