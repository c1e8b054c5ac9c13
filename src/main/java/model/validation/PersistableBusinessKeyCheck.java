/*
 * Holds for an element with the ORM Persistable stereotype whose business-key mutability flag
 * differs from its model type's default, or whose ORM class detail has a non-empty mapping
 * collection. Once the stereotype matches, both tests run, and either one alone sets the result.
 */
package model.validation;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ORMClassDetail;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.Stereotype2;
import app.model.StereotypeSet;
import app.model.ModelElementCollection;

public final class PersistableBusinessKeyCheck extends BaseCondition {
	
	public PersistableBusinessKeyCheck() {
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		boolean result = false;
		if (isOrmPersistable(element)) {
			PackageElement persistable = (PackageElement)element;
			if (businessKeyChanged(persistable)) {
				result = true;
			}
			// This check runs even when the business key already set result, so getOrmDetail is
			// always called for a persistable element.
			ORMClassDetail orm = persistable.getOrmDetail();
			// Without an ORM detail, only the business-key comparison decides the result.
			if (orm != null) {
				if (hasNonEmptyMapping(orm)) {
					result = true;
				}
			}
		}
		return result;
	}
	
	private static boolean businessKeyChanged(PackageElement persistable) {
		return persistable.isBusinessKeyMutable() != booleanDefault(persistable.getModelType(), "businessKeyMutable");
	}
	
	private static boolean hasNonEmptyMapping(ORMClassDetail orm) {
		// With argument false, a missing mapping collection comes back null and counts as no
		// mappings.
		ModelElementCollection mappings = orm.getMappings(false);
		return mappings != null && !mappings.isMetaModelElementEmpty();
	}
	
	private static boolean isOrmPersistable(ModelElement3 element) {
		boolean result = false;
		// Only the exact nickname "ORM Persistable" counts here. Abstract persistables and
		// components do not, although OrmPersistentCheck accepts them.
		StereotypeSet stereotypes = ((PackageElement)element).getStereotypes(false);
		if (stereotypes != null) {
			Iterator iter = stereotypes.metaModelElementIterator();
			while (iter.hasNext()) {
				String name = ((Stereotype2)iter.next()).getNickname();
				if ("ORM Persistable".equals(name)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

}
