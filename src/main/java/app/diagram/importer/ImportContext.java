/*
 * Collects a builder for each item read from the import file and keeps them in per-kind maps keyed
 * by that item. It answers lookups from file items to the model elements their builders made.
 * Items are first registered through the add methods, which also append each builder to one
 * ordered list; the remove methods then ask a builder to create its element and unregister it when
 * that fails. Lookups such as findElement and findOperation succeed only for registered items, so
 * parents must be added before children that resolve them. Follow-up work is queued as Runnables
 * for the caller to run later, and an alias flag set while adding items governs whether real names
 * are restored and nicknames applied.
 */
package app.diagram.importer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.model14.Connector;
import app.model14.Diagram2;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model14.Operation2;
import app.model14.Parameter2;
import app.model14.PackageNode;
import app.model14.ClassNode;
import app.model14.TaggedValue;
import app.typemap.ElementFactory;
import app.loader2.ModelRegistry;
import app.binding3.Linker;
import app.task.BackgroundTask;
import app.project.Project2;
import app.model.Relationship2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.GlossaryLabel;
import app.model.GlossaryFolder;
import app.support.DiagramSupport;
import app.messages.ErrorMessage;
import app.report.LogMessage;
import app.message.MessageLog;
import app.report.ImportError;
import diagram.util.TimeLineLayout;
import app.modeling.ui.Concept;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.SettingElement;
import app.util.Logger;

/**
 * Tracks state during import.
 */
public class ImportContext {
	/**
	 * Factory that makes the builder for each kind of file item; when it returns null, the add
	 * method registers nothing.
	 */
	private final ElementFactory repository;
	/**
	 * Model the imported elements are created in; it also supplies the workspace, the active tag
	 * and the glossary setting's project.
	 */
	private final ModelRepository2 project;
	/**
	 * Looks up file items by numeric id or guid.
	 */
	private final ModelRegistry factory;
	/**
	 * Used here only to supply the window returned by getWindow.
	 */
	private final BackgroundTask services;
	/**
	 * This and the following maps each go from a file item to the builder registered for it; an
	 * entry is dropped when that builder's create returns false in the matching remove method.
	 */
	private Map<Element2, ModelObjectBuilder> objectImporters = new HashMap<Element2, ModelObjectBuilder>();
	private Map<PackageNode, ElementImporter> attributeImporters = new HashMap<PackageNode, ElementImporter>();
	private Map<Operation2, FolderBuilder> operationImporters = new HashMap<Operation2, FolderBuilder>();
	private Map<Parameter2, ParameterImporter> parameterImporters = new HashMap<Parameter2, ParameterImporter>();
	private Map<ClassNode, ConnectorImporter> typeImporters = new HashMap<ClassNode, ConnectorImporter>();
	private Map<Diagram2, NodeBuilder> classifierImporters = new HashMap<Diagram2, NodeBuilder>();
	private Map<DiagramObject, ElementBuilder> featureImporters = new HashMap<DiagramObject, ElementBuilder>();
	private Map<Connector, EdgeImporter> relationImporters = new HashMap<Connector, EdgeImporter>();
	private Map<TaggedValue, RelationshipBuilder> diagramImporters = new HashMap<TaggedValue, RelationshipBuilder>();
	// glossary labels created so far, by name
	private Map<String, GlossaryLabel> glossaryLabels = new HashMap<String, GlossaryLabel>();
	/**
	 * Every registered builder in registration order, across all kinds; getImporters hands out a
	 * copy.
	 */
	private Collection<ViewBuilder> importers = new ArrayList<ViewBuilder>();
	/**
	 * Work queued by deferCheck and by the builders, handed out as an array by getDeferredTasks.
	 */
	private Collection<Runnable> deferredTasks = new ArrayList<Runnable>();
	/**
	 * Per-type counter that createNamed uses to number generated names.
	 */
	private Map<String, Integer> nameCounters = new HashMap<String, Integer>();
	/**
	 * Becomes true once any added item passes a non-empty value to activateAlias, and then stays
	 * true.
	 */
	private boolean aliasActive = false;
	/**
	 * Set only by clearAlias; builders such as ParameterImporter read it to decide whether to
	 * apply nicknames.
	 */
	private boolean aliasCleared;
	/**
	 * Created on the first cacheFeature call; guarded by this object's lock together with
	 * pendingFeatures.
	 */
	private Map<Integer, TimeLineLayout> elementCache = null;
	private Collection<Diagram2> pendingFeatures = null;
	/**
	 * Held for callers; this class never reads it.
	 */
	private Object userObject;
	private final MessageLog messageSink;
	/**
	 * Setting found by name on the first getGlossaryFolder call and reused afterwards.
	 */
	private SettingElement glossary;
	public static final String ALIAS_TAG = "Alias (EA)";

	public ImportContext(ElementFactory repository, ModelRepository2 project,
			ModelRegistry factory, BackgroundTask services, MessageLog messageSink) {
		this.repository = repository;
		this.project = project;
		this.factory = factory;
		this.services = services;
		this.messageSink = messageSink;
	}

	public void sendMessage(LogMessage message) {
		messageSink.addMessage(message);
	}

	/**
	 * Builds an error tied to the relationship when one is given, or a general error otherwise,
	 * and adds source and target only when present. The message text goes only to the log, with a
	 * fixed prefix; the error sent to the message log carries just the title.
	 */
	public void report(ModelElement3 relationship,
			ModelElement3 source, ModelElement3 target, String title,
			String message) {
		ImportError error;
		if (relationship == null) {
			error = new ImportError(true, getProject(), null);
		} else {
			error = new ImportError(relationship, getProject(),
					null);
		}
		error.setTitle(title);
		if (source != null) {
			error.setSource(source);
		}
		if (target != null) {
			error.setTarget(target);
		}
		Logger.error("[EA Importer] " + message);
		sendMessage(error);
	}

	/**
	 * Writes to the log and also sends a LogMessage at level 2.
	 */
	public void logMessage(String message) {
		Logger.error("[EA Importer] " + message);
		sendMessage(new LogMessage(2, message));
	}

	/**
	 * Reports an exception during the import.
	 */
	public void reportException(Exception exception) {
		messageSink.addMessage(new ErrorMessage(exception, true, null,
				2));
	}

	public ModelRepository2 getProject() {
		return project;
	}

	@Deprecated
	public ModelElement3 createUnnamed(String type) {
		// The parent is null, so no owner is resolved and the element is made directly at project
		// level.
		return createNamedFrom(type, null, (Element2) null);
	}

	/**
	 * The parent is resolved through findElement, so the new element goes under the parent's model
	 * element only when that parent was added first; otherwise it lands at project level.
	 */
	public ModelElement3 createFor(String type, Element2 element) {
		return createNamedFrom(type, element == null ? null : element
				.getCode(), element == null ? null : element.getParent());
	}

	public ModelElement3 createForPackage(String type, PackageNode pkg) {
		return createNamedFrom(type, pkg == null ? null : pkg.getName(),
				pkg == null ? null : pkg.getOwner());
	}

	public ModelElement3 createForOperation(String type, Operation2 op) {
		return createNamedFrom(type, op == null ? null : op.getName(), op == null ? null
				: op.getOwner());
	}

	public ModelElement3 createForParameter(String type, Parameter2 param) {
		// The owner is the model element of the parameter's operation, which exists only once that
		// operation's builder is registered and has produced its folder.
		ModelElement3 op = param == null ? null : findOperation(param
				.getOperation());
		return createNamed(type, param == null ? null : param.getType(), op);
	}

	private ModelElement3 createNamedFrom(String type, String name,
			Element2 parent) {
		ModelElement3 owner = null;
		if (parent != null) {
			owner = findElement(parent);
		}
		return createNamed(type, name, owner);
	}

	public final ModelElement3 createNamed(String type, String name,
			ModelElement3 owner) {
		// For example, the first call for type "Class" yields "Class1" and the next yields
		// "Class2", whatever name is passed in. The counter is shared by every caller, so glossary
		// labels also advance the "GlossaryLabel" count.
		Integer counter = nameCounters.get(type);
		if (counter == null) {
			counter = 0;
		}
		counter++;
		nameCounters.put(type, counter);
		// the element gets a generated name: its type plus a per-type counter
		name = type + counter;
		// When the owner cannot make the child and returns null, the element falls back to project
		// level instead of failing.
		if (owner != null) {
			ModelElement3 element = owner.createChild(type, name);
			if (element != null) {
				return element;
			}
		}
		return project.createElement(type, name);
	}

	/**
	 * Looks up a concept in the project model.
	 * 
	 * @param guid
	 *            the concept id to search for
	 */
	public ModelElement3 findConcept(String guid) {
		return project.findConcept(guid);
	}

	public GlossaryFolder getGlossaryFolder() {
		// The setting is looked up once and cached. If it has no folder, its link type decides
		// where to look: type 1 takes the first element resolved from the link value, type 6 uses
		// none, and any other type uses the setting's owner element.
		if (glossary == null) {
			Project2 project = this.project.getProject();
			glossary = DiagramSupport.findSetting(project, "Glossary");
		}
		ModelElement3 folder = glossary.getFolder();
		if (folder == null) {
			switch (glossary.getLinkType()) {
			case 1:
				ModelElement3[] elements = DiagramSupport.resolveElements(glossary
						.getLinkValue(), this.project.getProject());
				if (elements != null && elements.length > 0) {
					folder = elements[0];
				}
				break;
			case 6:
				folder = null;
				break;
			default:
				folder = glossary.getOwnerElement();
			}
		}
		// With no folder found, the Glossary element is made at the model root; otherwise it is
		// made under the found folder.
		if (folder == null) {
			return (GlossaryFolder) project
					.createRootElement("Glossary");
		} else {
			return (GlossaryFolder) folder.createChild("Glossary");
		}
	}

	private void activateAlias(String tag) {
		// Once active, the flag is never reset here, so later calls do nothing; null or empty
		// values leave it unchanged.
		if (aliasActive) {
			return;
		}
		if (tag != null && tag.length() > 0) {
			aliasActive = true;
		}
	}

	/**
	 * Returns the previously active tag and, when that is the alias tag, switches the model back to
	 * its real names; only when some imported item activated the alias, otherwise returns null and
	 * leaves aliasCleared false.
	 */
	public String clearAlias() {
		if (aliasActive) {
			String alias;
			alias = project.getActiveTag();
			if (ALIAS_TAG.equals(alias)) {
				project.switchNickname(null);
			}
			aliasCleared = true;
			return alias;
		}
		return null;
	}

	public boolean isAliasCleared() {
		return aliasCleared;
	}

	/**
	 * Each add method follows the same steps: the factory makes a builder, the builder receives
	 * the item, the builder is stored under the key it reports back, and it joins the ordered
	 * list. Items for which the factory returns null are skipped entirely.
	 */
	public void addElement(Element2 element) {
		ModelObjectBuilder importer = repository.createObject(element);
		if (importer != null) {
			importer.release(element);
			objectImporters.put(importer.getData(), importer);
			importers.add(importer);
			activateAlias(element.getGuid());
		}
	}

	public void addPackage(PackageNode pkg) {
		ElementImporter importer = repository.createAnnotation(pkg);
		if (importer != null) {
			importer.setElement(pkg);
			attributeImporters.put(importer.getElement(), importer);
			importers.add(importer);
			activateAlias(pkg.getNotes());
		}
	}

	public void addOperation(Operation2 op) {
		FolderBuilder opImporter = repository.createLayout(op);
		if (opImporter != null) {
			opImporter.setFolderData(op);
			operationImporters.put(opImporter.getFolderData(), opImporter);
			importers.add(opImporter);
			activateAlias(op.getNotes());
		}
	}

	public void addParameter(Parameter2 param) {
		ParameterImporter importer = repository.createFrame(param);
		if (importer != null) {
			importer.setParameterSpec(param);
			parameterImporters.put(importer.getParameterSpec(), importer);
			importers.add(importer);
			activateAlias(param.getDefaultValue());
		}
	}

	public void addClass(ClassNode type) {
		ConnectorImporter importer = repository.createConnector(type);
		if (importer != null) {
			importer.setDefinition(type);
			typeImporters.put(importer.getDefinition(), importer);
			importers.add(importer);
			activateAlias(type.getNotes());
		}
	}

	/**
	 * Unlike the element, package, operation, parameter and class adds, the diagram, diagram
	 * object, connector and tagged value adds never call activateAlias.
	 */
	public void addDiagram(Diagram2 diagram) {
		NodeBuilder importer = repository.createDiagram(diagram);
		if (importer != null) {
			importer.setNodeData(diagram);
			classifierImporters.put(importer.getNodeData(), importer);
			importers.add(importer);
		}
	}

	public void addDiagramObject(DiagramObject element) {
		ElementBuilder importer = repository.createDiagramObject(element);
		if (importer != null) {
			importer.setElementData(element);
			featureImporters.put(importer.getElementData(), importer);
			importers.add(importer);
		}
	}

	public void addConnector(Connector connector) {
		EdgeImporter importer = repository.createDiagramConnector(connector);
		if (importer != null) {
			importer.setDefinition(connector);
			relationImporters.put(importer.getDefinition(), importer);
			importers.add(importer);
		}
	}

	public void addTaggedValue(TaggedValue tag) {
		RelationshipBuilder importer = repository.createLabel(tag);
		if (importer != null) {
			importer.setRelationData(tag);
			diagramImporters.put(importer.getRelationData(), importer);
			importers.add(importer);
		}
	}

	/**
	 * Each remove method asks the builder to create its model element now. Only when create
	 * returns false is the builder dropped from its map and from the ordered list, so later
	 * lookups for that item return null; a successful create leaves it registered.
	 */
	public void removeElement(Element2 element) {
		ModelObjectBuilder importer = findElementImporter(element);
		if (importer != null && !importer.create(this)) {
			objectImporters.remove(element);
			importers.remove(importer);
		}
	}

	public void removePackage(PackageNode pkg) {
		ElementImporter attr = getPackageImporter(pkg);
		// Packages still importing are left registered without calling create.
		if (attr != null && !attr.isImporting() && !attr.create(this)) {
			attributeImporters.remove(pkg);
			importers.remove(attr);
		}
	}

	public void removeOperation(Operation2 op) {
		FolderBuilder oper = getOperationImporter(op);
		// Operations already built are left registered without calling create.
		if (oper != null && !oper.isBuilt() && !oper.create(this)) {
			operationImporters.remove(op);
			importers.remove(oper);
		}
	}

	public void removeParameter(Parameter2 param) {
		ParameterImporter par = getParameterImporter(param);
		if (par != null && !par.create(this)) {
			parameterImporters.remove(param);
			importers.remove(par);
		}
	}

	public void removeClass(ClassNode type) {
		ConnectorImporter cl = getClassImporter(type);
		if (cl != null && !cl.create(this)) {
			typeImporters.remove(type);
			importers.remove(cl);
		}
	}

	/**
	 * Unlike the other remove methods, this one returns the created diagram node on success, and
	 * null when there is no builder or create fails.
	 */
	public app.diagram.Diagram2 removeDiagram(Diagram2 diagram) {
		NodeBuilder dia = findDiagramImporter(diagram);
		if (dia != null) {
			if (!dia.create(this)) {
				classifierImporters.remove(diagram);
				importers.remove(dia);
			} else {
				return dia.getNode();
			}
		}
		return null;
	}

	public void removeDiagramObject(DiagramObject el) {
		ElementBuilder elem = findElementBuilder(el);
		if (elem != null && !elem.create(this)) {
			featureImporters.remove(el);
			importers.remove(elem);
		}
	}

	public void removeConnector(Connector line) {
		EdgeImporter c = findEdgeImporter(line);
		if (c != null && !c.create(this)) {
			relationImporters.remove(line);
			importers.remove(c);
		}
	}

	public void removeTaggedValue(TaggedValue tag) {
		RelationshipBuilder tg = findRelationshipImporter(tag);
		if (tg != null && !tg.create(this)) {
			diagramImporters.remove(tag);
			importers.remove(tg);
		}
	}

	public void deferCheck(Diagram2 feature, Element2 element,
			DiagramElement view, ModelElement3 object, ImportContext importer) {
		// When both a diagram and its element are known, the check waits as a
		// DeferredPropertyCheck until the deferred tasks run, by which time the parents may be
		// resolvable. Otherwise the view is removed at once if its object has no master view in
		// the workspace and the view allows removal. The check uses the importer argument, which
		// need not be this context.
		if (feature != null && element != null) {
			addDeferredTask(new DeferredPropertyCheck(feature, element,
					view, object, importer));
		} else if (object.getMasterModelViewDiagramElement(importer.
				getProject().getWorkspace()) == null && view.isRemovable()) {
			view.remove((Component) null);
		}
	}

	public void addDeferredTask(Runnable runnable) {
		deferredTasks.add(runnable);
	}

	public Runnable[] getDeferredTasks() {
		// Returns a copy taken at the time of the call; tasks queued afterwards are not included.
		return deferredTasks.toArray(new Runnable[deferredTasks
				.size()]);
	}

	public ModelObjectBuilder findElementImporter(Element2 parent) {
		// A plain map lookup; it returns null for items never added or already unregistered by
		// removeElement.
		return objectImporters.get(parent);
	}

	// The names the element, connector and diagram mappers call, each on the lookup or the
	// creation above that it stands for.

	public ModelObjectBuilder findBuilder(Element2 element) {
		return findElementImporter(element);
	}

	public ModelObjectBuilder getBuilder(Element2 element) {
		return findElementImporter(element);
	}

	public ModelObjectBuilder findImporter(Element2 element) {
		return findElementImporter(element);
	}

	public ModelObjectBuilder findModelBuilder(Element2 element) {
		return findElementImporter(element);
	}

	public ModelElement3 getModelElement(Element2 element) {
		return findElement(element);
	}

	public ModelElement3 findModel(Element2 element) {
		return findElement(element);
	}

	public ModelElement3 findModelElement(Element2 element) {
		return findElement(element);
	}

	public ModelElement3 resolveElement(Element2 element) {
		return findElement(element);
	}

	/** A model element of the type, made at project level (createUnnamed). */
	public ModelElement3 createElement(String type) {
		return createUnnamed(type);
	}

	public ModelElement3 createModelElement(String type) {
		return createUnnamed(type);
	}

	/** A model element of the type for the element, under its parent's model (createFor). */
	public ModelElement3 createElement(String type, Element2 element) {
		return createFor(type, element);
	}

	public ModelElement3 createModelElement(String type, Element2 element) {
		return createFor(type, element);
	}

	public ModelElement3 createModel(String type, Element2 element) {
		return createFor(type, element);
	}

	public ModelElement3 findEndpoint(Element2 parent, DiagramObject object) {
		return findElementFor(parent, object);
	}

	public ModelElement3 resolveViewModel(Element2 parent, DiagramObject object) {
		return findElementFor(parent, object);
	}

	public ModelElement3 findEndpoint(Element2 parent, ClassNode type, Relationship2 relationship) {
		return findConnectorFor(parent, type, relationship);
	}

	public Element2 findElementById(int id) {
		return elementById(id);
	}

	public ConnectorImporter getBuilder(ClassNode type) {
		return getClassImporter(type);
	}

	public ConnectorImporter findConnectorImporter(ClassNode type) {
		return getClassImporter(type);
	}

	public ModelElement3 getModelElement(ClassNode type) {
		return findClassElement(type);
	}

	public ModelElement3 findNode(ClassNode type) {
		return findClassElement(type);
	}

	public NodeBuilder getBuilder(Diagram2 diagram) {
		return findDiagramImporter(diagram);
	}

	/** The diagram of this project made for the file's diagram; null before it is imported. */
	public app.diagram.Diagram2 findDiagram(Diagram2 diagram) {
		Concept concept = getDiagramConcept(diagram);
		return concept instanceof app.diagram.Diagram2 ? (app.diagram.Diagram2) concept : null;
	}

	public void queueOperation(Operation2 op) {
		addOperation(op);
	}

	public void queueParameter(Parameter2 param) {
		addParameter(param);
	}

	public ModelElement3 findElement(Element2 parent) {
		// A null parent and an unregistered one both give null; otherwise the result is the model
		// held by the parent's builder.
		if (parent != null) {
			ModelObjectBuilder builder = findElementImporter(parent);
			if (builder != null) {
				return builder.getModel();
			}
		}
		return null;
	}

	public ModelElement3 findElementFor(Element2 parent,
			DiagramObject object) {
		// Asks the parent's builder to produce the model element for the diagram object; the
		// result is null when the parent is null or was never added.
		if (parent != null) {
			ModelObjectBuilder builder = findElementImporter(parent);
			if (builder != null) {
				return builder.createModelFor(object);
			}
		}
		return null;
	}

	public ModelElement3 findConnectorFor(Element2 parent,
			ClassNode type, Relationship2 parentNode) {
		// Works like findElementFor but delegates to the builder's createModelFromBase with the
		// class and the relationship.
		if (parent != null) {
			ModelObjectBuilder builder = findElementImporter(parent);
			if (builder != null) {
				return builder.createModelFromBase(
						type, parentNode);
			}
		}
		return null;
	}

	public Element2 elementById(int id) {
		// This and the next three lookups go straight to the registry and do not depend on what
		// has been added here.
		return factory.elementById(id);
	}

	public Element2 elementByGuid(String guid) {
		return factory.elementByGuid(guid);
	}

	public Diagram2 diagramById(int id) {
		return factory.diagramById(id);
	}

	public Diagram2 diagramByGuid(String guid) {
		return factory.diagramByGuid(guid);
	}

	public ConnectorImporter getClassImporter(ClassNode type) {
		return typeImporters.get(type);
	}

	public ModelElement3 findClassElement(ClassNode type) {
		// Follows the same null rules as findElement: a null or unregistered class gives null.
		if (type != null) {
			ConnectorImporter builder = getClassImporter(type);
			if (builder != null) {
				return builder.getElement();
			}
		}
		return null;
	}

	private ElementImporter getPackageImporter(PackageNode pkg) {
		return attributeImporters.get(pkg);
	}

	public ModelElement3 findPackage(PackageNode type) {
		if (type != null) {
			ElementImporter builder = getPackageImporter(type);
			if (builder != null) {
				return builder.getCreatedElement();
			}
		}
		return null;
	}

	private FolderBuilder getOperationImporter(Operation2 op) {
		return operationImporters.get(op);
	}

	public ModelElement3 findOperation(Operation2 op) {
		// createForParameter, ParameterImporter.finish and the parameter error task use this to
		// reach a parameter's operation.
		if (op != null) {
			FolderBuilder opImporter = getOperationImporter(op);
			if (opImporter != null) {
				return opImporter.getFolder();
			}
		}
		return null;
	}

	private ParameterImporter getParameterImporter(Parameter2 op) {
		return parameterImporters.get(op);
	}

	public ModelElement3 findParameter(Parameter2 op) {
		if (op != null) {
			ParameterImporter opImporter = getParameterImporter(op);
			if (opImporter != null) {
				return opImporter.getModelElement();
			}
		}
		return null;
	}

	public GlossaryLabel getGlossaryLabel(String name) {
		// Labels are cached by exact name, so a repeated name returns the same label and only its
		// first use creates one. The label is made at project level with a generated name, which
		// setName then replaces, and it gets a fixed colour.
		if (name == null || name.length() == 0) {
			return null;
		}
		GlossaryLabel label = glossaryLabels.get(name);

		if (label == null) {
			label = (GlossaryLabel) createUnnamed("GlossaryLabel");
			label.setName(name);
			label.setColor(new Color(46, 33, 255).getRGB());
			glossaryLabels.put(name, label);
		}
		return label;
	}

	public NodeBuilder findDiagramImporter(Diagram2 diagram) {
		return classifierImporters.get(diagram);
	}

	public Concept getDiagramConcept(Diagram2 diagram) {
		if (diagram != null) {
			NodeBuilder importer = findDiagramImporter(diagram);
			if (importer != null) {
				return importer.getNode();
			}
		}
		return null;
	}

	public ElementBuilder findElementBuilder(DiagramObject element) {
		return featureImporters.get(element);
	}

	public DiagramNode findDiagramNode(DiagramObject element) {
		if (element != null) {
			ElementBuilder importer = findElementBuilder(element);
			if (importer != null) {
				return importer.getElement();
			}
		}
		return null;
	}

	public EdgeImporter findEdgeImporter(Connector line) {
		return relationImporters.get(line);
	}

	public app.diagram.Connector findConnectorElement(Connector line) {
		if (line != null) {
			EdgeImporter importer = findEdgeImporter(line);
			if (importer != null) {
				return importer.getConnector();
			}
		}
		return null;
	}

	public ViewBuilder[] getImporters() {
		// A copy of the list in registration order; changing the returned array does not affect
		// this context.
		return importers
				.toArray(new ViewBuilder[importers.size()]);
	}

	public synchronized void cacheFeature(Diagram2 feature) {
		if (elementCache == null) {
			elementCache = new HashMap<Integer, TimeLineLayout>();
		}
		// A second feature with the same id replaces the earlier layout.
		elementCache.put(Integer.valueOf(feature.getId()), new TimeLineLayout(feature));
	}

	public synchronized TimeLineLayout getCachedFeature(int id) {
		// Null before the first cacheFeature call, and for any id never cached.
		if (elementCache != null) {
			return elementCache.get(Integer.valueOf(id));
		} else {
			return null;
		}
	}

	public synchronized void deferFeature(Diagram2 feature) {
		if (pendingFeatures == null) {
			pendingFeatures = new ArrayList<Diagram2>();
		}
		// Duplicates, judged by equals, are ignored, so Linker.link runs once for each distinct
		// feature.
		if (!pendingFeatures.contains(feature)) {
			pendingFeatures.add(feature);
			Linker.link(feature, this);
		}
	}

	public Component getWindow() {
		return services.getWindow();
	}

	public void setUserObject(Object object) {
		userObject = object;
	}

	public Object getUserObject() {
		return userObject;
	}

	private RelationshipBuilder findRelationshipImporter(TaggedValue tag) {
		return diagramImporters.get(tag);
	}
}
