/*
 * Builds a four-column table of template parameters, one row per parameter with its escaped
 * display name, the comma-joined names and type names of its type infos, and its description.
 */
package app.doc.tables;

import java.util.Iterator;

import app.welbeno.ElementText;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.TemplateParam;
import app.model2.TypeInfo;
import app.model.TypeInfoList;
import report.table.VariableColumnTable;

class TemplateRows extends VariableColumnTable
{
    final TemplateSection owner;

    public TemplateRows(final TemplateSection owner, final ModelElement3[] params, final ReportContext ctx) {
        super(ctx.labels.nameHeader, ctx.labels.typeHeader, ctx.labels.paramsHeader, ctx.labels.paramValuesHeader);
        this.owner = owner;

        for ( int i = 0, len=params.length; i < len; i++ ) {
            // Every element passed in must be a TemplateParam, or the cast throws.
            final TemplateParam param = (TemplateParam) params[i];

            String names = null, types = null;
            final TypeInfoList list = param.getTypeInfos();
            if ( list != null && list.metaModelElementCount()>0 ) {
                for ( final Iterator it = list.metaModelElementIterator(); it.hasNext(); ) {
                    final TypeInfo tinfo = (TypeInfo) it.next();
                    final String name = tinfo.getName();
                    final String type = tinfo.getTypeName();
                    // Names and types are joined in the same order, so infos (T, Object) and (U,
                    // String) give "T, U" and "Object, String"; with no infos both stay null.
                    if ( names == null ) names = name; else names += ", "+name;
                    if ( types == null ) types = type; else types += ", "+type;
                }
            }

            // Only the parameter name is escaped here; names, types and description are passed as
            // they are.
            super.addRow(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) param)),
                         names, types, param.getDescription());
        }
    }
}
