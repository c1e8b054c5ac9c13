/*
 * Emits session-query statements for the generator: objects are created with New, loaded by a
 * query string built from the criteria, and saved or deleted through a variable named session. The
 * inherited mode decides where load queries get their session. Each load resets the mode, so a
 * LOCAL_SESSION setting applies to exactly one following load call. OrmCodeGenerator chooses this
 * strategy for access type 2.
 */
package orm.codegen;

class SessionAccessStrategy extends AccessStrategy {


    final OrmCodeGenerator generator;


    SessionAccessStrategy(OrmCodeGenerator generator) {
        super(generator);
        this.generator = generator;
    }

    @Override
    public String createInstance(String className) {
        return new StringBuffer("New ").append(className).append(
                        "()").toString();
    }

    @Override
    public String loadByIdentifier(String className, String[] identifierNames) {
        StringBuffer statement = new StringBuffer();
        // MANAGED_SESSION asks the project's persistent manager for a session; LOCAL_SESSION
        // refers to the session variable that the generator's transaction block declares.
        if (getMode() == AccessStrategy.MANAGED_SESSION) {
            statement.append(generator.getPersistentManagerName()).append(".Instance()").append(
                            ".GetSession().CreateQuery(\"From ").append(className).append(
                            " Where ");
        } else {
            statement.append("session.CreateQuery(\"From ").append(className).append(" Where ");
        }
        // Resetting before the criteria loop returns later loads to the managed form unless the
        // caller sets LOCAL_SESSION again.
        resetMode();
        for (int n = 0; n < identifierNames.length; n++) {
            String name = identifierNames[n];
            if (n > 0) {
                statement.append(" + \" and ");
            }
            statement.append(generator.capitalize(name)).append(" = \" + ").append(name);
        }
        // For Order with ["id"] in local mode, the result is session.CreateQuery("From Order Where
        // Id = " + id).UniqueResult().
        statement.append(").UniqueResult()");
        return statement.toString();
    }

    @Override
    public String loadByQuery(String className, String[] criteriaNames) {
        StringBuffer statement = new StringBuffer();
        if (getMode() == AccessStrategy.MANAGED_SESSION) {
            statement.append(generator.getPersistentManagerName()).append(".Instance()").append(
                            ".GetSession().CreateQuery(\"From ").append(className).append(
                            " Where ");
        } else {
            statement.append("session.CreateQuery(\"From ").append(className).append(" Where ");
        }
        resetMode();
        for (int n = 0; n < criteriaNames.length; n++) {
            String name = criteriaNames[n];
            if (n > 0) {
                statement.append(" + \" and ");
            }
            statement.append(generator.capitalize(name)).append(" = \" + ").append(name);
        }
        // The query form is shared with loadByIdentifier, so this also returns a single result.
        statement.append(").UniqueResult()");
        return statement.toString();
    }

    @Override
    public String loadByField(String className, String fieldName, String[] criteriaNames) {
        // no field lookup is generated for session access
        return null;
    }

    @Override
    public String save(String objectName) {
        // Assumes a session variable is in scope, which holds inside the generator's transaction
        // block.
        return new StringBuffer("session.Save(").append(objectName).append(")").toString();
    }

    @Override
    public String delete(String objectName) {
        return new StringBuffer("session.Delete(").append(objectName).append(")").toString();
    }

}
