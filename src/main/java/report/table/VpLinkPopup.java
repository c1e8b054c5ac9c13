package report.table;

import app.htmlelement.Div;
import app.htmlelement.FormControl;
import app.htmlelement.HtmlTable;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;

/**
 * A hidden, absolutely positioned popup with the id vplink. It has a link-type select and a "with
 * Name" checkbox, both calling vpLinkToggleName, and a textarea for the link text.
 */
public class VpLinkPopup extends Div {

    public VpLinkPopup() {
        setStyle("position:absolute; z-index:21; visibility:hidden");
        setId("vplink");
        HtmlTable table = new HtmlTable();
        table.setWidth(null);
        table.setHeight(null);
        table.setBorder(1);
        table.setBorderColor("#A9BFD3");
        TableRow tablerow = new TableRow();
        TableCell tablecell = new TableCell();
        HtmlTable table1 = new HtmlTable();
        TableRow tablerow1 = new TableRow();
        tablerow1.setStyle("background:#DDDDDD");

        TableCell tablecell1 = new TableCell();
        tablecell1.setStyle("font-size: 12px;");
        // The option order here sets the order of the choices in the link-type select.
        String values[] = new String[]{"Project Link", "Page URL"};

        FormControl comboBox1 = FormControl.createSelect(values, "vpLinkToggleName()");
        comboBox1.setId("vplink-linkType");
        tablecell1.addChild(comboBox1);
        tablecell1.setAlign("left");
        tablerow1.addCell(tablecell1);

        TableCell tablecell2 = new TableCell();
        tablecell2.setStyle("font-size: 12px;");
        FormControl cbox = FormControl.createCheckbox("", "javascript: vpLinkToggleName()");
        cbox.setId("vplink-checkbox");
        tablecell2.addChild(cbox);
        tablecell2.addChild(new RawHtml("<label for=\"vplink-checkbox\">with Name</label>"));
        tablecell2.setAlign("right");
        tablerow1.addCell(tablecell2);

        table1.addRow(tablerow1);
        tablecell.addChild(table1);

        tablerow.addCell(tablecell);
        table.addRow(tablerow);

        TableRow tablerow2 = new TableRow();
        TableCell tablecell4 = new TableCell();
        // Script finds the select, checkbox and textarea through their ids: vplink-linkType,
        // vplink-checkbox and vplink-text.
        tablecell4.addChild(new RawHtml("<textarea id=\"vplink-text\" style=\"width: 348px; height: 60px; border-color: #7EADD9; outline: none;\"></textarea>"));
        tablerow2.addCell(tablecell4);

        table.addRow(tablerow2);
        addChild(table);
    }
}
