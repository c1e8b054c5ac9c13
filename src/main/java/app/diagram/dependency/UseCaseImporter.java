/*
 * Imports a petal use case as a "UseCase" Classifier, together with its generalizations,
 * dependencies, state machine and nested models. createShape creates the model and creates shapes
 * for the superclasses and visible_modules lists, keeping typed copies of both. It also creates
 * the nested state machine, logical models and presentations through the registry. updateShape
 * draws one UseCase node for each view. initShape then sets this use case as an end of each
 * generalization and dependency, in both the model and the connectors. finishShape resolves
 * connectors into the linked diagrams. initShape needs the relationship mappers and their
 * connectors to be in the registry already.
 */
package app.diagram.dependency;

import cb.petal.DependencyRelationship;
import cb.petal.DependencyView;
import cb.petal.Diagram;
import cb.petal.InheritView;
import cb.petal.InheritanceRelationship;
import cb.petal.List;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.UseCase;
import cb.petal.UseCaseView;
import cb.petal.View;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.shapes.Actor;
import app.connector.ConnectorGroup;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;
import app.petal.PetalShapeMapper;
import app.sequence2.SwimlaneImporter;

/**
 * Imports UML usecases into the model
 */
public class UseCaseImporter extends PetalShapeMapper {
	/**
	 * Created in createShape; it is the element returned by getModelElement and the parent that
	 * addDiagramChildren adopts elements into.
	 */
	private Classifier dordaRio;
    private UseCase useCase;
    /**
     * Null when the use case has no superclasses list; initShape then skips generalizations.
     */
    private InheritanceRelationship[] inheritances;
    /**
     * Null when the use case has no visible_modules list; initShape then skips dependencies.
     */
    private DependencyRelationship[] dependencies;
    
    @Override
    public ModelElement3 getModelElement() {
        return dordaRio;
    }
    
    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
                            ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        useCase = (UseCase) ve;
        dordaRio = (Classifier) modelrepository.createModelElement("UseCase", true);
        
        //set stereotypes
        addStereotypes(dordaRio, modelrepository, useCase.getStereotype());
        
        // Check for abstract use case
        boolean abstr = useCase.getPropertyAsBoolean("abstract");
        dordaRio.setModelPropertyAsBoolean("abstract", abstr);
        
        // Built in a local and assigned afterwards, so the field stays null when the property is
        // absent.
        InheritanceRelationship[] inheritances = null; 
        
        List l = (List)useCase.getProperty("superclasses");
        
        if (l != null) {
            int len = l.size();
            inheritances = new InheritanceRelationship[len];
            
            for (int i = 0; i < len; i++) {
                // Each entry is cast without checking, so an entry of another type throws
                // ClassCastException.
                inheritances[i] = (InheritanceRelationship)l.get(i);
            }
            // initShape later looks up the mapper of each entry by its quid in the registry.
            addShapes(l, modelrepository, parentDiagramModel, registry, pageList);
        }
        
        this.inheritances = inheritances;
        
        DependencyRelationship[] dependencies = null;
        l = (List)useCase.getProperty("visible_modules");
        
        if (l != null) {
            int len = l.size();
            dependencies = new DependencyRelationship[len];
            
   
            for (int i = 0; i < len; i++) {
                dependencies[i] = (DependencyRelationship)l.get(i);
            }
            addShapes(l, modelrepository, parentDiagramModel, registry, pageList);
        }
        
        this.dependencies = dependencies;
                        
        setCommonProperties(useCase, dordaRio, modelrepository, parentDiagramModel);
        
        // build sub diagrams to the shapes
        PetalNode statemachine = useCase.getProperty("statemachine");

        if (statemachine != null) {
            registry.create((PetalObject) statemachine, modelrepository, parentDiagramModel, pageList);
            addDiagramChildren(modelrepository, registry, 
            				(List)((PetalObject) statemachine).getProperty("statediagrams"));
        }

        PetalNode models = useCase.getProperty("logical_models");
        
        if (models != null) 
        {
        	// Logical models are only created; unlike the presentations below, their children are
        	// not adopted.
        	List mlist = (List) models;
        	for (int i = 0; i < mlist.size(); i++) 
        	{
	            registry.create((PetalObject) mlist.get(i), modelrepository, parentDiagramModel, pageList);
        	}
        }


        models = useCase.getProperty("logical_presentations");
        if (models != null) {
        	List mlist = (List) models;
        	for (int i = 0; i < mlist.size(); i++) 
        	{
	            registry.create((PetalObject) mlist.get(i), modelrepository, parentDiagramModel, pageList);
        	}
        	
            // Runs after every presentation is created, so each diagram's mapper can be found by
            // quid.
            addDiagramChildren(modelrepository, registry, mlist);
        }
        
        setResizable(true);
    }

    /**
     * Add childrens of linked diagrams to this model.
     * This occurs when a sub model has linked elements in diagrams and the elements are not
     * added to their container via any relationships.
     */
    private void addDiagramChildren(ModelRepository2 repository, ControllerRegistry registry,
    								List submodels) {
        if (submodels != null) 
        {
        	int iLen = submodels.size();
        	
            if (iLen > 0) 
            {
            	for(int i = 0; i < iLen; i++)
            	{
	                PetalObject submodel = (PetalObject)submodels.get(i);
	                
	                if (submodel instanceof Diagram)
	                {
	                Diagram model = (Diagram)submodel;
                    ItemListMapper mapper = (ItemListMapper) registry.getByKey(model.getQuid());            	
	                
            	
	            // An unregistered diagram skips the linking, but its items are still scanned.
	            if (mapper != null) 
	            {
	                mapper.linkSubDiagram(dordaRio, registry);                
	            }

	            List items = model.getItems();
	            
	            for(int j = 0; j < items.size(); j++)
	            {
	                PetalNode n = items.get(j);
                    PetalShapeMapper vmapper = null;
	    
	                // Only View items that carry a quidu can resolve a mapper; all other items are
	                // ignored.
	                if (n instanceof View) {
	                	String quidu = ((View) n).getPropertyAsString("quidu");
	                	if (quidu != null) {
		                    vmapper = registry.getByKey(quidu);
	                	}
	                }
	                
	                if (vmapper != null) 
	                {
                        ModelElement3 em = null;
	                    // Under any UML version other than "1.x", a swimlane contributes its
	                    // compartment's model element instead of its own.
	                    if (vmapper instanceof SwimlaneImporter && !repository.getProject().getUmlVersion().equals("1.x")) 
	                    {
	                       em = ((SwimlaneImporter) vmapper).getCompartment().getModelElement(); 
	                    }
	                    else
	                    {
	                        em = vmapper.getModelElement();
	                    }
	                    
	                    // The parent check keeps elements already placed in the model tree from
	                    // being moved under this use case.
	                    if (em != null && em.getParent() == null) {
		                    dordaRio.addChild(em); // Only elements not yet placed in the model tree
	                    }
	                }
                }
	                }
            	}
            }
        }
    }
    
    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
    						ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        UseCaseView lv = (UseCaseView) ve;
        // Set before the shape is built, so applyShapeProperties can fall back to 75 by 40.
        setDefaultHeight(75);
        setDefaultWidth(40);
        
        DiagramNode lvShape = (DiagramNode)ModelRegistry.getInstance().createShape("UseCase");
        
        putViewShape(lv, lvShape);
        applyShapeProperties(lv, lv.getLabel(), dordaRio, lvShape, modelrepository, parentDiagramModel);
        setLocked(true);
    }
    
    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pageList) {        
        // For each generalization, this use case becomes the model's target element. Each
        // connector's end node is this mapper's shape whose tag equals the view's client tag.
        InheritanceRelationship[] inhs = inheritances;
        Classifier dordaRio = this.dordaRio;
        
        if (inhs != null) {
            for (InheritanceRelationship inherit : inhs) {
                String inhId = inherit.getQuid();
                PetalShapeMapper inhMapper = registry.getByKey(inhId);
                // Assumes every superclass quid is registered with a Relationship2 model; there is
                // no null check.
                Relationship2 inhModel = (Relationship2) inhMapper.getModelElement();
                
                inhModel.setTargetElement(dordaRio);
                View[] views = inhMapper.getViews();
                
                if (views != null) {
                    int count = views.length;
                    
                    for (int i = 0; i < count; i++) {
                        InheritView inhView = (InheritView) views[i];
                        int subId = inhView.getClient().getValue();
                        Connector inhShape = (Connector) inhMapper.findShapeByTag(inhView.getTag());
                        // The client tag is looked up among this use case's own shapes, not among
                        // the relationship mapper's shapes.
                        DiagramNode subShape = (DiagramNode) findShapeByTag(subId);
                        inhShape.setEndNode(subShape);
                    }
                }
            }
        }
        
        DependencyRelationship[] dependencies = this.dependencies;
        Classifier model2 = this.dordaRio;
        
        if (dependencies != null) 
        {
            for (DependencyRelationship dependency : dependencies) 
            {
                String inhId = dependency.getQuid();
                PetalShapeMapper inhMapper = registry.getByKey(inhId);
                Relationship2 inhModel = (Relationship2) inhMapper.getModelElement();
                
                // An "Extend" dependency takes this use case as its target; any other model type
                // takes it as its source.
                if (inhModel.getModelType().equals("Extend")) {
                	inhModel.setTargetElement(model2);
                }
                else {
                	inhModel.setSourceElement(model2);
                }
                
                View[] views = inhMapper.getViews();
                
                if (views != null) 
                {
                    int count = views.length;
                    
                    for (int i = 0; i < count; i++) 
                    {
                        DependencyView inhView = (DependencyView) views[i];
                        int subId = inhView.getClient().getValue();
                        Connector inhShape = (Connector) inhMapper.findShapeByTag(inhView.getTag());
                        DiagramNode subShape = (DiagramNode) findShapeByTag(subId);

                       // The connector's type decides the end: an Actor shape gets this use case's
                       // node as its end node, any other connector as its start node.
                       if (inhShape instanceof Actor)
                        {
                            inhShape.setEndNode(subShape);
                        }
                        else
                        {
                            inhShape.setStartNode(subShape);
                        }
                    }
                } 
            } 
        }
        
        setFilled(true);
    }
        
    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pageList) {
        reassociateShapes(dordaRio);
        
        // Presentations are resolved before state diagrams.
        List models = (List)useCase.getProperty("logical_presentations");
        
        if (models != null) {
            createDiagramViews(registry, models);
        }
        
        PetalNode statemachine = useCase.getProperty("statemachine");
        
        if (statemachine != null) {
            models = (List)((PetalObject) statemachine).getProperty("statediagrams");
            
            if (models != null) {
                createDiagramViews(registry, models);
            }
        }
        
        setExpanded(true);
    }
    
    /**
     * For each Diagram entry whose mapper is registered, asks the owner to resolve connectors into
     * its sub-diagram. With no views, this happens once with null as the parent and the result is
     * not kept. Otherwise it happens once per view, and each non-null result is registered against
     * the use case.
     */
    private void createDiagramViews(ControllerRegistry registry, List models) {
        int mLen = models.size();
        
        for (int i = 0; i < mLen; i++) {
            PetalObject model = (PetalObject) models.get(i);
            
            if (model instanceof Diagram) {
                ItemListMapper diagram = (ItemListMapper) registry.getByKey(((Diagram)model).getQuid());
                
                if (diagram != null) 
                {
                    Diagram2 subDiag = diagram.getSubDiagram();
                    View[] views = getViews();
                    // A null view array counts as zero views and takes the single-call branch.
                    int vLen = views != null ? views.length : 0;
                    
                    if (vLen == 0) 
                    {
                        registry.getOwner().resolveConnector(useCase, dordaRio, null, model, subDiag);
                    } 
                    else 
                    {
                        for (int j = 0; j < vLen; j++) 
                        {
                            View v = views[j];
                            ConnectorGroup vis = registry.getOwner().resolveConnector(v, dordaRio, (PetalObject) v.getParent(), model, subDiag);
                            
                            if (vis != null) 
                            {
                            	registry.getOwner().registerConnector(useCase, vis);
                            }
                        }
                    }
                }
            }
        }
    }
}
