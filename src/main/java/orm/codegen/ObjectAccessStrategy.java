/*
 * Produces one-line statements in which the persistent class itself offers the create and load
 * calls, and the object variable performs save and delete. OrmCodeGenerator uses it when the
 * project's access type is 1. The inherited mode is not consulted, so the local-session setting
 * that the generator applies has no effect here.
 */
package orm.codegen;

class ObjectAccessStrategy extends AccessStrategy {

    /**
     * Same object as the inherited owner, needed for capitalize.
     */
    final OrmCodeGenerator generator;

    ObjectAccessStrategy(OrmCodeGenerator generator) {
        super(generator);
        this.generator = generator;
    }

    @Override
    public String createInstance(String className) {
        // "Order" gives Order.CreateOrder().
        return new StringBuffer(className).append(".Create").append(className).append("()")
                        .toString();
    }

    @Override
    public String loadByIdentifier(String className, String[] identifierNames) {
        StringBuffer statement = new StringBuffer(className).append(".").append(
                        "Load").append(
                        className).append("ByORMID(");
        // ["id", "code"] on Order yields Order.LoadOrderByORMID(id, code).
        for (int n = 0; n < identifierNames.length; n++) {
            if (n > 0) {
                statement.append(", ");
            }
            statement.append(identifierNames[n]);
        }
        statement.append(")");
        return statement.toString();

    }

    @Override
    public String loadByQuery(String className, String[] criteriaNames) {
        StringBuffer statement = new StringBuffer(className).append(".").append(
                        "Load").append(
                        className).append("ByQuery(\"");
        // Field names are capitalized inside the quoted criteria but used unchanged as the
        // concatenated variables, as in "Order.Name = " + name.
        for (int n = 0; n < criteriaNames.length; n++) {
            if (n > 0) {
                statement.append(" + \" and ");
            }
            String name = criteriaNames[n];
            statement.append(className).append(".").append(generator.capitalize(name)).append(" = \" + ").append(
                            name);
        }
        statement.append(", \"\")");
        return statement.toString();
    }

    @Override
    public String loadByField(String className, String fieldName, String[] criteriaNames) {
        // The field group name is appended as given, without capitalization: "Code" with ["c"]
        // gives Order.LoadByCode(c).
        StringBuffer statement = new StringBuffer(className).append(".").append(
                        "LoadBy").append(fieldName).append("(");
        for (int n = 0; n < criteriaNames.length; n++) {
            if (n > 0) {
                statement.append(", ");
            }
            statement.append(criteriaNames[n]);
        }
        statement.append(")");
        return statement.toString();
    }

    @Override
    public String save(String objectName) {
        return new StringBuffer(objectName).append(".Save()")
                        .toString();
    }

    @Override
    public String delete(String objectName) {
        return new StringBuffer(objectName).append(".Delete()")
                        .toString();
    }

}
