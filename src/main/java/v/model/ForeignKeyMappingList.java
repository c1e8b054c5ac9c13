package v.model;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * The foreign keys that map an association end (its ORM detail's "foreignKeyModels"), in their
 * order.
 */
public class ForeignKeyMappingList {

    private final List<ForeignKeyMapping> mappings = new ArrayList<>();

    public ForeignKeyMappingList(ModelElementCollection keys) {
        for (ModelElement3 key : keys.toMetaModelElementArray()) {
            if (key instanceof ForeignKey) {
                mappings.add(new ForeignKeyMapping((ForeignKey) key));
            }
        }
    }

    public List<ForeignKeyMapping> getMappings() {
        return mappings;
    }

    public int metaModelElementCount() {
        return mappings.size();
    }

    public ForeignKeyMapping get(int index) {
        return mappings.get(index);
    }
}
