/*
 * Generates the diagram-layers popup for a published diagram page: a link that opens it and a
 * hidden, fixed-position dialog. The dialog lists each layer group with a visibility checkbox and
 * a thumbnail. Both methods use the same dialog id, so the link's showLayersDialog call and the
 * Close button's okLayersDialog call name the div that buildLayersDialog adds to the container.
 * The Close call also passes the quoted group titles, which are the same text as the checkbox ids.
 */
package app.docs.table;

import app.docs.DiagramPage;
import app.docs.ElementGroup;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.FormControl;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlText;
import app.htmlelement.HtmlTable;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.diagram.DiagramPart;
import app.welbeno.ElementText;

public class LayersDialogSupport {
    private static final String layersDialogId = "layersDialog";

    static HtmlLink createLayersButton(Container2 c, DiagramPage diagramPage, ReportContext context){
        // Only the context's icon-directory property is read, and the image path is built relative
        // to the page's parent directory through the "../" prefix.
        HtmlLink btnLink = HtmlLink.withHref("javascript:showLayersDialog('" + layersDialogId + "')");
        btnLink.addChild(new RawHtml("<img style=\"border:none\" src=\"../"+ context.getProperty("env_icon_dir_relative_path") +"/"+
                                "Layers.gif" + "\" alt=\"Layers\"/>"));

        return btnLink;
    }

    static void buildLayersDialog(Container2 c, final DiagramPage page, final ReportContext context) {
        LanguageManager lm = LanguageManager.getInstance();

        HtmlTable table = new HtmlTable();
        table.setCellPadding(2);
        table.setHeight("100%");

        // The dialog height grows as rows are added: 30 base, plus 20 for the title, 30 for the
        // header, each group's image height plus 10, and 20 for the Close row. Two groups 100px
        // high give 30+20+30+110+110+20 = 320px.
        int dialogHeight = 30;

        //Title
        TableRow titleRow = new TableRow();
        table.addRow(titleRow);

        TableCell cell = new TableCell();
        titleRow.addCell(cell);
        cell.addChild(new HtmlText(lm.translate("Diagram Layers")));
        dialogHeight += 20;

        //Layers Table
        StringBuffer visibleNames = new StringBuffer(128);

        HtmlTable layersTable = new HtmlTable();
        layersTable.setBorder(1);
        layersTable.setBorderColor("#37525E");
        layersTable.setFrame("border");
        layersTable.setRules("all");
        layersTable.setWidth("auto");
        layersTable.setCellPadding(5);

        TableRow row = new TableRow();
        table.addRow(row);
        cell = new TableCell();
        row.addCell(cell);
        cell.addChild(layersTable);

        //header
        row = new TableRow();
        layersTable.addRow(row);
        cell = new TableCell();
        cell.addChild(new HtmlText(lm.translate("Visible")));
        row.addCell(cell);
        cell = new TableCell();
        cell.addChild(new HtmlText(lm.translate("Name")));
        cell.withWidth("100%");
        row.addCell(cell);

        dialogHeight += 30;
        ElementGroup[] groups = page.getGroups();
        // A null group array is treated as empty, which produces a dialog with only the title, the
        // header and the Close button.
        int groupCount = groups == null ? 0 : groups.length;
        for (int i = 0; i < groupCount; i++) {
            ElementGroup group = groups[i];
            DiagramPart diagramPartTag = group.getElement();
            String groupTitle = diagramPartTag.getName();

            if (i > 0)
                visibleNames.append(", ");
            visibleNames.append("'");
            // Each title is quote-escaped and wrapped in single quotes, so the joined list reads
            // as a JavaScript array literal, for example ['A', 'B'].
            visibleNames.append(ElementText.escapeQuotes(groupTitle));
            visibleNames.append("'");

            //row for layer
            row = new TableRow();
            row.setStyle("background: white;");
            layersTable.addRow(row);
            FormControl cbLayer = FormControl.createCheckbox(group.joinLabels(), null);
            // The checkbox id is the unescaped group title, the same text that is quoted in
            // visibleNames.
            cbLayer.setId(groupTitle);

            // cell
            cell = new TableCell();
            cell.setStyle("text-align: center");
            cbLayer.setChecked(group.isVisible());
            cell.addChild(cbLayer);
            row.addCell(cell);

            String name;
            // A group with an empty URL is shown as "<Default>" and its checkbox is disabled. It
            // still appears in visibleNames and keeps its checked state.
            if (group.isUrlEmpty()) {  name = "<Default>";
                                 cbLayer.setDisabled(true);
                            } else {  name = diagramPartTag.getLabel();    }

            // cell
            cell = new TableCell();
            row.addCell(cell);
            HtmlTable dtable = new HtmlTable();
            dtable.setWidth("auto");
            cell.addChild(dtable);
            // Reusing row here points it at the thumbnail table. The loop creates a fresh row for
            // the next group, so the layers table is unaffected.
            row = new TableRow();
            dtable.addRow(row);
            cell = new TableCell();
            cell.addChild(new RawHtml("<img id = \"diagram\" src = \"../" +
                    context.getProperty("env_image_dir_name") + "/" +
                    group.getName() + "\" class=\"Image\" width=\"" + group.getWidth() + "\" height=\"" + group.getHeight() + "\"/>"));

            row.addCell(cell);
            cell = new TableCell();
            cell.addChild(new HtmlText(name, null, true));
            row.addCell(cell);
            dialogHeight += group.getHeight() + 10;
        }

        row = new TableRow();
        table.addRow(row);
        cell = new TableCell();
        row.addCell(cell);
        cell.setStyle("text-align: right;");
        cell.addChild(FormControl.createButton("Close", "javascript:okLayersDialog('"+layersDialogId+"', ["+visibleNames.toString()+"]);"));

        dialogHeight += 20;
        Div dialog = new Div();
        dialog.setId(layersDialogId);
        // Because of display: none the dialog is hidden in the initial page. Its width is fixed at
        // 480px, while its height comes from the running total.
        dialog.setStyle("width:480px; height:" + dialogHeight + "px; " +
                "position: fixed; _position: absolute; background-color: #F0F0F0; top: 100px; left: 100px; padding: 10px; display: none");
        dialog.addChild(table);
        c.addChild(dialog);
    }
}
