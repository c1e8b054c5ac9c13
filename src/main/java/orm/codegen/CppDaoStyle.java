/*
 * Turns persistence operations into C++ call strings that go through a per-type DAO class, such as
 * UserDAO::CreateUser(); for createObject("User"). Each method builds one statement in a
 * StringBuffer from the type name and the argument names and returns it. No method here reads the
 * inherited mode, so MODE_INSTANCE and MODE_SESSION give the same output.
 */
package orm.codegen;

class CppDaoStyle extends GeneratorStyle {
	
	/**
	 * Holds the same generator that the constructor passes to super; loadByQuery, save and delete
	 * use its capitalize.
	 */
	final PersistenceCodeGenerator context3;

	CppDaoStyle(PersistenceCodeGenerator context) {
		super(context);
		context3 = context;
	}
	
	@Override
	public String createObject(String type) {
		return new StringBuffer(type).append("DAO").append("::Create").append(type).append("();").toString();
	}
	/**
	 * Returns a query load statement statement that is resystentble using the
	 * field labled as ORM_ID.
	 */
	@Override
	public String loadByOrmId(String type, String[] parameter) {
		StringBuffer ret = new StringBuffer(type);
		// Arguments are joined with ", ", so {"id", "name"} gives UserDAO::LoadUserByORMID(id,
		// name); and an empty array gives empty parentheses.
		ret.append("DAO").append("::Load").append(type).append("ByORMID(");
		for (int i = 0; i < parameter.length; i++) {
			if (i > 0)
				ret.append(", ");
			ret.append(parameter[i]);
		}
		ret.append(");");
		return ret.toString();
	}
	@Override
	public String loadByQuery(String typeName, String[] parameter) {
		StringBuffer query = new StringBuffer(typeName).append("DAO").append("::Load")
			.append(typeName).append("ByQuery(").append("\"");
        // Each column becomes Type.Column = " + name; with two columns id and name this reads
        // "User.Id = " + id + " and User.Name = " + name, NULL);.
        for (int i = 0; i < parameter.length; i++) {
            if(i > 0)
                query.append(" + \" and ");

            String pkColName = parameter[i];
            query.append(typeName).append(".").append(context3.capitalize(pkColName))
                .append(" = \" + ").append(pkColName);
        }
        query.append(", NULL);");
        return query.toString();
	}
	@Override
	public String loadBy(String type, String fieldName, String[] parameter) {
		final StringBuffer ret = new StringBuffer(type);
		// Unlike loadByOrmId, the type is not repeated in the method name, so loadBy("User",
		// "Email", {"email"}) gives UserDAO::LoadByEmail(email);.
		ret.append("DAO").append("::").append("LoadBy").append(fieldName).append("(");
		for (int i = 0; i < parameter.length; i++) {
			if (i > 0)
				ret.append(", ");
			ret.append(parameter[i]);
		}
		ret.append(");");
		return ret.toString();
	}
	@Override
	public String save(String varName) {
		// The DAO class name comes from the variable name passed through the context's capitalize,
		// so the variable must be named after its type for the call to reach that type's DAO;
		// delete builds its name the same way.
		return new StringBuffer(context3.capitalize(varName)).append("DAO").append("::Save(").append(varName).append(");").toString();
	}
	@Override
	public String delete(String varName) {
		return new StringBuffer(context3.capitalize(varName)).append("DAO").append("::Delete(").append(varName).append(");").toString();
	}
}
