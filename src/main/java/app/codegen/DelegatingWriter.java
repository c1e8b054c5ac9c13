/*
 * Generates exactly what ForeignKeyFieldTemplate generates, since its only override passes every
 * argument unchanged to the superclass.
 */
package app.codegen;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class DelegatingWriter extends ForeignKeyFieldTemplate {
	
	@Override
	public void generate(GeneratorSettings options, Item entity, OrmAdapter adapter, Placeholder holder, ExtendedOptions chunk) {
		super.generate(options, entity, adapter, holder, chunk);
	}
}
