/*
 * Name handler for object shapes that uses Object as both its single name key and its key list.
 */
package app.diagram.archimatebpmn;

public class ObjectTypeMapper extends NameHandler2 {

    @Override
    protected String getNameKey() {
        return "Object";
    }

    @Override
    protected String[] getNameKeys() {
        return new String[]{
                "Object"
        };
    }

}
