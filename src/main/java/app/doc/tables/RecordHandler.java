/*
 * Adds the record sub-section for an element only when CrcAttributeHelper reports CRC attributes.
 * It places a CrcAttributeGroup between a titled row and a footer, with spacing paragraphs before
 * and after.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Report section for an element's CRC attributes.
 */
public class RecordHandler
        extends Section2
{
    public RecordHandler()
    {
        super(14);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        // Elements without such attributes leave the container unchanged.
        if (CrcAttributeHelper.hasCrcAttributes(element))
        {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.recordLabel));
            container.addChild(new CrcAttributeGroup(this, element, context));
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }
}
