/*
 * Builds Java call strings that route create, load, save and delete through a TypeDAO class, such
 * as UserDAO.createUser();. The JavaCodeGenerator owner supplies capitalize for save and delete.
 * No method here reads the template's state, so the MODE_SESSION set by JavaCodeGenerator has no
 * effect on this output.
 */
package orm.codegen;

class JavaDaoStyle extends BaseCodeTemplate {

	final JavaCodeGenerator owner;
	
	JavaDaoStyle(JavaCodeGenerator builder) {
		super(builder);
		owner = builder;
	}
	
	@Override
	public String createCall(String type) {
		return new StringBuffer(type).append("DAO").append(".create").append(type).append("();").toString();
	}
	@Override
	public String loadByField(String type, String fieldName, String[] parameter) {
		final StringBuffer ret = new StringBuffer(type);
		// loadByField("User", "Email", {"email"}) yields UserDAO.loadByEmail(email);; arguments
		// are comma-joined and an empty array gives empty parentheses.
		ret.append("DAO").append(".loadBy").append(fieldName).append("(");
		for (int i = 0; i < parameter.length; i++) {
			if (i > 0)
				ret.append(", ");
			ret.append(parameter[i]);
		}
		ret.append(");");
		return ret.toString();
	}
	@Override
	public String loadByOrmId(String typeName, String[] parameter) {
		StringBuffer query = new StringBuffer(typeName);
		// The type appears twice, once in the DAO class and once in the method name, so {"id"}
		// gives UserDAO.loadUserByORMID(id);.
		query.append("DAO").append(".load").append(typeName).append("ByORMID(");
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
		StringBuffer query = new StringBuffer(typeName).append("DAO").append(".load")
			.append(typeName).append("ByQuery(").append("\"");
        for (int i = 0; i < parameter.length; i++) {
            if(i > 0)
                query.append(" + \" and ");

            String pkColName = parameter[i];
            // Column names are used as given, not capitalized, so {"name"} yields
            // UserDAO.loadUserByQuery("User.name = " + name, null);.
            query.append(typeName).append(".").append(pkColName)
                .append(" = \" + ").append(pkColName);
        }
        query.append(", null);");
        return query.toString();
	}
	@Override
	public String saveCall(String varName) {
		// owner.capitalize("user") gives User, so the call is UserDAO.save(user); and the variable
		// must be named like its type to reach the right DAO; deleteCall follows the same rule.
		return new StringBuffer(owner.capitalize(varName)).append("DAO").append(".save(").append(varName).append(");").toString();
	}
	@Override
	public String deleteCall(String varName) {
		return new StringBuffer(owner.capitalize(varName)).append("DAO").append(".delete(").append(varName).append(");").toString();
	}
}
