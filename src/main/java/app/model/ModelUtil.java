package app.model;

/**
 * Static helpers on model elements: the detail element that an element keeps for a mapping, such as
 * its ORM detail ("ORMClassDetail", "ORMAttributeDetail", "ORMAssociationEndDetail",
 * "ORMAssociationDetail"), which the element owns through its composite property "ormDetail"; the
 * key flag and id generator of an attribute, read from the column its ORM detail maps
 * ("columnModel"); the table of a class ("tableModel" of its ORM class detail); whether a class
 * has subclasses; the outermost class that encloses an element; and the comparison of ids. Each
 * name that callers use for one lookup has one body.
 */
public final class ModelUtil {

    private ModelUtil() {
    }

    private static final ModelUtil INSTANCE = new ModelUtil();

    /** The one instance, for callers that reach the helpers through it. */
    public static ModelUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The child elements of the classifier, in order; where it has none, an empty collection when
     * create is true, else null.
     */
    public ModelElementCollection getCollection(Classifier classifier, boolean create) {
        ModelElementList children = new ModelElementList();
        for (java.util.Iterator it = classifier.childIterator(); it.hasNext();) {
            children.add((ModelElement3) it.next());
        }
        return children.isMetaModelElementEmpty() && !create ? null : children;
    }

    /** The composite property that holds an element's detail of the given model type. */
    static String detailPropertyOf(String detailType) {
        return detailType != null && detailType.startsWith("ORM") ? "ormDetail" : null;
    }

    /** The model type that owns each kind of ORM detail: a class, an attribute, an association and its ends hold one. */
    private static final java.util.Map<String, String> DETAIL_OWNERS = java.util.Map.of("ORMClassDetail", "Class",
            "ORMAttributeDetail", "Attribute", "ORMAssociationDetail", "Association", "ORMAssociationEndDetail",
            "AssociationEnd");

    /**
     * The element's detail of the given model type, or null when the element has none or its detail
     * is of another type. An element of the model type that owns that kind of detail always has
     * one: it is created in the repository (the element's own where none is given) when first
     * asked for.
     */
    public static ModelElement3 getDetail(ModelElement3 element, String detailType, ModelRepository2 repository) {
        String property = detailPropertyOf(detailType);
        if (element == null || property == null) {
            return null;
        }
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement(property);
        if (detail == null && element.getModelType() != null && element.getModelType().equals(DETAIL_OWNERS.get(detailType))) {
            detail = (repository != null ? repository : element.getModelRepository()).createElement(detailType);
            element.setModelPropertyAsCompositeMetaModelElement(property, detail);
        }
        return detail != null && detailType.equals(detail.getModelType()) ? detail : null;
    }

    public static ModelElement3 getDetailModel(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 getPropertySet(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 getDetailBlock(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 getChildModel(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 getAssociationDetail(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 getOrmDetail(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 getDetailOf(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 findDetail(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 findChild(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    public static ModelElement3 findElement(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getDetail(element, detailType, repository);
    }

    /** The element's detail of the given model type, created in the repository when it has none. */
    public static ModelElement3 getOrCreateDetail(ModelElement3 element, String detailType, ModelRepository2 repository) {
        ModelElement3 detail = getDetail(element, detailType, repository);
        String property = detailPropertyOf(detailType);
        if (detail == null && element != null && property != null
                && element.getModelPropertyAsCompositeMetaModelElement(property) == null) {
            detail = repository.createElement(detailType);
            element.setModelPropertyAsCompositeMetaModelElement(property, detail);
        }
        return detail;
    }

    /** The element's detail of the given type, made where it has none, as the EJB sync reads association details. */
    public static ModelElement3 getStructuredProperty(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getOrCreateDetail(element, detailType, repository);
    }

    /** Whether the synchronization may delete the attribute: it maps no primary key column. */
    /** Marks the element enabled or disabled, as the reverse engine's class entry for it is. */
    public static void setEnabled(ModelElement3 element, boolean enabled) {
        element.setModelPropertyAsBoolean("enabled", enabled);
    }

    public static boolean canDelete(ModelElement3 attribute) {
        return !isPrimaryKey(attribute);
    }

    /** The top-level class that owns the element (getTopLevelClass), as the mapping store ignores it. */
    public static ModelElement3 getOwner(ModelElement3 element) {
        return getTopLevelClass(element);
    }

    public static ModelElement3 ensureDetail(ModelElement3 element, String detailType, ModelRepository2 repository) {
        return getOrCreateDetail(element, detailType, repository);
    }

    /** Whether the association is persisted: both ends' classes are persistable and its detail does not leave it out. */
    public static boolean isPersistableRelationship(v.model.Association2 association) {
        return app.ddl2.OrmUtils.isPersistentAssociation(association);
    }

    /** The element's ORM detail, whatever its type. */
    public static ModelElement3 getOrmDetailOf(ModelElement3 element) {
        return element == null ? null : element.getModelPropertyAsCompositeMetaModelElement("ormDetail");
    }

    public static ModelElement3 getDetail(ModelElement3 element) {
        return getOrmDetailOf(element);
    }

    public static ModelElement3 getClassDetail(ModelElement3 element) {
        return element == null ? null : getDetail(element, "ORMClassDetail", element.getModelRepository());
    }

    /** The table that the ORM detail of a class maps it to, or null. */
    public static ModelElement3 getClassTable(Classifier element) {
        ModelElement3 detail = getClassDetail(element);
        return detail == null ? null : detail.getModelPropertyAsMetaModelElement("tableModel");
    }

    /** The column that the ORM detail of an attribute maps it to, or null. */
    static ModelElement3 columnOf(ModelElement3 attribute) {
        ModelElement3 detail = attribute == null ? null
            : getDetail(attribute, "ORMAttributeDetail", attribute.getModelRepository());
        return detail == null ? null : detail.getModelPropertyAsMetaModelElement("columnModel");
    }

    /** Whether the ORM detail of the attribute maps it to a column. */
    public static boolean isMappedAttribute(ModelElement3 attribute) {
        return columnOf(attribute) != null;
    }

    /** Whether the ORM detail of the attribute leaves it out of the mapping ("persistable" 2, transient). */
    public static boolean isExcluded(ModelElement3 attribute) {
        ModelElement3 detail = attribute == null ? null
            : getDetail(attribute, "ORMAttributeDetail", attribute.getModelRepository());
        return detail != null && detail.getModelPropertyAsInt("persistable") == 2;
    }

    /** Whether the attribute takes part in the mapping: its ORM detail does not leave it out. */
    public static boolean isMappable(ModelElement3 attribute) {
        return !isExcluded(attribute);
    }

    /** Whether the class is an ORM persistable class. */
    public static boolean isPersistentClass(Classifier cls) {
        StereotypeSet stereotypes = cls == null ? null : cls.getStereotypes(false);
        return stereotypes != null && stereotypes.hasStereotype("ORM Persistable");
    }

    /** Whether the attribute maps to a primary key column. */
    public static boolean isPrimaryKey(ModelElement3 attribute) {
        ModelElement3 column = columnOf(attribute);
        return column != null && column.getModelPropertyAsBoolean("primaryKey");
    }

    /** The id generator of the column the attribute maps to; null when it maps none or none is set. */
    public static String getIdGenerator(ModelElement3 attribute) {
        ModelElement3 column = columnOf(attribute);
        String generator = column == null ? null : column.getModelPropertyAsStringSelection("idGenerator");
        return generator == null || generator.isEmpty() ? null : generator;
    }

    /**
     * Whether a class, as the ORM Implementation class of a persistable class (the specific end of a
     * generalization stereotyped "ORM Implementation"), has subclasses: a generalization goes from it.
     */
    public static boolean hasSubclasses(Classifier classifier) {
        for (int i = 0; i < classifier.fromRelationshipCount(); i++) {
            if ("Generalization".equals(classifier.getFromRelationshipAt(i).getModelType())) {
                return app.ddl2.OrmUtils.getImplementationClass(app.ddl2.OrmUtils.getSuperclass(classifier)) == classifier;
            }
        }
        return false;
    }

    /** The outermost class that encloses the element, or null when its parent is not a class. */
    public static ModelElement3 getOutermostClassOrNull(ModelElement3 element) {
        ModelElement3 outermost = null;
        Object parent = element.getParent();
        while (parent instanceof ModelElement3 && "Class".equals(((ModelElement3) parent).getModelType())) {
            outermost = (ModelElement3) parent;
            parent = outermost.getParent();
        }
        return outermost;
    }

    /** True when the element's parent is not a class (or it has none): it is not nested in a class. */
    public static boolean isTopLevelClass(ModelElement3 element) {
        Object parent = element.getParent();
        return !(parent instanceof ModelElement3 && "Class".equals(((ModelElement3) parent).getModelType()));
    }

    /** The generalizations that lead to the element, one for each element they come from. */
    public static ModelElement3[] getToGeneralizations(ModelElement3 element) {
        return toRelationships(element, "Generalization");
    }

    /** The realizations that lead to the element, one for each element they come from. */
    public static ModelElement3[] getToRealizations(ModelElement3 element) {
        return toRelationships(element, "Realization");
    }

    private static ModelElement3[] toRelationships(ModelElement3 element, String modelType) {
        java.util.List<ModelElement3> found = new java.util.ArrayList<ModelElement3>();
        java.util.List<Classifier> sources = new java.util.ArrayList<Classifier>();
        if (element instanceof Classifier) {
            Classifier classifier = (Classifier) element;
            for (int i = 0; i < classifier.toRelationshipCount(); i++) {
                Relationship2 relationship = classifier.getToRelationshipAt(i);
                if (modelType.equals(relationship.getModelType()) && !sources.contains(relationship.getFromModelElement())) {
                    found.add(relationship);
                    sources.add(relationship.getFromModelElement());
                }
            }
        }
        return found.toArray(new ModelElement3[found.size()]);
    }

    /**
     * The far ends of the element's associations that are navigable and named and stand for no
     * attribute ("referencedAttribute").
     */
    public static AssociationEnd[] getNavigableAssociationEnds(ModelElement3 element) {
        java.util.List<AssociationEnd> found = new java.util.ArrayList<AssociationEnd>();
        if (element instanceof Classifier) {
            Classifier classifier = (Classifier) element;
            for (RelationshipEnd2[] ends : new RelationshipEnd2[][] { classifier.toToRelationshipEndArray(),
                    classifier.toFromRelationshipEndArray() }) {
                for (RelationshipEnd2 end : ends) {
                    RelationshipEnd2 far = "AssociationEnd".equals(end.getModelType()) ? end.getOppositeEnd() : null;
                    if (far instanceof AssociationEnd && far.getModelPropertyAsMetaModelElement("referencedAttribute") == null
                            && far.getName() != null && far.getName().trim().length() > 0
                            && far.getModelPropertyAsBoolean("navigable")) {
                        found.add((AssociationEnd) far);
                    }
                }
            }
        }
        return found.toArray(new AssociationEnd[found.size()]);
    }

    /** The top-level class that the element is in: its outermost enclosing class, or the element itself. */
    public static ModelElement3 getTopLevelClass(ModelElement3 element) {
        ModelElement3 outermost = getOutermostClassOrNull(element);
        return outermost == null ? element : outermost;
    }

    /** Whether two ids are equal; two null ids are. */
    public static boolean sameId(Integer id1, Integer id2) {
        return id1 == null ? id2 == null : id1.equals(id2);
    }

    /** The member's avatar at size x size pixels; an empty icon of that size where the member has none. */
    public static javax.swing.Icon getAvatar(MemberInfo member, int size) {
        java.awt.image.BufferedImage image = member == null ? null : member.getAvatarImage();
        if (image == null) {
            return new javax.swing.ImageIcon(new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB));
        }
        return new javax.swing.ImageIcon(image.getScaledInstance(size, size, java.awt.Image.SCALE_SMOOTH));
    }

    public static javax.swing.Icon createIcon(MemberInfo member, int size) {
        return getAvatar(member, size);
    }

    public static javax.swing.Icon icon(MemberInfo member, int size) {
        return getAvatar(member, size);
    }

    /** The member's avatar at menu icon size. */
    public static javax.swing.Icon getIcon(MemberInfo member) {
        return getAvatar(member, 16);
    }

    /** Whether the two entries stand for the same use case. */
    /** The use case entries of the project's story context, in their order. */
    public static app.usecase.UseCaseEntry[] entriesOf(app.project.Project2 project) {
        java.util.Collection<app.usecase.UseCaseEntry> entries = project.getSpec().getEntries().values();
        return entries.toArray(new app.usecase.UseCaseEntry[entries.size()]);
    }

    /** The project's use case entry of that number, or null. */
    public static app.usecase.UseCaseEntry findEntry(Integer id, app.project.Project2 project) {
        return id == null ? null : project.getSpec().getEntries().get(id);
    }

    public static boolean isSame(app.usecase.UseCaseEntry a, app.usecase.UseCaseEntry b) {
        return a == b || a != null && b != null && a.getId() != null && a.getId().equals(b.getId());
    }

    /** Whether the element is the one the story stands for. */
    public static boolean sameElement(ModelElement3 element, app.usecase.ElementInfo story) {
        ModelElement3 own = story == null ? null : story.getElement();
        return element != null && own != null && element.getId().equals(own.getId());
    }

    /** The notice of a story pane whose story is not on the branch the project works on. */
    public static String buildMessage(app.usecase.ElementInfo story, app.project.Project2 project) {
        return app.i18n.Translator.format("The user story {0} is not on the branch {1} that the project works on.",
                story.getDisplayName(), project.getActiveKey());
    }

    /** Whether the two are the same story: the same id. */
    public static boolean matches(app.usecase.ElementInfo a, app.usecase.ElementInfo b) {
        return a == b || a != null && b != null && a.getId() != null && a.getId().equals(b.getId());
    }

    /** The element of the id in the compared revision's model, or null. */
    public static ModelElement3 getElement(app.sync2.ModelProvider context, String id) {
        return app.bus.ValueRenderer.findElementById(context, id);
    }

    /** The diagram of the id in the compared revision's model, or null. */
    public static app.diagram.Diagram2 getDiagram(app.sync2.ModelProvider context, String id) {
        return app.bus.ValueRenderer.findOwnerById(context, id);
    }

    /** The shape or connector of the id on the diagram of that id in the compared revision's model, or null. */
    public static app.diagram.DiagramElement getDiagramElement(app.sync2.ModelProvider context, String id, String diagramId) {
        app.diagram.Diagram2 diagram = getDiagram(context, diagramId);
        return diagram == null ? null : diagram.findElement(id);
    }

    // The ORM mapping's questions on model elements (orm.mapping).

    /**
     * Whether the element takes part in the ORM mapping: an association is persisted, a class is
     * persistable, abstract persistable or a component, any other element is not left out by its
     * ORM detail.
     */
    public static boolean isValidElement(ModelElement3 element) {
        if (element instanceof v.model.Association2) {
            return isPersistableRelationship((v.model.Association2) element);
        }
        if (element instanceof Classifier) {
            return app.ddl2.OrmUtils.isPersistable(element) || app.ddl2.OrmUtils.isAbstractPersistable(element)
                    || app.ddl2.OrmUtils.isComponent(element);
        }
        return element != null && !isExcluded(element);
    }

    public static boolean isRelationshipMapped(v.model.Association2 association) {
        return isValidElement(association);
    }

    public static boolean isPersistable(ModelElement3 attribute) {
        return isValidElement(attribute);
    }

    /** Whether the end's ORM detail holds the foreign key of the association ("foreignKeyModel"). */
    public static boolean isForeignEnd(RelationshipEnd2 end) {
        ModelElement3 detail = getOrmDetailOf(end);
        return detail != null && detail.getModelPropertyAsMetaModelElement("foreignKeyModel") != null;
    }

    /** The names of the foreign key columns of the end, in order; empty without foreign key. */
    public static java.util.List getExtraNames(RelationshipEnd2 end) {
        java.util.List names = new java.util.ArrayList();
        for (ModelElement3 column : app.ddl2.OrmUtils.getForeignKeyColumns(end)) {
            names.add(column.getName());
        }
        return names;
    }

    /** The column the attribute maps: its single column, else the first of its columns; null without. */
    public static ModelElement3 getColumnDefinition(ModelElement3 attribute) {
        ModelElement3 column = columnOf(attribute);
        if (column == null && attribute instanceof AssociationEnd3) {
            Column[] columns = app.ddl2.OrmUtils.getAttributeColumns((AssociationEnd3) attribute);
            column = columns.length > 0 ? columns[0] : null;
        }
        return column;
    }

    public static String getColumnName(ModelElement3 attribute) {
        ModelElement3 column = getColumnDefinition(attribute);
        return column == null ? null : column.getName();
    }

    /** Whether the attribute maps to at least one column. */
    public static boolean isColumnBacked(ModelElement3 attribute) {
        return attribute instanceof AssociationEnd3 && getColumnDefinition(attribute) != null;
    }

    /** The name of the table the class maps to, or null. */
    public static String getName(ModelElement3 cls) {
        ModelElement3 table = cls instanceof Classifier ? getClassTable((Classifier) cls) : null;
        return table == null ? null : table.getName();
    }

    /** The schema of the table the class maps to; null where it has none. */
    public static String getTitle(ModelElement3 cls) {
        ModelElement3 table = cls instanceof Classifier ? getClassTable((Classifier) cls) : null;
        String schema = table == null ? null : table.getModelPropertyAsString("schema");
        return schema == null || schema.length() == 0 ? null : schema;
    }

    /** Whether the attribute maps to at least one column (isColumnBacked). */
    public static boolean isMappedColumn(ModelElement3 attribute) {
        return isColumnBacked(attribute);
    }

    /** Whether the attribute's type is an element of the model (a class that may be a user type). */
    public static boolean isUserAttribute(AssociationEnd3 attribute) {
        return attribute.getUserType() != null;
    }
}
