/*
 * Nested table for one procedure parameter with three rows: its display name, its formatted
 * parameterType and its typeName string. The name is first run through ElementText.parseLinks
 * against the model resolved for the parameter. If that yields nodes, they are wrapped in a
 * TableContent span; otherwise the escaped plain name is used.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.HtmlNode;
import app.htmlelement.Span;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import report.table.SubtableBuilder;

class ProcedureParameterTable extends SubtableBuilder {
    final ProcedureSection owner;

    public ProcedureParameterTable(ProcedureSection owner, ModelElement3 parameter, ReportContext context) {
        super(context.labels.tableStyle, context.labels.rowStyle);
        this.owner = owner;
        
        HtmlNode[] elementText = ElementText.parseLinks(ElementText.getElementDisplayName((ModelElement4)parameter), 
                ReportHelper.resolveModel(parameter, context), context);
        // A null or empty parse result falls back to the escaped name, so the name row is always
        // present.
        if (elementText != null && elementText.length > 0) {
            Span span = new Span("TableContent");
            HtmlNode[] eo = elementText;
            for (HtmlNode e : eo) {
                span.addChild(e);
            }
            addComponentRow(context.labels.tableStyle, span);
        } else {
            addRow(context.labels.tableStyle, ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4)parameter)), true);
        }
        
        // parameterType goes through the context's property formatter, while typeName is read
        // directly as a model property string.
        addRow(ElementText.localizeLabel("parameterType"),
                context.getPropertyFormatter().formatProperty(parameter, "parameterType"), true);
        
        addRow(ElementText.localizeLabel("typeName"),
                        parameter.getModelPropertyAsString("typeName"), true);
    }

}
