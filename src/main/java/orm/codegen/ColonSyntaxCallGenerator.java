/*
 * Builds single-line model calls in a double-colon Class::method form for each ModelCallGenerator
 * hook. Each call is built from an element name plus field, key or parameter names. Argument lists
 * are joined with ", ", and query conditions are joined into one concatenated string expression.
 */
package orm.codegen;

import v.orm.CodeWriter;

class ColonSyntaxCallGenerator extends ModelCallGenerator {

    final OrmCodeGenerator2 sourceStyle;

    ColonSyntaxCallGenerator(OrmCodeGenerator2 style) {
        super(style);
        this.sourceStyle = style;
    }

    @Override
    public String generateCreate(String elementName) {
        StringBuffer buffer = new StringBuffer();
        // Only the qualifier goes through CodeWriter.capitalize. The element name after create is
        // appended as it was passed in.
        buffer.append(CodeWriter.capitalize(elementName)).append("::create").append(elementName).append("();");
        return buffer.toString();
    }

    @Override
    public String generateLoadByField(String elementName, String fieldName, String[] parameterNames) {
        StringBuffer buffer = new StringBuffer(elementName);
        // The field name is appended as given after loadBy. Unlike the key and query forms, the
        // element name is not repeated in the method name.
        buffer.append("::loadBy").append(fieldName).append("(");
        for (int i = 0; i < parameterNames.length; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(parameterNames[i]);
        }
        buffer.append(");");
        return buffer.toString();
    }

    @Override
    public String generateLoadByKey(String elementName, String[] keyNames) {
        StringBuffer buffer = new StringBuffer();
        // For Order and keys {id, rev} this gives Order::loadOrderByORMID(id, rev);
        buffer.append(elementName).append("::load").append(elementName).append("ByORMID(");
        for (int i = 0; i < keyNames.length; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(keyNames[i]);
        }
        buffer.append(");");
        return buffer.toString();
    }

    @Override
    public String generateLoadByQuery(String elementName, String[] fieldNames) {
        StringBuffer buffer = new StringBuffer(elementName);
        // For Order and fields {id, status} this gives Order::loadOrderByQuery("Order.id = " . id
        // . " and Order.status = " . status, null); Each field name serves both as the column
        // after the element prefix and as the variable concatenated in.
        buffer.append("::load").append(elementName).append("ByQuery(\"");
        for (int i = 0; i < fieldNames.length; i++) {
            if (i > 0) {
                buffer.append(" . \" and ");
            }
            String name = fieldNames[i];
            buffer.append(elementName).append(".").append(name);
            buffer.append(" = \" . ").append(name);
        }
        buffer.append(", null);");
        return buffer.toString();
    }

    @Override
    public String generateSave(String elementName) {
        return new StringBuffer(elementName).append("::save();").toString();
    }

    @Override
    public String generateDelete(String elementName) {
        return new StringBuffer(elementName).append("::delete();").toString();
    }

}
