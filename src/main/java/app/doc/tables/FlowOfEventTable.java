/*
 * Builds a three-column table from a group's flow-of-event children sorted by sequence number.
 * Each row shows the number, then the item text in one of two columns.
 */
package app.doc.tables;

import java.util.Arrays;

import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.nodes.ModelGroup;
import app2.chq.TextResolver;
import report.table.ThreeColumnBuilder;

class FlowOfEventTable extends ThreeColumnBuilder {
	final UseCaseDescriptionRows rows;

	public FlowOfEventTable(UseCaseDescriptionRows rows, ModelGroup group, TextResolver resolver, ReportContext context) {
		super("", context.layout.labelWidth, context.layout.valueWidth);
		this.rows = rows;

		ModelElement3[] items = group.toChildrenArray("FlowOfEventItem");

		// A group with no such children leaves the table with no rows.
		if (items == null)
			return;
		Arrays.sort(items, new ItemSequenceComparator(this));

		int count = items.length;

		for (int j = 0; j < count; j++) {
			ModelElement3 item = items[j];
			int sequenceNumber = item.getModelPropertyAsInt("sequenceNumber");
			String leftText = "";
			String rightText = "";

			String text = null;
			// Text from the resolver takes priority. A missing resolver or a null result falls
			// back to the "value" property.
			if (resolver != null) text = resolver.resolve(item);
			if (text == null) text = item.getModelPropertyAsString("value");

			// event type 1 goes to the first text column, all others to the second
			if (1 == item.getModelPropertyAsInt("eventType"))
				leftText = text;
			else
				rightText = text;

			addTextRow("" + sequenceNumber, leftText, rightText, context);
		}
	}

	@Override
	protected String getColumnWidth()
	{
		return "10px";
	}
}
