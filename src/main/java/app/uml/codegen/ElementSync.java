package app.uml.codegen;

import app.mapping.impl.PropertyAdapter;
import app.mapping4.ClassMappingRegistry;

/**
 * Mapping with no behaviour beyond PropertyAdapter, built by SyncFactory.createOperation.
 */
public class ElementSync extends PropertyAdapter {

	public ElementSync(ClassMappingRegistry registry) {
		super(registry);
	}

}
