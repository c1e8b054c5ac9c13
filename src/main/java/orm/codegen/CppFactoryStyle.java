/*
 * Builds C++ call strings for the factory style. Creating and loading go through TypeFactory::
 * calls, while save and delete are member calls on the object pointer itself. Each method returns
 * one finished statement, and the inherited mode is never read.
 */
package orm.codegen;

class CppFactoryStyle extends GeneratorStyle {
	
	final PersistenceCodeGenerator context4;

	CppFactoryStyle(PersistenceCodeGenerator context) {
		super(context);
		context4 = context;
	}
	
	@Override
	public String createObject(String type) {
		// createObject("Order") gives OrderFactory::CreateOrder();.
		return new StringBuffer(type).append("Factory::Create").append(type).append("();").toString();
	}
	/**
	 * Returns a query load statement statement that is resystentble using the
	 * field labled as ORM_ID.
	 */
	@Override
	public String loadByOrmId(String type, String[] parameter) {
		StringBuffer ret = new StringBuffer(type);
		// Parameters are comma-joined inside the call, so {"id"} gives
		// OrderFactory::LoadOrderByORMID(id);, and an empty array leaves the parentheses empty.
		ret.append("Factory").append("::Load").append(type).append("ByORMID(");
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
		StringBuffer query = new StringBuffer().append(typeName).append("Factory").append("::Load")
			.append(typeName).append("ByQuery(").append("\"");
        for (int i = 0; i < parameter.length; i++) {
            if(i > 0)
                query.append(" + \" and ");

            String pkColName = parameter[i];
            // Unlike the DAO and static styles, an extra space is written before the column
            // variable.
            query.append(typeName).append(".").append(context4.capitalize(pkColName))
                .append(" = \" + ").append(" ").append(pkColName);
        }
        query.append(", NULL);");
        return query.toString();
	}
	@Override
	public String loadBy(String type, String fieldName, String[] parameter) {
		final StringBuffer ret = new StringBuffer(type);
		// loadBy("Order", "Number", {"number"}) gives OrderFactory::LoadByNumber(number);, without
		// the type in the method name.
		ret.append("Factory").append("::").append("LoadBy").append(fieldName).append("(");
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
		// No factory is named for saving: save("order") gives order->Save();, and delete follows
		// the same member-call form.
		return new StringBuffer(varName).append("->Save();").toString();
	}
	@Override
	public String delete(String varName) {
		return new StringBuffer(varName).append("->Delete();").toString();
	}
}
