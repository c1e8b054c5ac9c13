/*
 * Turns the decision table of an activity element into HTML rows on the inherited table builder,
 * all inside one constructor. It resolves the project, asks the diagram service's rule table
 * factory for the RuleTable, and sums the rule column widths. It then calls addRow in a fixed
 * order: header lines, a title row, the condition header and one row per condition rule, the
 * action header and one row per action rule, a spacer and a footer. Every full-width row spans the
 * rule count plus two label columns. When documentation publishing is enabled, rule headers, row
 * labels and value cells get documentation tooltips.
 */
package report.table;

import app.welbeno.ElementText;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.publish.PublishSettings;
import app.publisher.DiagramService;
import app.report.export.ReportContext;
import app.project.Project2;
import app.model.ActivityElement;
import report.menu.ImageMapWriter;
import report.menu.ReportHelper;
import v.rulestable.Column;
import v.rulestable.Rule;
import v.rulestable.RuleTable;

/**
 * Builds the HTML table of a decision table: a rules header, the condition
 * rows and the action rows, one column per rule.
 */
public class DecisionTableRenderer extends ModelTableBuilder
{
	public DecisionTableRenderer(ActivityElement element, ReportContext context)
	{
		final Project2 project2;
		// The project is resolved first because createRuleTable takes it alongside the element.
		project2 = ReportHelper.resolveModel(element, context);
		final RuleTable ruleTable = DiagramService.getInstance().getRuleTableFactory().createRuleTable(element, project2);
		
		// Cell Width Calculation
		//1. Column and rows owns their Width and Height
		//2. therefore set cell dimension of the cell to row or column width to each cell under it
		
		double totalWidth = 0;
		// totalWidth ends up as the combined width of all rule columns; it sizes the Rules header
		// and, added to the label width, the whole table.
		final Column[] columns = ruleTable.getColumns();
		for ( Column col : columns )
		{
			totalWidth += col.getWidth();
		}

		final int numOfColumns = columns.length;
		//Cell Dimension = Total Column width + First Label Column Width
		double cellWidth = ruleTable.getWidth() +  totalWidth;
		//Total Num of Column = ColumnCount + 2 (First column of Labels + Followed by multiple column items)
		final int tdColSpanCount = numOfColumns + 2;

		// A double concatenates with its decimal part, so a 200px label area plus three 60px rules
		// gives "380.0px".
		setWidth((cellWidth) + "px");
		
		final LanguageManager languageManager = LanguageManager.getInstance();
		setId("diagram");

		// ---------------------------------table header-begin-----------------------------------------
		// Table Header
		addRow(new TableRow().addCell(new TableCell("TableHeaderLine", tdColSpanCount)));
		// These header line rows, like the spacer and footer at the end, are single cells spanning
		// tdColSpanCount so they stretch over both label columns and every rule column.
		addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", tdColSpanCount)));
		// Read once here; when false, no documentation is formatted and no cell in any section
		// below gets a tooltip.
		final boolean printImages = PublishSettings.getInstance().isDocumentationEnabled();
		
		// Cell taking 1st two columns with Rule Header span across number of Rules in the Column 
		TableRow tableRow;
		tableRow = new TableRow();
		TableCell cell;
		cell = new TableCell();
		// The blank corner cell spans both label columns (number and label) used by the condition
		// and action rows, so its width is the whole ruleTable width.
		cell.setColSpan(2);
		setCellWidth(cell, ruleTable.getWidth());
		cell.withStyle("padding: 5px 10px;");
		cell.addChild(new HtmlText("", "TableContent"));
		
		tableRow.addCell(cell);
			
		TableCell ruleHeader = new TableCell("DecisionTableHeader");
		// Spans exactly one column per rule, so the Rules caption sits over all rule columns and
		// its width is totalWidth.
		ruleHeader.setColSpan(numOfColumns);
		setCellWidth(ruleHeader, totalWidth);
		ruleHeader.withStyle("padding: 5px 10px; border-left: 1px solid #808080;");
		ruleHeader.addChild(new HtmlText(languageManager.translate("Rules"), "DecisionTableHeaderText"));
		ruleHeader.setAlign("center");
		tableRow.addCell(ruleHeader);
		
		// add table row
		addRow(tableRow);
		
		// -------condition begin----------------------------
		addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", tdColSpanCount)));
		// The condition header row carries the header class on the row itself, while the action
		// header below puts it on each rule number cell instead.
		tableRow = new TableRow("DecisionTableHeader");
			
		// Cell taking 1st two columns with Rule Header span across number of Rules in the Column 
		TableCell conditionHeaderCelll;
		conditionHeaderCelll = new TableCell();
		conditionHeaderCelll.setColSpan(2);
		setCellWidth(conditionHeaderCelll, ruleTable.getWidth());
		conditionHeaderCelll.withStyle("padding: 5px 10px;");
		conditionHeaderCelll.addChild(new HtmlText(languageManager.translate("Conditions"), "DecisionTableHeaderText"));
		tableRow.addCell(conditionHeaderCelll);
		
		// Column Header Row
		for (int i = 0; i < numOfColumns; i++)
		{		
			Column col = columns[i];
			TableCell conditionCell;
			conditionCell = new TableCell();
			conditionCell.setColSpan(1);
			setCellWidth(conditionCell, col.getWidth());
			
			// The first rule column gets the darker #808080 left border that separates the rules
			// from the label columns, later ones the lighter #C0C0C0 divider; every value cell
			// below repeats this choice so the borders line up down the table.
			if (i == 0)
			{
				conditionCell.withStyle("padding: 5px 10px; border-left: 1px solid #808080;");
			}
			else
			{
				conditionCell.withStyle("padding: 5px 10px; border-left: 1px solid #C0C0C0;");
			}
			conditionCell.setAlign("center");
			// Rules are numbered from one, so column index 0 is shown as "1".
			conditionCell.addChild(new HtmlText(String.valueOf(i + 1), "DecisionTableRuleHeaderText"));

			if (printImages)
			{
				// A null or empty formatted result means there is no documentation for this
				// column, and the cell is left without a tooltip.
				String doc = ElementText.formatDocumentationHtml(context, col.getDefinition(), false);
				if ((null != doc) && (0 < doc.length()))
				{
					// Quotes become &quot; and a zero-width space is put after the ampersand of
					// &lt; and &gt;, so the escaping pass that follows does not turn them back
					// into markup.
					String escapedText = doc.replaceAll("\"", "&quot;");
					escapedText = escapedText.replace("&lt;", "&\u200blt;");
					escapedText = escapedText.replace("&gt;", "&\u200bgt;");
					// The same tooltip steps (quote and &lt;/&gt; handling, icon path, escapeHtml
					// call) are repeated for column headers, row labels and value cells in both
					// sections, so a change to one copy has to be made to every copy.
					String imagePath = "../" + context.getProperty("env_icon_dir_relative_path") + "/" + "Documentation.png";
					conditionCell.setTooltip(ImageMapWriter.escapeHtml(escapedText), imagePath);
				}
			}
			tableRow.addCell(conditionCell);
		}

		// add table row
		addRow(tableRow);
		
		// Rule Rows
		int rowIndex = 0;
		// Both counters start at -1 and are incremented before use, so the first condition is
		// labelled C1 and the first action A1; rowIndex is shared by both sections so the row
		// striping runs on across them.
		int actionIndex = -1;
		int conditionIndex = -1;

		for (Rule rule : ruleTable.getConditionRows())
		{
			conditionIndex++;
			rowIndex++;

			// rowIndex is 1 for the first condition, so odd rows get TableRow2 and even rows
			// TableRow1.
			tableRow = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");

			TableCell conditionActionRow = new TableCell();
				conditionActionRow.setColSpan(1);
				// The number cell is fixed at 50px and the label cell gets ruleTable width minus
				// 50, so together they fill the two label columns: a 200px label area splits into
				// 50 and 150.
				setCellWidth(conditionActionRow, 50);
				conditionActionRow.withStyle("padding: 5px 10px;");
				conditionActionRow.setAlign("right");
				conditionActionRow.addChild(new HtmlText("C" + String.valueOf(conditionIndex + 1) + ".", "DecisionTableConditionActionHeaderText"));

			tableRow.addCell(conditionActionRow);

			conditionActionRow = new TableCell();
			conditionActionRow.setColSpan(1);
			setCellWidth(conditionActionRow, ruleTable.getWidth() - 50);
			conditionActionRow.withStyle("padding: 5px 10px;");
			// The rule label is escaped with ElementText.escapeHtml before it becomes cell text.
			conditionActionRow.addChild(new HtmlText(ElementText.escapeHtml(rule.getLabel()), "TableContent"));
			if (printImages)
			{
				String doc = ElementText.formatDocumentationHtml(context, rule.getDefinition(), false);
				if ((null != doc) && (0 < doc.length()))
				{
					String escapedText = doc.replaceAll("\"", "&quot;");
					escapedText = escapedText.replace("&lt;", "&\u200blt;");
					escapedText = escapedText.replace("&gt;", "&\u200bgt;");
					String imagePath = "../" + context.getProperty("env_icon_dir_relative_path") + "/" + "Documentation.png";
					conditionActionRow.setTooltip(ImageMapWriter.escapeHtml(escapedText), imagePath);
				}
			}
			tableRow.addCell(conditionActionRow);

			// Only the length of the values array drives this loop: each pass reads the text and
			// cell definition by index i and takes the width from columns[i], so the i-th value
			// sits under rule i+1.
			Object[] oResultArray = rule.getValues();
			int i = 0;
			for (Object oResult: oResultArray)
			{
				Column col = columns[i];
				TableCell childConditionActionCell = new TableCell();
				childConditionActionCell.setColSpan(1);
				setCellWidth(childConditionActionCell, col.getWidth());
				
				if (i == 0)
				{
					childConditionActionCell.withStyle("padding: 5px 10px; border-left: 1px solid #808080;");
				}
				else
				{
					childConditionActionCell.withStyle("padding: 5px 10px; border-left: 1px solid #C0C0C0;");
				}
				childConditionActionCell.setAlign("center");
				// rule.getText(i) supplies the shown value for rule i, escaped the same way as the
				// label.
				childConditionActionCell.addChild(new HtmlText(ElementText.escapeHtml(rule.getText(i)), "TableContent"));
				if (printImages)
				{
					// getCellDefinition(i) gives the documentation of this single cell, separate
					// from the row documentation read through getDefinition.
					String doc = ElementText.formatDocumentationHtml(context, rule.getCellDefinition(i), false);
					if ((null != doc) && (0 < doc.length()))
					{
						String escapedText = doc.replaceAll("\"", "&quot;");
						escapedText = escapedText.replace("&lt;", "&\u200blt;");
						escapedText = escapedText.replace("&gt;", "&\u200bgt;");
						String imagePath = "../" + context.getProperty("env_icon_dir_relative_path") + "/" + "Documentation.png";
						childConditionActionCell.setTooltip(ImageMapWriter.escapeHtml(escapedText), imagePath);
					}
				}
	
				tableRow.addCell(childConditionActionCell);
				++i;
			}
			// add table row
			addRow(tableRow);
		}
		
		//------------Action Begin-----------------------------
		// increment the row index
		rowIndex++;
		// rowIndex was bumped once more for the action header, so after n conditions the first
		// action row has index n+2 and the same stripe class as the last condition row; with two
		// conditions it is 4 and gets TableRow1.
		tableRow = new TableRow("DecisionTableHeader");
		
		// Cell taking 1st two columns with Rule Header span across number of Rules in the Column 
		TableCell conditionCell;
		conditionCell = new TableCell();
		conditionCell.setColSpan(2);
		setCellWidth(conditionCell, ruleTable.getWidth());
		conditionCell.withStyle("padding: 5px 10px;");
		conditionCell.addChild(new HtmlText(languageManager.translate("Actions"), "DecisionTableHeaderText"));
		tableRow.addCell(conditionCell);
		
		// Column Header Row
		for (int i = 0; i < numOfColumns; i++)
		{
			Column col;
			col = columns[i];
			// Unlike in the condition header, each rule number cell here carries the
			// DecisionTableHeader class itself, and its tooltip is set before the number text is
			// added.
			conditionCell = new TableCell("DecisionTableHeader");
			conditionCell.setColSpan(1);
			setCellWidth(conditionCell, col.getWidth());
			
			if (i == 0)
			{
				conditionCell.withStyle("padding: 5px 10px; border-left: 1px solid #808080;");
			}
			else
			{
				conditionCell.withStyle("padding: 5px 10px; border-left: 1px solid #C0C0C0;");
			}
			conditionCell.setAlign("center");
			if (printImages)
			{
				String doc = ElementText.formatDocumentationHtml(context, col.getDefinition(), false);
				if ((null != doc) && (0 < doc.length()))
				{
					String escapedText = doc.replaceAll("\"", "&quot;");
					escapedText = escapedText.replace("&lt;", "&\u200blt;");
					escapedText = escapedText.replace("&gt;", "&\u200bgt;");
					String imagePath = "../" + context.getProperty("env_icon_dir_relative_path") + "/" + "Documentation.png";
					conditionCell.setTooltip(ImageMapWriter.escapeHtml(escapedText), imagePath);
				}
			}
			conditionCell.addChild(new HtmlText(String.valueOf(i + 1), "DecisionTableRuleHeaderText"));
			tableRow.addCell(conditionCell);
		}

		// add table row
		addRow(tableRow);


		// Rule Rows
		for (Rule rule : ruleTable.getActionRows())
		{
			// actionIndex only feeds the A-number; rowIndex continues from the conditions for
			// striping.
			actionIndex++;
			rowIndex++;
			tableRow = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");

			TableCell conditionActionRow = new TableCell();
			conditionActionRow.setColSpan(1);
			setCellWidth(conditionActionRow, 50);
			conditionActionRow.withStyle("padding: 5px 10px;");
			conditionActionRow.setAlign("right");
			conditionActionRow.addChild(new HtmlText("A" + String.valueOf(actionIndex + 1) + ".", "DecisionTableConditionActionHeaderText"));

			tableRow.addCell(conditionActionRow);

			conditionActionRow = new TableCell();
			conditionActionRow.setColSpan(1);
			// The same 50px split as the condition rows keeps the label columns aligned between
			// the two sections.
			setCellWidth(conditionActionRow, ruleTable.getWidth() -50);
			conditionActionRow.withStyle("padding: 5px 10px;");
			conditionActionRow.addChild(new HtmlText(ElementText.escapeHtml(rule.getLabel()), "TableContent"));

			if (printImages)
			{
				String doc = ElementText.formatDocumentationHtml(context, rule.getDefinition(), false);
				if ((null != doc) && (0 < doc.length()))
				{
					String escapedText = doc.replaceAll("\"", "&quot;");
					escapedText = escapedText.replace("&lt;", "&\u200blt;");
					escapedText = escapedText.replace("&gt;", "&\u200bgt;");
					String imagePath = "../" + context.getProperty("env_icon_dir_relative_path") + "/" + "Documentation.png";
					conditionActionRow.setTooltip(ImageMapWriter.escapeHtml(escapedText), imagePath);
				}
			}

			tableRow.addCell(conditionActionRow);	

			// Action values use the same per-rule layout, border choice and index pairing as the
			// condition values above.
			Object[] oResultArray = rule.getValues();
			int i = 0;
			for (Object oResult: oResultArray)
			{
				Column col = columns[i];

				TableCell childConditionActionCell = new TableCell();
				childConditionActionCell.setColSpan(1);
				setCellWidth(childConditionActionCell, col.getWidth());

				if (i == 0)
				{
					childConditionActionCell.withStyle("padding: 5px 10px; border-left: 1px solid #808080;");
				}
				else
				{
					childConditionActionCell.withStyle("padding: 5px 10px; border-left: 1px solid #C0C0C0;");
				}
				childConditionActionCell.setAlign("center");

				childConditionActionCell.addChild(new HtmlText(ElementText.escapeHtml(rule.getText(i)), "TableContent"));

				if (printImages)
				{
					String doc = ElementText.formatDocumentationHtml(context, rule.getCellDefinition(i), false);
					if ((null != doc) && (0 < doc.length()))
					{
						String escapedText = doc.replaceAll("\"", "&quot;");
						escapedText = escapedText.replace("&lt;", "&\u200blt;");
						escapedText = escapedText.replace("&gt;", "&\u200bgt;");
						String imagePath = "../" + context.getProperty("env_icon_dir_relative_path") + "/" + "Documentation.png";
						childConditionActionCell.setTooltip(ImageMapWriter.escapeHtml(escapedText), imagePath);
					}
				}
				tableRow.addCell(childConditionActionCell);	
				++i;
			}
			// add table row
			addRow(tableRow);
		}
		//--------------------Action End------------------------------------
		
		// Empty row before the footer
		addRow(new TableRow().addCell(new TableCell("TableCellSpaceHolder1PxTall", tdColSpanCount)));
		
		// Table Footer
		addRow(new TableRow().addCell(new TableCell("TableFooter", tdColSpanCount)));
	}

	/**
	 * Writes the width as a px string; the value is a double, so 60 becomes "60.0px".
	 */
	private static void setCellWidth(TableCell cell, double width)
	{
		cell.withWidth(width + "px");
	}
}
