/*
 * Builds a small table with a header row holding the label, then a spacer row. The shorter
 * constructors each fill in a RowConfig and pass it to the main constructor.
 */
package report.table;

import app.htmlelement.HtmlTable;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;

public class TitledRow
    extends HtmlTable
{

    public TitledRow(String label)
    {
        this(new RowConfig(label));
    }

    public TitledRow(String label, int style)
    {
        this(new RowConfig(label).setStyle(style));
    }


    public TitledRow(String label, String category, int style)
    {
        this(new RowConfig(label).setCategory(category).setStyle(style));
    }

    /**
     * A positive width fixes the header's pixel width and adds a second cell holding a 1px grey
     * horizontal rule; width 200 gives "width: 200px". The spacer row's cell reuses the header's
     * style number.
     */
    public TitledRow(RowConfig config)
    {
        TableRow row = new TableRow();
        TableCell header = new TableCell(config.category, config.style);
        header.setText(config.label);
        row.addCell(header);

        if (config.width > 0)
        {
            header.setStyle("width: " + config.width + "px");

            TableCell hrule = new TableCell();
            hrule.addChild(new RawHtml("<hr style=\"height: 1px; color: #808080; background-color: #808080; border-width: 0px\">"));
            row.addCell(hrule);
        }
        addRow(row);

        TableRow spaceRow = new TableRow();
        spaceRow.addCell(new TableCell("TableCellSpaceHolder5PxTall", config.style));
        addRow(spaceRow);
    }

}
