/*
 * Maps DataStoreNode elements through the inherited parameter mapper, passing only that type name.
 */
package app.uml.mapping2;

import app.mapping2.ParameterMapper;

public class DataStoreNodeImporter extends ParameterMapper {
    public DataStoreNodeImporter() {
        super("DataStoreNode");
    }
}
