/*
 * Maps each stereotype to its IdMappingTable.
 */
package app.uml.diagram;

import app.model.Stereotype2;
import java.util.HashMap;
import java.util.Map;

class TypeDataRegistry {
    final Map<Stereotype2, IdMappingTable> dataByType;

    public TypeDataRegistry() {
        this.dataByType = new HashMap();
    }

    public void putData(Stereotype2 type, IdMappingTable data) {
        dataByType.put(type, data);
    }

    /**
     * A missing type yields a fresh empty table that is not stored, so changes to it are lost
     * unless it is passed to putData.
     */
    public IdMappingTable getData(Stereotype2 type) {
        IdMappingTable data = dataByType.get(type);
        if (data == null) {
            data = new IdMappingTable();
        }
        return data;
    }
}
