package app.export.handler;

import app.export7.ExportOptions;
import app.model.ModelElement3;

/**
 * The ids elements are exported under: each element or shape of the project gets a short id in
 * the export's system data sheet, by which the sheets refer to it.
 */
public class ProductActionListener7 {

    /** The exported id of the element or shape of the given id, or null for none. */
    public static String elementId(String id, ExportOptions options) {
        return id == null ? null : options.getContext().codeOf(id);
    }

    /**
     * The exported id of an endpoint: the shape's id when it is drawn, else the model element's;
     * null when there is neither.
     */
    public static String elementIdFor(ModelElement3 model, String id, ExportOptions options) {
        if (id == null && model != null) {
            id = model.getId();
        }
        return elementId(id, options);
    }
}
