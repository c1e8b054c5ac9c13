/*
 * Adds an element's output sets section to a report container. One titled row heads the whole
 * section; then each output set gets a named anchor, a padding table, an OutputSetRows table, a
 * footer and a spacer paragraph. Nothing is added when the outputSets collection is null or empty.
 */
package app.doc.tables;

import java.util.Iterator;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.Paragraph2;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import report.table.TableFooter;
import report.table.TitledRow;

public class OutputSetTables extends Section2 {

    public OutputSetTables() {
        super(25);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElementCollection outputSetColl = element.getModelPropertyAsCompositeMetaModelElementCollection("outputSets");
        // The early return comes before any child is added, so an element without output sets
        // leaves no title row.
        if (outputSetColl == null || outputSetColl.isMetaModelElementEmpty()) return;
        Iterator<ModelElement3> iter = outputSetColl.metaModelElementIterator();

        Paragraph2 spaceAfterPara = new Paragraph2();
        container.addChild(spaceAfterPara);

        TitledRow section = new TitledRow(context.labels.outputSets);
        container.addChild(section);

        while (iter.hasNext()) {
            ModelElement3 element2 = iter.next();

            // The anchor is named by the output set's id, so links ending in '#' plus that id land
            // on this table.
            container.addChild(HtmlLink.withName(element2.getId()));
            HtmlTable padTbl = new HtmlTable();
            TableRow padRow = new TableRow();
            TableCell padCell = new TableCell("TableCellSpaceHolder5PxTall");
            padRow.addCell(padCell);
            padTbl.addRow(padRow);
            container.addChild(padTbl);

            OutputSetRows rows = new OutputSetRows(this, element2, context);
            container.addChild(rows);

            TableFooter footer = new TableFooter();
            container.addChild(footer);

            Paragraph2 spaceBeforePara = new Paragraph2();
            container.addChild(spaceBeforePara);
        }
    }
}
