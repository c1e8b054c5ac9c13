/*
 * Renders PHP-style calls for OrmCodeGenerator2's choice type 0. Creating and loading go through
 * static methods of a class named after the type plus a Factory suffix, while save and delete are
 * instance calls on the object variable. Each method returns one statement, which the generator
 * places after its own assignment or before or after its setter lines.
 */
package orm.codegen;

class FactoryTemplate extends ModelCallGenerator {

    final OrmCodeGenerator2 generator;
    FactoryTemplate(OrmCodeGenerator2 context) {
        super(context);
        this.generator = context;
    }

    @Override
    public String generateCreate(String type) {
        StringBuffer sb = new StringBuffer();
        // For type Order this yields OrderFactory::createOrder();.
        sb.append(type).append("Factory").append("::").append("create").append(type);
        sb.append("();");
        return sb.toString();
    }

    @Override
    public String generateLoadByField(String type, String fieldName, String[] valueNames) {
        StringBuffer sb = new StringBuffer(type);
        // loadBy is followed by the field name exactly as passed, with no capitalization applied.
        sb.append("Factory").append("::").append("loadBy").append(fieldName);
        sb.append("(");

        for (int i = 0; i < valueNames.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(valueNames[i]);
        }

        sb.append(");");

        return sb.toString();
    }
    @Override
    public String generateLoadByKey(String type, String[] valueNames) {
        StringBuffer sb = new StringBuffer();
        // Key values are passed positionally in the given order; an empty array gives
        // OrderFactory::loadOrderByORMID(); for type Order.
        sb.append(type).append("Factory").append("::").append("load").append(type).append("ByORMID(");

        for (int i = 0; i < valueNames.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(valueNames[i]);
        }
        sb.append(");");
        return sb.toString();
    }
    @Override
    public String generateLoadByQuery(String type, String[] valueNames) {
        StringBuffer sb = new StringBuffer(type);
        sb.append("Factory").append("::").append("load").append(type);
        sb.append("ByQuery(\"");

        for (int i = 0; i < valueNames.length; i++) {
            // Clauses are joined with PHP's "." concatenation operator.
            String value = valueNames[i];
            if (i > 0) sb.append(" . \" and ");
            sb.append(type).append(".").append(value);
            sb.append(" = \" . ").append(value);
        }

        sb.append(", null);");

        return sb.toString();
    }
    @Override
    public String generateSave(String objectVariableName) {
        // Unlike DaoTemplate, the object variable is used as received, so $order gives
        // $order->save();.
        StringBuffer sb = new StringBuffer(objectVariableName);
        sb.append("->save();");
        return sb.toString();
    }
    @Override
    public String generateDelete(String objectVariableName) {
        StringBuffer sb = new StringBuffer(objectVariableName);
        sb.append("->delete();");
        return sb.toString();
    }
}
