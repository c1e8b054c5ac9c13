/*
 * Renders PHP-style statements that call static methods on a class named after the type plus a DAO
 * suffix. OrmCodeGenerator2 installs it as its strategy for choice type 3 and embeds each returned
 * string in the code it builds. Create and load calls are formed from the type name alone. Save
 * and delete instead recover the class name from the object variable, using the generator's
 * replaceRegex and capitalize.
 */
package orm.codegen;

class DaoTemplate extends ModelCallGenerator {

    final OrmCodeGenerator2 generator;
    DaoTemplate(OrmCodeGenerator2 context) {
        super(context);
        this.generator = context;
    }

    @Override
    public String generateCreate(String type) {
        StringBuffer sb = new StringBuffer(type);
        // For type Order this yields OrderDAO::createOrder();.
        sb.append("DAO").append("::").append("create").append(type);
        sb.append("();");
        return sb.toString();
    }

    @Override
    public String generateLoadByField(String type, String fieldName, String[] valueNames) {
        StringBuffer sb = new StringBuffer(type);
        sb.append("DAO").append("::").append("loadBy").append(fieldName);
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
        StringBuffer sb = new StringBuffer(type);
        sb.append("DAO").append("::").append("load").append(type).append("ByORMID(");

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
        sb.append("DAO").append("::").append("load").append(type);
        sb.append("ByQuery(\"");

        for (int i = 0; i < valueNames.length; i++) {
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
        // Every literal "$" is removed and the rest capitalized, so $order gives
        // OrderDAO::save($order);.
        String replaced = generator.replaceRegex(objectVariableName,"$","");
        StringBuffer sb = new StringBuffer(generator.capitalize(replaced));
        sb.append("DAO").append("::").append("save(").append(objectVariableName).append(");");

        return sb.toString();
    }
    @Override
    public String generateDelete(String objectVariableName) {
        String replaced = generator.replaceRegex(objectVariableName,"$","");
        StringBuffer sb = new StringBuffer(generator.capitalize(replaced));
        sb.append("DAO").append("::").append("delete(").append(objectVariableName).append(");");

        return sb.toString();
    }
}
