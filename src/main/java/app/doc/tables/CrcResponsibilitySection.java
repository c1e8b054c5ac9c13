package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Renders CRC responsibilities section.
 *
 * <p>Description: This table section appends a titled group of CRC
 * responsibilities when present. It creates a paragraph, a titled row, the
 * grouped table, and a footer row on demand.
 *
 * @see app.doc.tables.CrcResponsibilityGroup
 * @see app.doc.tables.CrcResponsibilityHelper
 */
public class CrcResponsibilitySection extends Section2 {
    public CrcResponsibilitySection()
    {
        super(15);
    }

    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        // When there are no responsibilities, nothing is emitted at all: no title, no empty table.
        if (CrcResponsibilityHelper.hasCrcResponsibilities(element))
        {
            Paragraph2 paragraph = new Paragraph2();
            container.addChild(paragraph);

            TitledRow titledRow = new TitledRow(context.labels.crcResponsibilitiesTitle);
            container.addChild(titledRow);

            container.addChild(new CrcResponsibilityGroup(this, element, context));
            container.addChild(new TableFooter());

            // A fresh paragraph closes the section and spaces it from whatever follows. It is
            // built the same way as the one that opens it.
            paragraph = new Paragraph2();
            container.addChild(paragraph);
        }
    }
}
