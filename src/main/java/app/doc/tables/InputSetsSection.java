/*
 * Adds an input-sets block from the element's composite inputSets collection. After a paragraph
 * and title row, each input set, in iteration order, gets a named link equal to its id, a one-row
 * HtmlTable holding a 5px tall spacer cell, its InputSetTable, a footer and a paragraph. A null or
 * empty collection adds nothing.
 */
package app.doc.tables;

import java.util.Iterator;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.Paragraph2;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class InputSetsSection extends Section2 {

    public InputSetsSection() {
        super(20);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElementCollection mec = element.getModelPropertyAsCompositeMetaModelElementCollection("inputSets");
        if (mec != null && !mec.isMetaModelElementEmpty()) {
            Iterator<ModelElement3> iter = mec.metaModelElementIterator();
            
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.inputSetsTitle));
            
            while (iter.hasNext()) {
               ModelElement3 element2 = iter.next();
               container.addChild(HtmlLink.withName(element2.getId()));
               // This one-cell table places a tall spacer between the anchor and the properties
               // table.
               HtmlTable t = new HtmlTable();
               TableRow tr  = new TableRow();
               tr.addCell(new TableCell("TableCellSpaceHolder5PxTall"));
               t.addRow(tr);
               container.addChild(t);
               container.addChild(new InputSetTable(this, element2, context));
               container.addChild(new TableFooter());
               container.addChild(new Paragraph2());
            }
        }
    }
}
