/*
 * Turns class-typed attributes of imported model classes into associations between those classes.
 * The constructor copies the given classes into an array. It then widens that array with the
 * classes their attribute types name and with the classes whose attributes name them, so link()
 * works on the wider set. link() pairs each attribute with the repository class its "type" names.
 * linkAttribute then either builds a new association or sets the multiplicity on an existing one
 * found in either direction, and removes the attribute in both cases. Lookups are linear scans of
 * the repository's "Class" and "Association" elements.
 */
package app.classimport;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import app.ddl2.OrmUtils;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;

public class AssociationLinker {
	/**
	 * Working set of classes to link; replaced by the widened array at the end of
	 * linkReferencedClasses.
	 */
	private ModelElement3[] elements;
	private ModelRepository2 modelFactory;
	/**
	 * The caller's list as passed in; it is only read, because the widening works on a copy.
	 */
	private ArrayList elementList;

	public AssociationLinker(ArrayList someElements, ModelRepository2 aFactory) {
		elementList = someElements;
		modelFactory = aFactory;
		elements = new ModelElement3[someElements.size()];
		someElements.toArray(elements);
		linkReferencedClasses();
	}

	public void link() {
		Hashtable refs = new Hashtable();
		for (int i = 0; i < elements.length; i++) {
			// Cleared per class so that only this class's attributes are linked below.
			refs.clear(); // per class
			ModelElement3 cls = elements[i];
			Iterator attrs = cls.childIterator("Attribute");
			if (attrs != null) {
				while (attrs.hasNext()) {
					ModelElement3 attr = (ModelElement3) attrs.next();
					ModelProperty2 prop0 = (ModelProperty2) attr
							.getModelPropertyByName("type");
					ModelElement3 ref = findClassByName(prop0
							.getValueAsString());
					if (ref != null)
						refs.put(attr, ref);
				}
			}
			// Pairs are gathered before linking because linkAttribute removes each attribute from
			// its class, which would otherwise happen while that class's children are being
			// iterated.
			Enumeration benum = refs.keys();
			while (benum.hasMoreElements()) {
				ModelElement3 attr = (ModelElement3) benum.nextElement();
				linkAttribute(cls, (ModelElement3) refs.get(attr), attr);
			}
		}
	}

	private void linkAttribute(ModelElement3 aClass, ModelElement3 aRefClass,
			ModelElement3 anAttribute) {
		// A match in either direction counts, so an A-to-B attribute and a B-to-A attribute
		// between the same pair end up on one association.
		Association2 assoc = findAssociation(aClass, aRefClass);
		if (assoc == null) {
			assoc = (Association2) modelFactory.createElement("Association");
			RelationshipEnd2 rEnd = assoc.getTo();
			// Only the exact typeModifier "[]" selects "*"; any other value, such as "", sets "1".
			if (anAttribute.getModelPropertyAsStringSelection("typeModifier")
					.equals("[]")) {
				rEnd.setModelPropertyAsStringSelection("multiplicity", "*");
			} else {
				rEnd.setModelPropertyAsStringSelection("multiplicity", "1");
			}
			rEnd.setModelPropertyAsBoolean("navigable", true);
			rEnd.setModelPropertyAsString("name", aRefClass.getName());
			rEnd.setClassifier((Classifier) aRefClass);
			assoc.setTo(rEnd);
			rEnd = assoc.getFrom();
			rEnd.setModelPropertyAsBoolean("navigable", true);
			rEnd.setModelPropertyAsString("name", aClass.getName());
			rEnd.setClassifier((Classifier) aClass);
			// The association now stands for the attribute, so the attribute is removed from the
			// class.
			aClass.removeChild(anAttribute);
		} else {
			// populate the cardinality of the existing relationship
			RelationshipEnd2 rEnd = assoc.getFrom();
			// True when the stored ends already run from aClass to aRefClass; when the association
			// was found reversed, the from end holds aRefClass. Either way rEnd ends up as the end
			// at aRefClass, which receives the multiplicity.
			boolean sameDirection = assoc.getTo().getClassifier().equals(aRefClass)
					&& rEnd.getClassifier().equals(aClass);
			if (sameDirection)
				rEnd = assoc.getTo();
			if (anAttribute.getModelPropertyAsStringSelection("typeModifier")
					.equals("[]")) {
				rEnd.setModelPropertyAsStringSelection("multiplicity", "*");
			} else {
				rEnd.setModelPropertyAsStringSelection("multiplicity", "1");
			}
			// Writes the updated end back to the side it was read from.
			if (sameDirection)
				assoc.setTo(rEnd);
			else
				assoc.setFrom(rEnd);
			aClass.removeChild(anAttribute);
		}
	}

	private Association2 findAssociation(ModelElement3 aClass,
			ModelElement3 aRefClass) {
		// Returns the first association whose ends join the two classes in either order, or null
		// when none does or the repository gives no iterator.
		Iterator assocs = modelFactory.elementIterator("Association");
		if (assocs != null) {
			while (assocs.hasNext()) {
				Association2 item = (Association2) assocs.next();
				if (item.getTo().getClassifier().equals(aRefClass)
						&& item.getFrom().getClassifier().equals(aClass)) {
					return item;
				} else if (item.getTo().getClassifier().equals(aClass)
						&& item.getFrom().getClassifier().equals(aRefClass)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Linear scan over every repository class comparing qualified names exactly; returns the first
	 * match or null, so a type such as "int" or an unknown class name yields null and is skipped
	 * by callers.
	 */
	private ModelElement3 findClassByName(String aClassName) {
		Iterator classes = modelFactory.elementIterator("Class");
		while (classes.hasNext()) {
			ModelElement3 item = (ModelElement3) classes.next();
			if (OrmUtils.getQualifiedName(item).equals(aClassName)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Only the classes of the original array are scanned, so classes added here are not widened
	 * any further; the contains checks keep each class in the list at most once.
	 */
	private void linkReferencedClasses() {
		// for any of the new classes, add classes referenced by their
		// attributes, and vice versa
		ArrayList newList = new ArrayList();
		newList.addAll(elementList);

		for (int i = 0; i < elements.length; i++) {
			ModelElement3 cls = elements[i];
			Iterator attrs = cls.childIterator("Attribute");
			if (attrs != null) {
				while (attrs.hasNext()) {
					ModelProperty2 prop0 = (ModelProperty2) ((ModelElement3) attrs
							.next()).getModelPropertyByName("type");
					ModelElement3 ref = findClassByName(prop0
							.getValueAsString());
					if (ref != null) {
						if (!newList.contains(ref)) {
							newList.add(ref);
						}
					}
				}
			}
			// now find classes referencing this one
			addReferencingClasses(newList, cls);
		}

		// The widened set replaces elements, which link() then walks.
		elements = new ModelElement3[newList.size()];
		newList.toArray(elements);
	}

	/**
	 * Adds each repository class not yet in aList that has an attribute whose simple type name
	 * equals aClass's qualified name; the break stops at the first such attribute so that class is
	 * added once.
	 */
	private void addReferencingClasses(ArrayList aList, ModelElement3 aClass) {
		Iterator allClasses = modelFactory.elementIterator("Class");
		while (allClasses.hasNext()) {
			ModelElement3 item = (ModelElement3) allClasses.next();
			if (aList.contains(item))
				continue;
			Iterator attrs = item.childIterator("Attribute");
			if (attrs != null) {
				while (attrs.hasNext()) {
					ModelElement3 attr = (ModelElement3) attrs.next();
					if (OrmUtils.getSimpleTypeName(attr).equals(
							OrmUtils.getQualifiedName(aClass))) {
						aList.add(item);
						break;
					}
				}
			}
		}
	}
}
