/*
 * Value object grouping a view mode, name, diagram, arrays of diagram and model elements, an
 * element, an editable item and a project. equals compares every field and walks the two arrays
 * element by element, and hashCode hashes them with Arrays.deepHashCode. As a result, two entries
 * holding distinct arrays with equal contents are equal and hash alike. The arrays are stored as
 * passed, so changing one afterwards changes the entry's equality and hash.
 */
package app.diagram11;

import app.config.ViewMode;
import app.diagram.dialog.EditableItem;
import app.project.Project2;
import app.usecase.Element2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import java.util.Arrays;
import java.util.Objects;

/**
 * 実際のデータ構造を保持する
 */
public class ToolbarEntry {

    public final ViewMode source;

    public final String name;

    public final Diagram2 element;

    /**
     * Not no-op: equals and hashCode both treat arrays by content.
     */
    public final DiagramElement[] properties;

    public final ModelElement3[] models;

    public final Element2<?> value;

    public final EditableItem theme;

    public final Project2 layout;

    public ToolbarEntry(ViewMode source, String name, Diagram2 element, DiagramElement[] properties, ModelElement3[] models, Element2<?> value, EditableItem theme, Project2 layout) {
        this.source = source;
        this.name = name;
        this.element = element;
        this.properties = properties;
        this.models = models;
        this.value = value;
        this.theme = theme;
        this.layout = layout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Subclass instances also pass this check and can equal a plain entry with the same field
        // values.
        if (obj instanceof ToolbarEntry) {
            // book and mark are simply this entry and the other one.
            ToolbarEntry book = this;
            ToolbarEntry mark = (ToolbarEntry) obj;
            return valuesEqual(book.source, mark.source) && valuesEqual(book.name, mark.name) && valuesEqual(book.element, mark.element) && valuesEqual(book.properties, mark.properties) && valuesEqual(book.models, mark.models) && valuesEqual(book.value, mark.value) && valuesEqual(book.theme, mark.theme) && valuesEqual(book.layout, mark.layout);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // deepHashCode matches the deep comparison in valuesEqual, so equal entries always get
        // equal hashes.
        return Objects.hash(source, name, element, Arrays.deepHashCode(properties), Arrays.deepHashCode(models), value, theme, layout);
    }

    /**
     * The same reference, including two nulls, is equal, and a null first value against a non-null
     * second is unequal. Two Object arrays are equal when their lengths match and each pair is
     * equal by this same method, so nested arrays are compared deeply: [a, [b]] equals a separate
     * [a, [b]]. Anything else falls back to equals on the first value.
     */
    private boolean valuesEqual(Object val1, Object val2) {
        if (val1 == val2) {
            return true;
        }
        // Primitive arrays are not Object[], so they skip this branch and reach equals, which
        // compares them by reference.
        if (val1 instanceof Object[] && val2 instanceof Object[]) {
            Object[] arr1 = (Object[]) val1;
            Object[] arr2 = (Object[]) val2;
            if (arr1.length == arr2.length) {
                for (int i = 0; i < arr1.length; i++) {
                    if (!valuesEqual(arr1[i], arr2[i])) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        if (val1 != null) {
            return val1.equals(val2);
        }
        return false;
    }
}
