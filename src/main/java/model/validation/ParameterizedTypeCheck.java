/*
 * Holds for an element stereotyped as an ORM parameterized type whose ORMClassDetail either has a
 * Hibernate base type that differs from its model default or has a non-empty Hibernate detail. The
 * stereotype check runs first. If it fails, or if ormDetail does not hold an ORMClassDetail, the
 * result is false.
 */
package model.validation;

import java.util.Iterator;

import model.elements.HibernateDetail;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.model.Stereotype2;
import app.model.StereotypeSet;
import app.util.NameComparer;

public final class ParameterizedTypeCheck extends BaseCondition {
	
	public ParameterizedTypeCheck() {
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		boolean result = false;
		if (isParameterizedType(element)) {
			ModelElement3 ormDetail = element.getModelPropertyAsCompositeMetaModelElement("ormDetail");
			if (ormDetail instanceof ORMClassDetail) {
				ORMClassDetail orm = (ORMClassDetail)ormDetail;
				// Because of short-circuit evaluation, the Hibernate detail is fetched only when
				// the base type still matches its default.
				if (hibBaseTypeChanged(orm) || hasHibernateDetail(orm)) {
					result = true;
				}
			}
		}
		return result;
	}
	
	private static boolean isParameterizedType(ModelElement3 element) {
		boolean result = false;
		// The cast throws for any element that is not a PackageElement. The loop breaks at the
		// first exact nickname match, and a null stereotype set yields false.
		StereotypeSet stereotypes = ((PackageElement)element).getStereotypes(false);
		if (stereotypes != null) {
			Iterator iter = stereotypes.metaModelElementIterator();
			while (iter.hasNext()) {
				String name = ((Stereotype2)iter.next()).getNickname();
				if ("ORM Parameterized Type".equals(name)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	private static boolean hibBaseTypeChanged(ORMClassDetail orm) {
		// The default comes from the ORM detail's own model type under the key hibBaseType and is
		// compared by name.
		return !NameComparer.matches(orm.getHibBaseType(), stringDefault(orm.getModelType(), "hibBaseType"));
	}
	
	private static boolean hasHibernateDetail(ORMClassDetail orm) {
		boolean result = false;
		// Argument false lets a missing Hibernate detail come back null, and null is treated like
		// an empty detail.
		HibernateDetail detail = orm.getHibernateDetail(false);
		if (detail != null && !detail.isMetaModelElementEmpty()) {
			result = true;
		}
		return result;
	}

}
