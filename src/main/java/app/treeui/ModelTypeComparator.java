/*
 * Orders Definitions by display name, ignoring case; ModelTypeTreePanel.load uses it to sort its
 * entries.
 */
package app.treeui;

import java.util.Comparator;

import app.converter.ExcelImporter;
import app.markup.Definition;
import app.util.Logger;

class ModelTypeComparator implements Comparator {

    final ModelTypeTreePanel panel;

    ModelTypeComparator(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public int compareDefinitions(Definition lDefinition1, Definition lDefinition2) {
        try {
            String modelTypeName1 = ExcelImporter.resolveDisplayName(
                lDefinition1.getName());
            String modelTypeName2 = ExcelImporter.resolveDisplayName(lDefinition2.
                getName());

            return modelTypeName1.compareToIgnoreCase(modelTypeName2);
        } catch (Exception ex) {
            Logger.error(ex);
            return 0;
        }
    }

    public int compare(Object o1, Object o2) {
        Definition lDefinition1 = (Definition)o1;
        Definition lDefinition2 = (Definition)o2;

        return compareDefinitions(lDefinition1, lDefinition2);
    }
}
