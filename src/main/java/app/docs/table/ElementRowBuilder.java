/*
 * Builds the element table of a diagram report: a header, then one row per item. The constructor
 * adds two full-width header lines, the row of column titles, and a third line.
 * ElementTableBuilder then calls addItemRow once per item. Each item row lines up with the titles:
 * name, description, type icon and label, comment, mention count and color swatch, each after an
 * empty spacer cell. rowIndex is the only state kept between rows.
 */
package app.docs.table;

import java.awt.Color;
import java.util.Map;

import app.htmlelement.HtmlNode;
import app.htmlelement.RawHtml;
import app.htmlelement.Div;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ExportedIcon;
import app.welbeno.ElementText;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import report.table.ModelTableBuilder;
import app.model.CandidateItemElement;
import app.model.ModelElement3;
import app.util.ColorUtil;

public class ElementRowBuilder extends ModelTableBuilder {
    /** n-th row, mod 2 used to format the row's style */
    private int rowIndex = 0;
	/**
	 * Used only to look up a type code's label and icon name.
	 */
	final ElementTableBuilder owner;
    
    /**
     * The title row has twelve cells. A spacer (10px before the name, 20px before the others)
     * comes before each of the six titles, and the name column takes 25% of the width.
     */
    public ElementRowBuilder(final ElementTableBuilder parent, ReportContext reportContext) {
        this.owner = parent;
        
        TableRow row = new TableRow("TableHeader");
        
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        {
            TableCell cell = new TableCell().withWidth("25%");
            cell.addAttribute(reportContext.labels.nameColumn, "TableHeaderText");
            row.addCell(cell);
        }
        
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        {
	        TableCell cell = new TableCell();
	        cell.addAttribute(reportContext.labels.descriptionColumn, "TableHeaderText");
	        row.addCell(cell);
        }
        
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        {
	        TableCell cell = new TableCell();
	        cell.addAttribute(reportContext.labels.typeColumn, "TableHeaderText");
	        row.addCell(cell);
        }
        
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        {
	        TableCell cell = new TableCell();
	        cell.addAttribute(reportContext.labels.commentColumn, "TableHeaderText");
	        row.addCell(cell);
        }

        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        {
	        TableCell cell = new TableCell();
	        cell.addAttribute(reportContext.labels.mentionsColumn, "TableHeaderText");
	        row.addCell(cell);
        }

        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        {
	        TableCell cell = new TableCell();
	        cell.addAttribute(reportContext.labels.colorColumn, "TableHeaderText");
	        row.addCell(cell);
        }
        
        // Counted after every title and spacer is added, so the header lines span all twelve
        // columns. A new column must be added above this line, with a matching cell in addItemRow.
        final int cellCount = row.getCellCount();
        
        {
            TableRow cc = new TableRow();
            cc.addCell(new TableCell("TableHeaderLine", cellCount));
            addRow(cc);
        }
        {
            TableRow cc = new TableRow();
            cc.addCell(new TableCell("TableHeaderLine1", cellCount));
            addRow(cc);
        }
        
        addRow(row);

        {
            TableRow cc = new TableRow();
            cc.addCell(new TableCell("TableHeaderLine2", cellCount));
            addRow(cc);
        }
    }

    /**
     * Cells are added in header order, so each cell's position decides its column. itemId2Count
     * maps element IDs to their highlight counts in the diagram text.
     */
    public void addItemRow(final CandidateItemElement item, final Map<String, Integer> itemId2Count, ReportContext reportContext) {
        TableCell c1;
        {
            // If link parsing yields no nodes, the display name is shown escaped as plain text
            // instead.
            HtmlNode [] r = ElementText.parseLinks(ElementText.getElementDisplayName((ModelElement3) item), ReportHelper.getLinkTargets(item, reportContext), reportContext);
            if (r == null || r.length <= 0) {
                c1 = textRow(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement3) item)));
            } else {
                c1 = new TableCell("TableContent");
                {
                    for (final HtmlNode h: r) {
                        c1.addChild(h);
                    }
                }
            }
        }
        // Wraps the name cell between two empty spacers, which fill the first three columns.
        TableRow row = styledRow(c1);
        
        {
            TableCell c2;
            {
                // Same link parsing and escaped fallback as the name.
                HtmlNode [] r = ElementText.parseLinks(item.getDescription(), ReportHelper.getLinkTargets(item, reportContext), reportContext);
                if (r == null || r.length <= 0) {
                    c2 = textRow(ElementText.escapeHtml(item.getDescription()));
                } else {
                    c2 = new TableCell("TableContent");
                    {
                        for (final HtmlNode h: r) {
                            c2.addChild(h);
                        }
                    }
                }
            }
            row.addCell(c2);
        }
        
        {
            TableCell c3 = new TableCell();
            row.addCell(c3);
        }

        {
            // A type code with no entry gives an empty cell. Code 0 has no UML name, so it shows
            // the help toolbar icon. The others use the diagram icon for their UML name, e.g. code
            // 3 shows the UseCase icon labelled Use Case.
            TypeInfo ti = owner.getTypeInfo(item.getType());
            TableCell cell;
            if (ti == null) {
                cell = new TableCell();
            } else {
            	cell = new TableCell("TableContent");
                
                String umlName = ti.umlName;  
				
                String imagePath = null;
                
                if(umlName == null) {
                    ExportedIcon icon = reportContext.getIconExporter().exportIcon("icons/toolbar/Help.png", reportContext);
                    
                    if(icon != null) {
                        imagePath = icon.path;
                    }
                } else {
                    imagePath = DiagramIconExporter.iconPathForName(umlName, reportContext);
                }
                Span icon_and_label = new Span("TableContent");
                
                // If no icon path was found, only the label is shown.
                if(imagePath != null) {
                	Div icon = new Div();
                	icon.setStyle(reportContext.imageStyle(imagePath));
                    icon_and_label.addChild(icon);
                    icon_and_label.addChild(new RawHtml("&nbsp; "));
                }
                
                HtmlText icon_label = new HtmlText(toHtmlBreaks(ti.label));
                icon_label.setStyle("line-height: 18px");
                icon_and_label.addChild(icon_label);
                
                cell.addChild(icon_and_label);
            }
        	row.addCell(cell);
        }
        
        {
            TableCell c3 = new TableCell();
            row.addCell(c3);
        }

        // The comment is escaped, like the name and description.
        row.addCell(textRow(ElementText.escapeHtml(item.getComment())));
        
        {
            TableCell c3 = new TableCell();
            row.addCell(c3);
        }
        
        {
            String mentionedCount;
            // An item highlighted three times in the text shows 3, and one that is absent from the
            // map shows 0.
            final Integer i = itemId2Count.get(item.getId());
            if (i == null) {
                mentionedCount = "0";
            } else {
                mentionedCount = String.valueOf(i);
            }
            
        	TableCell c3 = textRow(mentionedCount);
            row.addCell(c3);
        }

        {
            TableCell c3 = new TableCell();
            row.addCell(c3);
        }

        final Div colorNode = new Div();
        // new Color(int) reads the low 24 bits as RGB, e.g. 0xFF0000 gives red, and that becomes
        // the swatch background.
        colorNode.setStyle("background: " + ColorUtil.toHtmlColor(new Color(item.getColor())) + "; line-height: 12px; margin: 3px;");
        // HtmlText is given the &nbsp; entity; the swatch shows as a filled block only if that
        // text is output without escaping.
        colorNode.addChild(new HtmlText("&nbsp;"));
        {
            TableCell c3 = new TableCell();
            c3.addChild(colorNode);
            row.addCell(c3);
        }

        addRow(row);
    }

    /**
     * Picks the style from rowIndex parity before incrementing it, so consecutive rows alternate.
     */
    private TableRow styledRow(final TableCell nextCell) {
        String style = "";
        
        if (rowIndex % 2 == 0) {
            style = "TableRow1";
        } else {
            style = "TableRow2";
        }
        rowIndex++;
        
        TableRow row = new TableRow(style);
        row.addCell(new TableCell());
        row.addCell(nextCell);
        row.addCell(new TableCell());
        return row;
    }
}
