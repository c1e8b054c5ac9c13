/*
 * A reference/description table, filled by ReferenceRows with one row per external reference of
 * the given element.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.model.ModelElement3;
import report.table.TableBuilder;

class ReferenceTable extends TableBuilder {
    public ReferenceTable(ModelElement3 obs, ReportContext context) {
        super(context.labels.reference, context.labels.description);
        new ReferenceRows(this).writeRows(obs, context);
    }
}
