/*
 * Builds Java call strings for the factory style: creation and loading go through a TypeFactory
 * class, as in UserFactory.createUser();, while save and delete are instance calls on the object.
 * The template's state is never read, so MODE_SESSION changes nothing here.
 */
package orm.codegen;

class JavaFactoryStyle extends BaseCodeTemplate {
	
	final JavaCodeGenerator owner;

	JavaFactoryStyle(JavaCodeGenerator elem) {
		super(elem);
		owner = elem;
	}
	
	@Override
	public String createCall(String type) {
		return new StringBuffer(type).append("Factory").append(".create").append(type).append("();").toString();
	}
	@Override
	public String loadByOrmId(String typeName, String[] parameter) {
		StringBuffer query = new StringBuffer(typeName);
		// Parameters become comma-separated arguments, so {"id", "name"} gives
		// UserFactory.loadUserByORMID(id, name);.
		query.append("Factory").append(".load").append(typeName).append("ByORMID(");
        for (int i = 0; i < parameter.length; i++) {
        	if(i > 0)
        		query.append(", ");
            query.append(  parameter[i] );
        }
        query.append(");");
        return query.toString();
	}
	@Override
	public String loadByQuery(String typeName, String[] parameter) {
		StringBuffer query = new StringBuffer(typeName).append("Factory").append(".load")
			.append(typeName).append("ByQuery(").append("\"");
        for (int i = 0; i < parameter.length; i++) {
            if(i > 0)
                query.append(" + \" and ");

            String pkColName = parameter[i];
            // Each column is compared with the variable of the same name and later ones are
            // chained with and, giving UserFactory.loadUserByQuery("User.id = " + id, null); for
            // {"id"}.
            query.append(typeName).append(".").append(pkColName)
                .append(" = \" + ").append(pkColName);
        }
        query.append(", null);");
        return query.toString();
	}
	@Override
	public String loadByField(String type, String fieldName, String[] parameter) {
		final StringBuffer ret = new StringBuffer(type);
		// loadByField("User", "Email", {"email"}) gives UserFactory.loadByEmail(email);, without
		// the type in the method name.
		ret.append("Factory").append(".loadBy").append(fieldName).append("(");
		for (int i = 0; i < parameter.length; i++) {
			if (i > 0)
				ret.append(", ");
			ret.append(parameter[i]);
		}
		ret.append(");");
		return ret.toString();
	}
	@Override
	public String saveCall(String varName) {
		// No session or factory is involved: saveCall("user") gives user.save();, and deleteCall
		// gives user.delete();.
		return new StringBuffer(varName).append(".save();").toString();
	}
	@Override
	public String deleteCall(String varName) {
		return new StringBuffer(varName).append(".delete();").toString();
	}
}
