/*
 * Property table for a single enumeration literal, built in the constructor by walking the
 * literal's model properties in order. parent and visibility are skipped, and slots becomes a
 * nested SlotTable when at least one slot exists. specification becomes a model-value row or an
 * escaped text row, and every other property goes through the generic addModelProperty.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.SlotCollection;
import app.model.ValueSpecification;
import app.report.export.ReportContext;
import report.table.TableBuilder;

class EnumerationLiteralTable extends TableBuilder {
    final EnumerationSection owner;
    public EnumerationLiteralTable(EnumerationSection owner, EnumerationLiteral el, ReportContext context)
    {
        super(context.labels.tableStyle, context.labels.rowStyle);
        this.owner = owner;
        
        // Properties
        ModelProperty[] modelPropertyArray = el.toModelPropertyArray();
        
        for (ModelProperty property : modelPropertyArray) {
            String pname = property.getName();
            if ("parent".equals(pname) || "visibility".equals(pname)) {
                continue;
            }
            if ("slots".equals(pname)) {
                SlotCollection sc = el.getSlots(false);
                // A null or empty slot collection leaves the slots row out entirely.
                if (sc != null && sc.metaModelElementCount() > 0) {
                    addComponentRow(ElementText.localizeLabel(pname), new SlotTable(sc, context));
                }
            } else if ("specification".equals(pname)) {
                ValueSpecification specification = el.getSpecification();
                if (specification != null) {
                    ModelElement3 subelement = specification.getElement();
                    String text = specification.getText();
                    // A referenced element takes precedence over text. A specification with
                    // neither adds no row here, while EnumerationLiteralRowsTable shows an empty
                    // cell in that case.
                    if (subelement != null) {
                        addModelValueRow(ElementText.localizeLabel(pname), subelement, context);
                    } else if (text != null) {
                        addRow(ElementText.localizeLabel(pname), ElementText.escapeHtml(text), true);
                    } 
                }
            } else {
                addModelProperty(el, property, context);
            }
        }
    }
}
