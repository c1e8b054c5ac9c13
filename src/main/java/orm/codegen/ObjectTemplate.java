/*
 * Implements BaseCodeTemplate with dot-call syntax: calls on the type name for creating and
 * loading, and instance calls on the object variable for save and delete. Query conditions are
 * joined with + string concatenation. The output therefore reads as Java-like source rather than
 * the "::" and "->" forms that the ModelCallGenerator subclasses produce.
 */
package orm.codegen;

class ObjectTemplate extends BaseCodeTemplate {
    final JavaCodeGenerator generator;

    ObjectTemplate(JavaCodeGenerator context) {
        super(context);
        generator = context;
    }



    @Override
    public String createCall(String type) {
        // For type Order this yields Order.createOrder();.
        StringBuffer sb = new StringBuffer(type);
        sb.append(".create").append(type);
        sb.append("();");
        return sb.toString();
    }

    @Override
    public String loadByOrmId(String objectType, String[] valueNames) {
        StringBuffer sb = new StringBuffer(objectType);
        sb.append(".load").append(objectType).append("ByORMID(");

        for (int i = 0; i < valueNames.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(valueNames[i]);
        }
        sb.append(");");
        return sb.toString();
    }

    @Override
    public String loadByQuery(String objectType, String[] valueNames) {
        StringBuffer sb = new StringBuffer(objectType);
        sb.append(".load").append(objectType);
        sb.append("ByQuery(\"");

        for (int i = 0; i < valueNames.length; i++) {
            String value = valueNames[i];
            if (i > 0) sb.append(" + \" and ");
            sb.append(objectType).append(".").append(value);
            sb.append(" = \" + ").append(value);
        }

        sb.append(", null);");

        return sb.toString();
    }

    @Override
    public String loadByField(String objectType, String fieldName, String[] valueNames) {
        StringBuffer sb = new StringBuffer(objectType);
        sb.append(".loadBy").append(fieldName);
        sb.append("(");

        for (int i = 0; i < valueNames.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(valueNames[i]);
        }

        sb.append(");");

        return sb.toString();
    }
    @Override
    public String saveCall(String objectVariableName) {
        // The variable name is used unchanged, so order gives order.save();.
        StringBuffer sb = new StringBuffer(objectVariableName);
        sb.append(".save();");

        return sb.toString();
    }
    @Override
    public String deleteCall(String objectVariableName) {
        StringBuffer sb = new StringBuffer(objectVariableName);
        sb.append(".delete();");
        return sb.toString();
    }

}
