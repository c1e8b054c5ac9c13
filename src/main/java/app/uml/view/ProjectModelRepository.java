/*
 * Presents the elements of a ModelRepository2 as plugin-model ModelElement wrappers, built on
 * demand by a ModelElementFactory and cached in a ModelCollection. The untyped lookups load only
 * the parentless root elements on first use, the per-type lookups load elements of one type, and
 * iterateAllModels loads everything. prepareElement fills in a wrapper's links by kind: children,
 * parent, data types, relationship ends, collaboration messages and use case items. Every
 * referenced element goes through find-then-create, so an element already wrapped is reused rather
 * than wrapped again. Data types live apart in a lazily created Vector, deduplicated by source
 * element or by name, and prepareDispose drops the cache and all references.
 */
package app.uml.view;

import com.vp.jaltator.plugin.umlpluginmodel.Attribute;
import com.vp.jaltator.plugin.umlpluginmodel.CollaborationMessage;
import com.vp.jaltator.plugin.umlpluginmodel.CollaborationObject;
import com.vp.jaltator.plugin.umlpluginmodel.DataType;
import com.vp.jaltator.plugin.umlpluginmodel.EndRelationship;
import com.vp.jaltator.plugin.umlpluginmodel.FlowOfEventItem;
import com.vp.jaltator.plugin.umlpluginmodel.FlowOfEventItemContainer;
import com.vp.jaltator.plugin.umlpluginmodel.InternalTransition;
import com.vp.jaltator.plugin.umlpluginmodel.ModelCollection;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.Operation;
import com.vp.jaltator.plugin.umlpluginmodel.Parameter;
import com.vp.jaltator.plugin.umlpluginmodel.RelationshipEnd;
import com.vp.jaltator.plugin.umlpluginmodel.RootElement;
import com.vp.jaltator.plugin.umlpluginmodel.SimpleRelationship;
import com.vp.jaltator.plugin.umlpluginmodel.State;
import com.vp.jaltator.plugin.umlpluginmodel.Stereotype;
import com.vp.jaltator.plugin.umlpluginmodel.UseCase;
import com.vp.jaltator.plugin.umlpluginmodel.UseCaseDescription;
import com.vp.jaltator.plugin.umlpluginmodel.UseCaseDescriptionItem;

import java.util.Iterator;
import java.util.Vector;

import app.util.IdGenerator;
import app.util.Logger;
import v.model.Association2;
import app.model.ModelParent;
import app.model.CompositeElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.uml.loader.LoaderRegistry;
import app.uml2.ModelElementFactory;
import app.uml2.ModelElementHolder;

public class ProjectModelRepository extends ModelRepository {

	/**
	 * Source of every element this class wraps; each wrapper keeps its source element, and lookups
	 * match on it with equals.
	 */
	private ModelRepository2 repository;
	private ModelCollection modelCollection;
	private Vector dataTypes;
	private ModelElementFactory elementFactory;
	/**
	 * Supplies the loader that prepareModel runs for a given model.
	 */
	private LoaderRegistry loaderRegistry = new LoaderRegistry();
	private ParentlessModelRepository rootElement;
	/**
	 * Both flags are set at the start of a load, before its loop, so a later lookup sees the load
	 * as done; loadAllModels sets both because a full load includes the roots.
	 */
	private boolean rootModelsLoaded;
	private boolean allModelsLoaded;

	public ProjectModelRepository(ModelRepository2 repository) {

		this.repository = repository;
		this.elementFactory = new ModelElementFactory();
		this.modelCollection = new ModelCollection();
		// Registering the collection with the superclass lets inherited methods work on the same
		// cache this class fills.
		super.r_setModelCollection(this.modelCollection);
		this.rootElement = new ParentlessModelRepository(this);

	}

	@Override
	public Iterator modelIterator() {

		// Only the first call loads; wrappers created later by the prepare methods are added to
		// the same collection, so this iterator can grow over time.
		if (!rootModelsLoaded) {
			loadRootModels();
		}

		return modelCollection.iterator();

	}

	public Iterator iterateAllModels() {

		if (!allModelsLoaded) {
			loadAllModels();
		}

		return modelCollection.iterator();

	}

	/**
	 * Reloads the type whenever its cached count is below the size of the whole source repository,
	 * not of that type; with 3 stereotypes cached in a 50-element repository, 3 < 50, so every
	 * call reloads, and r_addModel skips the ones already wrapped.
	 */
	@Override
	public Iterator modelIterator(String metaModelElementName) {

		int collectionSize = modelCollection.size(metaModelElementName);
		int count = repository.toModelElementArray().length;

		if ((collectionSize == 0) || (collectionSize < count)) {
			loadModelsOfType(metaModelElementName);
		}

		return modelCollection.iterator(metaModelElementName);
	}

	public int modelCount() {

		if (!rootModelsLoaded) {
			loadRootModels();
		}

		return modelCollection.size();

	}

	/**
	 * Unlike modelIterator(String), this reloads only when nothing of the type is cached yet.
	 */
	public int modelCount(String metaModelElementName) {

		if (modelCollection.size(metaModelElementName) == 0) {
			loadModelsOfType(metaModelElementName);
		}

		return modelCollection.size(metaModelElementName);

	}

	public ModelElement getModelAt(int index) {

		if (!rootModelsLoaded) {
			loadRootModels();
		}

		return modelCollection.getModelAt(index);
	}

	/**
	 * Does no loading, so the index refers only to elements of this type that some earlier call
	 * has already cached.
	 */
	public ModelElement getModelAt(String metaModelElementName, int index) {

		return modelCollection.getModelAt(metaModelElementName, index);

	}

	public ModelElement[] toModelArray() {

		if (!rootModelsLoaded) {
			loadRootModels();
		}

		return modelCollection.toArray();

	}

	public ModelElement[] toModelArray(String metaModelElementName) {

		if (modelCollection.size(metaModelElementName) == 0) {
			loadModelsOfType(metaModelElementName);
		}

		return modelCollection.toArray(metaModelElementName);

	}

	/**
	 * Walks every source element, parented or not, wrapping each one the factory can convert; null
	 * elements and null factory results are skipped.
	 */
	private void loadAllModels() {

		allModelsLoaded = true;
		rootModelsLoaded = true;
		Iterator modelIt = repository.modelElementIterator();
		ModelElement3 modelElement;
		ModelElement element;

		if (modelIt != null) {
			while (modelIt.hasNext()) {
				modelElement = (ModelElement3) modelIt.next();
				if (modelElement != null) {
					element = elementFactory.createElement(modelElement);
					if (element != null) {
						r_addModel(element);
					}
				}
			}
		}

	}

	private void loadModelsOfType(String metaModelElementName) {

		// A null or empty type name loads nothing, leaving the typed lookups to return whatever is
		// cached.
		if ((metaModelElementName != null) && (metaModelElementName.length() > 0)) {

			Iterator modelIt = repository.modelElementIterator(metaModelElementName);
			ModelElement3 modelElement;
			ModelElement element;

			if (modelIt != null) {
				while (modelIt.hasNext()) {
					modelElement = (ModelElement3) modelIt.next();
					if (modelElement != null) {
						element = elementFactory.createElement(modelElement);
						if (element != null) {
							r_addModel(element);
						}
					}
				}
			}

		}

	}

	/**
	 * Keeps only elements whose getParent is null; children are wrapped later on demand, for
	 * example by linkChildren or linkToParent.
	 */
	private void loadRootModels() {

		rootModelsLoaded = true;
		Iterator modelIt = repository.modelElementIterator();
		ModelElement3 modelElement;
		ModelElement element;
		ModelParent modelParent;

		if (modelIt != null) {
			while (modelIt.hasNext()) {
				modelElement = (ModelElement3) modelIt.next();
				if (modelElement != null) {
					modelParent = modelElement.getParent();
					if (modelParent == null) {
						element = elementFactory.createElement(modelElement);
						if (element != null) {
							r_addModel(element);
						}
					}
				}
			}
		}

	}

	/**
	 * Searches cached stereotypes by exact name and creates one only when none matches; a null
	 * name, or a null iterator from the typed lookup, yields null.
	 */
	public ModelElement getOrCreateStereotype(String name) {

		ModelElement foundStereotype;

		if (name != null) {

			foundStereotype = null;

			Iterator modelIt = modelIterator("Stereotype");
			ModelElement element;
			boolean foundFlag;

			if (modelIt != null) {
				foundFlag = false;
				while (modelIt.hasNext()) {
					element = (ModelElement) modelIt.next();
					if (name.equals(element.getName())) {
						foundStereotype = element;
						foundFlag = true;
						break;
					}
				}
				if (!foundFlag) {
					foundStereotype = elementFactory.createStereotype(name);
					if (foundStereotype != null) {
						// The new stereotype enters the collection through addStereotype, which
						// skips the duplicate check in r_addModel, and only then receives a
						// freshly generated id.
						addStereotype((Stereotype) foundStereotype);
						foundStereotype.r_setID(IdGenerator.generate());
					}
				}
			}

		} else {
			foundStereotype = null;
		}

		return foundStereotype;

	}

	/**
	 * Same find-or-create path as getOrCreateElement, but returns null at once for a null element
	 * instead of passing it to findModel and the factory.
	 */
	public ModelElement getOrCreateModel(ModelElement3 modelElement) {

		ModelElement foundModel;

		if (modelElement != null) {

			foundModel = findModel(modelElement);
			if (foundModel == null) {
				foundModel = elementFactory.createElement(modelElement);
				if (foundModel != null) {
					r_addModel(foundModel);
				}
			}

		} else {
			foundModel = null;
		}

		return foundModel;
	}

	public void prepareModel(ModelElement model) {

		if (model != null) {
			// The registry picks the loader from the model, and the loader is given this
			// repository so it can resolve further elements.
			loaderRegistry.getLoader(model).load(model, this);
		}

	}

	/**
	 * Models that are not ModelElementHolder wrappers are skipped entirely and never flagged as
	 * prepared. For holders the order is fixed: children of composite source elements first, then
	 * the type-specific step chosen by the model-type code, with each code paired with the cast it
	 * uses, then relationship links, and the prepared flag last.
	 */
	public void prepareElement(ModelElement model) {

		if (model instanceof ModelElementHolder) {

			if ((((ModelElementHolder) model).getModelElement()) instanceof CompositeElement) {
				linkChildren(model);
			}

			if (model.getModelType() == 'g') {
				prepareOperation((Operation) model);
			}

			if (model.getModelType() == 'f') {
				prepareAttribute((Attribute) model);
			}

			if (model.getModelType() == 'h') {
				prepareParameter((Parameter) model);
			}

			// For this kind, children are linked here even when the composite branch above has
			// already linked them.
			if (model.getModelType() == 'c') {
				prepareEndRelationship((EndRelationship) model);
				linkChildren(model);
			}

			if (model.getModelType() == 'd') {
				prepareRelationshipEnd((RelationshipEnd) model);
			}

			// Both codes are handled as SimpleRelationship, the same pair linkRelationships
			// accepts.
			if ((model.getModelType() == 'b')
					|| (model.getModelType() == 'j')) {
				prepareSimpleRelationship((SimpleRelationship) model);
			}

			if (model.getModelType() == 'l') {
				prepareCollaborationMessage((CollaborationMessage) model);
			}

			if (model.getModelType() == 'k') {
				prepareCollaborationObject((CollaborationObject) model);
			}

			if (model.getModelType() == 'o') {
				prepareUseCase((UseCase) model);
			}

			if (model.getModelType() == 'p') {
				prepareUseCaseDescription((UseCaseDescription) model);
			}

			if (model.getModelType() == 'w') {
				prepareState((State) model);
			}

			linkRelationships(model);

			model.setIsPrepared(true);
		}

	}

	/**
	 * Finds or creates the wrapper of the source element's parent and adds this element to it as a
	 * child; an element without a parent is left alone.
	 */
	private void linkToParent(ModelElement element) {

		if (element instanceof ModelElementHolder) {

			ModelElement parent;
			ModelParent modelParent = ((ModelElementHolder) element).getModelElement().getParent();

			if (modelParent != null) {
				parent = findModel(modelParent);
				if (parent == null) {
					parent = elementFactory.createElement(modelParent);
					if (parent != null) {
						r_addModel(parent);
					}
				}
				if (parent != null) {
					parent.r_addChild(element);
				}
			}

		}
	}

	/**
	 * Only classifier source elements carry relationships. Each referenced relationship or end is
	 * found or created, and it is attached only if its model-type code matches the cast: 'b' or
	 * 'j' for relationships and 'd' for ends. Ends are also passed to r_addModel, which ignores
	 * any end already cached.
	 */
	private void linkRelationships(ModelElement model) {

		if (model instanceof ModelElementHolder) {

			ModelElement3 modelElement = ((ModelElementHolder) model).getModelElement();

			if (modelElement instanceof Classifier) {

				Classifier classifier = (Classifier) modelElement;
				int i, count;

				count = classifier.fromRelationshipCount();
				ModelElement fromRelationship;
				for (i = 0; i < count; i++) {
					fromRelationship = getOrCreateElement(classifier.getFromRelationshipAt(i));
					if ((fromRelationship != null)
							&& ((fromRelationship.getModelType() == 'b')
							|| (fromRelationship.getModelType() == 'j'))) {
						model.r_addFromRelationship((SimpleRelationship) fromRelationship);
					}
				}

				count = classifier.toRelationshipCount();
				ModelElement toRelationship;
				for (i = 0; i < count; i++) {
					toRelationship = getOrCreateElement(classifier.getToRelationshipAt(i));
					if ((toRelationship != null)
							&& ((toRelationship.getModelType() == 'b')
							|| (toRelationship.getModelType() == 'j'))) {
						model.r_addToRelationship((SimpleRelationship) toRelationship);
					}
				}

				count = classifier.fromRelationshipEndCount();
				ModelElement fromRelationshipEnd;
				for (i = 0; i < count; i++) {
					fromRelationshipEnd = getOrCreateElement(classifier.getFromRelationshipEndAt(i));
					if ((fromRelationshipEnd != null)
							&& (fromRelationshipEnd.getModelType() == 'd')) {
						r_addModel(fromRelationshipEnd);
						model.r_addFromRelationshipEnd((RelationshipEnd) fromRelationshipEnd);
					}
				}

				count = classifier.toRelationshipEndCount();
				ModelElement toRelationshipEnd;
				for (i = 0; i < count; i++) {
					toRelationshipEnd = getOrCreateElement(classifier.getToRelationshipEndAt(i));
					if ((toRelationshipEnd != null) && (toRelationshipEnd.getModelType() == 'd')) {
						r_addModel(toRelationshipEnd);
						model.r_addToRelationshipEnd((RelationshipEnd) toRelationshipEnd);
					}
				}

			}

		}

	}

	/**
	 * Internal transitions come from the "internalTransitions" property collection, and only
	 * wrappers with code 'x' are attached; the collection returned for that property is used
	 * without a null check.
	 */
	private void prepareState(State model) {

		linkToParent(model);

		if (model instanceof ModelElementHolder) {
			Iterator it = ((ModelElementHolder) model).getModelElement().getModelPropertyAsMetaModelElementCollection("internalTransitions").metaModelElementIterator();
			ModelElement3 element;
			ModelElement transition;

			if (it != null) {
				while (it.hasNext()) {
					element = (ModelElement3) it.next();
					transition = getOrCreateElement(element);
					if ((transition != null) && (transition.getModelType() == 'x')) {
						model.r_addInternalTransition((InternalTransition) transition);
					}
				}
			}

		}

	}

	/**
	 * The description comes from the "UseCaseDescription" property and is attached only when it
	 * resolves to a wrapper with code 'p', the code prepareElement casts to UseCaseDescription.
	 */
	private void prepareUseCase(UseCase model) {

		linkToParent(model);

		if (model instanceof ModelElementHolder) {
			ModelElement3 useCaseDescription = ((ModelElementHolder) model).getModelElement().getModelPropertyAsMetaModelElement("UseCaseDescription");
			if (useCaseDescription != null) {
				ModelElement intermediate = getOrCreateElement(useCaseDescription);
				if ((intermediate != null) && (intermediate.getModelType() == 'p')) {
					model.r_setUseCaseDescription((UseCaseDescription) intermediate);
				}
			}
		}

	}

	/**
	 * Reached only from prepareElement inside its ModelElementHolder check, which is why the cast
	 * below is unchecked. Children with codes 't', 'u' or 'r' become description items, and a 'u'
	 * item is also filled at once as a flow-of-events container.
	 */
	private void prepareUseCaseDescription(UseCaseDescription model) {

		linkToParent(model);

		ModelElement intermediate;

		Iterator it = ((ModelElementHolder) model).getModelElement().childIterator();
		ModelElement3 element;

		if (it != null) {
			while (it.hasNext()) {
				element = (ModelElement3) it.next();
				intermediate = getOrCreateElement(element);
				if ((intermediate != null) && ((intermediate.getModelType() == 't')
						|| (intermediate.getModelType() == 'u') || (intermediate.getModelType() == 'r'))) {
					model.r_addUseCaseDescriptionItem((UseCaseDescriptionItem) intermediate);

					if (intermediate.getModelType() == 'u') {
						prepareFlowContainer((FlowOfEventItemContainer) intermediate);
					}
				}
			}
		}

	}

	/**
	 * Adds each child whose wrapper has code 's' as a flow-of-events item, after linking the
	 * container to its parent.
	 */
	private void prepareFlowContainer(FlowOfEventItemContainer model) {

		linkToParent(model);

		if (model instanceof ModelElementHolder) {

			Iterator it = ((ModelElementHolder) model).getModelElement().childIterator();
			ModelElement3 element;
			ModelElement intermediate;

			if (it != null) {
				while (it.hasNext()) {
					element = (ModelElement3) it.next();
					intermediate = getOrCreateElement(element);
					if ((intermediate != null) && (intermediate.getModelType() == 's')) {
						model.r_addItem((FlowOfEventItem) intermediate);
					}
				}
			}

		}

	}

	/**
	 * The message must sit under an association wrapper (code 'c'), whose ends give its endpoints.
	 * A "CollaborationMessageFrom" message runs against the association, from the to end's element
	 * toward the from end's element; a "CollaborationMessageTo" message follows it. If the parent
	 * is missing or of another kind, the endpoints are left unset.
	 */
	private void prepareCollaborationMessage(CollaborationMessage model) {

		linkToParent(model);

		if (model instanceof ModelElementHolder) {

			ModelElement3 modelElement = ((ModelElementHolder) model).getModelElement();
			ModelElement parent = model.getParent();

			if ((parent != null) && (parent.getModelType() == 'c')) {

				EndRelationship parentRelationship = (EndRelationship) parent;

				if ("CollaborationMessageFrom".equals(modelElement.getModelType())) {
					model.r_setTo(parentRelationship.getFromEnd().getEndModelElement());
					model.r_setFrom(parentRelationship.getToEnd().getEndModelElement());
				}
				else if ("CollaborationMessageTo".equals(modelElement.getModelType())) {
					model.r_setFrom(parentRelationship.getFromEnd().getEndModelElement());
					model.r_setTo(parentRelationship.getToEnd().getEndModelElement());
				}
			}

		}

	}

	/**
	 * Mirrors prepareCollaborationMessage from the object's side. For each association end
	 * attached to the object, a message whose target is the object's end goes to r_addToMessage
	 * and one whose source is goes to r_addFromMessage. For example, on a from end a
	 * "CollaborationMessageFrom" message targets the object, while on a to end the same kind of
	 * message comes from it.
	 */
	private void prepareCollaborationObject(CollaborationObject model) {

		if (model instanceof ModelElementHolder) {

			ModelElement3 element = ((ModelElementHolder) model).getModelElement();

			if (element instanceof Classifier) {

				Classifier classifier = (Classifier) element;
				int i, count;
				RelationshipEnd2 relationshipEnd;
				Association2 association;
				Iterator it;
				ModelElement3 intermediate;
				ModelElement end;

				count = classifier.fromRelationshipEndCount();
				for (i = 0; i < count; i++) {
					relationshipEnd = classifier.getFromRelationshipEndAt(i);
					association = relationshipEnd.getAssociation();
					it = association.childIterator("CollaborationMessageFrom");
					if (it != null) {
						while (it.hasNext()) {
							intermediate = (ModelElement3) it.next();
							end = getOrCreateElement(intermediate);
							if ((end != null) && (end.getModelType() == 'l')) {
								model.r_addToMessage((CollaborationMessage) end);
							}
						}
					}
					it = association.childIterator("CollaborationMessageTo");
					if (it != null) {
						while (it.hasNext()) {
							intermediate = (ModelElement3) it.next();
							end = getOrCreateElement(intermediate);
							if ((end != null) && (end.getModelType() == 'l')) {
								model.r_addFromMessage((CollaborationMessage) end);
							}
						}
					}
				}

				count = classifier.toRelationshipEndCount();
				for (i = 0; i < count; i++) {
					relationshipEnd = classifier.getToRelationshipEndAt(i);
					association = relationshipEnd.getAssociation();
					it = association.childIterator("CollaborationMessageFrom");
					if (it != null) {
						while (it.hasNext()) {
							intermediate = (ModelElement3) it.next();
							end = getOrCreateElement(intermediate);
							if ((end != null) && (end.getModelType() == 'l')) {
								model.r_addFromMessage((CollaborationMessage) end);
							}
						}
					}
					it = association.childIterator("CollaborationMessageTo");
					if (it != null) {
						while (it.hasNext()) {
							intermediate = (ModelElement3) it.next();
							end = getOrCreateElement(intermediate);
							if ((end != null) && (end.getModelType() == 'l')) {
								model.r_addToMessage((CollaborationMessage) end);
							}
						}

					}
				}

			}

		}

	}

	/**
	 * Only an endpoint that is still null is handled, and it is filled from the element side: the
	 * target wrapper receives r_addToRelationship and the source wrapper r_addFromRelationship.
	 */
	private void prepareSimpleRelationship(SimpleRelationship model) {

		ModelElement modelElement;
		ModelElement3 element;
		Classifier toModelElement;

		if (model instanceof ModelElementHolder) {

			element = ((ModelElementHolder) model).getModelElement();

			if (element instanceof Relationship2) {

				if (model.getTo() == null) {
					toModelElement = ((Relationship2) element).getToModelElement();
					modelElement = findModel(toModelElement);
					if (modelElement == null) {
						modelElement = elementFactory.createElement(toModelElement);
						if (modelElement != null) {
							r_addModel(modelElement);
						}
					}
					if (modelElement != null) {
						modelElement.r_addToRelationship(model);
					}
				}
				if (model.getFrom() == null) {
					modelElement = getOrCreateElement(((Relationship2) element).getFromModelElement());
					if (modelElement != null) {
						modelElement.r_addFromRelationship(model);
					}
				}

			}

		}

	}

	/**
	 * Both ends are found or created and registered only when the wrapper has code 'd'. The from
	 * end is created without being added first, so it enters the collection only if it passes that
	 * check.
	 */
	private void prepareEndRelationship(EndRelationship model) {

		ModelElement modelElement;
		ModelElement3 element;
		RelationshipEnd2 end;

		if (model instanceof ModelElementHolder) {

			element = ((ModelElementHolder) model).getModelElement();

			if (element instanceof Association2) {

				end = ((Association2) element).getFrom();
				modelElement = findModel(end);

				if (modelElement == null) {
					modelElement = elementFactory.createElement(end);
				}

				if ((modelElement != null) && (modelElement.getModelType() == 'd')) {
					r_addModel(modelElement);
					model.r_setFromEnd((RelationshipEnd) modelElement);
				}

				modelElement = getOrCreateElement(((Association2) element).getTo());
				if ((modelElement != null) && (modelElement.getModelType() == 'd')) {
					r_addModel(modelElement);
					model.r_setToEnd((RelationshipEnd) modelElement);
				}

			}

		}

	}

	/**
	 * Links the end both ways: the owning association wrapper, found or created and accepted only
	 * with code 'c', gets this end on the side given by isFromEnd, and the end then gets the
	 * wrapper of the element it is attached to.
	 */
	private void prepareRelationshipEnd(RelationshipEnd model) {

		ModelElement modelElement;
	
		if (model instanceof ModelElementHolder) {

			ModelElement3 element = ((ModelElementHolder) model).getModelElement();

			if (element instanceof RelationshipEnd2) {

				ModelElement3 intermediate;
				boolean isFrom;
				RelationshipEnd2 relationshipEnd;
				Association2 association;

				relationshipEnd = (RelationshipEnd2) element;
				isFrom = relationshipEnd.isFromEnd();
				association = relationshipEnd.getAssociation();
				
				modelElement = findModel(association);

				if (modelElement == null) {
					modelElement = elementFactory.createElement(association);
				}

				if ((modelElement != null) && (modelElement.getModelType() == 'c')) {
					r_addModel(modelElement);
					if (isFrom) {
						((EndRelationship) modelElement).r_setFromEnd(model);
					}
					else {
						((EndRelationship) modelElement).r_setToEnd(model);
					}
				}

				intermediate = relationshipEnd.getAttachedElement();
				modelElement = getOrCreateElement(intermediate);

				if (modelElement != null) {
					model.r_setModelElement(modelElement);
				}

			}

		}

	}

	/**
	 * Each source child is found or created, then added under the model; children the factory
	 * cannot wrap are skipped.
	 */
	private void linkChildren(ModelElement model) {

		if (model instanceof ModelElementHolder) {

			Iterator it = ((ModelElementHolder) model).getModelElement().childIterator();
			ModelElement3 child;
			ModelElement childElement;

			if (it != null) {
				while (it.hasNext()) {
					child = (ModelElement3) it.next();
					childElement = getOrCreateElement(child);
					if (childElement != null) {
						model.r_addChild(childElement);
					}
				}
			}

		}

	}

	/**
	 * The return type is either a model element, resolved through getDataTypeFor, or, when that
	 * property holds no element, a plain string resolved by name through getOrCreateDataType. Only
	 * children of type "Parameter" are linked here, so other kinds of children of an operation are
	 * not added by this step.
	 */
	private void prepareOperation(Operation model) {

		if (model instanceof ModelElementHolder) {

			ModelElement3 modelElement, intermediate;
			DataType type = null;

			modelElement = ((ModelElementHolder) model).getModelElement();
			intermediate = modelElement.getModelPropertyAsMetaModelElement("returnType");

			if (intermediate == null) {
				type = getOrCreateDataType(modelElement.getModelPropertyAsString("returnType"));
			}
			else {
				type = getDataTypeFor(intermediate);
			}

			if (type != null) {
				model.r_setReturnType(type);
			}

			if (modelElement instanceof CompositeElement) {
				Iterator it = modelElement.childIterator("Parameter");
				ModelElement3 child;
				ModelElement childElement;

				if (it != null) {
					while (it.hasNext()) {
						child = (ModelElement3) it.next();
						childElement = getOrCreateElement(child);
						if (childElement != null) {
							model.r_addChild(childElement);
						}
					}

				}

			}

		}

	}

	/**
	 * Resolves the "type" property the same way prepareOperation resolves "returnType": an
	 * element-valued property maps to its stored data type, otherwise the string value is looked
	 * up or created by name.
	 */
	private void prepareAttribute(Attribute model) {

		if (model instanceof ModelElementHolder) {

			ModelElement3 modelElement, intermediate;
			DataType type = null;

			modelElement = ((ModelElementHolder) model).getModelElement();
			intermediate = modelElement.getModelPropertyAsMetaModelElement("type");

			if (intermediate == null) {
				type = getOrCreateDataType(modelElement.getModelPropertyAsString("type"));
			}
			else {
				type = getDataTypeFor(intermediate);
			}

			if (type != null) {
				model.r_setDataType(type);
			}

		}

	}

	/**
	 * Parameters follow the same "type" rule as attributes; the type is set only when one is found
	 * or created.
	 */
	private void prepareParameter(Parameter model) {

		if (model instanceof ModelElementHolder) {

			ModelElement3 modelElement, intermediate;
			DataType type = null;

			modelElement = ((ModelElementHolder) model).getModelElement();
			intermediate = modelElement.getModelPropertyAsMetaModelElement("type");

			if (intermediate == null) {
				type = getOrCreateDataType(modelElement.getModelPropertyAsString("type"));
			}
			else {
				type = getDataTypeFor(intermediate);
			}

			if (type != null) {
				model.r_setDataType(type);
			}

		}

	}

	/**
	 * Returns the stored data type for the element if there is one; otherwise asks the factory for
	 * a new one, which r_addType keeps only if no type with the same source element, or the same
	 * name when it has none, is stored.
	 */
	public DataType getDataTypeFor(ModelElement3 element) {

		// With a null element the stored-type search is skipped and the factory is asked directly.
		DataType type = (element != null) ? findDataType(element) : null;

		if (type == null) {
			type = elementFactory.createDataTypeFor(element);
			if (type != null) {
				r_addType(type);
			}
		}

		return type;
	}

	/**
	 * Looks up by getTypeAsString, while r_addType deduplicates element-less types by getName. A
	 * null name finds nothing, so the factory is called with null, and only a type it creates here
	 * gets a freshly generated id.
	 */
	public DataType getOrCreateDataType(String name) {

		DataType type = findDataTypeByName(name);

		if (type == null) {
			type = elementFactory.createDataType(name);
			if (type != null) {
				r_addType(type);
				type.r_setID(IdGenerator.generate());
			}
		}

		return type;
	}

	/**
	 * Scans only what is already cached and triggers no load; the argument must not be null
	 * whenever the collection holds a wrapper, since equals is called on it.
	 */
	public boolean containsModel(ModelElement3 model) {

		Iterator iterator = modelCollection.iterator();
		ModelElement element;

		while (iterator.hasNext()) {
			element = (ModelElement) iterator.next();
			if (element instanceof ModelElementHolder) {
				if (model.equals(((ModelElementHolder) element).getModelElement())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Goes through modelIterator, so the first lookup also loads the root elements. Matching is a
	 * linear scan comparing source elements with equals, and any exception during the scan is
	 * logged and reported as not found.
	 */
	public ModelElement findModel(ModelElement3 model) {

		try {

			if (model != null) {

				Iterator iterator = modelIterator();
				ModelElement element;

				while (iterator.hasNext()) {
					element = (ModelElement) iterator.next();
					if (element instanceof ModelElementHolder) {
						if (model.equals(((ModelElementHolder) element).getModelElement())) {
							return element;
						}
					}
				}

			}

		} catch (Exception e) {
			Logger.error(e);
		}

		return null;
	}

	/**
	 * Linear scan over stored data types by source element; non-holder types never match, and the
	 * argument must be non-null once any holder type is stored.
	 */
	public DataType findDataType(ModelElement3 model) {

		Iterator iterator = dataTypeIterator();
		DataType type;

		while (iterator.hasNext()) {
			type = (DataType) iterator.next();
			if (type instanceof ModelElementHolder) {
				if (model.equals(((ModelElementHolder) type).getModelElement())) {
					return type;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the first stored type whose getTypeAsString equals the name, or null when the name
	 * is null or nothing matches.
	 */
	public DataType findDataTypeByName(String name) {

		if (name != null) {

			Iterator iterator = dataTypeIterator();
			DataType type;

			while (iterator.hasNext()) {
				type = (DataType) iterator.next();
				if (name.equals(type.getTypeAsString())) {
					return type;
				}
			}

			return null;
		}
		else {
			return null;
		}

	}

	public ModelElementFactory getElementFactory() {
		return elementFactory;
	}

	/**
	 * Only ModelElementHolder wrappers are accepted, and one whose source element is already
	 * cached is dropped, which is what lets the loaders and prepare methods call this freely. An
	 * accepted wrapper is pointed back at this repository before being cached.
	 */
	public void r_addModel(ModelElement element) {

		if ((element instanceof ModelElementHolder) && (!containsModel(((ModelElementHolder) element).getModelElement()))) {
			element.r_setModelRepository(this);
			modelCollection.add(element);
		}

	}

	/**
	 * The list is created on the first add, which is why dataTypeIterator and toDataTypeArray must
	 * cope with it being null.
	 */
	public void r_addType(DataType type) {

		if (dataTypes == null) {
			dataTypes = new Vector();
		}

		if (!containsDataType(type)) {
			dataTypes.add(type);
		}

	}

	public void addStereotype(Stereotype name) {

		if (name != null) {
			modelCollection.add(name);
		}

	}

	/**
	 * Holder types with a source element match on that element; holder types without one match on
	 * getName. A type that is not a ModelElementHolder reports false, so r_addType always appends
	 * it. The scan runs over the whole list instead of stopping at the first match.
	 */
	private boolean containsDataType(DataType type) {

		if (dataTypes == null) {
			return false;
		}

		boolean foundFlag = false;
		ModelElement3 model;
		DataType d;
		String name;

		if (type instanceof ModelElementHolder) {
			model = ((ModelElementHolder) type).getModelElement();
			if (model != null) {
				Iterator iterator = dataTypes.iterator();
				while (iterator.hasNext()) {
					d = (DataType) iterator.next();
					if (d instanceof ModelElementHolder) {
						if (model.equals(((ModelElementHolder) d).getModelElement())) {
							foundFlag = true;
						}
					}
				}
			}
			else {
				name = type.getName();
				Iterator iterator = dataTypes.iterator();
				while (iterator.hasNext()) {
					d = (DataType) iterator.next();
					if (name.equals(d.getName())) {
						foundFlag = true;
					}
				}
			}
		}

		return foundFlag;
	}

	public Iterator dataTypeIterator() {

		try {
			// Before the first r_addType the list is null; the resulting exception is caught and
			// an empty iterator returned in its place.
			return dataTypes.iterator();
		} catch (Exception e) {
			return getEmptyIterator();
		}

	}

	public DataType[] toDataTypeArray() {

		try {
			// As with dataTypeIterator, a list that was never created yields an empty array.
			return (DataType[]) dataTypes.toArray(new DataType[0]);
		} catch (Exception e) {
			return new DataType[0];
		}

	}

	/**
	 * The shared find-or-create step behind most linking code; a null element reaches the factory,
	 * since findModel returns null for it.
	 */
	public ModelElement getOrCreateElement(ModelElement3 element) {

		ModelElement modelElement = findModel(element);

		if (modelElement == null) {
			modelElement = elementFactory.createElement(element);
			if (modelElement != null) {
				r_addModel(modelElement);
			}
		}

		return modelElement;
	}

	@Override
	public void prepareDispose() {

		// The superclass is disposed first, then the data types, the cached models and the loaders
		// are dropped and the factory, registry and source repository cleared, so no lookup or
		// prepare call can be made afterwards.
		super.prepareDispose();

		Iterator iterator = dataTypeIterator();
		DataType dataType;

		while (iterator.hasNext()) {
			dataType = (DataType) iterator.next();
			dataType = null;
		}

		this.dataTypes = null;

		modelCollection.prepareDispose();
		loaderRegistry.clear();
		this.elementFactory = null;
		this.loaderRegistry = null;
		this.repository = null;

	}

	/**
	 * The parentless view created in the constructor around this repository.
	 */
	public RootElement getRootElement() {
		return rootElement;
	}

}
