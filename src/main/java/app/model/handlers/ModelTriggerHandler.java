/*
 * Writes a Trigger table for a work element whose trigger property holds a Model, listing the
 * model's type and then its properties as rows. Each property is dispatched by name to a helper:
 * the inherited addModelRef, addRelationship or addPropertyEntries, the comment and reference
 * writers, or writeModelProperties, which folds a nested rule model into one nested-table row.
 * Exceptions while building or rendering the table are logged, and the method still returns true.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;
import app.util.Logger;

public class ModelTriggerHandler extends ModelSection {

	public static final String RULE_KEY = "rule";

	@Override
	public boolean doProcess(final HtmlReportContext reportContext, final XmlElement work,
			final ItemHeaderWriter headerWriter) {

		if (reportContext.getProject().getReportOptions().isShowModelDetails() == false) {
			return false;
		}

		final XmlElement trigger = ModelFinder.findModelProperty(work, "trigger");
		// A missing or childless trigger, or a trigger whose first Model is missing or childless,
		// returns true with nothing written, so process still adds a paragraph break.
		if (trigger == null || trigger.getChildCount() == 0) {
			return true;
		}
		final XmlElement model = trigger.getChild("Model", 0);
		if (model == null || model.getChildCount() == 0) {
			return true;
		}

		headerWriter.write();

		final HtmlWriter writer = reportContext.getIndexWriter();
		HeadingWriter.writeHeading(writer, ReportStrings.TRIGGER);

		// Table creation through rendering sits in one try block. The header and heading are
		// already written by then, so a failure leaves them in the output without a complete
		// table.
		try {

			final Table2 table = new Table2(true);
			TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.VALUE, true);
			// The type row, taken from displayModelType, always precedes the property rows.
			TableBuilder.addEscapedTextRow(table, ReportStrings.TYPE, model.getAttribute("displayModelType"));

			for (final Iterator i = model.getChild("ModelProperties", 0).iterateChildren(); i.hasNext();) {
				final XmlElement property = (XmlElement) i.next();
				final String name = property.getAttribute("name");
				final String value = property.getAttributeOrDefault("value", "");
				// Branches are tested in order and the first match wins. Documentation with plain
				// text is therefore caught before the branch that drops modelType and empty
				// documentation.
				if ("processRef".equals(name)) {
					addModelRef(reportContext, property, table);
				} else if ("message".equals(name)) {
					addRelationship(reportContext, property, table);
				} else if ("implementation".equals(name)) {
					addPropertyEntries(reportContext, property, table);
				} else if ("comments".equals(name)) {
					// Comments and references add rows only when their checks pass; otherwise the
					// property adds nothing.
					if (CommentsElement.isComment(property)) {
						new CommentsElement().fillCells(reportContext, property, table);
					}
				} else if ("references".equals(name)) {
					if (ReferenceWriter.isNonEmpty(property)) {
						new ReferenceWriter().writeReferenceList(reportContext, property, table);
					}
				} else if ("rule".equals(name)) {
					// writeModelProperties adds nothing and returns false when the rule holds no
					// Model child. Its result is not used here.
					writeModelProperties(reportContext, property, table);
				} else if ("documentation".equals(name)
						&& property.getAttributeOrDefault("plainTextValue", "").length() > 0) {
					// addValueRow receives the whole property, not the value string read above.
					TableBuilder.addValueRow(table,
							ExportMessages.translate(property.getAttribute("displayName")), property,
							reportContext);
				} else if ("modelType".equals(name)
						|| "documentation".equals(name)) {
					// model type and empty documentation are not listed
				} else if (value.length() > 0) {
					// Any other property is listed with its translated display name and escaped
					// value, but only when the value is non-empty. A missing value counts as
					// empty.
					TableBuilder.addEscapedTextRow(table, ExportMessages.translate(property.getAttribute("displayName")), value);
				}
			}
			TableBuilder.addBlankRow(table);

			new TableRenderer(writer).writeTable(table);

		} catch (final Exception exception) {
			// An exception here is logged rather than passed to the caller, so the method still
			// returns true.
			Logger.logError(exception);
		}
		return true;
	}

	/**
	 * writes all the model properties of the current node into a single table
	 * cell.
	 */
	private boolean writeModelProperties(final HtmlReportContext context,
			final XmlElement parent, final Table2 table) {

		if (parent.countChildren("Model") == 0) {
			return false;
		}
		final String displayName = ExportMessages.translate(parent.getAttribute("displayName"));

		final Table2 properties = new Table2(false);
		TableBuilder.addTwoHeaderCells(properties, ReportStrings.NAME, ReportStrings.VALUE, false);

		// Only the first Model child and its ModelProperties are read; any further Model children
		// are ignored.
		for (final Iterator i = parent.getChild("Model", 0).getChild("ModelProperties", 0).iterateChildren(); i.hasNext();) {
			final XmlElement property = (XmlElement) i.next();
			final String key = property.getAttributeOrDefault("name", "");
			final String name = ExportMessages.translate(property.getAttribute("displayName"));
			final String value = property.getAttributeOrDefault("value", "");
			// Because && binds tighter than ||, this skips modelType every time and documentation
			// only when its plainTextValue is empty. For example, documentation with text falls
			// through to the next branch and gets a value row.
			if (key.equals("modelType")
					|| "documentation".equals(key)
					&& property.getAttribute("plainTextValue").length() == 0) {
				// no op
			} else if ("documentation".equals(key)) {
				TableBuilder.addValueRow(properties, name, property, context);
			} else if (value.length() != 0) {
				TableBuilder.addEscapedTextRow(properties, name, value);
			}
		}
		TableBuilder.addBlankRow(properties);
		// The nested table, closed with a blank row, becomes a single cell in the outer table,
		// under the rule's translated display name.
		TableBuilder.addNestedTableRow(table, displayName, properties);
		return true;
	}

}
