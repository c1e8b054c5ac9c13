/*
 * Builds the two-column tagged value table that TaggedValueSection uses when fromDiagram is unset,
 * one row per tag accepted by the owner's matchesFilter. Model-kind tags show a linked model cell;
 * other values have dates reformatted, are escaped and are handed to ColorUtil.renderValue
 * together with publish settings, a DocLinkFormatter and, for use cases, a diagram found by
 * repository key.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.TaggedValue;
import app.model.UseCase3;
import app.util.ColorUtil;
import app.format.DateTimeFormatter;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import report.table.TableBuilder;

class TaggedValueRows extends TableBuilder
{
    final TaggedValueSection owner;

    public TaggedValueRows(final TaggedValueSection owner, final ModelElement3 element, final ReportContext ctx) {
        super(ctx);
        this.owner = owner;

        final TaggedValue[] tags = TaggedValueSection.taggedValuesOf(element);
        if ( tags == null ) return;

         // This table has no type column; the kind only chooses between model and text rendering.
         for ( final TaggedValue t : tags ) {
             if ( !owner.matchesFilter(t) ) continue;

             final TableRow row = new TableRow(rowCount%2==0 ? "TableRow1" : "TableRow2");
             row.addCell(new TableCell("TableCellSpaceHolder10Px"));

             final TableCell n = new TableCell();
             n.addChild(new HtmlText(ElementText.getElementDisplayName((ModelElement4) t), "TableContent", true));
             row.addCell(n);

             final String kind = ClassDescriptor.kindOf(t);

             row.addCell(new TableCell("TableCellSpaceHolder20Px"));

             if ( "Model".equals(kind) ) {
                 final ModelElement3 me = t.getModelElement();
                 if ( me != null ) {
                     row.addCell(super.modelCell(me, ctx));
                 }
                 else {
                     final TableCell x = new TableCell();
                     x.addChild(new HtmlText(ctx.labels.emptyValue, "TableContent"));
                     row.addCell(x);
                 }
             }
             else {
                 final TableCell x = new TableCell();
                 String val = t.getValue();

                 final Integer ti = DateTimeFormatter.getDataTypeId(t);
                 if ( ti != null ) {
                     // Only types 8 and 9 change the value here, reparsed as date or date-time;
                     // every other type keeps the raw string.
                     switch (ti.intValue()) {
                        case 8 : val = DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(val)); break;
                        case 9 : val = DateTimeFormatter.formatDateTime(DateTimeFormatter.parseDateTime(val)); break;
                    }
                 }

                 Diagram4 dref = null;
                 // dref is set only for a use case with a repository key whose diagram found by
                 // that key is a Diagram4; otherwise renderValue gets null.
                 if ( (element instanceof UseCase3) ) {
                     final UseCase3 uc = (UseCase3) element;
                     final String key = uc.getRepositoryKey();
                     if ( key != null ) {
                         final Diagram2 shared = uc.getModelRepository().getDiagramModel().findById(key);
                         if ( shared instanceof Diagram4) {
                             final Diagram4 diagr = (Diagram4) shared;
                             dref = diagr;
                         }
                     }
                 }

                 final String defColor = ColorUtil.DEFAULT_VALUE;
                 // The value is escaped before renderValue sees it, and a new DocLinkFormatter
                 // with a null first argument is created for each row.
                 val = ColorUtil.renderValue(ElementText.escapeHtml(val), defColor, t,
                                             ctx.getPublishSettings(),
                                             new DocLinkFormatter(null, ctx),
                                             dref, null);

                 x.addChild(new HtmlText(val, "TableContent"));
                 row.addCell(x);
             }

             addRow(row);
             rowCount++;
         }
    }
}
