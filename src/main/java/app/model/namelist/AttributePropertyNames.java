/*
 * Builds an attribute's property names afresh on every call, with no cache, because whether the
 * ORM detail entry appears depends on the stereotypes of the attribute's parent element.
 */
package app.model.namelist;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.model.helpers.TagBuilder;

public class AttributePropertyNames extends PropertySet {

	@Override
	protected String[] buildPropertyNames() {
		// ORM details are only listed when the owning element is an ORM persistable one
		boolean ormEnabled = false;
		ModelElement3 e = getModelElement();
		ModelElement3 owner = e.getParent(
				);
		// An element without a parent never gets the ORM entry.
		if(owner != null){
			// The cast expects the stereotypes property to be a StereotypeProperty; if no such
			// property is found, ORM stays off.
			StereotypeProperty prop = (StereotypeProperty)owner.
					getModelPropertyByName("stereotypes");
			if((prop != null) &&
					prop.containsStereotype(
					"ORM Persistable")){
				ormEnabled = true;
			}
		}

		TagBuilder tagBuilder = TagBuilder.getInstance();
		ArrayList<String> t = new ArrayList<>();
		t.add(tagBuilder.buildPropertyTag("visibility"));
		// ORM detail goes right after visibility, which gives eight names instead of seven.
		if(ormEnabled){
			t.add(tagBuilder.buildProperty("ormDetail", "ORM detail"));
		}
		t.add(tagBuilder.buildPropertyTag("type"));
		t.add(tagBuilder.buildPropertyTag("visible"));
		t.add(tagBuilder.buildProperty("hasSetter", "Setter"));
		t.add(tagBuilder.buildProperty("hasGetter", "Getter"));

		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));

		String[] result = new String[t.size()];
		t.toArray(result);

		return result;
	}
}
