package app.diagram.dependency;

import cb.petal.ClassView;
import cb.petal.DependencyRelationship;
import cb.petal.DependencyView;
import cb.petal.InheritView;
import cb.petal.InheritanceRelationship;
import cb.petal.List;
import cb.petal.PetalFile;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.QuidObject;
import cb.petal.RealizeRelationship;
import cb.petal.RealizeView;
import cb.petal.UseCaseDiagram;
import cb.petal.UsesRelationship;
import cb.petal.UsesView;
import cb.petal.View;

import java.util.Arrays;
import java.util.Hashtable;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.mapping.listener.PageListDelegate;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.model.TaggedValue;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;
import app.petal.PetalShapeMapper;
import app.petal.QuidFinder;
import app.nodes.ClassNode;

/**
 *  Class that encapsulates the knowledge of how to convert Rational Rose
 *  semantic models representing classes to Java models that represent classes.
 *  <p>
 *
 *  Responsible for following associated relationships to determine which nodes
 *  it communicates with
 */
public class ClassImporter extends PetalShapeMapper {

    /**
     *  Shapes by view tag, used to resolve relationship ends that refer to a
     *  shape which this mapper cannot find by itself.
     */
    private static Hashtable modelsByTag;

    static {
        // The table is static, so tags from every class mapper share one map until clearModelCache
        // empties it; keys are view tags as decimal strings.
        modelsByTag = new Hashtable();
    }
    /**
     *  Semantic model of class that's used to build the corresponding bean
     */
    private cb.petal.Class cls;

    /**
     *  Bean that represents the semantic model
     */
    private Classifier classElement;

    /**
     *  Bean that represents the class as an actor on use case diagrams
     */
    private Classifier actorElement;

    /**
     *  Array of inheritances that need associations set when reference
     *  relationship is set
     */
    private cb.petal.InheritanceRelationship[] inheritances;

    /**
     *  Array of UsesRelationships that are associated
     */
    private cb.petal.UsesRelationship[] uses;

    /**
     *  Array of dependencies associated to class
     */
    private cb.petal.DependencyRelationship[] dependencies;

    /**
     *  Array of realize associations
     */
    private cb.petal.RealizeRelationship[] realizations;

    /**
     *  Gets the modelElement attribute of the ClassImporter object
     *
     *@return    The modelElement value
     */
    @Override
    public ModelElement3 getModelElement() {
        return classElement;
    }

    /**
     *  Gets the actor element of the ClassImporter object
     *
     *@return    The actor element value
     */
    public ModelElement3 getActorElement() {
        return actorElement;
    }

    /**
     *  Maps the petal class to a classifier and maps its state machine, if any.
     */
    @Override
    public void createShape(ModelRepository2 repository,
                         DiagramModel2 model,
                         ControllerRegistry controllers,
                         cb.petal.PetalObject object,
                         PageListDelegate pages) {
        
        // cls must be set before initClassElement, which reads its stereotype and properties.
        cls = (cb.petal.Class) object;
        initClassElement("Class", repository, model, controllers, object, pages);
        
        //if a state machine exists, it will have been defined
        //as a property of the class. Remove it and map it
        //appropriately.

        PetalNode p = cls.getProperty("statemachine");
        if (p != null) {
            // The state machine is mapped before its property is removed, since the mapping needs
            // the petal node p.
            controllers.create((PetalObject) p, repository, model, pages);

            //remove the petal node
            cls.removeProperty("statemachine");

            //get any state diagrams and move them to the class
            List l = (List) ((PetalObject) p).getProperty("statediagrams");
            if (l != null) {
                int size = l.size();

                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        PetalObject wrapper = (PetalObject) l.get(i);
                        // Only wrappers that carry a quid can be looked up in the registry; other
                        // entries are skipped.
                        if (wrapper instanceof QuidObject) {
                            ItemListMapper mapper =
                                (ItemListMapper)
                                    controllers.getByKey(
                                    ((QuidObject) wrapper).getQuid());

                            if (mapper != null) {
                                // A mapper not yet registered under the quid leaves that state
                                // diagram unlinked.
                                mapper.linkSubDiagram(classElement, controllers);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     *  Creates the shape of a class view; on use case diagrams an actor shape
     *  is created instead.
     */
    @Override
    public void updateShape(ModelRepository2 repository,
                         DiagramModel2 model,
                         ControllerRegistry controllers,
                         cb.petal.PetalObject object,
                         PageListDelegate pages) {
        ClassView view = (ClassView) object;

        cb.petal.Class actual = null;

        //the class may not be known yet, so look it up by the view's quidu
        if (classElement == null) {
            // When createShape has not run for this mapper, the class comes from the view's quidu;
            // it may still be null if the quid does not resolve.
            if (cls == null) {
                cls = (cb.petal.Class)
                    new QuidFinder(object).findByQuid(view.getQuidu());
            }
            if (cls != null) {
                initClassElement("Class", repository, model, controllers, object, pages);
                // Registered only when the class resolved, so later lookups by quidu reach this
                // mapper.
                controllers.register(view.getQuidu(), this);
            }
        }

        DiagramNode shape;

        if (view.getParent() instanceof cb.petal.UseCaseDiagram) {
            //check to see if we've created an actor for this class yet
            if (actorElement == null && classElement != null) {
                //we need to create an actor element once, without
                //messing up the existing Class's linkages
                ModelParent parent = classElement.getParent();

                // initClassElement returns at once while classElement is set, so it is cleared to
                // build the actor and then restored; the class keeps its own element and links.
                Classifier saved = classElement;
                classElement = null;

                initClassElement("Actor", repository, model, controllers, object, pages);

                if (parent != null) {
                    // The actor joins the same parent as the class, so both appear side by side in
                    // the model.
                    parent.addChild(classElement);
                }

                actorElement = classElement;
                classElement = saved;
            }

            // Every view on a use case diagram gets an actor shape, but only the first such view
            // creates the actor element.
            shape = (DiagramNode) ModelRegistry.getInstance().create("Actor");

            //register the shape by tag so relationship connectors can find it
            modelsByTag.put(new Integer(view.getTag()).toString(), shape);
        } else {
            shape = (DiagramNode) ModelRegistry.getInstance().create("Class");

            //register the shape by tag so relationship connectors can find it
            modelsByTag.put(new Integer(view.getTag()).toString(), shape);
        }

        setDefaultHeight(100);
        setDefaultWidth(40);
        putViewShape(view, shape);

        if (view.getPropertyAsBoolean("SuppressAttribute")) {
            // Suppression only applies to class nodes; other shape types ignore these flags.
            if (shape instanceof ClassNode) {
                ((ClassNode) shape).setAttributeHeight(0);
            }
        }

        if (view.getPropertyAsBoolean("SuppressOperation")) {
            if (shape instanceof ClassNode) {
                ((ClassNode) shape).setOperationHeight(0);
            }
        }

        // The class element, not the actor, goes to applyShapeProperties here; reassociateShapes
        // later puts the actor on actor shapes.
        applyShapeProperties(view, null,
            classElement, shape, repository, model);
        // Marks the update step as done for this mapper.
        setLocked(true);
    }


    /**
     *  Re-associate any passed shapes to the corresponding semantic model
     *
     * @param element
     */
    @Override
    protected void reassociateShapes(ModelElement3 element) {
        DiagramElement[] eps = (viewShapes == null)
             ? null
             : (DiagramElement[]) viewShapes.values().toArray(
            new DiagramElement[viewShapes.size()]);

        if (eps != null) {
            int count = eps.length;
            for (int i = 0; i < count; i++) {
                //remove any subdiagram of the element that holds the shape
                int size = element.subDiagramCount();
                // Walks backwards because removeSubDiagram shifts the later indexes.
                for (int j = size - 1; j >= 0; j--) {
                    Diagram2 subDiagram = element.getSubDiagramAt(j);
                    DiagramElement[] shapes = subDiagram.findByType(eps[i].getTypeName());
                    if (shapes != null && Arrays.asList(shapes).contains(eps[i])) {
                        // A subdiagram holding one of this mapper's shapes is dropped from the
                        // element, so a shape is never also nested as its own subdiagram.
                        element.removeSubDiagram(subDiagram);
                    }
                }

                //make sure we associate the right class element for Actors
                if (eps[i].getTypeName().equals("Actor")) {
                    // Actor shapes take the actor element, which is null if no use case diagram
                    // view was mapped.
                    eps[i].setModelElement(actorElement);
                } else {
                    eps[i].setModelElement(element);
                }
            }
        }
    }

    @Override
    public void initShape(ControllerRegistry controllers, PageListDelegate pages) {
        // Each block below runs only if initClassElement found the matching list on the class.
        if (inheritances != null) {
            InheritanceRelationship[] rels = inheritances;
            Classifier element = classElement;

            if (rels != null) {

                //point each relationship at this class and set the client
                //shape of each of its connectors
                for (int i = 0, count = rels.length; i < count; i++) {
                    InheritanceRelationship rel = rels[i];
                    PetalShapeMapper importer =
                        controllers.getByKey(rel.getQuid());

                    Relationship2 relationship = (Relationship2) importer.getModelElement();
                    // This class is the target of an inheritance, the parent in the
                    // generalization.
                    relationship.setTarget(element);

                    View[] views = importer.getViews();
                    if (views != null) {
                        for (int j = 0, size = views.length; j < size; j++) {
                            InheritView view = (InheritView) views[j];
                            Connector item = (Connector)
                                importer.findShapeByTag(view.getTag());
                            int tag = view.getClient().getValue();

                            //first try the shapes of this mapper, then the
                            //shapes registered by tag
                            DiagramNode shape = (DiagramNode) findShapeByTag(tag);
                            if (shape == null) shape = (DiagramNode) modelsByTag.get(new Integer(tag).toString());
                            item.setClient(shape);
                        }
                    }
                }
            }
        }

        if (dependencies != null) {
            DependencyRelationship[] rels = dependencies;
            Classifier element = classElement;

            if (rels != null) {

                //point each relationship at this class and set the supplier
                //shape of each of its connectors
                for (int i = 0, count = rels.length; i < count; i++) {
                    DependencyRelationship rel = rels[i];
                    PetalShapeMapper importer =
                        controllers.getByKey(rel.getQuid());

                    Relationship2 relationship = (Relationship2) importer.getModelElement();
                    // For dependencies this class is the source and fills the supplier end of each
                    // connector.
                    relationship.setSource(element);

                    View[] views = importer.getViews();
                    if (views != null) {
                        for (int j = 0, size = views.length; j < size; j++) {
                            DependencyView view = (DependencyView) (Object) views[j];
                            Connector item = (Connector)
                                importer.findShapeByTag(view.getTag());
                            int tag = view.getClient().getValue();

                            //first try the shapes of this mapper, then the
                            //shapes registered by tag
                            DiagramNode shape = (DiagramNode) findShapeByTag(tag);
                            // Falls back to the shared tag table for ends drawn by another class
                            // mapper.
                            if (shape == null) shape = (DiagramNode) modelsByTag.get(new Integer(tag).toString());
                            item.setSupplier(shape);
                        }
                    }
                }
            }
        }

        if (uses != null) {
            UsesRelationship[] rels = uses;
            Classifier element = classElement;

            if (rels != null) {

                //point each relationship at this class and set the supplier
                //shape of each of its connectors
                for (int i = 0, count = rels.length; i < count; i++) {
                    UsesRelationship rel = rels[i];
                    PetalShapeMapper importer =
                        controllers.getByKey(rel.getQuid());

                    Relationship2 relationship = (Relationship2) importer.getModelElement();
                    // Uses relationships point the same way as dependencies: this class is the
                    // source.
                    relationship.setSource(element);

                    View[] views = importer.getViews();
                    if (views != null) {
                        for (int j = 0, size = views.length; j < size; j++) {
                            UsesView view = (UsesView) views[j];
                            Connector item = (Connector)
                                importer.findShapeByTag(view.getTag());
                            int tag = view.getClient().getValue();

                            //first try the shapes of this mapper, then the
                            //shapes registered by tag
                            DiagramNode shape = (DiagramNode) findShapeByTag(tag);
                            if (shape == null) shape = (DiagramNode) modelsByTag.get(new Integer(tag).toString());
                            item.setSupplier(shape);
                        }
                    }
                }
            }
        }

        if (realizations != null) {
            RealizeRelationship[] rels = realizations;
            Classifier element = classElement;

            if (rels != null) {

                //point each relationship at this class and set the client
                //shape of each of its connectors
                for (int i = 0, count = rels.length; i < count; i++) {
                    RealizeRelationship rel = rels[i];
                    PetalShapeMapper importer =
                        controllers.getByKey(rel.getQuid());

                    Relationship2 relationship = (Relationship2) importer.getModelElement();
                    // For realizations this class is the target and fills the client end.
                    relationship.setTarget(element);

                    View[] views = importer.getViews();
                    if (views != null) {
                        for (int j = 0, size = views.length; j < size; j++) {
                            RealizeView view = (RealizeView) views[j];
                            Connector item = (Connector)
                                importer.findShapeByTag(view.getTag());
                            int tag = view.getClient().getValue();

                            //first try the shapes of this mapper, then the
                            //shapes registered by tag
                            DiagramNode shape = (DiagramNode) findShapeByTag(tag);
                            if (shape == null) shape = (DiagramNode) modelsByTag.get(new Integer(tag).toString());
                            item.setClient(shape);
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-associates the shapes with the class element.
     */
    @Override
    public void finishShape(ControllerRegistry controllers, PageListDelegate pages) {
        // Runs after initShape, so the relationship ends are set before the shapes are moved to
        // the class element.
        reassociateShapes(classElement);
        setFilled(true);
    }

    /**
     *  Initialize the ClassElement bean needed to associate with shapes in the
     *  diagram. Used to simplify code between the create and update shape
     *  methods
     *
     * @param kind
     * @param repository
     * @param model
     * @param controllers
     * @param object
     * @param pages
     */
    private void initClassElement(String kind,
            ModelRepository2 repository,
            DiagramModel2 model,
            ControllerRegistry controllers,
            cb.petal.PetalObject object,
            PageListDelegate pages) {

        // Guard that makes repeated calls cheap and is what updateShape relies on to build the
        // actor by clearing classElement.
        if (classElement != null) {
            return;
        }

        String stereotype = cls.getStereotype();
        
        // The element kind is "Class" or "Actor"; everything after is filled the same way for
        // both.
        classElement = (Classifier) repository.getModel(kind, true);

        if (stereotype != null) {
            // Case sensitive: only the exact stereotype "Interface" marks a Java interface.
            if (stereotype.equals("Interface")) {
                ModelElement3 code = classElement.getModelPropertyAsCompositeMetaModelElement("prineVio");

                if (code == null) {
                    code = repository.createModel("JavaClassCodeDetail");
                    classElement.setModelPropertyAsCompositeMetaModelElement("prineVio", code);
                }

                //indicate the class is really an interface
                code.setModelPropertyAsBoolean("javaInterface", true);
            }

            addStereotypes(classElement, repository, cls.getStereotype());
        }
        
        // Visibility defaults to "public" when the class gives none.
        String exportControl = convertVisibility(cls.getExportControl(), "public");
        classElement.setModelPropertyAsStringSelection("visibility", exportControl);
        boolean isAbstract = cls.getPropertyAsBoolean("abstract");
        classElement.setModelPropertyAsBoolean("abstract", isAbstract);
        // Only the value "Active" sets the flag; any other or missing concurrency gives false.
        boolean active = "Active".equals(cls.getPropertyAsString("concurrency"));
        classElement.setModelPropertyAsBoolean("active", active);

        //add ClassAttributes as children of the class
        java.util.List attributes = cls.getClassAttributes();

        if (attributes != null) {
            addChildModels(classElement, attributes,
                repository, model, controllers, pages);
        }

        //add operations as children of the class
        java.util.List operations = cls.getOperations();

        if (operations != null) {
            addChildModels(classElement, operations,
                repository, model, controllers, pages);
        }

        //add any inheritance relationships.
        //but defer associating any shapes until they're
        //created ...see initShape()
        List inheritance = (List) cls.getProperty("superclasses");
        InheritanceRelationship[] superclasses = null;

        if (inheritance != null) {
            int count = inheritance.size();
            // The arrays keep the relationship objects so initShape can reach their mappers by
            // quid once all shapes exist.
            superclasses = new InheritanceRelationship[count];

            for (int i = 0; i < count; i++) {
                superclasses[i] = (InheritanceRelationship) inheritance.get(i);
            }

            //add any shapes linked by the the external inheritance relationships
            addShapes(inheritance, repository, model, controllers, pages);
        }

        // Assigned even when null, so a second call on the same mapper clears the old list.
        inheritances = superclasses;

        //add any uses relationships.
        //but defer associating any shapes until they're
        //created ...see initShape()
        List usesList = (List) cls.getProperty("used_nodes");
        UsesRelationship[] used = null;

        if (usesList != null) {
            int count = usesList.size();
            used = new UsesRelationship[count];

            for (int i = 0; i < count; i++) {
                used[i] = (UsesRelationship) usesList.get(i);
            }

            //add any shapes linked by the the external relationships
            addShapes(usesList, repository, model, controllers, pages);
        }

        uses = used;

        //add any dependency relationships.
        //but defer associating any shapes until they're
        //created ...see initShape()
        List visibleModules = (List) cls.getProperty("visible_modules");
        DependencyRelationship[] dependenciesArray = null;

        if (visibleModules != null) {
            int count = visibleModules.size();
            dependenciesArray = new DependencyRelationship[count];

            for (int i = 0; i < count; i++) {
                dependenciesArray[i] = (DependencyRelationship) visibleModules.get(i);
            }
            addShapes(visibleModules, repository, model, controllers, pages);
        }

        dependencies = dependenciesArray;

        //add any realize relationships.
        //but defer associating any shapes until they're
        //created ...see initShape()
        List realizeInterfaces = (List) cls.getProperty("realized_interfaces");
        RealizeRelationship[] realizesArray = null;

        if (realizeInterfaces != null) {
            int count = realizeInterfaces.size();
            realizesArray = new RealizeRelationship[count];

            for (int i = 0; i < count; i++) {
                realizesArray[i] = (RealizeRelationship) realizeInterfaces.get(i);
            }
            addShapes(realizeInterfaces, repository, model, controllers, pages);
        }

        realizations = realizesArray;

        //add nested classes
        List nestedClasses = (List) cls.getProperty("nestedClasses");

        if (nestedClasses != null) {
            addChildModels(classElement, nestedClasses,
                repository, model, controllers, pages);
        }

        //persistence attribute
        String persistence = cls.getPropertyAsString("persistence");
        // Persistence is stored as a tagged value, and the container is reused when present.
        if (persistence != null) {
            ModelElement3 container =
                classElement.getModelPropertyAsCompositeMetaModelElement("taggedValues");

            if (container == null) {
                container = repository.createModel("TaggedValueContainer");
                classElement.setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
            }

            TaggedValue iz = (TaggedValue) repository.createModel("TaggedValue");
            iz.setName("Persistence");
            iz.setValue(persistence);
            container.addChild(iz);
        }

        //finally, set all the common properties
        setCommonProperties(cls, classElement, repository, model);
        setResizable(true);
    }

    /**
     *  Maps a class shown on a use case diagram as a copy registered under its
     *  own quid, as a child of the given parent or as a shape
     *
     * @param parent
     * @param view
     * @param repository
     * @param model
     * @param controllers
     * @param object
     * @param pages
     */
    private void addViewToDiagram(ModelElement3 parent, ClassView view,
            ModelRepository2 repository,
            DiagramModel2 model,
            ControllerRegistry controllers,
            cb.petal.PetalObject object,
            PageListDelegate pages) {

        // The list holds at most the cloned class; when the view is not a class on a use case
        // diagram it stays empty.
        List list = new List("");
        PetalFile root = view.getRoot();
        // Prefixing gives the clone a quid that cannot clash with the original class quid.
        String quidu = "ActorId_" + view.getQuidu();

        if (view.getParent() instanceof UseCaseDiagram &&
            view.getReferencedObject() instanceof cb.petal.Class) {

            //clone the referenced class, register the clone under the new
            //quid and point the view at it
            cb.petal.Class cls = (cb.petal.Class)
                ((cb.petal.Class) view.getReferencedObject()).clone();
            cls.setQuid(quidu);
            root.registerQuidObject(quidu, cls);
            // Repointing the view makes later lookups by its quidu reach the clone, not the
            // original.
            view.setQuidu(quidu);
            list.add(cls);
        }

        if (parent != null) {
            // With a parent the clone becomes a child model, otherwise it is added as a shape.
            addChildModels(parent, list, repository, model, controllers, pages);
        } else {
            addShapes(list, repository, model, controllers, pages);
        }
    }
    /**
     *  Clears the shapes registered by tag
     */
    public static void clearModelCache() {
        // Must be called between imports, since tags from a previous file would otherwise resolve
        // connector ends.
        modelsByTag.clear();
    }
}
