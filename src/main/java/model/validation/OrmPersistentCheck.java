/*
 * Holds when an element is ORM-persistent and its Java detail carries annotations. evaluate first
 * tests persistence through stereotype nicknames. Only when that test passes does it read the
 * prineVio property. If that property is a JavaDetail, the condition requires the detail's
 * annotation list to exist and not be empty; otherwise the result is false.
 */
package model.validation;

import java.util.Iterator;

import app.model.AnnotationList;
import app.model.Generalization;
import model.elements.JavaDetail;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelRelationship;
import app.model.PackageElement;
import app.model.Stereotype2;
import app.model.StereotypeSet;

public final class OrmPersistentCheck extends BaseCondition {

	public OrmPersistentCheck() {

	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		boolean result = false;
		// Persistence is tested first, so the prineVio property is never read for a non-persistent
		// element.
		if (isOrmPersistent(element)) {
			ModelElement3 prineVio = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
			if (prineVio instanceof JavaDetail) {
				if (hasPersistenceDetail((JavaDetail)prineVio)) {
					result = true;
				}
			}
		}
		return result;
	}
	
	private static boolean hasPersistenceDetail(JavaDetail detail) {
		boolean result = false;
		// With argument false, an absent annotation list shows up as null, and it counts the same
		// as an empty one.
		AnnotationList annotations = detail.getAnnotations(false);
		if(annotations!=null && !annotations.isMetaModelElementEmpty()) {
			result = true;
		}
		return result;
	}
	
	private static boolean isOrmPersistent(ModelElement3 element) {
		// The cast means any element that is not a PackageElement throws ClassCastException before
		// any stereotype is read.
		PackageElement pe = (PackageElement)element;
		StereotypeSet stereotypes = pe.getStereotypes(false);
		if(stereotypes!=null) {
			Iterator iter = stereotypes.metaModelElementIterator();
			while(iter.hasNext()) {
				String nickname = ((Stereotype2)iter.next()).getNickname();
				// Nicknames are compared case-sensitively with String.equals; any one of the three
				// returns true at once, so the relationship scan is skipped.
				if ("ORM Persistable".equals(nickname) 
					|| "ORM Abstract Persistable".equals(nickname) 
					|| "ORM Component".equals(nickname)) {
					return true;
				}
			}
		}
		// Also persistent when a generalization carries the ORM implementation stereotype.
		Iterator iter = pe.toRelationshipIterator();
		// The relationship iterator may be null; only Generalization relationships are inspected,
		// and every other relationship kind is skipped.
		if(iter!=null) {
			while(iter.hasNext()) {
				ModelRelationship related = (ModelRelationship)iter.next();
				if(related instanceof Generalization) {
					Generalization gen = (Generalization)related;
					StereotypeSet superStereotypes = gen.getStereotypes(false);
					if(superStereotypes!=null) {
						Iterator iter2 = superStereotypes.metaModelElementIterator();
						while(iter2.hasNext()) {
							String nickname = ((Stereotype2)iter2.next()).getNickname();
							if ("ORM Implementation".equals(nickname)) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

}
