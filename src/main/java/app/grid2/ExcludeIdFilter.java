package app.grid2;

import app.model.ModelElement3;

/**
 * Filter for source elements that excludes the elements specified by their
 * IDs.
 */

class ExcludeIdFilter implements ItemFilter {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new ID filter.
     */
    ExcludeIdFilter(ProcedureCanvas canvas) {
        // Kept to read the excluded IDs from the diagram.
        editor = canvas;
    }
    
    /**
     * @see ItemFilter#accept(ModelElement3)
     */
    public boolean accept(ModelElement3 m) {
        boolean consider = true;
        // The ids the shape hides from its procedures.
        app.schema.EditableModel editable = (app.schema.EditableModel) editor.diagram;
        String[] exclude =
            editable.getChildModelType("Procedure").getExcludedIds(editable);
        // A null exclusion list accepts every element.
        if (exclude != null) {
            final int num = exclude.length;
            String soughtId = m.getId();
            // The loop stops at the first match; m must have a non-null ID or equals throws.
            for (int i = 0; consider && i < num; i++) {
                consider = !soughtId.equals(exclude[i]);
            }
        }
        return consider;
    }
    
}
