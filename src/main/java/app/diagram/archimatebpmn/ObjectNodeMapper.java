/*
 * Maps object node shapes through the base mapper as ObjectNode elements.
 */
package app.diagram.archimatebpmn;

public class ObjectNodeMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "ObjectNode";
    }

}
