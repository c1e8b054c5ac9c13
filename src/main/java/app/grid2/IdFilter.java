/*
 * Rejects an element whose id matches one of the ids the type returns from getAllowedIds for the
 * owner model, and accepts all other elements. When that call returns null, every element is
 * accepted. For example, with ids {"a", "b"} an element with id "b" is rejected.
 */
package app.grid2;

import app.model.ModelElement3;
import app.schema.EditableModel;
import app.schema.ModelType;

class IdFilter extends DefaultNodeHandler {
    private EditableModel owner;
    private ModelType type;
    final ColumnListPanel panel;

    IdFilter(ColumnListPanel panel, EditableModel owner, ModelType type) {
        super(panel);
        this.panel = panel;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public boolean accepts(ModelElement3 element) {
        boolean accepts = true;

        String[] ids = type.getAllowedIds(owner);
        if (ids != null) {
            String id = element.getId();
            int l = ids.length, i = 0;
            while (accepts && (i < l)) {
                accepts = !id.equals(ids[i++]);
            }
        }
        return accepts;
    }
}
