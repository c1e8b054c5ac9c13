/*
 * Lists an element's model properties as a subtable, skipping tagDefStereotype, null values and
 * empty values of property type 7. The enumerationValues property of a ClassDescriptor is
 * formatted here as a bracketed, pipe-separated list; every other property is handed to the base
 * addModelProperty.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.report.export.ReportContext;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelProperty;
import report.table.SubtableBuilder;

public class PropertyTable2 extends SubtableBuilder
{
    public PropertyTable2(final ModelElement3 element, final ReportContext ctx) {
        super(ctx);

        final ModelProperty[] props = element.toModelPropertyArray();
        // A null property array counts as empty, so no rows are added.
        final int len = props==null ? 0 : props.length;
        for ( int i = 0; i<len; i++ ) {
            final ModelProperty p = props[i];
            final String name = p.getName();
            final String value = p.getValueAsString();

            // empty values of property type 7 are skipped
            if ( name.equals("tagDefStereotype") || value==null || (p.getPropertyType()==7 && value.length()==0) ) continue;

            if ( "enumerationValues".equals(name) && (element instanceof ClassDescriptor) ) {
                final StringBuffer buf = new StringBuffer();

                final String[] values = ((ClassDescriptor)element).getEnumerationValues();
                int  vlen = values==null ? 0 : values.length;
                if ( vlen>0) {
                    // For values A and B the text becomes "[A | B]"; with no values the buffer
                    // stays empty and no row is added.
                    buf.append("[");
                    for ( int j=0; j<vlen; j++ ) {
                        if ( j>0 ) buf.append(" | ");
                        buf.append(values[j]);
                    }
                    buf.append("]");
                }

                if ( buf.length()>0) addRow(ElementText.localizeLabel(name), buf.toString(), true);
            }
            else {
                super.addModelProperty(element, p, ctx);
            }
        }
    }
}
