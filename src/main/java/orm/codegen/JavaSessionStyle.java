/*
 * Builds Java statements for the session style: objects are created with new and saved or deleted
 * through a variable named session, and loads cast the result of a createQuery call. Both load
 * methods read the template state once to choose between the persistent manager's session and the
 * local session, then call resetState, so a state set by JavaCodeGenerator applies to a single
 * load.
 */
package orm.codegen;

class JavaSessionStyle extends BaseCodeTemplate {
	
	final JavaCodeGenerator owner;

	JavaSessionStyle(JavaCodeGenerator builder) {
		super(builder);
		owner = builder;
	}

	@Override
	public String createCall(String type) {
		return new StringBuffer("new ").append(type).append("();").toString();
	}
	@Override
	public String loadByOrmId(String typeName, String[] parameter) {
		StringBuffer query = new StringBuffer("(").append(typeName).append(")");
		// In MODE_INSTANCE the query reaches the session through the manager named by
		// owner.getPersistentManagerName(); otherwise it uses the session variable that
		// writeSessionStart declares.
		if(getState() == GeneratorStyle.MODE_INSTANCE) {
            query.append(owner.getPersistentManagerName())
				.append(".instance().getSession().createQuery(\"From ").append(typeName).append(" Where ");
		} else {
            query.append("session.createQuery(\"From ").append(typeName).append(" Where ");
		}
		// Runs after the state is read and before the loop, so it happens on every call whatever
		// the parameters.
		resetState();
        for (int i = 0; i < parameter.length; i++) {
        	String pkColName = parameter[i];
        	if(i > 0)
        		query.append(" + \" and ");
            // With manager ShopPersistentManager and {"id"} this gives
            // (User)ShopPersistentManager.instance().getSession().createQuery("From User Where Id
            // = " + id).setMaxResults(1).uniqueResult();.
            query.append(owner.capitalize(pkColName)).append(" = \" + ").append(pkColName);
        }
        query.append(").setMaxResults(1).uniqueResult();");
        return query.toString();
	}
	@Override
	public String loadByQuery(String typeName, String[] parameter) {
		StringBuffer query = new StringBuffer("(").append(typeName).append(")");
		if(getState() == GeneratorStyle.MODE_INSTANCE) {
            query.append(owner.getPersistentManagerName())
				.append(".instance().getSession().createQuery(\"From ").append(typeName).append(" Where ");
		} else {
            query.append("session.createQuery(\"From ").append(typeName).append(" Where ");
		}
		resetState();
        for (int i = 0; i < parameter.length; i++) {
        	String pkColName = parameter[i];
        	if(i > 0)
        		query.append(" + \" and ");
            // Unlike loadByOrmId the column name is not capitalized, so {"id"} gives Where id = "
            // + id; the query is still limited to one result.
            query.append(pkColName).append(" = \" + ").append(pkColName);
        }
        query.append(").setMaxResults(1).uniqueResult();");
        return query.toString();
	}
	@Override
	public String loadByField(String type, String fieldName, String[] parameter) {
		// Returns null, which makes generateLoadByQualifier output an empty string for this style.
		return null;
	}
	@Override
	public String saveCall(String varName) {
		// Needs a session variable in scope, as declared by writeSessionStart.
		return new StringBuffer("session.save(").append(varName).append(");").toString();
	}
	@Override
	public String deleteCall(String varName) {
		return new StringBuffer("session.delete(").append(varName).append(");").toString();
	}
}
