/*
 * Holds type names parsed from a comma-separated list and applies them in order. parseNames
 * appends one ParameterDeclaration per token. It never clears earlier entries, so repeated calls
 * add up. applyNames and populateTo then walk that same ordered list, either to remove parameters
 * from a field or to insert specializations.
 */
package codesync;

import app.codesync.CodeElementHolder;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.SyncableField;
import app.uml.relations.ModelRelations;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

class NameListParser
{
	private Vector names = new Vector();
	
	
	NameListParser()
	{
	}
	
	void parseNames(String list)
	{
		if (list != null)
		{
			// Empty tokens are skipped and spaces are kept: "A,,B" gives two names, and "A, B"
			// gives "A" and " B".
			StringTokenizer st = new StringTokenizer(list, ",");
			while(st.hasMoreTokens())
			{
				String name = st.nextToken();
				
				ParameterDeclaration dep = new ParameterDeclaration(this, name);
				
				names.add(dep);
			}
		}
	}
	
	void applyNames(SyncableField owner)
	{
		CodeElementHolder own = owner.getOwner();
		for(Iterator jt = names.iterator(); jt.hasNext();)
		{
			ParameterDeclaration dep = (ParameterDeclaration)jt.next();
			
			// Each entry becomes a parameter built against the field's owner before it is removed.
			owner.removeItem(ParameterDeclaration.createParameter(dep, own));
		}
	}
	
	/**
	 * Inserts a relationship from the context to each parsed type, in list order.
	 * @param relFactory
	 */
	void populateTo(ModelElement3 context, ModelRelations relFactory)
	{
		ModelRepository2 track = context.getModelRepository();
		int index = 0;
		for(Iterator it = names.iterator(); it.hasNext(); )
		{
			ParameterDeclaration clazz = (ParameterDeclaration)it.next();
			
			ModelElement3 r = ParameterDeclaration.findType(clazz, track);
			
			// The index grows by one per name, so "A,B" inserts A at 0 and B at 1.
			relFactory.insertSpecialization(context, r, index++);
		}
	}
	
}
