/*
 * Holds for an element with the ORM Persistable stereotype that has either a non-empty ORM mapping
 * detail of its own or a non-empty persistence mapping in the ORMClassDetail stored under
 * ormDetail. The element-level detail is tested first. The ormDetail property is read only when
 * that first test fails.
 */
package model.validation;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ORMClassDetail;
import model.elements.OrmMappingDetail;
import app.model.PackageElement;
import model.elements.PersistenceMapping;
import app.model.Stereotype2;
import app.model.StereotypeSet;

public final class PersistableMappingCheck extends BaseCondition {
	
	public PersistableMappingCheck() {
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		boolean result = false;
		if(isPersistable(element)) {
			if (hasOrmMappingDetail((PackageElement)element)) {
				result = true;
			}
			// Skipping this block once result is true avoids reading ormDetail when the element's
			// own mapping detail already decided the answer.
			if (!result) {
				ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("ormDetail");
				// A missing or differently typed ormDetail leaves the result false.
				if (detail instanceof ORMClassDetail) {
					if (hasPersistenceMapping((ORMClassDetail)detail)) {
						result = true;
					}
				}
			}
		}
		return result;
	}
	
	private static boolean hasOrmMappingDetail(PackageElement persistable) {
		boolean result = false;
		// With argument false, an absent mapping detail is null and is treated as empty.
		OrmMappingDetail details = persistable.getOrmMappingDetail(false);
		if (details != null && !details.isMetaModelElementEmpty()) {
			result = true;
		}
		return result;
	}
	
	private static boolean hasPersistenceMapping(ORMClassDetail orm) {
		boolean result = false;
		// With argument false, an absent persistence mapping is null, and null counts the same as
		// an empty mapping.
		PersistenceMapping mapping = orm.getPersistenceMapping(false);
		if (mapping != null && !mapping.isMetaModelElementEmpty()) {
			result = true;
		}
		return result;
	}
	
	private static boolean isPersistable(ModelElement3 element) {
		boolean result = false;
		// The cast throws for any element that is not a PackageElement; the loop stops at the
		// first exact "ORM Persistable" nickname.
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
