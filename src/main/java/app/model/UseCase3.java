package app.model;

/**
 * A use case element as the model hands it out: its rank, status and priority, its descriptions
 * and the containers of its steps.
 */
public interface UseCase3 extends Classifier {

    /** The use cases of the project's model, as the diagram navigator lists their notes. */
    static ModelElement4[] getUseCases(app.project.Project2 project) {
        java.util.List<ModelElement4> useCases = new java.util.ArrayList<ModelElement4>();
        ModelRepository2 repository = project == null ? null : project.getRepository();
        if (repository != null) {
            for (java.util.Iterator it = repository.getElements("UseCase"); it != null && it.hasNext();) {
                useCases.add((ModelElement4) it.next());
            }
        }
        return useCases.toArray(new ModelElement4[useCases.size()]);
    }

    /** Its scenarios (its "stepContainers"); with create an empty list is made when it has none. */
    default app2.model.ScenarioList scenarioList(boolean create) {
        return app2.model.ScenarioList.of(this, create);
    }

    default app2.model.ScenarioList getScenarioList(boolean create) {
        return scenarioList(create);
    }

    /** Its scenarios as its notes tell them (its "scenarios"); null where it has none and create is off. */
    default MetaModelList getScenarios(boolean create) {
        ModelElementCollection scenarios = getModelPropertyAsMetaModelElementCollection("scenarios", create);
        if (scenarios == null || scenarios instanceof MetaModelList) {
            return (MetaModelList) scenarios;
        }
        MetaModelList list = new MetaModelList();
        for (ModelElement3 scenario : scenarios.toMetaModelElementArray()) {
            list.addMetaModelElement(scenario);
        }
        getModelPropertyByName("scenarios").setValue(list);
        return list;
    }

    /**
     * Its notes (its "useCaseNotes"); null where it has none and create is off, else made empty
     * when missing.
     */
    default MetaModelList getMetaModelList(boolean create) {
        ModelElementCollection notes = getModelPropertyAsMetaModelElementCollection("useCaseNotes", false);
        if (notes instanceof MetaModelList || (notes == null && !create)) {
            return (MetaModelList) notes;
        }
        MetaModelList list = new MetaModelList();
        for (int i = 0; notes != null && i < notes.metaModelElementCount(); i++) {
            list.addMetaModelElement(notes.getMetaModelElementAt(i));
        }
        setModelPropertyAsMetaModelElementCollection("useCaseNotes", list);
        return list;
    }

    /** Its notes, as getMetaModelList gives them. */
    default MetaModelList getNotes(boolean create) {
        return getMetaModelList(create);
    }

    /** The id of its description diagram, or null where it has none. */
    default String getReferencedId() {
        app.diagram.Diagram2 diagram = app.diagram.Diagram4.findDiagram(this, false);
        return diagram == null ? null : diagram.getId();
    }

    /** The extension points the use case holds (its "extensionPoints" property). */
    default ContainerElement2[] getExtensionPoints() {
        java.util.List<ContainerElement2> result = new java.util.ArrayList<ContainerElement2>();
        ModelElementCollection points = getModelPropertyAsMetaModelElementCollection("extensionPoints", false);
        for (int i = 0; points != null && i < points.metaModelElementCount(); i++) {
            Object point = points.getMetaModelElementAt(i);
            if (point instanceof ContainerElement2) {
                result.add((ContainerElement2) point);
            }
        }
        return result.toArray(new ContainerElement2[result.size()]);
    }

    /** The story context of the use case's project, or null outside a project. */
    default ContextSpec tryEnsureUxProject() {
        app.project.Project2 project = getProject();
        return project == null ? null : project.getUxProject();
    }

    /** The context's use case entry that stands for this use case, or null. */
    default app.usecase.UseCaseEntry findUseCaseEntry(ContextSpec context) {
        for (app.usecase.UseCaseEntry entry : context.getEntries().values()) {
            if (getId() != null && getId().equals(entry.getKey())) {
                return entry;
            }
        }
        return null;
    }

    /** The rank the list compares use cases by (getRankValue). */
    /** The archive that the use case's models are read from; null for one held in memory alone. */
    default app.model.source.ModelSource getModelSource() {
        return null;
    }

    default int getRankFlag() {
        return getRankValue();
    }

    /** Its members (its "members"); with create an empty collection is made when it has none. */
    default ModelMetaInfo getMetaModel(boolean create) {
        return (ModelMetaInfo) getModelPropertyAsMetaModelElementCollection("members", create);
    }

    /** Its human resources (its "humanResources"); null when it has none and create is off. */
    default HumanResourceCollection getHumanResources(boolean create) {
        ModelElementCollection resources = getModelPropertyAsMetaModelElementCollection("humanResources", create);
        return resources == null ? null : new HumanResourceCollection(resources);
    }

    /** The requirements the use case refers to (its "requirements"), made when missing. */
    default ModelElementCollection getElementCollection() {
        return getLinkedElements(true);
    }

    /** The requirements the use case refers to; with create an empty list is made when it has none. */
    default ModelElementCollection getLinkedElements(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("requirements", create);
    }

    /** Sets its documentation, rich and plain, as the project's documentation format keeps it. */
    default void setDescriptions(String richText, String plainText, app.project.Project2 project) {
        app.docs.DocumentationUtils.setRichDocumentation(this, richText);
        app.docs.DocumentationUtils.setPlainDocumentation(this, plainText);
    }

    /** The rank, as the use case keeps it (its "ucRank" property); 0 where none was chosen. */
    default Integer getRank() {
        return getModelPropertyAsInt("ucRank");
    }

    default void setRank(Integer rank) {
        setModelPropertyAsInt("ucRank", rank);
    }

    default int getRankValue() {
        return getModelPropertyAsInt("ucRank");
    }

    /** The status (0 to 6, 6 completed); 0 where none was set. */
    default Integer getStatus() {
        return getModelPropertyAsInt("status");
    }

    default void setStatus(int status) {
        setModelPropertyAsInt("status", status);
    }

    default int getStatusValue() {
        return getModelPropertyAsInt("status");
    }

    default int getStatusCode() {
        return getModelPropertyAsInt("status");
    }

    int getPriority();

    int getNoteCount();

    int getTaskPoolId();

    /** The name of the task pool as the use case keeps it. */
    String getTaskPoolName();

    String getDescription();

    /** The use case's text as a report shows it: its description. */
    default String getText() {
        return getDescription();
    }

    String getDisplayName();

    /** The use case's context (its "context"); with create, an empty collection is made when it has none. */
    default ModelElementCollection getContextElements(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("context", create);
    }

    /** Its primary actors (its "primaryActors"). */
    default ModelElementCollection getPrimaryActors(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("primaryActors", create);
    }

    /** Its supporting actors (its "supportingActors"). */
    default ModelElementCollection getSupportingActors(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("supportingActors", create);
    }

    /** The id of the diagram the use case shares with its repository (its "repositoryKey"); null when none. */
    default String getRepositoryKey() {
        return getModelPropertyAsString("repositoryKey");
    }

    boolean isRemoved();

    void setCreating(boolean creating);

    UseCaseDescription2 getUseCaseDescription();

    UseCaseDescription2 getMainDescription();

    void setUseCaseDescription(UseCaseDescription2 description);

    void setMainDescription(UseCaseDescription2 description);

    /** The use case's other descriptions (its "alternativeUseCaseDescriptions"), made when missing. */
    default ModelElementCollection getAlternativeUseCaseDescriptions() {
        return getModelPropertyAsCompositeMetaModelElementCollection("alternativeUseCaseDescriptions", true);
    }

    default ModelElementCollection getAlternativeDescriptions() {
        return getAlternativeUseCaseDescriptions();
    }

    /** The alternative descriptions, in order. */
    default UseCaseDescription2[] toAlternativeDescriptionArray() {
        java.util.List<UseCaseDescription2> result = new java.util.ArrayList<UseCaseDescription2>();
        for (ModelElement3 description : getAlternativeUseCaseDescriptions().toMetaModelElementArray()) {
            if (description instanceof UseCaseDescription2) {
                result.add((UseCaseDescription2) description);
            }
        }
        return result.toArray(new UseCaseDescription2[result.size()]);
    }

    /** The business model the use case belongs to, as text. */
    String getBusinessModel();

    void setBusinessModel(String businessModel);

    /** The business model a use case read without one keeps: its current one. */
    default String getDefaultBusinessModel() {
        return getBusinessModel();
    }

    int getUcRank();

    void setUcRank(int rank);

    /** The rank a use case read without one keeps: its current one. */
    default int getDefaultUcRank() {
        return getUcRank();
    }

    ModelElementCollection getStepContainers();

    /** The actors of the use case (its "actors"); with create, the collection is made when missing. */
    default ElementCollection2 getActors(boolean create) {
        ModelElementCollection actors = getModelPropertyAsMetaModelElementCollection("actors", false);
        if (actors instanceof ElementCollection2 || (actors == null && !create)) {
            return (ElementCollection2) actors;
        }
        ActorList list = new ActorList();
        for (int i = 0; actors != null && i < actors.metaModelElementCount(); i++) {
            list.addMetaModelElement(actors.getMetaModelElementAt(i));
        }
        setModelPropertyAsMetaModelElementCollection("actors", list);
        return list;
    }

    default ElementCollection2 getActorCollection(boolean create) {
        return getActors(create);
    }

    default ElementCollection2 getMetaCollection(boolean create) {
        return getActors(create);
    }

    default ElementCollection2 getElements(boolean create) {
        return getActors(create);
    }

    default ModelElementCollection getStepContainerList() {
        return getStepContainers();
    }

    void setBusinessUseCase(boolean value);

    /** Whether the use case is described with the use case profile of the given id. */
    boolean hasProfile(String profileId);

    default boolean isComplex() {
        return getModelPropertyAsBoolean("complex");
    }

    default void setUcRank(Integer rank) {
        setRank(rank);
    }

    default boolean isAbstract() {
        return getModelPropertyAsBoolean("abstract");
    }

    default void setAbstract(boolean value) {
        setModelPropertyAsBoolean("abstract", value);
    }

    default boolean isLeaf() {
        return getModelPropertyAsBoolean("leaf");
    }

    default void setLeaf(boolean value) {
        setModelPropertyAsBoolean("leaf", value);
    }

    default boolean isRoot() {
        return getModelPropertyAsBoolean("root");
    }

    default void setRoot(boolean value) {
        setModelPropertyAsBoolean("root", value);
    }

    /**
     * Whether the stereotype (by its name) may be given to or taken from the element: not on a
     * use case that has been removed from its model.
     */
    static boolean isModifiable(ModelElement3 element, String stereotype) {
        return !(element instanceof UseCase3) || !((UseCase3) element).isRemoved();
    }

    /** The stereotype menus' names of isModifiable. */
    static boolean canUseStereotype(ModelElement3 element, String stereotype) {
        return isModifiable(element, stereotype);
    }

    static boolean canRemove(ModelElement3 element, String stereotype) {
        return isModifiable(element, stereotype);
    }

    /** The lock the use case list's scans of the model and their changes run under. */
    Object LOCK = new Object();

    /** The number of the use case's entry in the project's story context, or null. */
    default Integer getEntryId(app.project.Project2 project) {
        app.usecase.UseCaseEntry entry = project == null ? null : findUseCaseEntry(project.getSpec());
        return entry == null ? null : entry.getId();
    }

    default Integer getId(app.project.Project2 project) {
        return getEntryId(project);
    }

    /** Whether the use case has an entry in its project's story context. */
    default boolean isLinked() {
        return getEntryId(getProject()) != null;
    }

    /** The contexts (use cases stereotyped "Context") that the use case is placed under. */
    default ModelElementCollection getModelPackage(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("modelPackage", create);
    }

    /** The element the use case's story is written on: the use case itself. */
    default ModelElement3 getStoryElement(boolean create) {
        return this;
    }
}
