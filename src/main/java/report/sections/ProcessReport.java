/*
 * Renders the model referenced by a diagram element's "process" property as a framed Name/Value
 * table inside a communication diagram section. fillSection takes the first Model child and walks
 * its ModelProperties. Comments, assignments, custom properties and categories are passed to
 * CommentSection, AssignmentSection, PropertiesReport and CategorySection, while documentation and
 * other non-empty values become plain rows. Every path returns true, including when detail output
 * is off or no process model is found.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import app.util.Logger;

import java.util.Iterator;

public class ProcessReport extends BaseSectionBuilder {

	private static final String processLabel = "Process";

	/**************************************************************************
	 * Fill the process section in with the appropriate information from the
	 * referenced process.
	 *************************************************************************/

	@Override
	public boolean fillSection(GenerationContext context, XmlElement model, CommunicationDiagramSection cds) {

		if (!context.getOptions().isOmitEmptySections()) {
			cds.writeElement();
		}
		XmlElement process = ModelFinder.findModelProperty(model, "process");
		// If the first Model child is missing or has no children, the method returns before
		// writing the section element or creating a frame.
		if (context.getOptions().getFeatures().isDetailEnabled() && process != null && process.getChildCount() != 0)	{
			XmlElement processModel = process.getChild("Model", 0);
			if (processModel == null || processModel.getChildCount() == 0) {
				return true;
			}
			cds.writeElement();
			FramedTable frame = new FramedTable(ExportMessages.translate(processLabel),
					ReportFonts.getInstance().getSmallHeaderFont());
			try {
				PropertyTable2 processTable = new PropertyTable2(
					ExportMessages.translate("Name"),
					ExportMessages.translate("Value"), true);
				XmlElement modelProperties = processModel.getChild("ModelProperties", 0);
				for (Iterator iT = modelProperties.iterateChildren(); iT.hasNext();) {
					XmlElement procProp = (XmlElement) iT.next();
					String propName = procProp.getAttribute("name");
					// "label" holds the property's value attribute; the row labels below are taken
					// from displayName instead.
					String label = procProp.getAttribute("value");
					if ("comments".equals(propName)) {
						if (CommentSection.isComment(procProp)) {
							CommentSection cs = new CommentSection();
							cs.writeEntry(context, procProp, processTable);
						}

					} else if ("assignments".equals(propName)) {
						AssignmentSection as = new AssignmentSection();
						// The assignment, properties and category helpers receive the whole
						// process model rather than procProp, so each one finds its own property
						// inside the model.
						as.renderAssignments(context, processModel, processTable);
					} else if ("properties".equals(propName)) {
						PropertiesReport pr = new PropertiesReport();
						pr.addProperties(context, processModel, processTable);
					} else if ("categories".equals(propName)) {
						CategorySection cs = new CategorySection();
						cs.renderCategories(processModel, processTable);
					} else if ("documentation".equals(propName) &&
						procProp.getAttribute("plainTextValue", "").length() > 0) {
						// Documentation is shown only when its plain-text form is non-empty. Empty
						// documentation is also excluded by the final branch, so it produces no
						// row at all, and modelType and empty values are dropped there too.
						processTable.addLabel(ExportMessages.translate(
							ExportMessages.translate(
								procProp.getAttribute("displayName"))));
						processTable.addPlainOrRichText(procProp, context);
					} else if (!"modelType".equals(propName) &&
						!"documentation".equals(propName) &&
						label.length() > 0) {
						processTable.addLabel(ExportMessages.translate(
							ExportMessages.translate(
								procProp.getAttribute("displayName"))));
						processTable.addText(label);
					}
				}
				// The process table is fitted to the full page table width; the nested tables in
				// other sections use a width scaled by WIDE_WEIGHT instead.
				processTable.fitColumns(context.getPageLayout().getTableWidth());
				frame.getFrameCell().addElement(processTable);
				frame.addFrame();
				cds.getSection().add(frame);
				cds.getSection().add(SpacerParagraph.newSmallSpacer());
			} catch (Exception e) {
				Logger.logException(e);
			}
			return true;
		}
		else {
			return true;
		}
	}

}
