package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Cell2;
import html.builder.Table2;
import html.builder.Text2;
import java.util.Iterator;

/**
 * Renders the Indices section, one table for each DBIndex child model.
 *
 * <p>Besides the standard properties, the "columns" property of an index is rendered
 * as a cell holding one table for each referenced column.
 */
public class DbIndexRenderer extends ModelTableRenderer {

	@Override
	protected boolean isApplicable(HtmlReportContext context, XmlElement node) {
		// This gate uses isSupported, while the other renderers in this package check isEnabled.
		if (!context.getProject().getFeatures().isSupported())
			return false;

		if (!node.hasChild("ChildModels"))
			return false;

		// look for any Index children
		XmlElement cmList = node.getChild("ChildModels", 0);
		Iterator<XmlElement> it = cmList.getChildrenNamed("Model");
		while (it.hasNext()) {
			XmlElement model = it.next();
			String modelType = model.getAttribute("modelType");
			// The scan returns as soon as it finds the first DBIndex, which keeps isApplicable
			// consistent with the non-empty item list built by getItems.
			if ("DBIndex".equals(modelType)) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected String getSectionTitle() {
		return ReportStrings.INDICES;
	}

	@Override
	protected String getItemLabel() {
		return ReportStrings.INDEX;
	}

	@Override
	protected Iterator<XmlElement> getItems(XmlElement node) {
		NodeList2 indices = new NodeList2();

		// search through the child models
		XmlElement cmList = node.getChild("ChildModels", 0);
		Iterator<XmlElement> children = cmList.getChildrenNamed("Model");
		while (children.hasNext()) {
			XmlElement child = children.next();
			String modelType = child.getAttribute("modelType");
			if ("DBIndex".equals(modelType)) {
				indices.add(child);
			}
		}
		return indices.iterator();
	}

	@Override
	protected boolean renderProperty(HtmlReportContext context, XmlElement item, XmlElement modelProperty, Table2 table) {
		// Standard properties take precedence; only properties the base writer leaves unhandled
		// reach the columns logic.
		if (super.renderProperty(context, item, modelProperty, table))
			return true;

		String propName = modelProperty.getAttributeOrDefault("name", "");
		if ("columns".equals(propName)) {
			// Get the parent table model for ModelRef resolution
			XmlElement tableModel = item.getParent().getParent();
			return renderIndexColumns(context, tableModel, modelProperty, table);
		}

		return false;
	}

	/**
	 * Renders Columns section - each referenced column is shown in its own nested table.
	 *
	 * @param context The report context.
	 * @param tableModel The parent table model containing the Model elements referenced by ModelRef.
	 * @param columnsProperty The "columns" ModelProperty element.
	 * @param table The table to add the cell to.
	 * @return true if columns were successfully rendered.
	 */
	private boolean renderIndexColumns(HtmlReportContext context, XmlElement tableModel, XmlElement columnsProperty, Table2 table) {
		// With no column references, no row is added and false is returned.
		if (columnsProperty.getChildCount() == 0)
			return false;

		// Use Cell2 container for multiple nested tables
		Cell2 multiCell = new Cell2("TableTextContent");

		Iterator<XmlElement> it = columnsProperty.getChildren();
		while (it.hasNext()) {
			XmlElement modelRef = it.next();
			String id = modelRef.getAttribute("id");

			// Resolve the ModelRef to find the actual column Model element
			XmlElement column = findChildModelById(tableModel, id);
			// References that do not resolve to a child model are skipped without producing a
			// placeholder.
			if (column == null) continue;

			String columnName = column.getAttributeOrDefault("name", "");
			if (columnName.length() == 0) {
				// An unnamed column is labelled with UNNAMED plus its translated display model
				// type.
				columnName = ReportStrings.UNNAMED + " " + ExportMessages.translate(column.getAttribute("displayModelType"));
			}

			// Create individual column table (preserves header structure)
			Table2 columnTable = new Table2(false);
			TableBuilder.addEncodedHeaderCell(columnTable, columnName, false);

			// Add all column properties to the column table
			Iterator<XmlElement> propIt = column.getChild("ModelProperties", 0).getChildren();
			while (propIt.hasNext()) {
				XmlElement colProp = propIt.next();
				String propName = colProp.getAttribute("name");
				String propLabel = ExportMessages.translate(colProp.getAttribute("displayName"));
				String propValue = colProp.getAttribute("value");

				// Render properties based on type
				if ("documentation".equals(propName) && colProp.getAttribute("plainTextValue").length() > 0) {
					TableBuilder.addDiagramElementRow(columnTable, propLabel, colProp, context);
				}
				else if ("name".equals(propName)
						|| "documentation".equals(propName)
						|| "modelType".equals(propName)) {
					continue;  // Skip these
				}
				else if (propValue.length() > 0) {
					TableBuilder.addEscapedTextRow(columnTable, propLabel, propValue);
				}
			}

			// Add column table to cell
			multiCell.addTable(columnTable);

			// Add break between columns if not last
			if (it.hasNext()) {
				multiCell.addText(new Text2("<br>", null));
			}
		}

		// Add the multi-cell to the main table with "Columns" label
		TableBuilder.addCellRow(table, ExportMessages.translate(columnsProperty.getAttribute("displayName")), multiCell);
		return true;
	}

	/**
	 * Finds a child Model element by its ID within a parent model.
	 *
	 * <p>This resolves ModelRef references that point to Model elements in the ChildModels section.
	 *
	 * @param parent The parent model containing ChildModels.
	 * @param id The ID to search for.
	 * @return The matching Model element, or null if not found.
	 */
	private XmlElement findChildModelById(XmlElement parent, String id) {
		XmlElement childModels = parent.getChild("ChildModels", 0);
		if (childModels == null) return null;

		Iterator<XmlElement> it = childModels.getChildrenNamed("Model");
		while (it.hasNext()) {
			XmlElement model = it.next();
			// The first child with an equal id wins, so a duplicate id resolves to the earliest
			// child.
			if (model.getAttribute("id").equals(id)) {
				return model;
			}
		}

		return null;
	}

	@Override
	protected void renderExtra(HtmlReportContext context, XmlElement node, Table2 table) {
		// No extra content needed - index properties (columns) are rendered via renderProperty()
	}

}
