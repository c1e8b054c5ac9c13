/*
 * Builds a nested reference/description table for a model element, filled row by row by
 * ReferenceRows with the element's external references.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.model.ModelElement3;
import report.table.SubtableBuilder;

public class ReferencesSection extends SubtableBuilder {

    public ReferencesSection(ModelElement3 modelElement, ReportContext context) {
        super(context.labels.reference, context.labels.description);
        new ReferenceRows(this).writeRows(modelElement, context);
    }
}
