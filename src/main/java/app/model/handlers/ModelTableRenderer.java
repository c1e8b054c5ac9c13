package app.model.handlers;

import app.export.properties.PropertyWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Text2;
import java.util.Iterator;
import v.nodes.ItemHeaderWriter;

/**
 * Base class for HTML table elements that render a table for each of a model's items.
 *
 * Subclasses must implement the abstract methods to specify applicability, section headings,
 * and item discovery.
 */
public abstract class ModelTableRenderer extends ElementHandler {

	/**
	 * Template method: the section is emitted only when isApplicable is true and getItems is
	 * non-null, and the header is written before any tables.
	 */
	@Override
	public boolean doProcess(HtmlReportContext context, XmlElement node, ItemHeaderWriter writer) {
		// apply the writer requisites
		if (!isApplicable(context, node))
			return false;

		// obtain the child item iterator
		Iterator<XmlElement> items = getItems(node);
		// A null iterator means no section; an empty iterator still writes the header and heading.
		if (items == null) return false;

		// apply the section header
		writer.write();
		HtmlWriter htmlWriter = context.getIndexWriter();
		HeadingWriter.writeHeading(htmlWriter, getSectionTitle());

		while (items.hasNext()) {
			XmlElement child = items.next();

			Table2 table = buildItem(context, child, true);
			TableRenderer tableRenderer = new TableRenderer(htmlWriter);
			tableRenderer.writeTable(table);

			// add a blank line after every table except the last
			if (items.hasNext()) htmlWriter.writeParagraph();
		}

		return true;
	}

	/**
	 * This builds the same item tables as doProcess, but collected into one cell for embedding,
	 * separated by line breaks instead of paragraphs.
	 */
	protected Cell2 buildTable(HtmlReportContext context, XmlElement node, boolean leadingGap) {
		Cell2 rendition = new Cell2("TableTextContent");

		Iterator<XmlElement> items = getItems(node);
		if (items == null) return rendition;

		while (items.hasNext()) {
			XmlElement child = items.next();

			Table2 table = buildItem(context, child, leadingGap);
			rendition.addTable(table);

			// add a blank line after every table except the last
			if (items.hasNext()) rendition.addText(new Text2("<br>", null));
		}

		return rendition;
	}

	/**
	 * Builds a table for the specified child item.
	 * @param context The output context.
	 * @param item The child item to process.
	 * @param leadingGap Specifies whether or not to add a leading gap.
	 * @return The child item table.
	 */
	protected Table2 buildItem(HtmlReportContext context, XmlElement item, boolean leadingGap) {
		String name = getItemName(item);

		// The leadingGap flag is passed to both the table and its header cell, so the two stay
		// consistent.
		Table2 table = new Table2(leadingGap);
        TableBuilder.addFlaggedHeaderCell(table, name, leadingGap, isNumbered(), isRowHeader());

		// Allow subclass to render extra content before properties
		renderExtra(context, item, table);

		// Every item must have a ModelProperties child; this is not null-checked.
		XmlElement properties = item.getChild("ModelProperties", 0);
		Iterator<XmlElement> it = properties.getChildren();
		while (it.hasNext()) {
			XmlElement modelProperty = it.next();
			// The return value is ignored here; properties that are not handled simply produce no
			// row.
			renderProperty(context, item, modelProperty, table);
		}
		TableBuilder.addBlankRow(table);

		return table;
	}

	/**
	 * Renders the property specified.
	 * @param context The output context.
	 * @param item The model that the specified property belongs to.
	 * @param properties The model property to render.
	 * @param table The associated table.
	 * @return true if the property was rendered; false otherwise.
	 */
	protected boolean renderProperty(HtmlReportContext context, XmlElement item, XmlElement properties, Table2 table) {
		return PropertyWriter.writeProperty(context, item, properties, table);
	}

	/**
	 * Renders any additional data content for the specified item.
	 * @param context The output context.
	 * @param item The child item.
	 * @param table The associated child item table.
	 */
	protected abstract void renderExtra(HtmlReportContext context, XmlElement item, Table2 table);

	/**
	 * Obtains an element item name.
	 * @param item The model item.
	 * @return The model item name.
	 */
	protected String getItemName(XmlElement item) {
		String name = item.getAttributeOrDefault("name", "");
		if (name.length() == 0) {
			// An empty or missing name becomes, for example, the UNNAMED text followed by the item
			// label, so every table still has a header.
			name = ReportStrings.UNNAMED + " " + getItemLabel();
		}
		return name;
	}

	/**
	 * Determine if the items in this table should be numbered.
	 * @return {@code true} to number the items; {@code false} otherwise.
	 */
	protected boolean isNumbered() {
		return false;
	}

	/**
	 * Determines if the header cells are rows within the table.
	 * @return {@code true} if the header cell is a row; {@code false} otherwise.
	 */
	protected boolean isRowHeader() {
		return false;
	}

	/**
	 * Determines if this section applies to the specified model.
	 * @param context The output context.
	 * @param node The containing model.
	 * @return {@code true} if the section applies; {@code false} otherwise.
	 */
	protected abstract boolean isApplicable(HtmlReportContext context, XmlElement node);

	/**
	 * Gets the section heading for the item writer.
	 * @return The section heading for the item writer.
	 */
	protected abstract String getSectionTitle();

	/**
	 * Returns a label for an element item.
	 * @return The label for an element item.
	 */
	protected abstract String getItemLabel();

	/**
	 * Returns an iterator of {@code XmlElement} objects. Each {@code XmlElement} object should
	 * be a "Model" element.
	 * @param node The source element.
	 * @return The model iterator.
	 */
	protected abstract Iterator<XmlElement> getItems(XmlElement node);

}
