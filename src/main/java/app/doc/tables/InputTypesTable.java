/*
 * Nested table listing the entries of an input set's inputs collection, one row per entry, with
 * the escaped display name and the translated icon name of its type. For a ValueSpecification2
 * entry, the type comes from the element it references, or "Text" when it references none. Any
 * other entry uses its own model type, and the table is built entirely in the constructor.
 */
package app.doc.tables;

import java.util.Iterator;

import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ValueSpecification2;
import app.project.IconProvider;
import app.report.export.ReportContext;
import report.table.SubtableBuilder;

class InputTypesTable extends SubtableBuilder {
    final InputSetTable owner;
    
    public InputTypesTable(InputSetTable owner, ModelElementCollection types, ReportContext context) {
        super(context.labels.tableStyle, context.labels.typeRowStyle);
        this.owner = owner;
        
        Iterator<ModelElement3> iter = types.metaModelElementIterator();
        
        while (iter.hasNext()) {
            ModelElement3 type = iter.next();
            String typeName;
            if (type instanceof ValueSpecification2) {
                ModelElement3 element = ((ValueSpecification2)type).getElement();
                
                if (element != null) {
                    typeName = IconProvider.getInstance().getIconName(element.getModelType());
                } else {
                    typeName = "Text";
                }
            } else {
                typeName = IconProvider.getInstance().getIconName(type.getModelType());
            }
            // Each entry is cast to ModelElement4 to get its display name, so every item in the
            // collection must be one.
            addRow(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4)type)), LanguageManager.getInstance().translate(typeName), true);
        }
    }
}
