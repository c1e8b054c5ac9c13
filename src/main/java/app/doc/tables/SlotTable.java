package app.doc.tables;

import app.welbeno.ElementText;
import app.model.ModelElement3;
import app.model.Slot;
import app.model.SlotCollection;
import app.model.ValueSpecification;
import app.report.export.ReportContext;
import report.table.TableBuilder;

/**
 * The slots of an instance specification or enumeration literal: one row a slot, the name of the
 * feature it fills on the left and its values on the right, an element value as its cell.
 */
public class SlotTable extends TableBuilder {

    public SlotTable(SlotCollection slots, ReportContext context)
    {
        super(context);
        for (ModelElement3 element : slots.toMetaModelElementArray()) {
            if (!(element instanceof Slot)) {
                continue;
            }
            Slot slot = (Slot) element;
            ModelElement3 feature = slot.getDefiningFeature();
            String label = feature == null || feature.getName() == null
                    ? ElementText.localizeLabel("Slot") : ElementText.escapeHtml(feature.getName());
            ValueSpecification[] values = slot.getValues();
            if ((values == null || values.length == 0) && slot.getValue() != null) {
                addModelValueRow(label, slot.getValue(), context);
                continue;
            }
            StringBuilder text = new StringBuilder();
            ModelElement3 single = null;
            int count = values == null ? 0 : values.length;
            for (int i = 0; i < count; i++) {
                ModelElement3 valueElement = values[i].getElement();
                String valueText = values[i].getText();
                if (count == 1 && valueElement != null) {
                    single = valueElement;
                }
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(valueText != null ? valueText : valueElement != null ? valueElement.getName() : "");
            }
            if (single != null) {
                addModelValueRow(label, single, context);
            } else {
                addRow(label, ElementText.escapeHtml(text.toString()), true);
            }
        }
    }
}
