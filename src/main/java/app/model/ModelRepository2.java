package app.model;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * The project's model repository as ModelElement3 callers see it: creates elements by model type
 * (with a name, an id, or as a root), finds them by id, type and name, and iterates them by type.
 * Callers name the same operations in several ways; each name is kept.
 */
public interface ModelRepository2 {

    /**
     * The element as its repository holds it now, found by its id; null when there is no element,
     * or the repository no longer holds it.
     */
    static ModelElement3 findAcceptHistoryModel(ModelRepository2 repository, ModelElement3 element) {
        if (element == null) {
            return null;
        }
        if (repository == null) {
            repository = element.getModelRepository();
        }
        return repository == null ? null : repository.getModelElementById(element.getId());
    }

    String getId();

    /** The repository the model's elements are looked up in, as a project's getModelContext gives it: this one. */
    default ModelRepository2 getModelContext() {
        return this;
    }

    /** The project that holds this repository. */
    app.project.Project2 getOwnerProject();

    /** The change log of the owning project's store: the changes made since its last commit. */
    default app.session.HistoryTable getChangeLog() {
        return getOwnerProject().getChanges().histories();
    }

    /** The default diagrams of the project that owns the repository; none outside a project. */
    default app.diagram.DiagramDefaults getDiagramDefaults() {
        app.project.Project2 project = getOwnerProject();
        return project == null ? new app.diagram.DiagramDefaults() : project.getDiagramManager().getDiagramDefaults();
    }

    /** The project that holds this repository, under the name most callers use. */
    /** The data store of the owner project (its user stories' data), or null while none is open. */
    default v.storage.ContextSpec getContextSpec() {
        app.project.Project2 project = getOwnerProject();
        return project == null ? null : project.getContextSpec();
    }

    /** The ORM options that the table and column synchronization reads. */
    default app.preferences.ProjectPreference getDdlOptions() {
        return app.settings2.OptionsRegistry.getInstance().getOrmOptions();
    }

    /** The project's database record, which names the database the model targets. */
    default app.core.DatabaseSettings getConfiguration() {
        app.project.Project2 project = getOwnerProject();
        return project == null ? new app.core.DatabaseSettings() : project.getDatabaseSettings(true);
    }

    default app.core.DatabaseSettings getDatabaseSettings() {
        return getConfiguration();
    }

    /** The element of this type and name directly under the parent; at root level when parent is null. */
    default ModelElement3 findElement(String modelType, String name, ModelElement3 parent) {
        return findChildElement(modelType, name, parent);
    }

    default ModelElement3 findElement(String modelType, String name, ModelParent parent) {
        return findChildElement(modelType, name, parent);
    }

    /** The element of this type and name at root level (without a parent), or null. */
    default ModelElement3 findRoot(String modelType, String name) {
        return findChildElement(modelType, name, null);
    }

    private ModelElement3 findChildElement(String modelType, String name, Object parent) {
        Iterator elements = modelElementIterator(modelType);
        while (elements.hasNext()) {
            ModelElement3 element = (ModelElement3) elements.next();
            if (element != null && java.util.Objects.equals(name, element.getName()) && element.getParent() == parent) {
                return element;
            }
        }
        return null;
    }

    /** The package of that name, or null. */
    default ModelElement3 findPackage(String name) {
        return findByName("Package", name);
    }

    default app.project.Project2 getProject() {
        return getOwnerProject();
    }

    /** What selects the repository's elements in the model tree: the project's diagram model, or null. */
    default app.diagram.DiagramModel2 getTreeModel() {
        app.project.Project2 project = getProject();
        return project == null ? null : project.getDiagramModel();
    }

    default app.project.Project2 getOwningProject() {
        return getOwnerProject();
    }

    /** The project, as the storage that keeps the repository's files and whose state a lookup may not change. */
    default app.project.Project2 getStorage() {
        return getProject();
    }

    /** The project, as the context that keeps the repository's stored texts. */
    default app.project.Project2 getContext() {
        return getProject();
    }

    /** When the project's file was last written (an app.project.FileStamp). */
    default Object getFileStamp() {
        app.project.Project2 project = getProject();
        return new app.project.FileStamp(project == null ? null : project.getProjectFile());
    }

    String getModelId();

    String getName();

    void setName(String name);

    void beginRename();

    String getLanguage();

    /** Sets the language the model's names are shown in; fire tells the repository's listeners. */
    void setLanguage(String language, boolean fire);

    /** True while the project that owns the repository is not closed. */
    default boolean isAvailable() {
        app.project.Project2 project = getOwnerProject();
        return project == null || !project.isClosed();
    }

    String getProgrammingLanguage();

    String getProfileId();

    String getProfileName();

    String getDisplayNameMode();

    String getNameMode();

    /** The naming mode: "Realname" while the model shows its own names, else the nickname shown. */
    default String getMode() {
        return getNameMode();
    }

    String getNamingMode();

    /** The connections to the model's store; the in-memory store's by default. */
    default ConnectionPool getConnectionPool() {
        return ConnectionPool.MEMORY;
    }

    Object getRootObject();

    // nicknames

    NicknameTable getNicknameTable();

    default NicknameTable getNicknameConfig() {
        return getNicknameTable();
    }

    /** The nicknames, under the names the tree menus read them by. */
    default NicknameTable getNicknames() {
        return getNicknameTable();
    }

    default NicknameTable getNicknameSupport() {
        return getNicknameTable();
    }


    String getNickname();

    String getCurrentNickname();

    String getDisplayNickname();

    String getSelectedNickname();

    void switchNickname(String nickname);

    /** The name the model's elements are shown under: "Realname" for their own names, else the nickname. */
    default String getUserName() {
        return getNamingMode();
    }

    /** Shows the model under the named nickname, as an import that keeps its codes as names does. */
    default void setUserName(String name) {
        switchNickname(name);
    }

    /** The nicknames the model may be shown under. */
    default NicknameTable getUserNames() {
        return getNicknameTable();
    }

    /** Shows the model under the given nickname, as switchNickname does. */
    default void setDisplayNickname(String nickname) {
        switchNickname(nickname);
    }

    void select(String nickname);

    /** The factory that makes the diagrams of the repository's elements. */
    default ModelRegistry getDiagramFactory() {
        return ModelRegistry.getInstance();
    }

    // creating

    ModelElement3 createElement(String modelType);

    default ModelElement3 createObject(String modelType) {
        return createElement(modelType);
    }

    ModelElement3 createElement(String modelType, boolean addToRepository);

    /**
     * A new element of the model type that its owner holds in a property (a tagged value
     * container, an event's trigger, ...), so not held as a root element.
     */
    default ModelElement3 createByType(String modelType) {
        return createElement(modelType, false);
    }

    ModelElement3 createElement(String modelType, String name);

    /** A new element of the type, as the diagram navigator's New Model Element makes it. */
    default ModelElement3 createNode(String modelType) {
        return createElement(modelType);
    }

    /** A new root element of the type with the name, as an element's createChild makes a child. */
    default ModelElement3 createChild(String modelType, String name) {
        return createElement(modelType, name);
    }

    /** A new element of the type with the name. */
    default ModelElement3 createNode(String modelType, String name) {
        return createElement(modelType, name);
    }

    ModelElement3 createElement(String modelType, String name, boolean addToRepository);

    ModelElement3 createElement(String modelType, String id, String name);

    ModelElement3 createElement(String modelType, String id, String name, boolean addToRepository);

    ModelElement3 createElementWithId(String modelType, String id, String name);

    ModelElement3 createModelElementWithId(String modelType, String id, String name);

    ModelElement3 createMetaModelElement(String modelType);

    ModelElement3 allocMetaModelElementSafe(String modelType);

    ModelElement3 createNamedElement(String modelType, String name);

    ModelElement3 createModelElement(String modelType);

    ModelElement3 createModelElement(String modelType, boolean addToRepository);

    ModelElement3 createModelElement(String modelType, String name);

    ModelElement3 createModel(String modelType);

    ModelElement3 createModel(String modelType, boolean addToRepository);

    ModelElement3 createModel(String modelType, String name);

    ModelElement3 createMetaElement(String modelType);

    /** The project's tree of diagrams, beside the model. */
    app.diagram.DiagramModel2 getDiagramModel();

    /**
     * The shared element of that name: the one so named, else the first of that model type (a
     * message's return and destroy actions), made as a root element when there is none.
     */
    default ModelElement3 getElementByName(String name) {
        ModelElement3[] all = getAllElements();
        for (int i = 0; all != null && i < all.length; i++) {
            if (name.equals(all[i].getName())) {
                return all[i];
            }
        }
        return getElementByType(name);
    }

    /** The shared element of the model type: the first the repository holds, made as a root element when there is none. */
    default ModelElement3 getElementByType(String modelType) {
        ModelElement3[] ofType = findElementsOfType(modelType);
        return ofType != null && ofType.length > 0 ? ofType[0] : createElement(modelType);
    }

    default ModelElement3 findMetaElement(String modelType) {
        return getElementByType(modelType);
    }

    /** The diagrams, as the NetBeans controller finds the open ones again: the diagram model. */
    default app.diagram.DiagramModel2 getNameResolver() {
        return getDiagramModel();
    }

    /** The diagrams of the model, by type: the diagram model. */
    default app.diagram.DiagramModel2 getDiagramRegistry() {
        return getDiagramModel();
    }

    /** The project, whose models the model tree shows from the root. */
    default app.project.Project2 getModelRoot() {
        return getProject();
    }

    /** The diagrams and their shapes and connectors by id: the diagram model. */
    default app.diagram.DiagramModel2 getIndex() {
        return getDiagramModel();
    }

    /** The diagrams and their shapes and connectors by id, as the importers look them up. */
    default app.diagram.DiagramModel2 getDiagramIndex() {
        return getDiagramModel();
    }

    /** The diagrams of the model, under the name the diagram review dialog and the Rhapsody import use. */
    default app.diagram.DiagramModel2 getDiagramRepository() {
        return getDiagramModel();
    }

    /** The diagram model, as the root of the project's diagrams. */
    default app.diagram.DiagramModel2 getRootPackage() {
        return getDiagramModel();
    }

    default app.diagram.DiagramModel2 getDiagrams() {
        return getDiagramModel();
    }

    /** A new model element of the type. */
    default ModelElement3 create(String modelType) {
        return createModel(modelType);
    }

    /** A new model element of the type, held by the repository where addToRepository says so. */
    default ModelElement3 create(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    /** The stereotypes used on the repository's elements, by model type. */
    default app.dependents.StereotypeRegistry getStereotypes() {
        return app.dependents.StereotypeRegistry.of(this);
    }

    /** A new diagram of the given type in the project's diagram model. */
    default app.diagram.Diagram2 createDiagram(String diagramType) {
        return getDiagramModel().createDiagram(diagramType);
    }

    /** The model element of that id, or null. */
    default ModelElement3 getModelById(String id) {
        return findElementById(id);
    }

    default ModelElement3 lookupElement(String id) {
        return findElementById(id);
    }

    ModelElement3 createTypedElement(String modelType);

    ModelElement3 createType(String modelType, boolean addToRepository);

    ModelElement3 createInstance(String modelType, boolean addToRepository);

    /** A new element of the type, added to the repository. */
    default ModelElement3 createInstance(String modelType) {
        return createInstance(modelType, true);
    }

    ModelElement3 createRootElement(String modelType);

    /** A new root element of the model type with the name. */
    default ModelElement3 createRootElement(String modelType, String name) {
        ModelElement3 element = createRootElement(modelType);
        element.setName(name);
        return element;
    }

    /** A new root element of the model type, added to the repository only when asked. */
    default ModelElement3 createRootElement(String modelType, boolean addToRepository) {
        return addToRepository ? createRootElement(modelType) : createInstance(modelType, false);
    }

    /** Adds an element made on its own as a root element of the repository. */
    void addRootElement(ModelElement3 element);

    ModelElement3 createRootModelElement(String modelType);

    ModelElement3 createTopLevelElement(String modelType, boolean addToRepository);

    ModelElement3 newElement(String modelType);

    ModelElement3 newModelElement(String modelType);

    ModelElement3 newModel(String modelType);

    ModelElement3 getModel(String modelType, boolean create);

    ModelElement3 getOrCreateElement(String modelType, boolean addToRepository);

    ModelElement3 getOrCreateElement(String modelType, String name, boolean addToRepository);

    ModelElement3 findOrCreate(String modelType, String name, String id);

    void addElement(ModelElement3 element);

    void addModelElement(ModelElement3 element);

    void refresh(ModelElement3 element);

    // finding

    ModelElement3 getElement(String id);

    ModelElement3 getElementById(String id);

    ModelElement3 getModelElement(String id);

    ModelElement3 getModelElementById(String id);

    default ModelElement3 getById(String id) {
        return getModelElementById(id);
    }

    /** The element with the id, under the name the check-in's history check calls it by. */
    default ModelElement3 findModel(String id) {
        return getModelElementById(id);
    }

    ModelElement3 getMetaModelElement(String id);

    ModelElement3 findById(String id);

    /** The element with the id, as a commit looks up the lane or step it acts on. */
    default ModelElement3 find(String id) {
        return findById(id);
    }

    /** The id the model's root is known by; a commit copies it from the open project. */
    String getRootId();

    void setRootId(String rootId);

    ModelElement3 findElementById(String id);

    /** What finds the model's elements by id: the repository itself. */
    default ModelRepository2 getElementFinder() {
        return this;
    }

    ModelElement3 lookup(String id);

    /**
     * Readies the lookup by id before a run of findById calls (the change tree's merge pass); a
     * repository that keeps its elements by id has nothing to do.
     */
    default void prepareLookup() {
    }

    ModelElement3 findConcept(String id);

    ModelElement3 findElement(String id);

    ModelElement3 findChildren(String id);

    ModelElement3 findElement(String id, boolean loadProxy);

    ModelElement3 findModelElement(String name);

    ModelElement3 findModelElementByAlias(String alias);

    ModelElement3 findElementByPath(String path);

    ModelElement3 findPrimitive(String name);

    ModelElement3 findDataType(String name);

    ModelElement3 findElement(String modelType, String name);

    ModelElement3 find(String modelType, String name);

    ModelElement3 findByName(String modelType, String name);

    /** Whether the repository holds an element of this model type and name. */
    default boolean hasElement(String modelType, String name) {
        return findByName(modelType, name) != null;
    }

    /** The element of any type with this (qualified) name, as findModelElement finds it. */
    default ModelElement3 findByName(String name) {
        return findModelElement(name);
    }

    ModelElement3 findNamedElement(String modelType, String name);

    ModelElement3 findModel(String modelType, String name);

    ModelElement3 findModelElement(String modelType, String name);

    ModelElement3 findFolder(String modelType, String name);

    ModelElement3 findRootElement(String modelType, String name);

    /** The root element of the model type with the name (findRootElement). */
    default ModelElement3 findChild(String modelType, String name) {
        return findRootElement(modelType, name);
    }

    ModelElement3 getElementByName(String modelType, String name);

    ModelElement3 findByAddress(String address);

    boolean nameInUse(String modelType, String name);

    int indexOf(ModelElement3 element);

    /** The project that the repository is the model of; null outside a project. */
    default app.project.Project2 getRootModel() {
        return getOwnerProject();
    }

    default app.project.Project2 getModelStore() {
        return getRootModel();
    }

    default app.project.Project2 getContentType() {
        return getRootModel();
    }

    default app.project.Project2 getRoot() {
        return getRootModel();
    }

    default int indexOfModel(ModelElement3 element) {
        return indexOf(element);
    }

    /** The diagrams of the repository, which the tree finds type concepts among by id. */
    default app.diagram.DiagramModel2 getConcepts() {
        return getDiagramModel();
    }

    // by type

    int getElementCount(String modelType);

    int countElements(String modelType);

    int getModelCount();

    Iterator getElements(String modelType);

    /** The settings the repository's column types are shown with. */
    default DataTypeSettings getTypeInfo() {
        return DataTypeSettings.of(this);
    }

    /** Every element of the repository. */
    default Iterator getElements() {
        return elementIterator();
    }

    default Iterator elements() {
        return elementIterator();
    }

    Iterator getElementsByType(String modelType);

    /** The project's diagrams of this diagram type; null when the project has none. */
    default app.diagram.Diagram3 getElementList(String diagramType) {
        app.project.Project2 project = getOwnerProject();
        if (project == null || project.getDiagramModel() == null) {
            return null;
        }
        return project.getDiagramModel().getDiagramList(diagramType);
    }

    Iterator getElementsOfType(String modelType);

    /** The elements of the model type (getElements). */
    default Iterator listElements(String modelType) {
        return getElements(modelType);
    }

    Iterator getAllOfType(String modelType);

    Iterator getModelElements(String modelType);

    Iterator elementsOfType(String modelType);

    Iterator elementsOfType(String[] modelTypes);

    Iterator elementsOfTypes(String[] modelTypes);

    /** The elements of the types, as elementsOfType gives them. */
    default Iterator queryElements(String[] modelTypes) {
        return elementsOfType(modelTypes);
    }

    default Iterator getElementsOfTypes(String[] modelTypes) {
        return elementsOfTypes(modelTypes);
    }

    Iterator elementIterator();

    Iterator elementIterator(String modelType);

    Iterator elementIteratorOfTypes(String[] modelTypes);

    Iterator allElementIterator();

    Iterator allElementIterator(String modelType);

    Iterator iterateElements(String modelType);

    Iterator iterateElements(String[] modelTypes);

    Iterator findElements(String modelType);

    Iterator findElements(String[] modelTypes);

    Iterator findModelElements(String modelType);

    Iterator modelElementIterator();

    Iterator modelElementIterator(String modelType);

    Iterator modelElementIterator(String[] modelTypes);

    Iterator modelElementProxyIterator(String modelType);

    Iterator proxyIterator();

    Iterator proxyIterator(String modelType);

    Iterator rootIterator();

    /** The root elements, as the model tree iterates a project's container. */
    default Iterator iterator() {
        return rootIterator();
    }

    /** The number of elements of the model type, as the model tree counts them. */
    default int countOfType(String modelType) {
        return countElements(modelType);
    }

    /** The root elements of the model types, in the order rootIterator gives them. */
    default Iterator iterateRoots(String[] modelTypes) {
        java.util.List<String> types = java.util.Arrays.asList(modelTypes);
        java.util.List<ModelElement3> roots = new java.util.ArrayList<ModelElement3>();
        for (ModelElement3 root : getRootElements()) {
            if (types.contains(root.getModelType())) {
                roots.add(root);
            }
        }
        return roots.iterator();
    }

    /** The root elements of one model type. */
    default ModelElement3[] getRootElements(String modelType) {
        java.util.List<ModelElement3> roots = new java.util.ArrayList<ModelElement3>();
        for (Iterator it = iterateRoots(new String[] { modelType }); it.hasNext();) {
            roots.add((ModelElement3) it.next());
        }
        return roots.toArray(new ModelElement3[roots.size()]);
    }

    default ModelElement3[] getRootModelElements() {
        return getRootElements();
    }

    default ModelElement3[] getRootModels() {
        return getRootElements();
    }

    /** The root elements, in the order rootIterator gives them. */
    default ModelElement3[] getRootElements() {
        java.util.List<ModelElement3> roots = new java.util.ArrayList<ModelElement3>();
        for (Iterator it = rootIterator(); it != null && it.hasNext();) {
            roots.add((ModelElement3) it.next());
        }
        return roots.toArray(new ModelElement3[roots.size()]);
    }

    Iterator modelsOfType(String modelType);

    Iterator getElementIterator();

    ModelElement3[] findElementsOfType(String modelType);

    /** A new element of the model type, as createMetaModelElement makes it. */
    default ModelElement3 getMetaClass(String modelType) {
        return createMetaModelElement(modelType);
    }

    default ModelElement3[] findAllByType(String modelType) {
        return findElementsOfType(modelType);
    }

    default ModelElement3[] findElementsByType(String modelType) {
        return findElementsOfType(modelType);
    }

    ModelElement3[] getModelElements();

    ModelElement3[] getAllModelElements();

    ModelElement3[] getAllElements();

    ModelElement3[] toModelElementArray();

    // listeners

    void addRepositoryListener(PropertyChangeListener listener);

    void removeRepositoryListener(PropertyChangeListener listener);

    void addModelListener(ModelListener listener);

    void removeModelListener(ModelListener listener);

    /** Lets go of the element: the repository no longer holds it as one of its own. */
    void deleteElement(ModelElement3 element);

    /** The cache the repository keeps of its model, whose rebuilds its users hear; none kept in memory. */
    default app.cache.ModelCache getCache() {
        return null;
    }

    default void addListener(ModelListener listener) {
        addModelListener(listener);
    }

    default void removeListener(ModelListener listener) {
        removeModelListener(listener);
    }

    /** The elements of any of those model types, type by type. */
    default Iterator getElementsByTypes(String[] modelTypes) {
        java.util.List<Object> elements = new java.util.ArrayList<Object>();
        for (int i = 0; modelTypes != null && i < modelTypes.length; i++) {
            for (Iterator it = getModelElements(modelTypes[i]); it != null && it.hasNext();) {
                elements.add(it.next());
            }
        }
        return elements.iterator();
    }

    /** The elements of that model type, as {@link #getModelElements(String)}. */
    default Iterator elementsOf(String modelType) {
        return getModelElements(modelType);
    }

    /** A new element of the model type, held in the repository only when asked to. */
    default ModelElement3 getElement(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    /** Takes an element made outside the repository (such as by {@link #getElement(String, boolean)}) into it. */
    default void store(ModelElement3 element) {
        addElement(element);
    }

    /** Takes an element made outside the repository into it (add). */
    default void register(ModelElement3 element) {
        add(element);
    }

    /** Takes the element into the repository, as addElement; nothing for null (no element). */
    default void add(ModelElement3 element) {
        if (element != null) {
            addElement(element);
        }
    }

    /** Whether the repository holds this element (by its id); false for null. */
    default boolean contains(ModelElement3 element) {
        return element != null && findElementById(element.getId()) == element;
    }

    /** The project whose settings (its documentation format, the importers' id maps) the repository's elements follow. */
    default app.project.Project2 getSettings() {
        return getOwnerProject();
    }

    /** The session on the project's file that the repository's elements are stored in, or null. */
    default app.session.Session getDatabase() {
        app.project.Project2 project = getOwnerProject();
        return project == null ? null : project.getSession();
    }

    /** The project the repository is the model of. */
    default app.project.Project2 getModel() {
        return getOwnerProject();
    }

    default app.project.Project2 getProjectOptions() {
        return getSettings();
    }

    default app.project.Project2 getRepositorySettings() {
        return getSettings();
    }

    /** The diagrams of the repository's project. */
    default app.diagram.DiagramModel2 getDiagramStore() {
        return getDiagramModel();
    }

    default app.diagram.DiagramModel2 getWorkspace() {
        return getDiagramModel();
    }

    default app.diagram.DiagramModel2 getOwnerModel() {
        return getDiagramModel();
    }

    /** A new diagram of the diagram type that keeps the id given, as an importer asks for one it met in a file. */
    default app.diagram.Diagram2 createDiagramWithId(String diagramType, String id) {
        app.diagram.Diagram2 diagram = getDiagramModel().createDiagram(diagramType);
        if (diagram != null) {
            diagram.setId(id);
        }
        return diagram;
    }

    /** The diagram of the id, or a new one of the diagram type that keeps the id. */
    default app.diagram.Diagram2 findOrCreateDiagram(String diagramType, String id) {
        app.diagram.Diagram2 diagram = getDiagramModel().findDiagram(id);
        return diagram != null ? diagram : createDiagramWithId(diagramType, id);
    }

    /** The project's diagrams, as one list. */
    default app.diagram.Diagram3 getDiagramFolder() {
        app.diagram.DiagramList diagrams = new app.diagram.DiagramList();
        for (Iterator it = getDiagramModel().getDiagrams(); it != null && it.hasNext();) {
            diagrams.addDiagram((app.diagram.Diagram2) it.next());
        }
        return diagrams;
    }

    /** Whether the model may be changed: it belongs to no project or to one not read only. */
    default boolean isWritable() {
        app.project.Project2 project = getOwnerProject();
        return project == null || !project.isReadOnly();
    }

    default ModelElement3[] findByType(String modelType) {
        return findElementsOfType(modelType);
    }

    default Iterator iterateByType(String modelType) {
        return getElementsOfType(modelType);
    }

    /** The data types of the model. */
    /** The XMI importers' and exporters' names for creating and finding elements by model type. */
    default ModelElement3 createByName(String modelType) {
        return createElement(modelType);
    }

    default ModelElement3 createByName(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    default ModelElement3 createElementOfType(String modelType) {
        return createElement(modelType);
    }

    default ModelElement3 createWithId(String modelType, String id) {
        return createElementWithId(modelType, id, null);
    }

    default ModelElement3 createWithId(String modelType, String id, String name) {
        return createElementWithId(modelType, id, name);
    }

    /** A new element of the meta model's type, as an importer takes one to fill. */
    default ModelElement3 getClassifierByName(String modelType) {
        return createMetaModelElement(modelType);
    }

    default ModelElement3[] getAll() {
        return getAllElements();
    }

    default ModelElement3[] getAllByType(String modelType) {
        return findElementsOfType(modelType);
    }

    default ModelElement3[] getModels(String modelType) {
        return findElementsOfType(modelType);
    }

    default ModelElement3[] getElementsByName(String modelType) {
        return findElementsOfType(modelType);
    }

    default Iterator iterateModels(String modelType) {
        return getModelElements(modelType);
    }

    /** The root elements of every model type. */
    default Iterator rootElementIterator() {
        return java.util.Arrays.asList(getRootElements()).iterator();
    }

    default Iterator rootElementIterator(String modelType) {
        return iterateRoots(new String[] { modelType });
    }

    /** The name of the owner project, else the repository's own. */
    default String getProjectName() {
        app.project.Project2 project = getOwnerProject();
        return project == null ? getName() : project.getProjectName();
    }

    /** The nickname (tag) the model is shown under, as the XMI importer switches it. */
    default String getActiveTag() {
        return getCurrentNickname();
    }

    default void setActiveTag(String tag, boolean fire) {
        switchNickname(tag);
    }

    default app.types.TypeRegistry getTypeRegistry() {
        return new app.types.TypeRegistry();
    }

    /** The model the editors of the repository's elements edit: the repository itself. */
    default ModelRepository2 getEditorModel() {
        return this;
    }
}
