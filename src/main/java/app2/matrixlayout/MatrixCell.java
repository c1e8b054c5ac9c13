package app2.matrixlayout;

import app.model.ModelElement3;

/**
 * A cell of a matrix layout: its text and, where the cell stands for a model element, the
 * reference that names the cell's anchor and the element it links to.
 */
public class MatrixCell {

    /** The cell's reference, or null for a cell of plain text. */
    public final Ref ref;

    private final String text;

    public MatrixCell(Ref ref, String text) {
        this.ref = ref;
        this.text = text;
    }

    /** The cell's text; empty where it has none. */
    public String text() {
        return text == null ? "" : text;
    }

    /** The id a cell is anchored by, and the element it refers to (null where it refers to none). */
    public static class Ref {

        private final String id;

        private final ModelElement3 element;

        public Ref(String id, ModelElement3 element) {
            this.id = id;
            this.element = element;
        }

        public String getId() {
            return id;
        }

        public ModelElement3 getElement() {
            return element;
        }
    }
}
