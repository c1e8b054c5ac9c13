/*
 * Builds the nested name/type table that lists each element of an outputs collection. The type
 * column shows the icon provider's type name for the element's model type, translated through the
 * language manager. The name column shows the HTML-escaped display name.
 */
package app.doc.tables;

import java.util.Iterator;

import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ValueSpecification2;
import report.table.SubtableBuilder;

class OutputTypeRows extends SubtableBuilder {

    final OutputSetRows outer;
    public OutputTypeRows(OutputSetRows outer, ModelElementCollection collection, ReportContext context) {
        super(context.labels.name, context.labels.type);
        this.outer = outer;
        Iterator<ModelElement3> iter = collection.metaModelElementIterator();
        while (iter.hasNext()) {
            ModelElement3 typeElement = iter.next();
            String element;
            // For a value specification the type comes from the element it holds; a value
            // specification holding nothing is typed "Text", which is also passed through
            // translate.
            if (typeElement instanceof ValueSpecification2) {
                ValueSpecification2 valueSpec = (ValueSpecification2) typeElement;
                ModelElement3 rep = valueSpec.getValue();
                if (rep != null) {
                    String modType = rep.getModelType();
                    IconProvider iconProvider = IconProvider.getInstance();
                    element = iconProvider.getTypeName(modType);
                } else element = "Text";
            } else {
                String modType = typeElement.getModelType();
                IconProvider iconProvider = IconProvider.getInstance();
                element = iconProvider.getTypeName(modType);
            }
            String name = ElementText.getElementDisplayName((ModelElement4) typeElement);
            String escName = ElementText.escapeHtml(name);
            LanguageManager languageManager = LanguageManager.getInstance();
            String tranElement = languageManager.translate(element);
            // One row per collection element in iteration order; an empty collection yields a
            // table with no rows.
            super.addRow(escName, tranElement, true);
        }
    }
}
