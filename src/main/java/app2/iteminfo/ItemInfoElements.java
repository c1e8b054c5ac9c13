package app2.iteminfo;

import java.util.Arrays;
import java.util.Comparator;

import app.diagram.DiagramElement;
import app.diagram.ItemInfo;
import app.model.ModelElement3;
import app.welbeno.ElementText;

/**
 * The rows a row-listing shape shows (an entity's columns), in the shape's order.
 */
public final class ItemInfoElements {

    private ItemInfoElements() {
    }

    /**
     * The column elements of the shape's model element: in model order for sort mode 0, else by
     * name. None where the shape shows no model element.
     */
    public static ModelElement3[] elementsOf(ItemInfo info) {
        ModelElement3 element = info instanceof DiagramElement ? ElementText.resolveModelElement((DiagramElement) info) : null;
        if (element == null) {
            return new ModelElement3[0];
        }
        ModelElement3[] rows = element.toChildrenArray("DBColumn");
        if (rows != null && info.getSortMode() != 0) {
            rows = rows.clone();
            Arrays.sort(rows, new Comparator<ModelElement3>() {
                public int compare(ModelElement3 a, ModelElement3 b) {
                    return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
                }
            });
        }
        return rows;
    }
}
