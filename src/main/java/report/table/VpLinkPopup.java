/*
 * Builds the hidden link popup as a bordered table. The first row holds a link-type selector and a
 * "with Name" checkbox, and the second row holds an empty text area.
 */
package report.table;

import app.htmlelement.Div;
import app.htmlelement.FormControl;
import app.htmlelement.HtmlTable;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;

public class VpLinkPopup extends Div {

    public VpLinkPopup() {
        // The container stays hidden until its visibility style is changed, and z-index 21 places
        // it above lower page layers.
        setStyle("position:absolute; z-index:21; visibility:hidden");
        setId("vplink");
        HtmlTable table = new HtmlTable();
        table.setWidth(null);
        table.setHeight(null);
        table.setBorder(1);
        table.setBorderColor("#A9BFD3");
        TableRow tablerow = new TableRow();
        TableCell tablecell = new TableCell();
        HtmlTable optionsTable = new HtmlTable();
        TableRow optionsRow = new TableRow();
        optionsRow.setStyle("background:#DDDDDD");

        TableCell linkTypeCell = new TableCell();
        linkTypeCell.setStyle("font-size: 12px;");
        // These are the selector's two options; changing the selection calls vpLinkToggleName, and
        // so does clicking the checkbox.
        String values[] = new String[]{"Project Link", "Page URL"};

        FormControl linkTypeSelect = FormControl.createSelect(values, "vpLinkToggleName()");
        linkTypeSelect.setId("vplink-linkType");
        linkTypeCell.addChild(linkTypeSelect);
        linkTypeCell.setAlign("left");
        optionsRow.addCell(linkTypeCell);

        TableCell checkboxCell = new TableCell();
        checkboxCell.setStyle("font-size: 12px;");
        FormControl cbox = FormControl.createCheckbox("", "javascript: vpLinkToggleName()");
        cbox.setId("vplink-checkbox");
        checkboxCell.addChild(cbox);
        checkboxCell.addChild(new RawHtml("<label for=\"vplink-checkbox\">with Name</label>"));
        checkboxCell.setAlign("right");
        optionsRow.addCell(checkboxCell);

        optionsTable.addRow(optionsRow);
        tablecell.addChild(optionsTable);

        tablerow.addCell(tablecell);
        table.addRow(tablerow);

        TableRow textRow = new TableRow();
        TableCell textCell = new TableCell();
        // The controls are addressed by the ids vplink-linkType, vplink-checkbox and vplink-text,
        // and the label's for attribute must match the checkbox id.
        textCell.addChild(new RawHtml("<textarea id=\"vplink-text\" style=\"width: 348px; height: 60px; border-color: #7EADD9; outline: none;\"></textarea>"));
        textRow.addCell(textCell);

        table.addRow(textRow);
        addChild(table);
    }
}
