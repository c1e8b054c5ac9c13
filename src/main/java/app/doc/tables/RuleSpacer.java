/*
 * A full-width table with no border, spacing or padding that holds a single 5-pixel-high cell;
 * UseCaseSection places it before each description table as a vertical gap.
 */
package app.doc.tables;

import app.htmlelement.HtmlTable;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;

public class RuleSpacer extends HtmlTable
{
    public RuleSpacer() {
        super.setCellSpacing(0);
        super.setCellPadding(0);
        super.setBorder(0);
        super.setWidth("100%");
        final TableCell ruleCell = new TableCell();
        ruleCell.withStyle("height: 5px;");
        super.addRow(new TableRow().addCell(ruleCell));
    }
}
