/*
 * Builds a derived relation's names on each call, with no cache, because the connection ends are
 * labelled with role names taken from the current model element; six flags, stereotypes and tagged
 * values follow them.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.model.helpers.TagBuilder;
import model.property.ConnectorEnd;

public class DerivedRelationPropertyNames extends RelationPropertySet{

	@Override
	protected String[] buildPropertyNames() {

		ModelElement3 e = getModelElement();
		TagBuilder builder = TagBuilder.getInstance();
		ArrayList<String> arrayList = new ArrayList<>();
		String[] roleNames = roleNames(e);
		// A non-null array is read at indexes 0 and 1, so it needs at least two entries; when it
		// is null, both ends are skipped and the list starts at visibility.
		if(roleNames != null){
			arrayList.add(builder.buildConnectionEnd(ConnectorEnd.FROM,
					roleNames[0]));
			arrayList.add(builder.buildConnectionEnd(ConnectorEnd.TO,
					roleNames[1]));
		}

		arrayList.add(builder.buildPropertyTag("visibility"));
		arrayList.add(builder.buildPropertyTag("mustIsolate"));
		arrayList.add(builder.buildPropertyTag("abstract"));
		arrayList.add(builder.buildPropertyTag("leaf"));
		arrayList.add(builder.buildPropertyTag("root"));
		arrayList.add(builder.buildPropertyTag("derived"));

		arrayList.add(builder.buildPropertyTag("stereotypes"));
		arrayList.add(builder.buildPropertyTag("taggedValues"));

		String[] result = new String[arrayList.size()];
		arrayList.toArray(result);

		return result;
	}
}
