/*
 * Turns one persistable class from the design model into a Module2 mapping description inside a
 * Workspace2, and records the result in a caller-supplied map keyed by the source element.
 * buildClass reads the class's ORM detail and resolves its superclass first, building that
 * superclass recursively when it is persistable and not yet in the map. It then gathers
 * attributes, association ends, operations, qualifiers, sequences and entity constraints through
 * helper builders that the constructor creates once per instance. Collection flags, name specs and
 * collection links are derived from the association ends. Properties are then ordered by index and
 * table columns before they are added to the module. An ErrorContext entry is pushed for the class
 * and popped before the early return and again near the end.
 */
package orm.mapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config2.AppConfig;
import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.model.DataType2;
import app.types.DataTypes;
import app.ddl2.DiagramHelper;
import app.ddl2.NameResolver;
import app.ddl2.OrmUtils;
import app.ddl2.TypeRules;
import app.diagram.layout3.DiagramNode;
import app.diagram.layout3.OrmMapper;
import app.bus.MessageBus;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.AttributeElement;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnCollection;
import app.model.ColumnUtil;
import app.model.DocElement;
import app.model.ErrorMessage;
import v.model.ForeignKey;
import app.model.Generalization;
import app.model.Generalization2;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelUtil;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import app.model.TemplateBindInfo;
import app.model.TypeBindDetails;
import app.model.TypeBindList;
import app.model.Alias;
import app.model.BasicUnit;
import app.model.ClassInfo;
import app.model.TableSpec;
import app.model.ColumnOptions;
import app.model.CompositeNode;
import app.model.Container3;
import app.model.Field2;
import app.model.Group;
import app.model.ImplementationInfo;
import app.model.Index;
import app.model.Item;
import app.model.KeyColumns;
import app.model.Link3;
import app.model.LinkInfo;
import app.model.Module2;
import app.model.NameSpec;
import app.model.NameSpecs;
import app.model.RelationDef;
import app.model.SourceNode;
import app.model.Workspace2;
import v.orm.CodeWriter;
import app.util.Logger;
import mapping.xml.SqlNameQuoter;

/**
 * Builds Module2 mapping models class by class. The helper builders in the fields all share the
 * GeneratorSettings passed to the constructor, and buildClass is the public entry point that
 * drives them.
 */
public class OrmClassBuilder extends OrmMappingBase {

    /**
     * Each helper builder below is created in the constructor from the same context and is reused
     * for every class this instance builds. buildClass, buildCollectionMapping and primaryKeyNames
     * call them, but none of them is replaced after construction.
     */
    private ImplementationBuilder identityBuilder = null;
    private AttributeMapper attributeBuilder = null;
    private OrmAttributeBuilder simpleAttributeBuilder = null;
    private AssociationMapper associationBuilder = null;
    private AssociationMapper2 collectionAssociationBuilder = null;
    private ColumnBuilder sortBuilder = null;
    private PrimaryKeyBuilder uniqueKeyBuilder = null;
    private AttributeBuilder transientBuilder = null;
    private OperationBuilder operationBuilder = null;
    private QualifierBuilder inheritanceBuilder = null;
    private NamedQueryBuilder cacheBuilder = null;
    private ColumnBuilder2 mappingBuilder = null;
    private EntityBuilder sequenceBuilder = null;

    /**
     * Value from context.jdkVersion(), passed as the second argument to
     * SqlNameQuoter.formatSqlName wherever this class quotes a table, column or class name.
     * findColumnProperty reads the same value straight from the context instead of using this
     * field.
     */
    private final int localeKey;
    private TableBuilder tableBuilder = null;

    /**
     * Creates every helper builder field from the one context so that all of them see the same
     * generator settings. It also caches jdkVersion in localeKey for name quoting.
     */
    public OrmClassBuilder(GeneratorSettings context) {
        super(context);
        this.identityBuilder = new ImplementationBuilder(context);
        this.attributeBuilder = new AttributeMapper(context);
        this.simpleAttributeBuilder = new OrmAttributeBuilder(context);
        this.associationBuilder = new AssociationMapper(context);
        this.collectionAssociationBuilder = new AssociationMapper2(context);
        this.transientBuilder = new AttributeBuilder(context);
        this.operationBuilder = new OperationBuilder(context);
        this.inheritanceBuilder = new QualifierBuilder(context);
        this.tableBuilder = new TableBuilder(context);
        this.localeKey = context.jdkVersion();
        this.cacheBuilder = new NamedQueryBuilder(context);
        this.uniqueKeyBuilder = new PrimaryKeyBuilder(context);
        this.sortBuilder = new ColumnBuilder(context);
        this.mappingBuilder = new ColumnBuilder2(context);
        this.sequenceBuilder = new EntityBuilder(context);
    }

    /**
     * An end counts as navigable only when it has a non-empty name and its "navigable" property is
     * not 2. For example, an end named "orders" with navigable 1 gives true. An end with an empty
     * name gives false whatever its navigable value is.
     */
    public static boolean isNavigableEnd(RelationshipEnd2 end) {
        String argName = end.getName();
        return argName != null && argName.length() > 0 && end.getModelPropertyAsInt("navigable") != 2;
    }

    /**
     * Builds the Module2 for target, adds it to the workspace and finally stores it in classes
     * under target. classes also serves as a memo, so a superclass that has already been built is
     * reused. refNames collects a "ClassName_field" string for every association field built here,
     * including the association-class ends.
     */
    public void buildClass(Workspace2 workspace, Map<ModelElement3, Module2> classes, ModelElement3 target, ArrayList refNames) {
        // Pushed so that messages raised while this class is built carry the class as context. It
        // is popped either before the early return for ignored classes or just before the
        // constraint collection near the end.
        ErrorContext.getInstance().push(ModelMessages.classMessage(target));

        Module2 argTarget = new Module2(workspace);
        app.model.DocumentationProperty argElement = (app.model.DocumentationProperty) target.getModelPropertyByName("documentation");
        if (argElement != null) {
            argTarget.setDocumentation(argElement.getText());
        }
        // The label holds the SQL-quoted form of the model name, while the name set a few lines
        // below holds the language-safe identifier.
        argTarget.setLabel(SqlNameQuoter.formatSqlName(ModelUtil.getName(target), localeKey));
        argTarget.setTitle(ModelUtil.getTitle(target));
        // A package name is set only when the direct parent is a Package. Classes nested in other
        // elements get no package name.
        if (target.getParent() != null && target.getParent().getModelType().equals("Package")) {
            argTarget.setPackageName(CodeWriter.safeName(this.context.getLanguage(), OrmUtils.getQualifiedName(
                    target.getParent())));
        }
        argTarget.setHeaderComment( this.context.getHeaderComment() );
        // setVisible receives the model's abstract flag and setRequired receives whether the class
        // is an abstract persistable. Later code reads these values back only through the module.
        argTarget.setVisible(target.getModelPropertyAsBoolean("abstract"));
        argTarget.setRequired(OrmUtils.isAbstractPersistable(target));
        String argName = CodeWriter.safeName(this.context.getLanguage(), target.getName());
        argTarget.setName(argName);
        // ORMClassDetail holds the cache size, the custom insert, update and delete SQL, and the
        // inheritance strategy. argHeader is fetched again later in both branches of the entity
        // lookup, with the same arguments.
        ModelElement3 argHeader = ModelUtil.getDetail(target, "ORMClassDetail", target.getModelRepository());
        argTarget.setCount(argHeader.getModelPropertyAsInt("cache"));
        argTarget.setPrefix(argHeader.getModelPropertyAsString("insertSQL"));
        argTarget.setSuffix(argHeader.getModelPropertyAsString("updateSQL"));
        argTarget.setAlias(argHeader.getModelPropertyAsString("deleteSQL"));
        argTarget.setDepth(argHeader.getModelPropertyAsInt("inheritanceStrategy"));
        // For inheritance strategy 1 the key column names come from the primary-key relationship
        // to the superclass's table. When there is none, and the superclass is persistable in the
        // same repository, a RuntimeException ends the build of this class.
        if (argTarget.getDepth() == 1) {
            argTarget.setTags(this.primaryKeyNames(target));
            if (argTarget.getTags() == null) {
                ModelElement3 supClass = OrmUtils.getSuperclass(target);
                if (OrmUtils.isPersistable(supClass) && supClass.getModelRepository() == target.getModelRepository()) {
                    throw new RuntimeException(argTarget.getName() + "'s entity missing identitying relationship to super class's entity");
                }
            }
        }
        argTarget.setLeaf(argHeader.getModelPropertyAsBoolean("readOnly"));
        // Table count 0 lets the class's own lazy flag decide, table count 1 forces hidden to
        // true, and any other count forces it to false. For example, with a table count of 2 the
        // lazy flag is ignored and hidden is false.
        if (this.context.getTableCount() == 0) {
            argTarget.setHidden(argHeader.getModelPropertyAsBoolean("lazy"));
        } else if (this.context.getTableCount() == 1) {
            argTarget.setHidden(true);
        } else {
            argTarget.setHidden(false);
        }
        //  Find super class.
        ModelElement3 superClass = null;
        TemplateBindInfo info = null;
        // Every relationship is scanned without a break, so when a class has several
        // Generalizations the last one found becomes superClass. Its template binding is kept in
        // info for the generic arguments.
        if (target instanceof Classifier) {
            Classifier classifier = (Classifier) target;
            Relationship2[] relations = classifier.toToRelationshipArray();
            for (int i = 0; i < relations.length; i++) {
                Relationship2 relation = relations[i];
                if (relation.getModelType().equals("Generalization")) {
                    superClass = relation.getTargetElement();
                    info = ((Generalization) relation).getTemplateBindInfo();
                }
            }
        }
        //  Test if the super class is persistable inside the same model.
        if (OrmUtils.isPersistable(superClass) ||
                (OrmUtils.isAbstractPersistable(superClass) &&
                 superClass.getModelRepository() == target.getModelRepository())) {
            Object argParent = classes.get(superClass);
            if (argParent == null) {
                this.buildClass(workspace, classes, superClass, refNames);
                argParent = classes.get(superClass);
            }
            if (argParent == null) {
                Logger.error("Failed to build ORMClass model: " + superClass.getName());
            } else {
                Module2 argOwner = (Module2) argParent;
                argTarget.setParent(argOwner);
                argOwner.addChild(argTarget);
            }
        } else if (superClass != null) {
            String argText = null;
            if (superClass.getParent() != null &&
                    superClass.getParent().getModelType().equals("Package")) {
                argText = OrmUtils.getQualifiedName(superClass.getParent());
            }
            String argType = superClass.getName();
            if (info != null) {
                argType += this.genericArguments(info);
            }
            if (argText == null) {
                argTarget.setVersion(argType);
            } else {
                argTarget.setVersion(argText + "." + argType);
            }
        }
        //  Find implemented interfaces.
        if (target instanceof Classifier) {
            Classifier classifier = (Classifier) target;
            Relationship2[] relations = classifier.toToRelationshipArray();
            for (int i = 0; i < relations.length; i++) {
                Relationship2 relation = relations[i];
                if (relation.getModelType().equals("Realization")) {
                    Classifier interfaces = relation.getTargetElement();
                    String pkgName = null;
                    if (interfaces.getParent() != null &&
                            interfaces.getParent().getModelType().equals("Package")) {
                        pkgName = OrmUtils.getQualifiedName(interfaces.getParent());
                    }
                    String argName2 = interfaces.getName();
                    info = ((InterfaceGeneralization) relation).getTemplateBindInfo();
                    if (info != null) {
                        argName2 += this.genericArguments(info);
                    }
                    if (pkgName == null) {
                        argTarget.addAlias(argName2);
                    } else {
                        argTarget.addAlias(pkgName + "." + argName2);
                    }
                }
            }
        }
        //  Find entity model for the persistent class.
        ModelElement3 elem = OrmUtils.getRootPersistableSuperclass(target);
        ModelElement3 argResult = ModelUtil.getDetail(elem, "ORMClassDetail", target.
                getModelRepository()).getModelPropertyAsMetaModelElement("tableModel");
        // The root class takes discriminator metadata from its entity. The column name is quoted,
        // and the Java type and class name are derived from the column's numeric type code.
        if (elem.equals(target)) {
            argHeader = ModelUtil.getDetail(target, "ORMClassDetail", target.getModelRepository());
            if (argResult != null) {
                ModelElement3 argDiscriminator = argResult.getModelPropertyAsMetaModelElement(
                        "discriminator");
                if (argDiscriminator != null) {
                    argTarget.setSummary(SqlNameQuoter.formatSqlName(argDiscriminator.getName(),
                            this.localeKey));
                    argTarget.setOrdinal(argDiscriminator.getModelPropertyAsInt("length"));
                    DataType2 argFactory = DataTypes.fromTypeCode(argDiscriminator.
                            getModelPropertyAsInt("type"));
                    argTarget.setOwner(argFactory.getJavaType());
                    argTarget.setGroup(argFactory.getJavaClassName());
                }
            }
        } else {
            argHeader = ModelUtil.getDetail(target, "ORMClassDetail", target.getModelRepository());
            // A subclass uses its own table model for strategies 1 and 2, or when the root is only
            // abstract persistable. For any other strategy argResult stays the root's table.
            int argMode = argHeader.getModelPropertyAsInt("inheritanceStrategy");
            if (argMode == 1 ||
                    argMode == 2 || OrmUtils.isAbstractPersistable(elem)) {
                argResult = argHeader.getModelPropertyAsMetaModelElement("tableModel");
            }
        }
        /*
         *  Collect table information from entity model
         */
        if (argResult == null && OrmMapper.isIgnored(target, true)) {
            ErrorContext.getInstance().pop();
            return;
        }
        // When the class's own documentation is missing or blank, the entity's documentation text
        // is used instead.
        if (argResult != null && (argTarget.getDocumentation() == null ||
                argTarget.getDocumentation().trim().length() == 0)) {
            argElement = (app.model.DocumentationProperty) argResult.getModelPropertyByName("documentation");
            if (argElement != null) {
                argTarget.setDocumentation(argElement.getText());
            }
        }
        argTarget.setDescription(argHeader.getModelPropertyAsString("discriminatorValue"));
        // When an implementation class exists, its ImplementationInfo and this module point to
        // each other, and the info is registered in the workspace as an association.
        ModelElement3 iden = OrmUtils.getImplementationClass(target);
        if (iden != null) {
            ImplementationInfo argLink = this.identityBuilder.buildInterface(iden, workspace);
            argLink.setModule(argTarget);
            argTarget.setMeta(argLink);
            workspace.addAssociation(argLink);
        }
        // Maps each column element to the name of the DBIndex that contains it. If a column
        // appears in two indexes, the one iterated last overwrites the other. The map is handed to
        // the attribute and association builders.
        HashMap argIndexInfo = new HashMap();
        if (argResult != null) {
            Iterator iter = argResult.childIterator("DBIndex");
            if (iter != null) {
                while (iter.hasNext()) {
                    ModelElement3 argValue = (ModelElement3) iter.next();
                    String argKey = argValue.getName();
                    Iterator iter2 = argValue.getModelPropertyAsMetaModelElementCollection("columns").
                            metaModelElementIterator();
                    if (iter2 != null) {
                        while (iter2.hasNext()) {
                            argIndexInfo.put(iter2.next(), argKey);
                        }
                    }
                }
            }
        }
        // refElements holds the properties, which are reordered later. refGroups holds
        // RelationDef, LinkInfo and Field2 items, argGroups holds transient items and
        // refOperations holds operations. All four are added to the module in that order. argState
        // maps each attribute element to its built property for the table builder.
        ArrayList refElements = new ArrayList();
        ArrayList refGroups = new ArrayList();
        ArrayList argGroups = new ArrayList();
        ArrayList refOperations = new ArrayList();
        Map argState = new HashMap();

        Iterator iter = target.childIterator("Attribute");
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 argValue = (ModelElement3) iter.next();
                if (!ModelUtil.isExcluded(argValue)) {
                    // The first branch runs when ModelUtil.isExcluded is false. In it, a
                    // "classifier" scope, or an attribute backed by neither a column nor non-blank
                    // SQL text, becomes a transient property. Only the others get a full
                    // persistent mapping.
                    String argKey = argValue.getModelPropertyAsStringSelection("scope");
                    Column argStorage = null;
                    boolean argExpr = false;
                    AttributeDetail argOption = (AttributeDetail) ModelUtil.getDetail(argValue,
                            "ORMAttributeDetail",
                            argValue.getModelRepository());
                    // A column-backed attribute is treated as an AssociationEnd3, and only its
                    // first column is kept. Any other attribute is persistent only through a
                    // formula, meaning non-blank SQL text in its ORM attribute detail.
                    if (ModelUtil.isColumnBacked(argValue)) {
                        AssociationEnd3 argBase = (AssociationEnd3) argValue;
                        Column[] argList = OrmUtils.getAttributeColumns(argBase);
                        if (argList.length > 0) {
                            argStorage = argList[0];
                        }
                    } else {
                        argExpr = (argOption.getSqlText() != null &&
                                argOption.getSqlText().trim().length() > 0);
                    }
                    if (argKey.equals("classifier") || !(argExpr || argStorage != null)) {
                        ClassInfo meta = this.transientBuilder.buildProperty(argValue,
                                workspace);
                        if (meta != null) {
                            argGroups.add(meta);
                        }
                    } else {
                        //  Build properties from attributes.
                        DocElement argOutput = this.attributeBuilder.buildAttribute(workspace, argValue, argIndexInfo);
                        if (argOutput != null) {
                            refElements.add(argOutput);
                            RelationDef argRel = OrmClassBuilder.
                                    newAssociationEndProperty(workspace, argOutput, argValue, argTarget.isLeaf());
                            refGroups.add(argRel);
                            argState.put(argValue, argOutput);
                        }
                    }
                } else {
                    // Attributes for which ModelUtil.isExcluded is true skip the scope and column
                    // checks and go straight to the simple builder. They still get a RelationDef
                    // and an argState entry.
                    DocElement argOutput = this.simpleAttributeBuilder.buildAttribute(workspace, argValue);
                    if (argOutput != null) {
                        refElements.add(argOutput);
                        RelationDef argRel = OrmClassBuilder.
                                newAssociationEndProperty(workspace, argOutput, argValue, argTarget.isLeaf());
                        refGroups.add(argRel);
                        argState.put(argValue, argOutput);
                    }
                }
            }
        }
        // Tables are built only for the root of the hierarchy or for a subclass with inheritance
        // strategy 1. Every other subclass shares the root's tables and gets none of its own.
        if (argResult != null) {
            if (elem.equals(target)) {
                argTarget.setTables(this.tableBuilder.buildTables(workspace, argResult, argState ));
            } else {
                if (argHeader.getModelPropertyAsInt("inheritanceStrategy") == 1) {
                    argTarget.setTables(this.tableBuilder.buildTables(workspace, argResult, argState ));
                }
            }
        }
        // Each operation's built item is added as returned.
        iter = target.childIterator("Operation");
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 argValue = (ModelElement3) iter.next();
                refOperations.add(this.operationBuilder.buildOperation(argValue, workspace));
            }
        }
        // needsNameSpecs, refMeta and refVariables feed the name specs built later.
        // hasUnresolvedCollection decides whether a collection link is added. refObjects gathers
        // the collection TableSpecs.
        boolean needsNameSpecs = false;
        boolean hasUnresolvedCollection = false;
        ArrayList refVariables = new ArrayList();
        ArrayList refObjects = new ArrayList();
        boolean hasAssociations = false;
        ArrayList refMeta = new ArrayList();
//  Build Associations.
        RelationshipEnd2[] argBases = OrmUtils.getAssociationEnds(target);
        // True when OrmMapper finds a relationship for every end, including when there are no ends
        // at all (0 equals 0).
        boolean allResolved = this.allEndsResolved(argBases);
        for (int i = 0; i < argBases.length; i++) {
            RelationshipEnd2 argBase = argBases[i];
            // A non-persistent association gives a transient property only in debug mode. Even
            // then, no transient property is made when the diagram end is column-backed with at
            // least one column, or when the end's classifier is a component.
            if (!OrmUtils.isPersistentAssociation(argBase.getAssociation())) {
                if (this.context.isDebugMode()) {
                    AssociationEnd3 argRec = DiagramHelper.getDiagramModel((AssociationEnd2) argBase);
                    boolean addTransient = true;
                    if (argRec != null && ModelUtil.isColumnBacked(argRec)) {
                        Column[] propOrCol = OrmUtils.getAttributeColumns(argRec);
                        if (propOrCol != null && propOrCol.length > 0) {
                            addTransient = false;
                        }
                    }
                    if (addTransient) {
                        addTransient = !OrmUtils.isComponent(argBase.getClassifier());
                    }
                    if (addTransient) {
                        ClassInfo meta = this.transientBuilder.buildAttribute(argBase, workspace);
                        if (meta != null) {
                            argGroups.add(meta);
                        }
                    }
                }
            } else {
                // argText is the prefixed field name for this end. argPropRec is the end returned
                // by OrmUtils.getAssociationEndClass, and its multiplicity type argRec is used as
                // follows: 0 blocks navigability, 1 means single-valued, and above 1 means a
                // collection.
                String argText = CodeWriter.addPrefix(context, CodeWriter.safeName(this.context.getLanguage(),
                        argBase.getName()));
                RelationshipEnd2 argPropRec = OrmUtils.getAssociationEndClass(argBase);
                String argItem = argPropRec.getModelPropertyAsStringSelection("multiplicity");
                int argRec = OrmUtils.getMultiplicityType(argItem);
                String argName2 = CodeWriter.safeName(this.context.getLanguage(), argPropRec.getName());
                boolean otherEndNavigable = argPropRec.getModelPropertyAsInt("navigable") != 2 &&
                        (argName2 != null && argName2.length() > 0 && argRec > 0);
                // hasUnresolvedCollection marks the class as owning a collection that cannot be resolved through a
                // relationship. Once set, it stays set for all later ends.
                if (otherEndNavigable && argRec > 1) {
                    if (!allResolved) {
                        hasUnresolvedCollection = true;
                    }
                }
                // propOrCol is the multiplicity type of this end itself. It chooses the
                // single-valued branch (1) or the collection branch (above 1).
                int propOrCol = OrmUtils.getMultiplicityType(argBase.getModelPropertyAsStringSelection("multiplicity"));
                boolean endNavigable = argText != null && argText.length() > 0 &&
                        argBase.getModelPropertyAsInt("navigable") != 2
                        && propOrCol > 0;
                if (endNavigable) {
                    hasAssociations = true;
                    // needsNameSpecs becomes true only after some end, this one or an earlier one, has set
                    // hasUnresolvedCollection. Ends processed before that do not set it.
                    if (hasUnresolvedCollection) {
                        needsNameSpecs = true;
                    }
                    // Single-valued end. When a relationship exists, its Class element (the
                    // source, or else the target) drives a named association, and the field name
                    // and target type are taken from that result. A LinkInfo records the link,
                    // with external set when the end's classifier is this class.
                    if (propOrCol == 1) {
                        String argOuter = CodeWriter.safeName(this.context.getLanguage(),
                                OrmUtils.getQualifiedName((ModelElement3) argBase.getClassifier()));
                        Relationship2 argSrc = (Relationship2) OrmMapper.findRelationship(argBase.getModelRepository(), argBase.getAssociation());
                        DocElement argTarget2 = null;
                        if (argSrc != null) {
                            ModelElement3 argItem2 = argSrc.getSourceElement();
                            if (!argItem2.getModelType().equals("Class")) {
                                argItem2 = argSrc.getTargetElement();
                            }
                            argTarget2 = this.associationBuilder.buildNamedAssociation(workspace, argPropRec, argBase, argIndexInfo, (Classifier) argItem2);
                            argText = argTarget2.getFieldName();
                            argOuter = CodeWriter.safeName(this.context.getLanguage(),
                                    OrmUtils.getQualifiedName(argItem2));
                            if (endNavigable) {
                                LinkInfo argSrc2 = new LinkInfo(workspace);
                                argSrc2.setTarget(argBase.getClassifier());
                                argSrc2.setOwner(argTarget2);
                                argSrc2.setExternal(argBase.getClassifier() == target);
                                argSrc2.setLabel(argBase.getName());
                                refGroups.add(argSrc2);
                            }
                        } else {
                            argTarget2 = this.associationBuilder.buildAssociation(workspace, argPropRec, argBase, argIndexInfo);
                        }
                        // refMeta and refVariables are always appended together, here and in the
                        // association-class block, so index j in one matches index j in the other
                        // when the name specs are built.
                        if (argTarget2 != null) {
                            refMeta.add(argText);
                            refNames.add(argName + "_" + argText);
                            refVariables.add(argOuter);
                            refElements.add(argTarget2);
                            RelationDef argHead = newAssociationEndProperty(workspace, argTarget2, null, argTarget.isLeaf());
                            refGroups.add(argHead);

                            // The foreign key model is looked up first on the counterpart end's
                            // detail and then on this end's detail. Only when one exists is the
                            // collection type resolved, from the association's setting and whether
                            // an index column is present.
                            ModelElement3 argModels = ModelUtil.getDetail(argPropRec, "ORMAssociationEndDetail", argBase.getModelRepository());
                            ModelElement3 argOptions = argModels.getModelPropertyAsMetaModelElement("foreignKeyModel");
                            if (argOptions == null) {
                                argModels = ModelUtil.getDetail(argBase, "ORMAssociationEndDetail", argBase.getModelRepository());
                                argOptions = argModels.getModelPropertyAsMetaModelElement("foreignKeyModel");
                            }
                            if (argOptions != null) {
                                ModelElement3 argDeploy = ModelUtil.getDetail(argBase.getAssociation(), "ORMAssociationDetail",
                                        argBase.getModelRepository());
                                String argRes = argDeploy.getModelPropertyAsStringSelection("collectionType");
                                argRes = NameResolver.resolveNameOrDefault(context, argRes, (argOptions.getModelPropertyAsMetaModelElement("indexColumn") != null));
                                argHead.setCollectionType(argRes);
                            }
                        }
                    } else if (propOrCol > 1) {
                        // Collection end. With a relationship, the reverse side is filled in, and
                        // the field name, target type and column name are taken from the
                        // TableSpec. Multiplicity is forced to "1" and the other end is treated as
                        // navigable, so the Field2 default value becomes that column name.
                        TableSpec argToApply = this.collectionAssociationBuilder.buildAssociation(workspace, argPropRec, argBase, argTarget, refElements);
                        Relationship2 argSrc = (Relationship2) OrmMapper.findRelationship(argBase.getModelRepository(), argBase.getAssociation());
                        String argOuter = CodeWriter.safeName(this.context.getLanguage(), OrmUtils.getQualifiedName((ModelElement3) argBase.getClassifier()));
                        String argScope = CodeWriter.addPrefix(context, CodeWriter.safeName(this.context.getLanguage(), argPropRec.getName()));
                        if (argToApply != null) {
                            if (argSrc != null) {
                                ModelElement3 argItem2 = argSrc.getSourceElement();
                                if (!argItem2.getModelType().equals("Class")) {
                                    argItem2 = argSrc.getTargetElement();
                                }
                                this.collectionAssociationBuilder.fillReverseAssociation(argToApply, argPropRec, argBase, (Classifier) argItem2);
                                argText = argToApply.getFieldName();
                                argOuter = CodeWriter.safeName(this.context.getLanguage(), OrmUtils.getQualifiedName(argItem2));
                                argScope = argToApply.getColumnName();
                                argItem = "1";
                                otherEndNavigable = true;
                                if (endNavigable) {
                                    LinkInfo argSrc2 = new LinkInfo(workspace);
                                    argSrc2.setTarget(argBase.getClassifier());
                                    argSrc2.setOwner(argToApply);
                                    argSrc2.setExternal(argBase.getClassifier() == target);
                                    argSrc2.setLabel(argBase.getName());
                                    refGroups.add(argSrc2);
                                }
                            }
                            refObjects.add(argToApply);
                            refNames.add(argName + "_" + argText);
                            refElements.add(argToApply);
                            Field2 argHead = new Field2(workspace);
                            argHead.setTarget(argToApply);
                            app.model.DocumentationProperty argTag = (app.model.DocumentationProperty) argBase.getModelPropertyByName("documentation");
                            if (argTag != null) {
                                argHead.setDocumentation(argTag.getText());
                            }
                            argHead.setTypeName(argText);
                            argHead.setMultiplicity(argItem);
                            // A non-navigable other end leaves no default value. Otherwise the
                            // default is argScope: the counterpart's prefixed name, or the
                            // TableSpec column name when a relationship was found.
                            if (!otherEndNavigable) {
                                argHead.setDefaultValue(null);
                            } else {
                                argHead.setDefaultValue(argScope);
                            }
                            argHead.setTargetClass(argOuter);
                            argHead.setCollectionType(argToApply.getCollectionType());
                            refGroups.add(argHead);
                        }
                    }
                }
            }
        }
//  Build associations of the association class.
        argTarget.setMarked(false);
        // argFrom records that the association-class block has already added a collection link.
        // When it is set, the generic collection link near the end is not added.
        boolean argFrom = false;
        Association2 argHeader2 = OrmUtils.getAssociationClass(target);
        if (argHeader2 != null) {
            ErrorContext.getInstance().push(ModelMessages.relationshipMessage(argHeader2, argHeader2.getFromModelElement(), argHeader2.getToModelElement()));
            hasAssociations = true;
            needsNameSpecs = true;

            RelationshipEnd2 argWhere2 = argHeader2.getTo();
            RelationshipEnd2 argFrom2 = argHeader2.getFrom();
            ModelElement3 argName2 = ModelUtil.getDetail(argFrom2.getAssociation(), "ORMAssociationDetail",
                    argFrom2.getModelRepository());
            // Ends of an association class are mapped only when both classifiers carry the "ORM
            // Persistable" stereotype and the association's persistable property is not 2. This
            // also forces hasAssociations and needsNameSpecs.
            if (((StereotypeProperty) argWhere2.getClassifier().getModelPropertyByName(
                    "stereotypes")).hasStereotype("ORM Persistable") &&
                    ((StereotypeProperty) argFrom2.getClassifier().getModelPropertyByName(
                            "stereotypes")).hasStereotype("ORM Persistable") &&
                    argName2.getModelPropertyAsInt("persistable") != 2
                    ) {
                // argRec is the To end's multiplicity type. A navigable From end adds a collection
                // link for the To end when To is many. For example, with To many and From one,
                // only this first block adds a link, because the second block needs From many and
                // To at most one.
                int argRec = OrmUtils.getMultiplicityType(argWhere2.getModelPropertyAsStringSelection(
                        "multiplicity"));
                boolean navigable = isNavigableEnd(argFrom2);
                if (navigable) {
                    DocElement argPath = this.associationBuilder.buildReverseAssociation(workspace, (Classifier) target, argFrom2, argWhere2, argIndexInfo);
                    RelationDef argTail = newAssociationEndProperty(workspace, argPath, null, argTarget.isLeaf());
                    refGroups.add(argTail);
                    ModelElement3 argInstall = ModelUtil.getDetail(argFrom2, "ORMAssociationEndDetail", argFrom2.getModelRepository());
                    ModelElement3 argLabel = argInstall.getModelPropertyAsMetaModelElement("foreignKeyModel");
                    String argEntry = argName2.getModelPropertyAsStringSelection("collectionType");
                    argEntry = NameResolver.resolveNameOrDefault(context, argEntry, (argLabel != null && argLabel.getModelPropertyAsMetaModelElement("indexColumn") != null));
                    argTail.setCollectionType(argEntry);
                    refElements.add(argPath);
                    refMeta.add(argPath.getFieldName());
                    refVariables.add(CodeWriter.safeName(this.context.getLanguage(),
                            OrmUtils.getQualifiedName((ModelElement3) argFrom2.getClassifier())));
                    refNames.add(argName + "_" + argPath.getFieldName());
                    if (argRec > 1) {
                        workspace.addLink(this.buildCollectionMappingForEnds(workspace, argTarget, true, new RelationshipEnd2[]{argWhere2}));
                        argFrom = true;
                    }
                }
                // The mirror of the block above with the ends swapped. Its collection link for the
                // From end is added only when From is many and To is at most one, so two many ends
                // never produce two links.
                navigable = isNavigableEnd(argWhere2);
                if (navigable) {
                    DocElement argPath = this.associationBuilder.buildReverseAssociation(workspace, (Classifier) target, argWhere2, argFrom2, argIndexInfo);
                    RelationDef argTail = newAssociationEndProperty(workspace, argPath, null, argTarget.isLeaf());
                    refGroups.add(argTail);
                    ModelElement3 argInstall = ModelUtil.getDetail(argWhere2, "ORMAssociationEndDetail", argWhere2.getModelRepository());
                    ModelElement3 argLabel = argInstall.getModelPropertyAsMetaModelElement("foreignKeyModel");
                    ModelElement3 argResource = ModelUtil.getDetail(argWhere2.getAssociation(), "ORMAssociationDetail", argWhere2.getModelRepository());
                    String argKey = argResource.getModelPropertyAsStringSelection("collectionType");
                    argKey = NameResolver.resolveNameOrDefault(context, argKey, (argLabel != null && argLabel.getModelPropertyAsMetaModelElement("indexColumn") != null));
                    argTail.setCollectionType(argKey);
                    refElements.add(argPath);
                    refMeta.add(argPath.getFieldName());
                    refVariables.add(CodeWriter.safeName(this.context.getLanguage(),
                            OrmUtils.getQualifiedName((ModelElement3) argWhere2.getClassifier())));
                    refNames.add(argName + "_" + argPath.getFieldName());
                    if (OrmUtils.getMultiplicityType(argFrom2.getModelPropertyAsStringSelection("multiplicity")) > 1 &&
                            argRec <= 1) {
                        workspace.addLink(
                                this.buildCollectionMappingForEnds(workspace, argTarget, true, new RelationshipEnd2[]{argFrom2}));
                        argFrom = true;
                    }
                }
            }
            ErrorContext.getInstance().pop();
        }

//  Collect collection type and name information for the class.
        if (hasAssociations) {
            boolean cascade = false;
            boolean readOnly = false;
            boolean indexed = false;
            boolean unique = false;
            boolean lazy = false;
            boolean inverse = false;
            if (refObjects.size() > 0) {
                KeyColumns argKey = this.buildCollectionProperties(workspace, refObjects);
                if (argKey.getForeignColumns().length > 0) {
                    cascade = true;
                }
                if (argKey.getUniqueColumns().length > 0) {
                    readOnly = true;
                }
                if (argKey.getIndexColumns().length > 0) {
                    indexed = true;
                }
                if (argKey.getSortNames().length > 0) {
                    unique = true;
                }
                inverse = (argKey.getReferencedColumns() != null && argKey.getReferencedColumns().length > 0);
                argTarget.setKeyColumns(argKey);
            }
            // Name specs are built only when needed and at least one association field name was
            // recorded. Spec j pairs the prefixed refMeta[j] with refVariables[j], which relies on
            // both lists being appended in step.
            if (needsNameSpecs && refMeta.size() > 0) {
                lazy = true;
                NameSpecs argGroup = new NameSpecs(workspace);
                NameSpec[] argList = new NameSpec[refMeta.size()];
                for (int j = 0; j < argList.length; j++) {
                    argList[j] = new NameSpec();
                    argList[j].setName(CodeWriter.addPrefix(this.context, (String) refMeta.get(j)));
                    argList[j].setType((String) refVariables.get(j));
                }
                argGroup.setSpecs(argList);
                argTarget.setNameSpecs(argGroup);
            }
            // inverse alone does not create ColumnOptions. It is only carried along when another
            // flag is set.
            if (cascade || readOnly || indexed || unique || lazy) {
                ColumnOptions argPropRec3 = new ColumnOptions(workspace);
                argPropRec3.setCascade(cascade);
                argPropRec3.setReadOnly(readOnly);
                argPropRec3.setIndexed(indexed);
                argPropRec3.setUnique(unique);
                argPropRec3.setLazy(lazy);
                argPropRec3.setInverse(inverse);
                argTarget.setColumnOptions(argPropRec3);
            }
        }
//  Order properties by the first index and the table columns.
        ArrayList refPropRef = new ArrayList();
        // refPropRef receives the columns of the first DBIndex only. i counts the indexes, but
        // later indexes contribute nothing.
        iter = (argResult == null ? null : argResult.childIterator("DBIndex"));
        int i = 0;
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 argValue = (ModelElement3) iter.next();
                if (i == 0) {
                    Iterator iter2 = argValue.getModelPropertyAsMetaModelElementCollection("columns").
                            metaModelElementIterator();
                    if (iter2 != null) {
                        while (iter2.hasNext()) {
                            refPropRef.add(iter2.next());
                        }
                    }
                }
                i++;
            }
        }
        ArrayList finalizer = new ArrayList(refElements.size());
        // In primary-key mode 2, properties matching the first index's columns move to the front.
        // Properties matching the table's columns follow, and everything left keeps its original
        // order. For example, with columns A, B and C, an index on C, and an unmatched
        // transient-free property X, the order is C, A, B, X.
        if (this.context.getPrimaryKeyModeOrDefault() == 2) {
            for (Iterator it = refPropRef.iterator(); it.hasNext(); ) {
                ModelElement3 argValue = (ModelElement3) it.next();
                Container3 argRec = this.findColumnProperty(argValue, refElements);
                if (argRec != null && !finalizer.contains(argRec)) {
                    finalizer.add(argRec);
                    refElements.remove(argRec);
                }
            }
        }

        iter = (argResult == null ? null : argResult.childIterator("DBColumn"));
        if (iter != null) {
            while (iter.hasNext()) {
                Container3 argRec = this.findColumnProperty((ModelElement3) iter.next(), refElements);
                // The contains check keeps a property that has several names from being placed
                // twice when more than one column matches it.
                if (argRec != null && !finalizer.contains(argRec)) {
                    finalizer.add(argRec);
                    refElements.remove(argRec);
                }
            }
        }
        for (Object arg : refElements) {
            if (!finalizer.contains(arg)) {
                finalizer.add(arg);
            }
        }
        // LinkInfos are grouped by target classifier. When a second link to the same target
        // appears, the first and the second are both marked resolved. A target reached by only one
        // link keeps its resolved state as constructed.
        HashMap refParent = new HashMap();
        iter = refGroups.iterator();
        while (iter.hasNext()) {
            Object argRec = iter.next();
            if (!(argRec instanceof LinkInfo)) {
                continue;
            }
            LinkInfo argProp = (LinkInfo) argRec;
            if (refParent.containsKey(argProp.getTarget())) {
                ((LinkInfo) refParent.get(argProp.getTarget())).setResolved(true);
                argProp.setResolved(true);
                continue;
            }
            refParent.put(argProp.getTarget(), argProp);
        }
        // The module's items are added in a fixed order: ordered properties, relation items,
        // transient items, operations, and finally a BasicUnit.
        ArrayList[] argAttributes = new ArrayList[]{finalizer, refGroups, argGroups, refOperations};
        for (int j = 0; j < argAttributes.length; j++) {
            Iterator iter2 = argAttributes[j].iterator();
            while (iter2.hasNext()) {
                Item Item = (Item) iter2.next();
                argTarget.add(Item);
            }
        }
        BasicUnit meta = new BasicUnit(workspace);
        argTarget.add(meta);

//  Create index for the class.
        Index[] argBegin = this.inheritanceBuilder.buildQualifiers(target, workspace, argTarget);
        if (argBegin != null) {
            for (int j = 0; j < argBegin.length; j++) {
                argTarget.addIndex(argBegin[j]);
            }
        }

        if (hasUnresolvedCollection) {
            // bidirectionalMany is set when some end and its counterpart are both navigable and
            // the counterpart's multiplicity type is 2. It is then passed to the collection link
            // as its active flag.
            boolean bidirectionalMany = false;
            for (int x = 0; x < argBases.length; x++) {
                RelationshipEnd2 argTemplate = OrmUtils.getAssociationEndClass(argBases[x]);
                if (isNavigableEnd(argTemplate) && isNavigableEnd(argBases[x])) {
                    int argItem = OrmUtils.getMultiplicityType(argTemplate.
                            getModelPropertyAsStringSelection("multiplicity"));
                    if (argItem == 2) {
                        bidirectionalMany = true;
                        break;
                    }
                }
            }
            if (!argFrom) {
                Link3 argStore = this.buildCollectionMapping(target, workspace, argTarget, bidirectionalMany);
                workspace.addLink(argStore);
            }
        }

        // The module is registered here, but the following steps keep adding key classes, named
        // queries, sequences and bindings to the same argTarget.
        workspace.addModule(argTarget);

        // At most one SourceNode is added. This happens when a second key property is found, or
        // when the first key property needs a key class according to TypeRules. For example, a
        // two-column key triggers it on the second key.
        int idCount = 0;
        iter = argTarget.iterator();
        while (iter.hasNext()) {
            Object argPropRec = iter.next();
            if (!(argPropRec instanceof DocElement)) {
                continue;
            }
            DocElement argEntry = (DocElement) argPropRec;
            if (!argEntry.isKey()) {
                continue;
            }
            if (++ idCount > 1) {
                argTarget.add(new SourceNode(workspace));
                break;
            } else if ( TypeRules.requiresKeyClass(argEntry) ) {
                argTarget.add( new SourceNode(workspace) );
                break;
            }
        }
        
        argTarget.setConditions(this.cacheBuilder.getNamedQueries(target, workspace));
        // Business key names default to the element names. An association end whose association
        // does not involve this class is renamed to its classifier's uncapitalized name, for
        // example "Customer" becomes "customer". The count is then overwritten with the
        // PackageElement's count.
        ModelElementCollection argCollect = target.getModelPropertyAsCompositeMetaModelElement("ormDetail")
                .getModelPropertyAsMetaModelElementCollection("businessKey");
        if (argCollect != null && argCollect.metaModelElementCount() > 0) {
            String[] argKeys = new String[argCollect.metaModelElementCount()];
            for (int j = 0; j < argKeys.length; j++) {
                argKeys[j] = argCollect.getMetaModelElementAt(j).getName();
                ModelElement3 argRecord = argCollect.getMetaModelElementAt(j);
                if (argRecord instanceof AssociationEnd2) {
                    AssociationEnd2 argCor2 = (AssociationEnd2) argRecord;
                    Association2 argCor = argCor2.getAssociation();
                    if (argCor != null) {
                        Classifier argPropRec2 = argCor.getFromModelElement();
                        Classifier argEntry2 = argCor.getToModelElement();
                        if (argPropRec2 == target || argEntry2 == target) {
                            continue;
                        }
                        Classifier argConnector = argCor2.getClassifier();
                        if (argConnector != null) {
                            argKeys[j] = CodeWriter.uncapitalize(argConnector.getName());
                        }
                    }
                }
            }
            argTarget.setExtras(argKeys);
            argTarget.setCount(((PackageElement) target).getCount());
        }
        // With sort order 1 and more than one key property, a primary-key node built from a
        // snapshot of the module's items is added to the workspace.
        int argKey = this.context.getSortOrder();
        if (argKey == 1) {
            Item[] argBegin2 = argTarget.toArray();
            ArrayList argOuter = new ArrayList();
            for (int j = 0; j < argBegin2.length; j++) {
                if (!(argBegin2[j] instanceof DocElement)) {
                    continue;
                }
                DocElement argName2 = (DocElement) argBegin2[j];
                if (argName2.isKey()) {
                    argOuter.add(argName2);
                }
            }
            if (argOuter.size() > 1) {
                workspace.addNode(this.uniqueKeyBuilder.buildPrimaryKey(workspace, argTarget,
                        argBegin2));
            }
        }
        argKey = this.context.getLockMode();
        // With lock mode 1 and more than one key property, each key property that is a collection
        // gets extra column items from the ColumnBuilder, and these are appended to the module.
        if (argKey == 1) {
            List argData = new ArrayList();
            iter = argTarget.iterator();
            while (iter.hasNext()) {
                Item Item = (Item) iter.next();
                if (Item instanceof DocElement) {
                    if (((DocElement) Item).isKey()) {
                        argData.add(Item);
                    }
                }
            }
            if (argData.size() > 1) {
                final int argEnd = argData.size();
                Item Item = null;
                for (int x = 0; x < argEnd; x++) {
                    Item = (Item) argData.get(x);
                    if (Item instanceof DocElement) {
                        DocElement argExt = (DocElement) Item;
                        if (argExt.isCollection()) {
                            Item[] argViews = this.sortBuilder.buildColumns(
                                    workspace, argExt);
                            if (argViews != null) {
                                for (int res = 0; res < argViews.length; res++) {
                                    argTarget.add(argViews[res]);
                                }
                            }
                        }
                    }
                }
            }
        }
//  Build sequences
        final DiagramNode argMeta = OrmMapper.buildTree(target, true);
        if (argMeta != null) {
            Hashtable argGen = new Hashtable(10);
            DiagramNode[] argList = argMeta.getChildren();
            if (argList != null) {
                for (int j = 0; j < argList.length; j++) {
                    CompositeNode argZone = sequenceBuilder.build(workspace, argList[j], argGen);
                    if (argZone != null) {
                        argTarget.addNode(argZone);
                    }
                }
            }
            iter = argGen.entrySet().iterator();
            while (iter.hasNext()) {
                Group argGroup2 = (Group) ((Map.Entry) iter.next()).
                        getValue();
                workspace.addGroup(argGroup2);
            }
        }
//  Build children
        if (target instanceof PackageElement) {
            Generalization2 argAttr = ((PackageElement) target).getGeneralization();
            if (argAttr != null) {
                (new ClassCollector()).collectClasses(argAttr.getSource(), argTarget);
            }
        }

        if (this.context.isUseSchema()) {
            mappingBuilder.buildColumns(workspace, argTarget);
        }

        // Popped before the constraint scan, so the error messages posted below do not carry this
        // class's context.
        ErrorContext.getInstance().pop();

        // Collect the constraints of the entity with their columns.
        if (argResult != null && argResult instanceof ClassElement) {
            ClassElement klass = (ClassElement) argResult;

            ModelElement3[] refBinds = klass.getConstraints().toMetaModelElementArray();
            if (refBinds != null) {
                ArrayList refBound = new ArrayList();

                for (int x = 0; x < refBinds.length; x++) {
                    if (refBinds[x] instanceof AttributeElement) {
                        Alias alias = new Alias(refBinds[x].getName());
                        AttributeElement refBind = (AttributeElement) refBinds[x];
                        ColumnCollection refTerm = refBind.getColumnCollection();
                        if (refTerm.metaModelElementCount() > 0) {
                            Column[] refContainer = refTerm.getColumns();
                            String[] refResults = new String[refContainer.length];
                            for (int r = 0; r < refResults.length; r++) {
                                refResults[r] = SqlNameQuoter.formatSqlName(refContainer[r].getName(), localeKey);
                            }
                            alias.setValues(refResults);
                            refBound.add(alias);
                        } else {
                            ErrorMessage msg = new ErrorMessage();
                            msg.setSeverity(3);
                            msg.setElement(refBind);
                            msg.setMessage("Constraint " + refBind.getNickname() + " in entity " + klass.getNickname() +
                                " have no column.");
                            MessageBus.getInstance().post(msg);
                        }
                    }
                }
                argTarget.setBindings((Alias[]) refBound.toArray(new Alias[refBound.size()]));
            }
        }
        // Stored last, so a class appears in classes only after its whole build succeeds. The
        // superclass recursion depends on this when it checks classes after building the
        // superclass.
        classes.put(target, argTarget);
    }

    /**
     * Renders a template binding as "<A, B>", recursing for nested bindings. Bound elements under
     * a Package are qualified. For example, a binding to Map bound to String and Item in package
     * model gives "<Map<String, model.Item>>". It returns an empty string when there is no bind
     * list or it has no details.
     */
    private String genericArguments(TemplateBindInfo info) {
        StringBuffer argBuffer = new StringBuffer();
        TypeBindList argList = info.getBindList(false);
        if (argList != null) {
            TypeBindDetails[] argRec = argList.getDetails();
            if (argRec != null && argRec.length > 0) {
                argBuffer.append("<");
                for (int j = 0; j < argRec.length; j++) {
                    if (j > 0) {
                        argBuffer.append(", ");
                    }
                    TemplateBindInfo argInfo = argRec[j].getBoundType();
                    if (argInfo != null) {
                        ModelElement3 argElement = argInfo.getElement();
                        if (argElement != null) {
                            if (argElement.getParent() != null &&
                                    argElement.getParent().getModelType().equals("Package")) {
                                argBuffer.append(OrmUtils.getQualifiedName(argElement.getParent()));
                                argBuffer.append(".");
                            }
                            argBuffer.append(argElement.getName());
                        } else {
                            argBuffer.append(argInfo.getName());
                        }
                        argBuffer.append(this.genericArguments(argInfo));
                    } else {
                        argBuffer.append(argRec[j].getName());
                    }
                }
                argBuffer.append(">");
            }
        }
        return argBuffer.toString();
    }

    /**
     * Creates a Link3 for the module and ORs collection-kind flags over every association end of
     * local that has ormDetail, a foreign key model and association ormDetail. Any resolved name
     * other than Set, Bag, List or Map sets no flag.
     */
    private Link3 buildCollectionMapping(ModelElement3 local, Workspace2 workspace, Module2 argTarget, boolean active) {
        Link3 meta = new Link3(workspace);
        meta.setLink(argTarget);
        meta.setOwner(argTarget.getLookup());
        meta.setActive(active);

        ModelElement3 argModels;
        ModelElement3 argAssociation;
        ModelElement3 argOptions;
        /*
         *  Add all associations with collection mapping
         */
        RelationshipEnd2[] argList = OrmUtils.getAssociationEnds(local);
        if (argList != null) {
            for (int j = 0; j < argList.length; j++) {
                argModels = argList[j].getModelPropertyAsMetaModelElement("ormDetail");
                if (argModels != null) {
                    //  Set indicators based on collection type
                    argAssociation = argModels.getModelPropertyAsMetaModelElement("foreignKeyModel");
                    if (argAssociation != null) {
                        argOptions = argList[j].getAssociation().getModelPropertyAsMetaModelElement("ormDetail");
                        if (argOptions != null) {
                            String name = argOptions.getModelPropertyAsStringSelection("collectionType");
                            name = NameResolver.resolveNameOrDefault(context, name,
                                    (argAssociation.getModelPropertyAsMetaModelElement("indexColumn") != null));
                            if (name.equals("Set")) {
                                meta.setSet(true);
                            } else if (name.equals("Bag")) {
                                meta.setBag(true);
                            } else if (name.equals("List")) {
                                meta.setList(true);
                            } else if (name.equals("Map")) {
                                meta.setMap(true);
                            }
                        }
                    }
                }
            }
        }
        return meta;
    }

    /**
     * Same flag logic as buildCollectionMapping, but over the ends the caller passes in instead of
     * all ends of a model element. The association-class block uses it with a single end.
     */
    private Link3 buildCollectionMappingForEnds(Workspace2 workspace, Module2 argTarget, boolean active, RelationshipEnd2[] options) {
        Link3 meta = new Link3(workspace);
        meta.setLink(argTarget);
        meta.setOwner(argTarget.getLookup());
        meta.setActive(active);

        ModelElement3 argModels;
        ModelElement3 argAssociation;
        ModelElement3 argOptions;
        /*
         *  Add all associations with collection mapping
         */
        RelationshipEnd2[] argList = options;
        if (argList != null) {
            for (int j = 0; j < argList.length; j++) {
                argModels = argList[j].getModelPropertyAsMetaModelElement("ormDetail");
                if (argModels != null) {
                    //  Set indicators based on collection type
                    argAssociation = argModels.getModelPropertyAsMetaModelElement("foreignKeyModel");
                    if (argAssociation != null) {
                        argOptions = argList[j].getAssociation().getModelPropertyAsMetaModelElement("ormDetail");
                        if (argOptions != null) {
                            String name = argOptions.getModelPropertyAsStringSelection("collectionType");
                            name = NameResolver.resolveNameOrDefault(context, name,
                                    (argAssociation.getModelPropertyAsMetaModelElement("indexColumn") != null));
                            if (name.equals("Set")) {
                                meta.setSet(true);
                            } else if (name.equals("Bag")) {
                                meta.setBag(true);
                            } else if (name.equals("List")) {
                                meta.setList(true);
                            } else if (name.equals("Map")) {
                                meta.setMap(true);
                            }
                        }
                    }
                }
            }
        }
        return meta;
    }

    /**
     * Sorts the collection TableSpecs' field names into arrays by collection type, and pairs map
     * key names with their field names in parallel arrays. For example, a Set "tags" and a List
     * "lines" with key "code" give foreign ["tags"], index ["lines"] and sorting keys ["code"]
     * with groups ["lines"].
     */
    private KeyColumns buildCollectionProperties(Workspace2 workspace,
            ArrayList<TableSpec> classes) {

        KeyColumns argReturn = new KeyColumns(workspace);
        ArrayList refSet = new ArrayList();
        ArrayList refBag = new ArrayList();
        ArrayList refList = new ArrayList();
        ArrayList refMap = new ArrayList();

        //  for map
        ArrayList refKeys = new ArrayList();
        ArrayList refGroups = new ArrayList();

        Iterator it = classes.iterator();
        while (it.hasNext()) {
            TableSpec FKField = (TableSpec) it.next();
            if (FKField.getCollectionType().equals("Set")) {
                refSet.add(FKField.getFieldName());
            } else if (FKField.getCollectionType().equals("Bag")) {
                refBag.add(FKField.getFieldName());
            } else if (FKField.getCollectionType().equals("List")) {
                refList.add(FKField.getFieldName());
            } else if (FKField.getCollectionType().equals("Map")) {
                refMap.add(FKField.getFieldName());
            }
            String name = FKField.getMapKeyName();
            if (name != null) {
                refKeys.add(name);
                refGroups.add(FKField.getFieldName());
            }
        }

        argReturn.setForeignColumns((String[]) refSet.toArray(new String[refSet.size()]));
        argReturn.setUniqueColumns((String[]) refBag.toArray(new String[refBag.size()]));
        argReturn.setIndexColumns((String[]) refList.toArray(new String[refList.size()]));
        argReturn.setMapColumns((String[]) refMap.toArray(new String[refMap.size()]));
        argReturn.setSorting((String[]) refKeys.toArray(new String[refKeys.size()]),
                (String[]) refGroups.toArray(new String[refGroups.size()]));
        return argReturn;
    }

    /**
     * Creates a RelationDef that is always nullable and unique, with the collection flag set from
     * leaf. When a column model with an attribute detail is given, a non-blank type name becomes
     * the target name and a non-blank alias, trimmed, becomes the owner name. The type name itself
     * is not trimmed.
     */
    public static RelationDef newAssociationEndProperty(Workspace2 target, DocElement argName, ModelElement3 columnModel, boolean leaf) {
        RelationDef argHeader = new RelationDef(target);
        argHeader.setNullable(true);
        argHeader.setUnique(true);
        argHeader.setElement(argName);
        argHeader.setDocumentation(argName.getDocumentation());
        argHeader.setCollection(leaf);

        if (columnModel != null) {
            AttributeDetail argRec = ((AssociationEnd3) columnModel).getAttributeDetail();

            if (argRec != null) {
                String argText = argRec.getTypeName();
                String argType = argRec.getTypeAlias();
                if (argText != null && argText.trim().length() > 0) {
                    argHeader.setTargetName(argText);
                }
                if (argType != null && argType.trim().length() > 0) {
                    argHeader.setOwnerName(argType.trim());
                }
            }
        }
        return argHeader;
    }

    private boolean isPersistable(Classifier parent) {
        if (!parent.getModelType().equals("Class")) {
            return false;
        }
        StereotypeProperty argObj = (StereotypeProperty) parent.getModelPropertyByName(
                "stereotypes");
        if (argObj == null) {
            return false;
        }
        return argObj.hasStereotype("ORM Persistable");
    }

    /**
     * A null config flag ('\0') looks at the base class's table. Otherwise the nearest persistable
     * superclass's table is used, falling back to the base class's. Returns the columns of the first primary-key relationship only, or
     * null when none exist.
     */
    private String[] primaryKeyNames(ModelElement3 supClass) {
        ArrayList argList = new ArrayList();
        // The class's own table model is the filter. The relationships are searched between the
        // chosen base or superclass table and this table.
        ModelElement3 argFilter = supClass.getModelPropertyAsMetaModelElement("ormDetail");
        argFilter = argFilter.getModelPropertyAsMetaModelElement("tableModel");

        ModelElement3 supClass2;
        if (AppConfig.getInstance().getDatabaseOptions().getPrimaryKeyType() == '\0') {
            supClass2 = OrmMapper.getBaseClass(supClass);
        } else {
            supClass2 = OrmMapper.getPersistableSuper(supClass);
            if (supClass2 == null) {
                supClass2 = OrmMapper.getBaseClass(supClass);
            }
        }
        ModelElement3 argText = supClass2.getModelPropertyAsMetaModelElement("ormDetail");
        argText = argText.getModelPropertyAsMetaModelElement("tableModel");
        // Only the first relationship that is a primary-key ForeignKey contributes columns. The
        // break stops the search after it, even if more exist.
        Relationship2[] argBegin = ColumnUtil.findRelationships(argText, argFilter);
        if (argBegin != null) {
            for (int j = 0; j < argBegin.length; j++) {
                if (((ForeignKey) argBegin[j]).isPrimaryKey()) {
                    Iterator iter2 = ColumnUtil.getColumnIterator(argBegin[j]);
                    while (iter2.hasNext()) {
                        ModelElement3 active = (ModelElement3) iter2.next();
                        argList.add(SqlNameQuoter.formatSqlName(active.getName(),
                                this.localeKey));
                    }
                    break;
                }
            }
        }
        return argList.size() == 0 ? null : (String[]) argList.toArray(new String[argList.size()]);
    }

    /**
     * Compares the quoted column name case-insensitively with every name of each DocElement or
     * TableSpec, and returns the first match. Other item kinds are skipped, and null means no
     * property maps to the column.
     */
    private Container3 findColumnProperty(ModelElement3 local, List<Container3> values) {
        Iterator iter = values.iterator();
        String argName = SqlNameQuoter.formatSqlName(local.getName(), this.context.jdkVersion());
        while (iter.hasNext()) {
            Object argRec = iter.next();
            if (argRec instanceof DocElement) {
                DocElement argProp = (DocElement) argRec;
                for (int j = 0; j < argProp.getNameCount(); j++) {
                    if (argName.equalsIgnoreCase(argProp.getNameAt(j))) {
                        return argProp;
                    }
                }
            } else if (argRec instanceof TableSpec) {
                TableSpec argProp = (TableSpec) argRec;
                for (int j = 0; j < argProp.getNameCount(); j++) {
                    if (argName.equalsIgnoreCase(argProp.getNameAt(j))) {
                        return argProp;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Counts the ends for which OrmMapper finds a relationship. The result is true only when every
     * end has one, so an empty array also gives true.
     */
    private boolean allEndsResolved(RelationshipEnd2[] array) {
        int argEnd = 0;
        for (int j = 0; j < array.length; j++) {
            RelationshipEnd2 argBase = array[j];
            Relationship2 argSrc = (Relationship2) OrmMapper.findRelationship(argBase.getModelRepository(), argBase.getAssociation());
            if (argSrc != null) {
                argEnd += 1;
            }
        }
        return argEnd == array.length;
    }
}
