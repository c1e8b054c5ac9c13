/*
 * Turns class, field and variable names into one-line statements that call a companion named after
 * the class plus "DAO", for the generator's create, load, save and delete snippets.
 * OrmCodeGenerator picks this strategy when the project's access type is none of 0, 1 or 2, and it
 * passes itself in so that capitalize is shared. The inherited mode is set by the generator but
 * never read here.
 */
package orm.codegen;

class DaoAccessStrategy extends AccessStrategy {


    /**
     * Same object as the inherited owner; it is kept to reach capitalize.
     */
    final OrmCodeGenerator generator;


    DaoAccessStrategy(OrmCodeGenerator generator) {
        super(generator);
        this.generator = generator;
    }

    @Override
    public String createInstance(String className) {
        // For "Order" this yields OrderDAO.CreateOrder().
        return new StringBuffer(className).append("DAO").append(".Create").append(className).append(
                        "()").toString();
    }

    @Override
    public String loadByIdentifier(String className, String[] identifierNames) {
        StringBuffer statement = new StringBuffer(className).append("DAO").append(".").append(
                        "Load").append(
                        className).append("ByORMID(");
        // Arguments are joined with ", " in the given order, so ["id", "code"] on Order gives
        // OrderDAO.LoadOrderByORMID(id, code).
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
        StringBuffer statement = new StringBuffer(className).append("DAO").append(".")
                        .append("Load").append(className).append("ByQuery(\"");
        // Each field becomes a quoted "Class.Field = " part concatenated with the variable, so
        // Order with ["id", "name"] gives OrderDAO.LoadOrderByQuery("Order.Id = " + id + " and
        // Order.Name = " + name, "").
        for (int n = 0; n < criteriaNames.length; n++) {
            if (n > 0) {
                statement.append(" + \" and ");
            }
            String name = criteriaNames[n];
            statement.append(className).append(".").append(generator.capitalize(name)).append(
                            " = \" + ").append(
                            name);
        }
        statement.append(", \"\")");
        return statement.toString();
    }

    @Override
    public String loadByField(String className, String fieldName, String[] criteriaNames) {
        StringBuffer statement = new StringBuffer(className).append("DAO").append(".").append(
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
        // the class name is the variable name without its leading "l"
        String className = objectName.substring(1);
        // For "lOrder" this gives OrderDAO.Save(lOrder); a name of length zero makes substring
        // throw.
        return new StringBuffer(generator.capitalize(className)).append("DAO").append(".").append(
                        "Save(")
                        .append(
                                        objectName).append(")").toString();
    }

    @Override
    public String delete(String objectName) {
        // Relies on the same "l" prefix that OrmCodeGenerator.localVarName adds.
        String className = objectName.substring(1);
        return new StringBuffer(generator.capitalize(className)).append("DAO").append(".").append(
                        "Delete(")
                        .append(
                                        objectName).append(")").toString();
    }

}
