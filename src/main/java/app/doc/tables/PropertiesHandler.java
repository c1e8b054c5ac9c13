/*
 * Renders the Properties sub-section of an element page from the element's composite "properties"
 * collection. The spacing paragraph and titled row are added once, and only when the collection
 * has at least one entry. Each property then adds, in order, an anchor, a spacer table, a
 * PropertyRow2 table of its attributes, a footer and a closing paragraph.
 */
package app.doc.tables;

import java.util.Iterator;

import app.report.export.ReportContext;
import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.Paragraph2;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.ModelElement3;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Document html report Properties sub-section generator
 */
public class PropertiesHandler
        extends Section2
{
    public PropertiesHandler()
    {
        super(8);
    }

    @Override
    public void render(
            Container2 container,
            ModelElement3 element,
            ReportContext context)
    {
        Iterator<ModelElement3> iter = element.getModelPropertyAsCompositeMetaModelElementCollection("properties")
                .metaModelElementIterator();
        // An element with no properties adds nothing, not even the sub-section title.
        if (iter.hasNext())
        {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.propertiesLabel));

            while (iter.hasNext())
            {
                ModelElement3 property = iter.next();
                // The anchor is named by the property id, so this property's block can be the
                // target of a fragment link.
                container.addChild(HtmlLink.withName(property.getId()));
                HtmlTable attributeTable = new HtmlTable();

                // Empty 5-pixel tall row acting as a visual divider between each Property in the Properties sub-section
                attributeTable.addRow(new TableRow().addCell(new TableCell("TableCellSpaceHolder5PxTall")));

                container.addChild(attributeTable);
                container.addChild(new PropertyRow2(this, context, property));
                container.addChild(new TableFooter());
                container.addChild(new Paragraph2());
            }
        }
    }
}
