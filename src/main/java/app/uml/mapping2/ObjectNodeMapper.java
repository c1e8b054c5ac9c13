/*
 * Uses the inherited app.mapping2 parameter import for elements of the ObjectNode meta type.
 */
package app.uml.mapping2;

import app.mapping2.ParameterMapper;

public class ObjectNodeMapper extends ParameterMapper {
    public ObjectNodeMapper() {
        super("ObjectNode");
    }
}
