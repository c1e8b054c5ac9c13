/*
 * Renders a matrix model as an HTML table. The table has a corner cell plus one header cell per
 * model column, then one row per model row: a name cell followed by one cell per column showing
 * the slot's icon. Column widths and row heights come from the model's hints, each raised to at
 * least 22px. They are computed once up front so that a column's header cell and its body cells
 * share one width. Full-width decorative rows span colcnt + 1 cells, the extra one being the
 * row-name column, and model cells are read as slots[row][column].
 */
package report.table;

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
import javax.swing.ImageIcon;
import app2.matrix.MatrixModel;
import v.cdn.NodeSlot;
import app.model.ModelElement3;
import app.model.ModelElement4;

public class MatrixTable extends ModelTableBuilder {

    public MatrixTable(MatrixModel<NodeSlot> model, ReportContext ctx) {
        setCaption((String) null);

        NodeSlot slots[][] = model.getCells();
        ModelElement4 columns[] = model.getColumnModels();
        // A null column or row array counts as empty, so no column or row cells are built and only
        // the decorative rows remain.
        int colcnt = (columns == null) ? 0 : columns.length;

        ModelElement4 rows[] = model.getRowModels();
        int rowcnt = (rows == null) ? 0 : rows.length;

        int columnDivWidth = 22;
        int rowDivHeight = 22;
        int colwidths[] = model.getColumnHints();
        int rowheights[] = model.getRowHints();
        ImageIcon columnIcons[] = model.getColumnIcons();
        ImageIcon rowIcons[] = model.getRowIcons();

        // Missing or small hints fall back to the 22px minimum: with hints {15, 40} and three
        // columns the widths become 22, 40 and 22.
        int[] columnWidths = new int[colcnt];
        for (int i = 0; i < colcnt; i++) {
            int width = columnDivWidth;
            if (colwidths != null && colwidths.length > i) {
                width=Math.max(columnDivWidth,colwidths[i]);
            }
            columnWidths[i] = width;
        }

        // Row heights follow the same rule against the 22px minimum, using the row hints.
        int[] rowHeights = new int[rowcnt];
        for (int i = 0; i < rowcnt; i++) {
            int height = rowDivHeight;
            if (rowheights != null && rowheights.length > i) {
                height=Math.max(rowDivHeight,rowheights[i]);
            }
            rowHeights[i] = height;
        }

        int columnHeaderHeight = model.getColumnHeaderHeight();

        // HEADER PART 1: START
        addRow(new TableRow().addCell(new TableCell("TableHeaderLine", colcnt + 1)));
        addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", colcnt + 1)));

        TableRow tableHeaderRow = new TableRow();
        // The empty corner cell sits above the row-name column so that header cells line up with
        // body columns.
        tableHeaderRow.addCell(new TableCell());
        for (int i = 0; i < colcnt; i++) {
            ModelElement3 element = columns[i].getMetaModelElement();
            int width = columnWidths[i];
            ImageIcon icon=columnIcons[i];
            TableCell tableCell = new TableCell("TableHeaderText");
            // The first column gets a darker left border that separates the matrix from the row
            // names, and later columns get a faint divider; body cells repeat the same choice.
            if( i==0) {
                tableCell.withStyle("border-left: 1px solid #808080;");
            } else {
                tableCell.withStyle("border-left: 1px solid #F0F0F0;");
            }

            // Each header cell holds a nested table of height columnHeaderHeight, with the name
            // row added before the icon row so the name sits above the icon.
            HtmlTable headerTable=new HtmlTable();
            headerTable.setStyle("height: "+columnHeaderHeight+"px;");

            tableCell.addChild(headerTable);

            TableRow nameRow=new TableRow();
            TableRow iconRow=new TableRow();
            headerTable.addRow(nameRow);
            headerTable.addRow(iconRow);

            TableCell iconCell=new TableCell();
            iconCell.withStyle("width: 20px; padding-right: 2px;");
            iconRow.addCell(iconCell);

            ExportedIcon exportedIcon=null;
            if( icon!=null) {
                exportedIcon=ctx.getIconExporter().exportIcon(icon, false, element.getModelType(), ctx);
            }

            // The icon strip is 22px high, or the icon's width plus 2px when an icon was exported,
            // and the name cell gets the rest: a header height of 120 and a 16px-wide icon give a
            // strip of 18 and a name cell 102px tall.
            int rotaterHeight=columnDivWidth;
            if( exportedIcon!=null) {
                rotaterHeight=exportedIcon.width+2;

                Div rotaterDiv = new Div("MatrixVerticalColumnHeader_Div");
                rotaterDiv.setStyle("width: "+width+"px;"+
                        "height: "+rotaterHeight+"px;");

                Span hspan = new Span("MatrixVerticalColumnHeader_Span");
                // The span's bottom offset and transform-origin come from the icon's width and
                // height and act as the pivot for any transform the
                // MatrixVerticalColumnHeader_Span class applies.
                hspan.setStyle("bottom: "+exportedIcon.width+"px; transform-origin: "+exportedIcon.width+"px "+exportedIcon.height+"px");
                rotaterDiv.addChild(hspan);

                Div ciconDiv=new Div();
                ciconDiv.addChild(ctx.createImage(exportedIcon.url, exportedIcon.width, exportedIcon.height));
                hspan.addChild(ciconDiv);

                iconCell.addChild(rotaterDiv);
            }

            TableCell rotaterCell=new TableCell();
            rotaterCell.withStyle("height: "+(columnHeaderHeight-rotaterHeight)+"px; vertical-align: top;");
            nameRow.addCell(rotaterCell);

            Div rotaterDiv = new Div("MatrixVerticalColumnHeader_Div");
            rotaterDiv.setStyle("width: "+width+"px;"+
                    "height: "+(columnHeaderHeight-rotaterHeight)+"px;");

            Span hspan = new Span("MatrixVerticalColumnHeader_Span");
            // Centres the 18px name strip in the column: a 22px column gives 2px and a 40px column
            // gives 11px.
            hspan.setStyle("right: "+((width-18)/2)+"px;");
            rotaterDiv.addChild(hspan);

            Div vdiv= new Div();
            hspan.addChild(vdiv);
            // Includes IE-specific width hacks
            vdiv.setStyle("float: left; width: 18px !important; "+
                    "width: "+(columnHeaderHeight-rotaterHeight-2)+"px !important \\9; "+
                    "* width: "+(columnHeaderHeight-rotaterHeight-2)+"px !important; "+
                    "height: 18px !important; ");

            // The text box is 18px high and 2px shorter than the name cell is tall (100px in the
            // example above); overflow is hidden and wrapping is off, so a long name is cut off.
            Div vdiv1= new Div();
            vdiv.addChild(vdiv1);
            vdiv1.setStyle("float: left; position: absolute; overflow: hidden; white-space: nowrap; "+
                    "width: "+(columnHeaderHeight-rotaterHeight-2)+"px; height: 18px;");

            // When the node comes back as a link, its title is set to the element's display name,
            // so the full name stays available on hover despite the clipping.
            HtmlNode divp= DiagramIconExporter.elementNodeWithOptions(element, ctx, ElementNodeOptions.withAlternateName());
            if( divp instanceof HtmlLink) {
                ((HtmlLink) divp).setTitle(ElementText.getElementDisplayName((ModelElement4) element));
            }
            vdiv1.addChild(divp);

            rotaterCell.addChild(rotaterDiv);

            tableHeaderRow.addCell(tableCell);
        }
        addRow(tableHeaderRow);

        addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", colcnt + 1)));
        // HEADER PART 1: END

        int width= model.getTotalWidth();
        // Every row-name table uses the model's total width; rows alternate between TableRow1 and
        // TableRow2 by index, starting with TableRow1.
        for (int i = 0; i < rowcnt; i++) {
            ModelElement3 element = rows[i].getMetaModelElement();
            int height = rowHeights[i];
            ImageIcon icon=rowIcons[i];
            TableRow tableRow = new TableRow((i % 2 == 0) ? "TableRow1" : "TableRow2");
            tableRow.setStyle("height: "+height+"px;");

            TableCell rowNameCell = new TableCell("TableHeaderText");
            HtmlTable headerTable=new HtmlTable();
            headerTable.setStyle("width: "+width+"px;");
            rowNameCell.addChild(headerTable);

            TableRow iconRow=new TableRow();
            headerTable.addRow(iconRow);

            TableCell iconCell=new TableCell();
            iconCell.withStyle("width: 20px; padding-right: 2px;");
            iconRow.addCell(iconCell);

            ExportedIcon exportedIcon=null;
            if( icon!=null) {
                exportedIcon=ctx.getIconExporter().exportIcon(icon, false, element.getModelType(), ctx);
            }

            // The icon cell takes 22px, or the icon's width plus 2px, and the content cell gets
            // the remaining width, with its text box 2px less: a total width of 200 and a 16px
            // icon give 18, 182 and 180.
            int iconCellWidth=rowDivHeight;
            if( exportedIcon!=null) {
                iconCellWidth=exportedIcon.width+2;

                Div ciconDiv=new Div();
                ciconDiv.addChild(ctx.createImage(exportedIcon.url, exportedIcon.width, exportedIcon.height));
                iconCell.addChild(ciconDiv);
            }

            TableCell contentCell=new TableCell("TableContent");
            contentCell.withStyle("width: "+(width-iconCellWidth)+"px; vertical-align: top;");
            iconRow.addCell(contentCell);

            Div divm = new Div();
            divm.setStyle("position: absolute; overflow: hidden; white-space: nowrap; "+
                    "width: "+(width-iconCellWidth-2)+"px;");

            HtmlNode divp= DiagramIconExporter.elementNodeWithOptions(element, ctx, ElementNodeOptions.withAlternateName());
            if( divp instanceof HtmlLink) {
                ((HtmlLink) divp).setTitle(ElementText.getElementDisplayName((ModelElement4) element));
            }
            // The 18px line height is set only when an icon was exported, and only on nodes that
            // accept a style.
            if( exportedIcon!=null && divp instanceof StyleSettable) {
                ((StyleSettable)divp).setStyle("line-height: 18px;");
            }
            divm.addChild(divp);
            contentCell.addChild(divm);

            tableRow.addCell(rowNameCell);

            // rowWidth holds this column's width from columnWidths, so each body cell matches its
            // header cell.
            for (int j = 0; j < colcnt; j++) {
                int rowWidth = columnWidths[j];
                TableCell tableCell = new TableCell();
                if( j==0) {
                    tableCell.withStyle("border-left: 1px solid #808080;");
                } else {
                    tableCell.withStyle("border-left: 1px solid #F0F0F0;");
                }
                tableRow.addCell(tableCell);
                // Slots are read row-first, so the cells array needs at least rowcnt rows of
                // colcnt slots.
                NodeSlot slot = slots[i][j];
                if (slot.hasContent()) {
                    // A slot's own icon takes precedence over its element's icon: it is exported
                    // with the slot's icon type and drawn as a background sized to the icon,
                    // centred by the margin, so a 16px icon in a 40px column gets a 12px margin.
                    if( slot.getIcon()!=null) {
                        ExportedIcon icon1=ctx.getIconExporter().exportIcon(slot.getIcon(), false, slot.getIconType(), ctx);

                        Div hsline = new Div();
                        // The second background-image and the filter rule serve older Internet
                        // Explorer, which loads the image through the AlphaImageLoader filter
                        // instead.
                        hsline.setStyle("width: " + icon1.width + "px !important;"+
                                "height: " + icon1.height + "px !important;"+
                                "margin-left: "+((rowWidth-icon1.width)/2)+"px;"+
                                "background-image:url(" + icon1.url + ") !important;" +
                                " background-image:url('');" +
                                " filter:progid:DXImageTransform.Microsoft.AlphaImageLoader(src='" + icon1.url + "');");
                        hsline.addChild(new HtmlText("&nbsp;"));

                        tableCell.addChild(hsline);

                    } else {

                        // Without a slot icon, the element's 18px icon is shown only when the slot
                        // has an element and no texts; otherwise the cell keeps just its border
                        // style.
                        String iconPath=null;
                        if( slot.getElement()!=null) {
                            String texts[]=slot.getTexts();
                            if( texts==null || texts.length==0) {
                                iconPath=DiagramIconExporter.iconPath(slot.getElement(), ctx);
                            }
                        }
                        if( iconPath!=null) {
                            Div hsline = new Div();
                            // The fixed 18px box is centred the same way, so a 22px column gives a
                            // 2px margin.
                            hsline.setStyle("width: 18px !important;" +
                                    "height: 18px !important;" +
                                    "margin-left: " + ((rowWidth - 18) / 2) + "px;" +
                                    "background-image:url(" + iconPath + ") !important;" +
                                    " background-image:url('');" +
                                    " filter:progid:DXImageTransform.Microsoft.AlphaImageLoader(src='" + iconPath + "');");
                            tableCell.addChild(hsline);
                        }
                    }
                } else {
                    tableCell.addFlag("&nbsp;");
                }
            }

            addRow(tableRow);
        }

        // A 1px spacer row and the footer close the table, each spanning the row-name column plus
        // every matrix column.
        addRow(new TableRow().addCell(new TableCell("TableCellSpaceHolder1PxTall", colcnt + 1)));
        addRow(new TableRow().addCell(new TableCell("TableFooter", colcnt + 1)));
    }
}
