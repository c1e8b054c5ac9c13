/*
 * Abstract set of hooks for generating model calls. It holds the generator style and declares six
 * methods, each returning one generated call as a string built from an element name and, where
 * needed, field, key or parameter names.
 */
package orm.codegen;

abstract class ModelCallGenerator {

    final OrmCodeGenerator2 style;

    ModelCallGenerator(OrmCodeGenerator2 style) {
        this.style = style;
    }

    public abstract String generateCreate(String elementName);

    public abstract String generateLoadByField(String elementName, String fieldName, String[] parameterNames);

    public abstract String generateLoadByKey(String elementName, String[] keyNames);

    public abstract String generateLoadByQuery(String elementName, String[] fieldName);

    public abstract String generateSave(String elementName);

    public abstract String generateDelete(String elementName);

}
