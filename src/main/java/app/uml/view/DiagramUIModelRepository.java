/*
 * Builds and caches UI-model wrappers for the diagrams held in a DiagramModel2's libraries,
 * creating each one through a UIModelFactory and storing it in a DiagramUIModelCollection that the
 * superclass also sees. The public accessors load lazily: an untyped call with an empty collection
 * loads every diagram, and a typed call with no match loads that type, or everything if the
 * collection is still empty. prepareUIModel fills in a shape's children, connectors and
 * sub-diagrams, or a connector's two ends, all through createUIModel, which reuses a UI model the
 * diagram already holds. Model-element lookups act only when the model repository is a
 * ProjectModelRepository.
 */
package app.uml.view;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.ConnectorUIModel;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.DiagramUIModel;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.DiagramUIModelCollection;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.UIModel;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.UIModelRepository;

import java.util.Iterator;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramLibrary;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.uimodel.ConnectorUI;
import app.uimodel.DiagramUI;
import app.uimodel.ElementHolder;
import app.uimodel.ShapeUI;
import app.uimodel.UIModelFactory;
import app.util.Logger;

public class DiagramUIModelRepository extends UIModelRepository{
    private DiagramModel2 project;
    private DiagramUIModelCollection diagramUIModels;
    private UIModelFactory uiModelFactory;
    
    /**
     * Registers the collection with the superclass here, so this class and the base repository
     * read and fill the same store from the start.
     */
    public DiagramUIModelRepository(DiagramModel2 project){
        this.project = project;
        this.uiModelFactory = new UIModelFactory();
        
        diagramUIModels = new DiagramUIModelCollection();
        super.r_setModelCollection(diagramUIModels);
    }
    
    /**
     * Triggers a full load whenever the collection is empty. If the project has no diagrams, each
     * call rescans the libraries and still returns 0.
     */
    public int diagramUIModelCount() {
        if(diagramUIModels.size() == 0){
            Logger.debug("call load diagram");
            loadAllDiagrams();
        }
        return diagramUIModels.size();
    };
    
    /**
     * A type with no diagrams keeps size(type) at 0, so every call with that type rescans all
     * libraries.
     */
    public int diagramUIModelCount(String type) {
        // When nothing is loaded yet, every diagram is loaded so later untyped queries see all
        // types.
        if(diagramUIModels.size(type) == 0){
            loadDiagramsOfType(type);
        }
        return diagramUIModels.size(type);
    };
    
    public DiagramUIModel getDiagramUIModelAt(int index) {
        if(diagramUIModels.size() == 0){
            loadAllDiagrams();
        }
        return diagramUIModels.getModelAt(index);
    };
    
    public DiagramUIModel getDiagramUIModelAt(String type, int index) {
        if(diagramUIModels.size(type) == 0){
            loadDiagramsOfType(type);
        }
        return diagramUIModels.getModelAt(type, index);
    };
    
    public Iterator diagramUIModelIterator() {
        if(diagramUIModels.size() == 0){
            loadAllDiagrams();
        }
        return diagramUIModels.iterator();
    };
    
    public Iterator diagramUIModelIterator(String type) {
        if(diagramUIModels.size(type) == 0){
            loadDiagramsOfType(type);
        }
        return diagramUIModels.iterator(type);
    };
    
    public DiagramUIModel[] toDiagramUIModelArray() {
        if(diagramUIModels.size() == 0){
            loadAllDiagrams();
        }
        return diagramUIModels.toArray();
    };
    
    public DiagramUIModel[] toDiagramUIModelArray(String type) {
        if(diagramUIModels.size(type) == 0){
            loadDiagramsOfType(type);
        }
        return diagramUIModels.toArray(type);
    };
    
    /**
     * Dispatches on the concrete type: shapes get children, connectors and sub-diagrams, and
     * connectors get their end points. Null and other UI models are left untouched and are not
     * marked prepared.
     */
    public void prepareUIModel(UIModel uiModel) {
        if(uiModel != null){
            if(uiModel instanceof ShapeUI){
                this.addUIModelChildren((ShapeUI)uiModel);
            }else if(uiModel instanceof ConnectorUI){
                this.setConnectorEnds((ConnectorUI)uiModel);
            }
        }
    };
    
    /**
     * Only an ElementHolder shape is processed and marked prepared. It is marked even when its
     * element is not a DiagramNode, so such a shape counts as prepared with nothing added.
     */
    private void addUIModelChildren(ShapeUI shapeUI){
        if(shapeUI instanceof ElementHolder){
            DiagramElement diagramElement = ((ElementHolder)shapeUI).getElement();
            if(diagramElement instanceof DiagramNode){
                Iterator iterator = ((DiagramNode)diagramElement).childIterator();
                if(iterator != null){
                	UIModel uiModel;
                    while(iterator.hasNext()){
                        // Each child is looked up or created in the same diagram UI model as its
                        // parent shape; a null result, such as for a Containment element or one
                        // with no model element, is skipped.
                        uiModel = createUIModel((DiagramElement)iterator.next(), shapeUI.getDiagramUIModel());
                        if(uiModel != null){
                            shapeUI.r_addUIModel(uiModel);
                        }
                    }
                }
                
                // Connectors are added in reverse order
                Connector[] connectors = ((DiagramNode)diagramElement).getFromConnectors();
                UIModel uiModel;
                if(connectors != null && connectors.length > 0){
                    for(int i = connectors.length - 1; i >= 0; i--){
                        uiModel = createUIModel(connectors[i], shapeUI.getDiagramUIModel());
                        // Only ConnectorUIModel results are attached, so a connector whose factory
                        // output is some other UI model type is dropped.
                        if(uiModel != null && uiModel instanceof ConnectorUIModel){
                            shapeUI.r_addFromConnectorUIModel((ConnectorUIModel)uiModel);
                        }
                    }
                }
                
                connectors = ((DiagramNode)diagramElement).getToConnectors();
                if(connectors != null && connectors.length > 0){
                    for(int i = connectors.length - 1; i >= 0; i--){
                        uiModel = createUIModel(connectors[i], shapeUI.getDiagramUIModel());
                        if(uiModel != null && uiModel instanceof ConnectorUIModel){
                            shapeUI.r_addToConnectorUIModel((ConnectorUIModel)uiModel);
                        }
                    }
                }
                
                // Sub-diagrams come from the shape's model element, not from the diagram node
                // itself.
                ModelElement3 modelElement = diagramElement.getModelElement();
                if(modelElement != null){
                    Iterator diagramIterator = modelElement.subDiagramIterator();
                    DiagramUIModel diagramUIModel;
                    if(diagramIterator != null){
						Diagram2 diagram;
                        while (diagramIterator.hasNext()){
                            diagram = (Diagram2)diagramIterator.next();
                            // Sub-diagram UI models come straight from the factory and are
                            // attached to the shape only. They are not put into this repository's
                            // collection, so the untyped accessors do not return them.
                            diagramUIModel = this.uiModelFactory.createDiagramUI(diagram);
                            if(diagramUIModel != null){
                                diagramUIModel.r_setUIModelRepository(shapeUI.getUIModelRepository());
                                shapeUI.r_addSubDiagram(diagramUIModel);
                            }
                        }
                    }
                }
            }
            shapeUI.setIsPrepared(true);
        }
    }
    
    /**
     * Works like addUIModelChildren, but for connectors: each end is resolved through
     * createUIModel in the connector's own diagram UI model. An end that resolves to null is left
     * unset, and the connector is still marked prepared.
     */
    private void setConnectorEnds(ConnectorUI connectorUI){
        Logger.debug("prepare Connector UI Model");
        if(connectorUI instanceof ElementHolder){
            DiagramElement diagramElement = ((ElementHolder)connectorUI).getElement();
            if(diagramElement instanceof Connector){
                UIModel uiModel = createUIModel(((Connector)diagramElement).getFromElement(), connectorUI.getDiagramUIModel());
                if(uiModel != null){
                    connectorUI.r_setFromUIModel(uiModel);
                }
                
                uiModel = createUIModel(((Connector)diagramElement).getToElement(), connectorUI.getDiagramUIModel());
                if(uiModel != null){
                    connectorUI.r_setToUIModel(uiModel);
                }
            }
            connectorUI.setIsPrepared(true);
        }
    }
    
    /**
     * Adds without any check. If this is called while the collection is empty, the untyped
     * accessors later see a non-empty collection and skip the full load.
     */
    public void r_addDiagramUIModel(DiagramUIModel diagramUIModel) {
        this.diagramUIModels.add(diagramUIModel);
    };
    
    /**
     * Uses findModel, not getOrCreateModel, so the parent is set only when the project repository
     * already holds a model for the diagram's parent element. Otherwise, or with another
     * repository type, the diagram model is left as it was.
     */
    public void prepareDiagramUIModel(DiagramUIModel diagramUIModel) {
        if(diagramUIModel instanceof DiagramUI){
            ModelElement3 modelElement = ((DiagramUI)diagramUIModel).getDiagramElement().getParentModelElement();
            ModelRepository modelRepository = this.getModelRepository();
            ModelElement parentModelElement;
            if(modelRepository instanceof ProjectModelRepository){
                parentModelElement = ((ProjectModelRepository)modelRepository).findModel(modelElement);
                if(parentModelElement != null){
                    diagramUIModel.r_setParentModelElement(parentModelElement);
                }
            }
        }
    }
    
    /**
     * Walks every library in iterator order and adds a UI model for each diagram, giving each one
     * this repository; null libraries and libraries with no diagram iterator are skipped.
     */
    private void loadAllDiagrams(){
		Iterator libraryIterator = project.libraryIterator();
		if(libraryIterator != null){
			DiagramLibrary library;
			while(libraryIterator.hasNext()){
				library = (DiagramLibrary)libraryIterator.next();
				if(library != null){
					Iterator diagramIterator = library.diagramIterator();
					if(diagramIterator != null){
						Diagram2 diagram;
						DiagramUIModel diagramUIModel;
						while(diagramIterator.hasNext()){
							diagram = (Diagram2)diagramIterator.next();
							diagramUIModel = createDiagramUI(diagram);
							diagramUIModel.r_setUIModelRepository(this);
							this.r_addDiagramUIModel(diagramUIModel);
						}
					}
				}
			}
		}else{
			Logger.error("trying to load diagram with diagram UI model iterator = null");
		}
    }
    
    /**
     * Does the same walk as loadAllDiagrams but keeps only diagrams whose getDiagramType equals
     * the type exactly, case included. A null or empty type loads nothing and logs an error.
     */
    private void loadDiagramsOfType(String type){
        if(type != null && type.length() > 0){
            if(diagramUIModels.size() == 0){
                // Nothing is loaded yet, so load every type and keep untyped queries complete.
                loadAllDiagrams();
                return;
            }
            Iterator libraryIterator = project.libraryIterator();
            if(libraryIterator != null){
            	DiagramLibrary library;
                while(libraryIterator.hasNext()){
                    library = (DiagramLibrary)libraryIterator.next();
                    if(library != null){
                        Iterator diagramIterator = library.diagramIterator();
                        if(diagramIterator != null){
							Diagram2 diagram;
							DiagramUIModel diagramUIModel;
                            while(diagramIterator.hasNext()){
                                diagram = (Diagram2)diagramIterator.next();
                                if(type.equals(diagram.getDiagramType())){
                                    diagramUIModel = createDiagramUI(diagram);
                                    diagramUIModel.r_setUIModelRepository(this);
                                    this.r_addDiagramUIModel(diagramUIModel);
                                }
                            }
                        }
                    }
                }
            }else{
                Logger.error("trying to load diagram with diagram UI model iterator = null");
            }
        }else{
            Logger.error("trying to load diagram with type=null or type.length=0");
        }
    };
    
    public DiagramUIModel createDiagramUI(Diagram2 diagram){
        return 	uiModelFactory.createDiagramUI(diagram);
    }
    
    /**
     * Returns null when the diagram UI model is not a DiagramUI, when the element has no model
     * element, or when its type is Containment. Otherwise the diagram's existing UI model for the
     * element is returned. Failing that, a new one is created and wired to this repository and
     * diagram, but it is not added to the diagram here; it is attached only through what the
     * caller does with it.
     */
    public UIModel createUIModel(DiagramElement diagramElement, DiagramUIModel diagramUIModel) {
        UIModel uiModel;
        if(diagramUIModel instanceof DiagramUI){
            if(diagramElement.getModelElement() != null && this.isValidType(diagramElement.getModelElement().getModelType())){
                uiModel = ((DiagramUI)diagramUIModel).findUIModel(diagramElement);
                if(uiModel == null){
                    uiModel = uiModelFactory.createUIModel(diagramElement);
                    uiModel.r_setUIModelRepository(this);
                    uiModel.r_setDiagramUIModel(diagramUIModel);
                }
            }else{
                // Not to be created
                uiModel = null;
            }
        }else{
            uiModel = null;
        }
        return uiModel;
    }
    
    /**
     * Searches only: it forces a full load through diagramUIModelIterator and returns true as soon
     * as an ElementHolder UI model in any loaded diagram holds an element equal to the argument. A
     * null argument or no match gives false.
     */
    public boolean createUIModel(DiagramElement diagramElement) {
        if(diagramElement != null){
            ElementHolder elementHolder;
            Iterator itr = diagramUIModelIterator();
            Iterator uiIt;
            while(itr.hasNext()){
                uiIt = ((DiagramUIModel)itr.next()).uiModelIterator();
                while(uiIt.hasNext()){
                    UIModel ui = (UIModel)uiIt.next();
                    if(ui instanceof ElementHolder){
                        elementHolder = (ElementHolder)ui;
                    }else{
                        continue;
                    }
                    if(elementHolder.getElement().equals(diagramElement)) {
                        return true;
                    }	
                }
                
            }
        }
        return false;
    }
    
    /**
     * Runs the same search as createUIModel(DiagramElement) but returns the first matching UI
     * model, in library and diagram order, or null when none matches or the argument is null.
     */
    public UIModel createShapeUI(DiagramElement diagramElement){
        if(diagramElement != null){
            ElementHolder elementHolder;
            Iterator itr = diagramUIModelIterator();
            Iterator uiIt;
            while(itr.hasNext()){
                uiIt = ((DiagramUIModel)itr.next()).uiModelIterator();
                while(uiIt.hasNext()){
                    UIModel model = (UIModel)uiIt.next();
                    if(model instanceof ElementHolder){
                        elementHolder = (ElementHolder)model;
                    }else{
                        continue;
                    }
                    
                    if (elementHolder.getElement().equals(diagramElement)){
                        return model;
                    }
                }
            }
        }
        return null;
    }
    
    @Override
    public ModelElement loadModelElement(UIModel uiModel){
        ModelElement modelElement;
        try {
            ElementHolder elementHolder;
            if (uiModel == null || !(uiModel instanceof ElementHolder)){
                modelElement = null;
            }else{
                elementHolder = (ElementHolder)uiModel;
                ModelElement3 meElement = elementHolder.getElement().getModelElement();
                if(meElement == null){
                    modelElement = null;
                }else{
                    ModelRepository modelRepository = this.getModelRepository();
                    if(modelRepository instanceof ProjectModelRepository){
                        modelElement = ((ProjectModelRepository)modelRepository).getOrCreateModel(meElement);
                    }else{
                        modelElement = null;
                    }
                }
            }
        } catch (Exception e){
            modelElement = null;
            Logger.error("unable to load ModelElement from UIModel");
        }
        return modelElement;
    }
    
    // Containment relations get no UI model
    public boolean isValidType(String type){
        if("Containment".equals(type)){
            return false;
        }else{
            return true;
        }
    }
}
