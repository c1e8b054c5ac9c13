/*
 * Builds the three-column name/type/value table of tagged values that TaggedValueSection uses when
 * fromDiagram is set. Each tag accepted by the owner's matchesFilter becomes one row; Model-kind
 * tags show a linked model cell and all others show text shaped by the tag's data type id.
 * rowIndex drives the alternating row style and grows by one per added row.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.Translator;
import app.report.export.ReportContext;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.TaggedValue;
import app.format.DateTimeFormatter;
import report.table.ColumnSpec;
import report.table.ThreeColumnTable;

class TaggedValueDetailRows extends ThreeColumnTable
{
    final TaggedValueSection owner;

    public TaggedValueDetailRows(final TaggedValueSection owner, final ModelElement3 element, final ReportContext ctx) {
        super(new ColumnSpec(ctx.labels.nameHeader, 25), new ColumnSpec(ctx.labels.typeHeader, 15), new ColumnSpec(ctx.labels.valueHeader));
        this.owner = owner;

        final TaggedValue[] tags = TaggedValueSection.taggedValuesOf(element);
        // Without a taggedValues property the table is left with no rows.
        if ( tags == null ) return;

        for ( final TaggedValue t : tags ) {
            // Rejected tags do not advance rowIndex, so the alternating styles stay unbroken.
            if ( !owner.matchesFilter(t) ) continue;

            final TableRow row = new TableRow(rowIndex%2==0 ? "TableRow1" : "TableRow2");
            row.addCell(new TableCell("TableCellSpaceHolder10Px"));

            final TableCell n = new TableCell();
            n.addChild(new HtmlText(ElementText.getElementDisplayName((ModelElement4) t), "TableContent", true));
            row.addCell(n);

            row.addCell(new TableCell("TableCellSpaceHolder20Px"));

            final TableCell type = new TableCell();
            final String kind = ClassDescriptor.kindOf(t);
            // A null kind shows as an empty type cell and goes to the text branch below.
            type.addChild(new HtmlText(kind==null ? "" : kind, "TableContent", true));
            row.addCell(type);

            row.addCell(new TableCell("TableCellSpaceHolder20Px"));

            // A Model-kind tag shows its referenced element, or the empty-value label when none is
            // set.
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
                String style = "TableContent";
                String val = t.getValue();

                final Integer ti = DateTimeFormatter.getDataTypeId(t);
                if ( ti != null ) {
                    // A tag with no type code keeps its raw value, which is escaped but not
                    // passed through formatValue.
                    switch (ti.intValue()) {
                        // Types 8 and 9 parse the stored string and reformat it as a date or a
                        // date-time before escaping and toHtmlBreaks.
                        case 8       : val = toHtmlBreaks(ElementText.escapeHtml(DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(val)))); break;
                        case 9       : val = toHtmlBreaks(ElementText.escapeHtml(DateTimeFormatter.formatDateTime(DateTimeFormatter.parseDateTime(val)))); break;
                        // Type 7 replaces a null or empty value with the translated
                        // "<Unspecified>" placeholder before escaping.
                        case 7       : if ( val==null || val.length()==0 ) val = Translator.translate("<Unspecified>");
                                       val = toHtmlBreaks(ElementText.escapeHtml(val)); break;
                        // Type 3 shows the tag's documentation as formatted text with the
                        // Documentation style; without documentation the raw value is kept
                        // and escaped.
                        case 3       : if ( t.getDocumentation()!=null ) {
                                           val = ElementText.formatText(t.getDocumentation(), ctx, t);
                                           style += " Documentation";
                                       }
                                       else val = toHtmlBreaks(ElementText.escapeHtml(val));
                                       break;
                        // Any other type code is escaped and passed through toHtmlBreaks, the same
                        // as a tag with no type code.
                        default      : val = toHtmlBreaks(ElementText.escapeHtml(val)); break;
                    }
                }
                else {
                    val = toHtmlBreaks(ElementText.escapeHtml(val));
                }

                // style is "TableContent Documentation" only in the type-3 case with
                // documentation, and "TableContent" otherwise.
                x.addChild(new HtmlText(val, style));
                row.addCell(x);
            }

            addRow(row);
            rowIndex++;
         }
    }
}
