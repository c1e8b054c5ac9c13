/*
 * Builds C++ call strings for the static style, where every create, load and query call is made on
 * the entity type itself, as in User::CreateUser();. Save and delete are member calls on the
 * object pointer. The inherited mode is never read.
 */
package orm.codegen;

class CppStaticStyle extends GeneratorStyle {
	
	final PersistenceCodeGenerator context6;

	CppStaticStyle(PersistenceCodeGenerator context) {
		super(context);
		context6 = context;
	}
	
	@Override
	public String createObject(String type) {
		return new StringBuffer(type).append("::").append("Create").append(type).append("();").toString();
	}
	/**
	 * Returns a query load statement statement that is resystentble using the
	 * field labled as ORM_ID.
	 */
	@Override
	public String loadByOrmId(String type, String[] parameter) {
		StringBuffer ret = new StringBuffer(type);
		// Parameters are comma-joined, so {"id", "name"} gives User::LoadUserByORMID(id, name);.
		ret.append("::").append("Load").append(type).append("ByORMID(");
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
		StringBuffer query = new StringBuffer(typeName).append("::Load")
			.append(typeName).append("ByQuery(").append("\"");
        for (int i = 0; i < parameter.length; i++) {
            if(i > 0)
                query.append(" + \" and ");

            String pkColName = parameter[i];
            // Each column is prefixed with the type name and compared with the variable of the
            // same name; columns after the first are chained with and inside the string literal.
            query.append(typeName).append(".").append(context6.capitalize(pkColName))
                .append(" = \" + ").append(pkColName);
        }
        query.append(", NULL);");
        return query.toString();
	}
	@Override
	public String loadBy(String type, String fieldName, String[] parameter) {
		final StringBuffer ret = new StringBuffer(type);
		// loadBy("User", "Email", {"email"}) gives User::LoadByEmail(email);, without the type in
		// the method name.
		ret.append("::").append("LoadBy").append(fieldName).append("(");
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
		// The object pointer saves itself, so save("user") gives user->Save();; delete has the
		// same form.
		return new StringBuffer(varName).append("->Save();").toString();
	}
	@Override
	public String delete(String varName) {
		return new StringBuffer(varName).append("->Delete();").toString();
	}
}
