/*
 * Builds C++ statements for the session style, where objects are created with new and saved or
 * deleted through a variable named session. Loading writes a cast CreateQuery call whose session
 * source depends on the inherited mode. The mode is read once and then reset to MODE_INSTANCE, so
 * a MODE_SESSION setting affects only the next load.
 */
package orm.codegen;

class CppSessionStyle extends GeneratorStyle {
	
	final PersistenceCodeGenerator context5;
	
	CppSessionStyle(PersistenceCodeGenerator context) {
		super(context);
		context5 = context;
	}
	
	@Override
	public String createObject(String type) {
		return new StringBuffer("new ").append(type).append("();").toString();
	}
	/**
	 * Returns a query load statement statement that is resystentble using the
	 * field labled as ORM_ID.
	 */
	@Override
	public String loadByOrmId(String typeName, String[] parameter) {
		// The result is cast to a pointer of the type, starting the statement with (User*) for
		// "User".
		StringBuffer query = new StringBuffer("(").append(typeName).append("*)");
		/*
		 * An example:
		 * <pre>
		 * (User *)PMLoader::Instance()->GetSession()->CreateQuery(
		 * 	"From " + typeName +
		 * " Where " + "userName = " + ... +
		 * " and password = " + ...)
		 *  ->UniqueResult();
		 * </pre>
		 */
		if(getMode() == MODE_INSTANCE) {
            // MODE_INSTANCE, the default set by the constructor and by reset(), reaches the
            // session through the manager class's Instance(); any other mode uses a local variable
            // named session.
            query.append(context5.getManagerClassName())
                .append("::Instance()->GetSession()->CreateQuery(\"From ")
                    .append(typeName).append(" Where ");
        }
        else {
            query.append("session->CreateQuery(\"From ")
                    .append(typeName).append(" Where ");
        }
		// Runs after the mode was read and before the loop, on every call, so callers must set
		// MODE_SESSION again before each load that should use the local session.
		reset();
		
        for (int i = 0; i < parameter.length; i++) {
        	String pkColName = parameter[i];
        	if(i > 0)
        		query.append(" \" and ");
            query.append(context5.capitalize(pkColName))
                .append(" = \" ").append(pkColName);
        }
        
        query.append(")");
        query.append("->UniqueResult();");
        return query.toString();
	}
	@Override
	public String loadByQuery(String typeName, String[] parameter) {
		// Delegates, so the output matches loadByOrmId and this call also consumes and resets the
		// mode.
		return loadByOrmId(typeName, parameter);
	}
	@Override
	public String loadBy(String type, String fieldName, String[] parameter) {
		// Returns null, so this style offers no load-by-field statement.
		return null;
	}
	@Override
	public String save(String varName) {
		// The generated code needs a variable named session in scope.
		return new StringBuffer("session->Save(").append(varName).append(");").toString();
	}
	@Override
	public String delete(String varName) {
		return new StringBuffer("session->Delete(").append(varName).append(");").toString();
	}
}
