/*
 * Chooses which adapter class should represent a meta model element. One eagerly created instance
 * holds a table from model type strings to classes, and lookupClass consults it after two special
 * cases. Elements typed "Object" are split by whether they have relationship ends, and "Actor"
 * elements are split by whether any of their ends is a collaboration link end. Types with no table
 * entry fall back to a class picked by the element's Java type. The factory calls lookupClass and
 * instantiates the result.
 */
package app.uml2;

import java.util.Hashtable;

import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model.Relationship2;

public class ModelElementRegistry {

	// singleton
	private static ModelElementRegistry instance = new ModelElementRegistry();

	/**
	 * Keyed by model type string; putting the same type again replaces its class, so the last
	 * registration wins.
	 */
	private Hashtable typeToClassMap;

	/**
	 * Private, so getInstance is the only way to reach the registry, and every mapping below
	 * exists before the first lookup.
	 */
	private ModelElementRegistry() {
		this.typeToClassMap = new Hashtable();

		// register type mappings
		this.registerClass("UseCase", UseCaseAdapter.class);
		this.registerClass("Actor", ActorAdapter.class);
		this.registerClass("State", StateAdapter.class);
		this.registerClass("Attribute", AttributeAdapter.class);
		this.registerClass("Operation", OperationAdapter.class);
		this.registerClass("Parameter", ParameterAdapter.class);
		this.registerClass("DataType", DataTypeWrapper.class);

		this.registerClass("UseCaseDescriptionItemContainer", UseCaseDescriptionAdapter.class);
		this.registerClass("UseCaseDescriptionItem", UseCaseDescriptionTextItemAdapter.class);
		this.registerClass("FlowOfEventItemContainer", FlowOfEventItemContainerWrapper.class);
		this.registerClass("FlowOfEventItem", FlowOfEventItemWrapper.class);
		this.registerClass("CollaborationMessageFrom", CollaborationMessageWrapper.class);
		this.registerClass("CollaborationMessageTo", CollaborationMessageWrapper.class);
		this.registerClass("Object", CollaborationObjectWrapper.class);
		this.registerClass("State", StateAdapter.class);
		this.registerClass("InternalTransition", InternalTransitionWrapper.class);
		this.registerClass("Object", ObjectAdapter.class);
		this.registerClass("ComponentObject", ObjectAdapter.class);
		this.registerClass("Object", SequenceObjectAdapter.class);
		this.registerClass("SequenceCreateMessage", SequenceMessageAdapter.class);
		this.registerClass("SequenceDurationMessage", SequenceMessageAdapter.class);
		this.registerClass("SequenceMessage", SequenceMessageAdapter.class);
		this.registerClass("SequenceRecursiveMessage", SequenceMessageAdapter.class);
		this.registerClass("SequenceSelfMessage", SequenceMessageAdapter.class);

		this.registerClass("JavaAttributeCodeDetail", JavaAttributeCodeDetailWrapper.class);
		this.registerClass("JavaClassCodeDetail", JavaClassCodeDetailWrapper.class);
		this.registerClass("JavaOperationCodeDetail", JavaOperationCodeDetailWrapper.class);
		this.registerClass("JavaParameterCodeDetail", JavaParameterCodeDetailAdapter.class);
		this.registerClass("Stereotype", StereotypeAdapter.class);
		this.registerClass("Class", ClassWrapper.class);

	}

	public static ModelElementRegistry getInstance() {
		return instance;
	}

	// register type
	public void registerClass(String modelType, Class clazz) {
		// Null or empty type names are ignored rather than stored.
		if (modelType != null && modelType.length() > 0) {
			this.typeToClassMap.put(modelType, clazz);
		}
	}

	// lookup type
	public Class lookupClass(ModelElement3 mme) {
		// lookup explicit
		Class clazz = null;
		// A null element skips every branch and yields null.
		if (mme != null) {
			String modelType = mme.getModelType();

			// check for Object/Actor mapping first
			if (isObjectType(modelType)) {
				// "Object" and "Actor" are decided here before the table is read, because the
				// right class depends on the element's links.
				clazz = this.resolveObjectClass(mme);
			} else if (isActorType(modelType)) {
				clazz = this.resolveLinkedClass(mme);
			} else {
				// lookup explicit mapping
				clazz = (Class) this.typeToClassMap.get(modelType);

				// No table entry: the tests below run in order and the first match wins, ending at
				// the general adapter, so a non-null element always gets a class here.
				if (clazz == null) {
					// fallback depending on the kind of element
					if (mme instanceof Association2) {
						clazz = EndRelationshipWrapper.class;
					} else if (mme instanceof RelationshipEnd2) {
						clazz = RelationshipEndAdapter.class;
					} else if (mme instanceof Relationship2) {
						clazz = RelationshipAdapter.class;
					} else {
						// use general adapter
						clazz = ModelElementAdapter.class;

					}
				}
			}
		}
		return clazz;
	}

	private boolean isObjectType(String type) {
		if ("Object".equals(type)
				|| "Object".equals(type)) {
			return true;
		}
		return false;
	}

	private Class resolveObjectClass(ModelElement3 mme) {
		Class result = null;

		// Anything that is not a Classifier gets null, and the factory then returns null.
		if (mme instanceof Classifier) {
			Classifier c = (Classifier) mme;
			int eCount = c.fromRelationshipEndCount()
					+ c.toRelationshipEndCount();
			int rCount = c.fromRelationshipCount() + c.toRelationshipCount();

			// Ends are counted in both directions. For example, 0 from-ends plus 2 to-ends gives
			// 2, which selects the collaboration wrapper; 0 in total selects the sequence adapter.
			if (eCount > 0) {

				// an object with relationship ends is a collaboration object
				result = CollaborationObjectWrapper.class;
			} else {
				result = SequenceObjectAdapter.class;
			}

		}
		return result;
	}

	private Class resolveLinkedClass(ModelElement3 mme) {
		// Assumes the element is a Classifier; the cast throws otherwise.
		Classifier c = (Classifier) mme;
		int count = c.fromRelationshipEndCount();
		RelationshipEnd2 rel;
		int acount = 0;
		int ccount = 0;
		// Visits both from-ends and to-ends and tallies each end by its model type.
		for (int i = 0; i < count; i++) {
			rel = c.getFromRelationshipEndAt(i);
			if ("AssociationEnd".equals(rel.getModelType())) {
				acount++;
			} else if ("CollaborationLinkEnd".equals(rel.getModelType())) {
				ccount++;
			}
		}

		count = c.toRelationshipEndCount();
		for (int i = 0; i < count; i++) {
			rel = c.getToRelationshipEndAt(i);
			if ("AssociationEnd".equals(rel.getModelType())) {
				acount++;
			} else if ("CollaborationLinkEnd".equals(rel.getModelType())) {
				ccount++;
			}
		}

		// A single collaboration link end is enough to choose the object-actor adapter; otherwise
		// the plain actor adapter is used.
		if (ccount > 0) {
			return ObjectActorAdapter.class;
		} else {
			return ActorAdapter.class;
		}

	}

	private boolean isActorType(String type) {
		if ("Actor".equals(type)) {
			return true;
		}
		return false;
	}

	/**
	 * The table is cleared and then set to null, so dispose must be the last call that reaches it.
	 */
	public void dispose() {
		this.typeToClassMap.clear();
		this.typeToClassMap = null;
	}
}
