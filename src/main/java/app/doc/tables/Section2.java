package app.doc.tables;

import app.htmlelement.Container2;
import app.model.ModelElement3;
import app.report.export.ReportContext;

/**
 * Section definition for the renderer pipeline.
 *
 * <p>Description: This base class defines a renderable section and its type ID.
 * It creates no components and simply stores the section ID for callers.
 *
 * <p>Usage: Use for all renderable report sections.
 *
 * @see app.doc.tables.ElementDetails
 */
public abstract class Section2 {
    /**
     * The type ID is fixed at construction and identifies the section kind, for example 15 for CRC
     * responsibilities and 52 for chart relations.
     */
    private final int typeId;

    public Section2(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Returns whether this section can be expanded; false by default.
     */
    public boolean isExpandable() {
        return false;
    }

    /**
     * Implementations append their output to the container. A section may append nothing when the
     * element has no relevant data.
     */
    public abstract void render(Container2 container, ModelElement3 element, ReportContext context);
}
