/*
 * Builds an HTML matrix table from a MatrixModel of LinkSlot cells, all inside the constructor. It
 * first normalizes column widths and row heights to at least 22px. It then adds header lines, a
 * header row with one stacked label-and-icon cell per column element, and one row per row element.
 * In each of those rows the first cell shows the element's icon and name and the remaining cells
 * show slot values. Row colors from the diagram UI give each row a default background, which a
 * slot's value colors can replace, and every full-width row spans the row-header column plus the
 * column count.
 */
package report.table;

import java.awt.Color;

import javax.swing.ImageIcon;

import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ElementNodeOptions;
import app.diagram.export.ExportedIcon;
import app.welbeno.ElementText;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.htmlelement.StyleSettable;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import v.cdn.LinkSlot;
import app2.matrix.MatrixModel;
import app.model.MatrixValue;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.util.ColorUtil;
import app.diagram.ChartDiagramUI;

public class MatrixTableRenderer extends ModelTableBuilder
{
	public MatrixTableRenderer(ChartDiagramUI diagramUI, MatrixModel<LinkSlot> model, ReportContext context)
	{
		setWidth((String)null);
		LinkSlot[][] slots;
		slots = model.getSlots();
		ModelElement4[] columnElements;
		columnElements = model.getColumnElements();
		// A null element array counts as zero columns, so no column cells are added; rows are
		// handled the same way below.
		final int columnCount = columnElements == null ? 0 : columnElements.length;
	
		ModelElement4[] rowElements;
		rowElements = model.getRowElements();
		final int rowCount = rowElements == null ? 0 : rowElements.length;

		int[] columnWidthsRaw;
		columnWidthsRaw = model.getColumnWidths();
		int[] rowHeightsRaw;
		rowHeightsRaw = model.getRowHeights();
		
		ImageIcon[] columnIcons;
		columnIcons = model.getColumnIcons();
		ImageIcon[] rowIcons;
		rowIcons = model.getRowIcons();

		int[] rowColors;
		rowColors = diagramUI.getRowColors();
		
		int[] columnWidthsBuilt;
		columnWidthsBuilt = new int[columnCount];
		
		// Each column gets at least 22px, and a missing or short width array falls back to 22, so
		// raw widths {10, 40} for three columns become {22, 40, 22}.
		for(int c = 0; c < columnCount; c++)
		{
			int width = 22;
			if(columnWidthsRaw != null && columnWidthsRaw.length > c)
			{
				width = Math.max(22, columnWidthsRaw[c]);
			}
			columnWidthsBuilt[c] = width;
		}
		final int[] columnWidths = columnWidthsBuilt;
		
		int[] rowHeightsBuilt;
		rowHeightsBuilt = new int[rowCount];
		
		// Row heights get the same 22px floor and fallback as the column widths.
		for(int r = 0; r < rowCount; r++)
		{
			int height = 22;
			if(rowHeightsRaw != null && rowHeightsRaw.length > r)
			{
				height = Math.max(22, rowHeightsRaw[r]);
			}
			rowHeightsBuilt[r] = height;
		}
		final int[] rowHeights = rowHeightsBuilt;

		final int headerHeight;
		// headerHeight is the full height of each column header; the icon area and the label area
		// below share it.
		headerHeight = model.getHeaderHeight();
		
		// Table header
		addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 1 + columnCount)));
		addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 1 + columnCount)));
		
		TableRow headerRow;
		headerRow = new TableRow();
		// This empty cell sits above the row-header column, so the header row has one cell more
		// than there are columns.
		headerRow.addCell(new TableCell());

		for(int c = 0; c < columnCount; c++)
		{
			ModelElement3 metaModelElement;
			metaModelElement = columnElements[c].getMetaModelElement();
			
			int width;
			width = columnWidths[c];
			
			ImageIcon icon;
			icon = columnIcons[c];
			
			TableCell headerCell;
			headerCell = new TableCell("TableHeaderText");
			// The first column header gets the darker left border that separates it from the row
			// headers; the rest get #F0F0F0, matching the data cells below.
			if(c == 0)
			{
				headerCell.withStyle("border-left: 1px solid #808080;");
			}
			else
			{
				headerCell.withStyle("border-left: 1px solid #F0F0F0;");
			}
			
			HtmlTable table;
			table = new HtmlTable();
			table.setStyle("height: " + headerHeight + "px;");
			headerCell.addChild(table);
			
			TableRow outerRow;
			outerRow = new TableRow();
			TableRow innerRow;
			innerRow = new TableRow();
			// outerRow is added first and holds the label, innerRow holds the icon, so in each
			// column header the label sits above the icon.
			table.addRow(outerRow);
			table.addRow(innerRow);
			
			TableCell iconCell;
			iconCell = new TableCell();
			iconCell.withStyle("width: 20px; padding-right: 2px;");
			
			innerRow.addCell(iconCell);

			HtmlNode node;
			ExportedIcon exported;
			if(icon != null)
			{
				// Icons are exported through the context's icon exporter with the meta-model
				// element's model type; a column without an icon skips export.
				exported = context.getIconExporter().exportIcon(icon, false,	metaModelElement.getModelType(), context);
			}
			else
			{
				exported = null;
			}
			
			int iconSpace;
			if(exported != null)
			{
				// The icon area is the exported height plus 2px; without an icon a fixed 22px is
				// reserved, and the label area gets headerHeight minus that value.
				iconSpace = exported.height + 2;
				
				Div iconDiv;
				iconDiv = new Div("MatrixVerticalColumnHeader_Div");
				iconCell.addChild(iconDiv);
				
				iconDiv.setStyle("width: " + width + "px;"
						+ "height: " + iconSpace + "px;");
							
				Span iconSpan;
				iconSpan = new Span("MatrixVerticalColumnHeader_Span");

				// Configure icon span
				iconSpan.setStyle("bottom: " + exported.height + "px; "
						+ "transform-origin: " + exported.height + "px " + exported.width + "px");
				iconDiv.addChild(iconSpan);
				
				Div iconInner;
				iconInner = new Div();
				
				iconSpan.addChild(iconInner);
	
				node = context.createIconNode(exported.path, exported.height, exported.width);
				iconInner.addChild(node);
			}
			else
			{
				iconSpace = 22;
			}
			
			TableCell labelCell;
			labelCell = new TableCell();
			// Example: a 120px header with a 16px icon gives iconSpace 18, so the label cell and
			// div are 102px tall and the text div below is 100px wide.
			labelCell.withStyle("height: " + (headerHeight - iconSpace) + "px; vertical-align: top;");
			
			outerRow.addCell(labelCell);
			
			Div labelDiv;
			labelDiv = new Div("MatrixVerticalColumnHeader_Div");
			labelCell.addChild(labelDiv);
			
			labelDiv.setStyle("width: " + width + "px;"
					+ "height: " + (headerHeight - iconSpace) + "px;");
						
			Span labelSpan;
			// The right offset set below is (width - 18) / 2 with integer division, which centres
			// an 18px strip in the column: a 40px column gives 11px, a 23px column gives 2px.
			labelSpan = new Span("MatrixVerticalColumnHeader_Span");
			labelDiv.addChild(labelSpan);

			// Configure label span
			labelSpan.setStyle("right: " + ((width - 18) / 2) + "px;");
			
			Div rotateDiv;
			rotateDiv = new Div();
			labelSpan.addChild(rotateDiv);
			// The 18px width and height match the strip centred above, while the text div inside
			// takes the label area height minus 2px as its width.
			rotateDiv.setStyle("float: left; width: 18px !important; "
					+ "width: " + (headerHeight - iconSpace - 2) + "px !important \\9; * width: " + (headerHeight - iconSpace - 2) + "px !important; "
					+ "height: 18px !important; ");
			
			Div textDiv;
			textDiv = new Div();
			rotateDiv.addChild(textDiv);
			textDiv.setStyle("float: left; position: absolute; overflow: hidden; white-space: nowrap; "
					+ "width: " + (headerHeight - iconSpace - 2) + "px; "
					+ "height: 18px;");
			
			// The element is rendered with its alternate name, and when the result is a link its
			// title is set to the element's display name.
			node = DiagramIconExporter.elementNodeWithOptions(metaModelElement, context, ElementNodeOptions.withAlternateName());
			if (node instanceof HtmlLink)
			{
				((HtmlLink)node).setTitle(ElementText.getElementDisplayName((ModelElement4) metaModelElement));
			}
			
			textDiv.addChild(node);			
			headerRow.addCell(headerCell);
		}
		
		addRow(headerRow);

		addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 1 + columnCount)));
		
		int columnRowHeaderWidth;
		// Every row's nested header table uses this width, and the label cell takes it minus
		// iconSpace, so a 150px header with a 16px icon leaves 132px and a 130px label div.
		columnRowHeaderWidth = model.getRowHeaderWidth();

		for(int r = 0; r < rowCount; r++)
		{
			ModelElement3 metaModelElement;
			metaModelElement = rowElements[r].getMetaModelElement();
			
			int height;
			height = rowHeights[r];
			
			ImageIcon icon;
			icon = rowIcons[r];
			
			TableRow rowRow;
			rowRow = new TableRow("TableRow1");
			
			Color rowColor;
			rowColor = null;
			
			// A row gets a color only when the diagram UI supplies an entry at its index;
			// otherwise rowColor stays null and its cells get no background unless a slot value
			// sets one.
			if(rowColors != null && rowColors.length > r)
			{
				rowColor = new Color(rowColors[r]);
			}

			rowRow.setStyle("height: " + height + "px;");
						
			TableCell headerCell;
			headerCell = new TableCell("TableHeaderText");
			
			HtmlTable table;
			table = new HtmlTable();
			table.setStyle("width: " + columnRowHeaderWidth + "px;");
			headerCell.addChild(table);
			
			TableRow tableRow;
			tableRow = new TableRow();
			table.addRow(tableRow);
			
			TableCell iconCell;
			iconCell = new TableCell();
			iconCell.withStyle("width: 20px; padding-right: 2px;");
			
			tableRow.addCell(iconCell);

			HtmlNode node;
			ExportedIcon exported;
			if(icon != null)
			{
				exported = context.getIconExporter().exportIcon(icon, false,	metaModelElement.getModelType(), context);
			}
			else
			{
				exported = null;
			}
			
			int iconSpace;
			if(exported != null)
			{
				// Here iconSpace only narrows the label cell; the row height comes from
				// rowHeights.
				iconSpace = exported.height + 2;
				
				Div iconDiv;
				iconDiv = new Div();
				iconCell.addChild(iconDiv);
				
				node = context.createIconNode(exported.path, exported.height, exported.width);
				iconDiv.addChild(node);
			}
			else
			{
				iconSpace = 22;
			}
			
			TableCell labelCell;
			labelCell = new TableCell("TableContent");
			labelCell.withStyle("width: " + (columnRowHeaderWidth - iconSpace) + "px; vertical-align: top;");
			
			tableRow.addCell(labelCell);
			
			Div labelDiv;
			labelDiv = new Div();
			labelCell.addChild(labelDiv);
			
			labelDiv.setStyle("position: absolute; overflow: hidden; white-space: nowrap; width: " + (columnRowHeaderWidth - iconSpace - 2) + "px;");

			node = DiagramIconExporter.elementNodeWithOptions(metaModelElement, context, ElementNodeOptions.withAlternateName());
			if (node instanceof HtmlLink)
			{
				((HtmlLink)node).setTitle(ElementText.getElementDisplayName((ModelElement4) metaModelElement));
			}

			// With an icon, give the label a fixed line height
			if (exported != null && node instanceof StyleSettable)
			{
				((StyleSettable) node).setStyle("line-height: 18px;");
			}
			
			labelDiv.addChild(node);			
			
			rowRow.addCell(headerCell);
			
			// k walks the columns, so slots is read as slots[row][column] and needs an entry for
			// every row and column index.
			for(int k = 0; k < columnCount; k++)
			{
				int columnWidth;
				columnWidth = columnWidths[k];
				
				TableCell cell;
				cell = new TableCell("TableContent");

				rowRow.addCell(cell);
				
				Color color;
				color = rowColor;
				
				MatrixValue[] values;
				values = slots[r][k].getValues();
				
				// A null values array counts as empty; such a slot, or one whose first value is
				// null, gets a non-breaking space and keeps only the row color.
				int slotValueCount = values == null ? 0 : values.length;
				
				if(slotValueCount > 0 && values[0] != null)
				{
					// A single value replaces the row color with its own and shows its escaped
					// text centred across the column width.
					if(slotValueCount == 1)
					{
						MatrixValue value;
						value = values[0];
						
						color = new Color(value.getColor());
						String text;
						text = ElementText.escapeHtml(value.getText());
						
						Div anchorDiv;
						anchorDiv = new Div();
						anchorDiv.setStyle("height: 9px;");
						cell.addChild(anchorDiv);
						
						HtmlText anchor;
						anchor = new HtmlText(text, "MatrixHorizontalRowHeader_Anchor");
						anchorDiv.addChild(anchor);							
						anchor.setStyle("width: " + columnWidth + "px; text-align: center;");
					}
					else
					{
						// Check whether the slot values differ in color
						boolean mixedColors = false;
						// Every value is compared with the first, and any one difference switches
						// the slot to per-value styling.
						for (int j = 1; j < slotValueCount; j++)
						{
							if (values[j].getColor() != values[0].getColor())
							{
								mixedColors = true;
							}
						}
						if (!mixedColors)
						{
							// Values of one color share a single cell color, and their escaped
							// texts are joined with no separator, so "X" and "Y" show as "XY".
							color = new Color(values[0].getColor());
							StringBuffer strBuf = new StringBuffer();
							for (int j = 0; j < slotValueCount; j++)
							{
								strBuf.append(ElementText.escapeHtml(values[j].getText()));
							}
							String text = strBuf.toString();
							
							Div anchorDiv;
							anchorDiv = new Div();
							anchorDiv.setStyle("height: 9px;");
							cell.addChild(anchorDiv);
							
							HtmlText anchor;
							anchor = new HtmlText(text, "MatrixHorizontalRowHeader_Anchor");
							anchorDiv.addChild(anchor);							
							anchor.setStyle("width: " + columnWidth + "px; text-align: center;");							
						}
						else
						{
						
							// With mixed colors the cell keeps the row color, and each value
							// becomes its own text node with its own background and a text color
							// from ColorUtil.textColorFor.
							Div anchorDiv;
							anchorDiv = new Div();
							anchorDiv.setStyle("height: 9px;");
							cell.addChild(anchorDiv);
							
							for(int j = 0; j < slotValueCount; j++)
							{
								String text = ElementText.escapeHtml(values[j].getText());
								HtmlText anchor;
								anchor = new HtmlText(text);
								anchorDiv.addChild(anchor);
								
								java.awt.Color rgb = new java.awt.Color(values[j].getColor());
			 	 	                rgb =  ColorUtil.textColorFor(rgb);
								StringBuffer st = new StringBuffer();
								st.append("background: " + ColorUtil.toHexString(new Color(values[j].getColor())) + " !important;");
								st.append("color: " + ColorUtil.toHexString(rgb)+" !important;");
								anchor.setStyle(st.toString());
							}
						}
					}
				}
				else
				{
					cell.addFlag("&nbsp;");
				}
				// color is still the row color unless a single value or same-colored values
				// replaced it; when it is null, only the border and width are written.
				StringBuffer style = new StringBuffer(); 
				if(color != null)
				{
					java.awt.Color bgColor = color;
					java.awt.Color rgb = ColorUtil.textColorFor(bgColor);

					style.append("background: " + ColorUtil.toHexString(bgColor) + " !important;");
					style.append("color: " + ColorUtil.toHexString(rgb) + " !important;");
				}
				String borderColor = "#F0F0F0";
				// The first data column gets the darker left border that separates it from the row
				// headers; the rest use #F0F0F0, as in the column headers.
				if(k == 0)
				{
					borderColor = "#808080";
				}
				
				style.append("border-left: 1px solid " + borderColor + ";");
				style.append("width: " + columnWidth + "px;");
				cell.setStyle(style.toString());
			}
			
			addRow(rowRow);
		}
		
		// The spacer and footer span the row-header column plus every data column.
		addRow(new TableRow().addCell(new TableCell("TableCellSpaceHolder1PxTall", 1 + columnCount)));
		addRow(new TableRow().addCell(new TableCell("TableFooter", 1 + columnCount)));
	}
}
