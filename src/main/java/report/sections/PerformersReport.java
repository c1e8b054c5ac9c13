/*
 * Renders a model's "performer" property as a one-column table of string values. addPerformers
 * adds it as a labelled row inside a caller's PropertyTable2, and fillSection adds it as a framed
 * sub-section of a communication diagram section. Both paths build the table with
 * buildPerformerTable and differ only in whether the table gets a header.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.DiagramTable;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import app.util.Logger;

import java.util.Iterator;

public class PerformersReport extends BaseSectionBuilder {

	private static final String performersLabel = "Performers";

	public void addPerformers(XmlElement model, PropertyTable2 table) {
		XmlElement performers = ModelFinder.findModelProperty(model, "performer");
		// A missing property and one with no children both count as nothing to show, so no label
		// is added and the caller's table is left as it was.
		if (performers == null || performers.getChildCount() == 0) { return; }
		table.addLabel(ExportMessages.translate(performersLabel));
		table.addCell(buildPerformerTable(performers, false));
	}

	/**************************************************************************
	 * Fill in the performer entries as a sub-section of the overall communication
	 * diagram section.
	 **************************************************************************/

	@Override
	public boolean fillSection(GenerationContext context, XmlElement model, CommunicationDiagramSection cds) {

		// When empty sections are kept, the section element is written here, before it is known
		// whether any performers exist.
		if (!context.getOptions().isOmitEmptySections()) {
			cds.writeElement();
		}
		XmlElement performers = ModelFinder.findModelProperty(model, "performer");

		// Detail output must be enabled and at least one performer child must be present;
		// otherwise nothing is added, but the method still returns true.
		if (context.getOptions().getFeatures().isDetailEnabled() && performers != null && performers.getChildCount() != 0)	{
			cds.writeElement();
			FramedTable frame = new FramedTable(ExportMessages.translate(performersLabel),
					ReportFonts.getInstance().getSmallHeaderFont());
			try {
				frame.getFrameCell().addElement(buildPerformerTable(performers, true));
				frame.addFrame();
			} catch (Exception e) {
				Logger.logException(e);
			}
			cds.getSection().add(frame);
			cds.getSection().add(SpacerParagraph.newSmallSpacer());
			return true;
		}
		else {
			return true;
		}
	}

	/***************************************************************************
	 * Build a diagram table containing all of the performers associated with the
	 * flow.
	 **************************************************************************/

	private DiagramTable buildPerformerTable(XmlElement performer, boolean header) {
		DiagramTable performerTable =
			new DiagramTable(new String[] {
					ExportMessages.translate("Value")}, new float[] { 1 }, header);
		// Each child is read through its "value" property, and only children whose value holds a
		// StringValue produce a row. For example, three performers with one lacking a StringValue
		// give two rows. An absent value attribute gives an empty cell.
		for (Iterator iT = performer.iterateChildren(); iT.hasNext();) {
			XmlElement property = (XmlElement) iT.next();
			XmlElement value = ModelFinder.findModelProperty(property, "value");
			XmlElement strValue = value.getChild("StringValue", 0);
			if (strValue != null) {
				performerTable.addTextCell(strValue.getAttribute("value", ""));
			}
		}
		return performerTable;
	}

}
