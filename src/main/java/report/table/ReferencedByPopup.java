/*
 * Builds a hidden, absolutely positioned container, with id referencedBys, that holds one empty
 * bordered table with id referencedBysTable.
 */
package report.table;

import app.htmlelement.Div;
import app.htmlelement.HtmlTable;

public class ReferencedByPopup extends Div {

    public ReferencedByPopup() {
        setStyle("position:absolute; z-index:21; visibility:hidden");
        setId("referencedBys");
        setId("referencedBys");
        HtmlTable d3 = new HtmlTable();
        d3.setStyle("border-style:solid; border-width:1px; border-color:#000000; background:#FFFFFF; width:250px");
        d3.setId("referencedBysTable");
        d3.setBorder(0);
        d3.setCellPadding(-1);
        d3.setCellSpacing(-1);
        addChild(d3);
    }
}
