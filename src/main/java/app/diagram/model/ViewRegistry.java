/*
 * Maps the elements of one diagram to lightweight views, keeping two tables keyed by the same id:
 * the diagram elements and the views built for them. Construction registers every element through
 * register, which filters with isRelevant, stores the element and creates a DiagramNode or
 * ElementEdge view via getOrCreateView. Each new view resolves its links in update, which can call
 * back into register and getOrCreateView. The remaining methods walk the element tree or the
 * cached views to find relevant neighbours, start and end nodes, the boundary lane and all lanes
 * of the diagram.
 */
package app.diagram.model;

import java.util.ArrayList;
import java.util.HashMap;

import app.shapes.ActivityFigure;
import v.shape.EventShape;
import app.shapes.LabelShape;
import app.shapes.LaneShape;
import app.shape.PoolElement;
import app.model.SendTask;
import app.shape.TextLabel;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.ide.ModelUtil;
import v.metamodel.AndGatewayType;
import v.metamodel.BusinessRuleTaskType;
import app.model.CancelTrigger;
import app.model.CompensationTrigger;
import app.model.ContainerElement;
import app.model.DefinitionsModel;
import v.metamodel.EmbeddedSubProcessType;
import app.model.ErrorTrigger;
import app.model.EventGatewayType;
import v.metamodel.EventResultType;
import v.metamodel.ExclusiveGatewayType;
import app.model.InclusiveGatewayType;
import app.model.LinkTrigger;
import v.metamodel.ManualTaskType;
import app.model.MessageTrigger;
import app.model.ModelElement3;
import v.metamodel.ReceiveTaskType;
import app.model.RuleTrigger;
import v.metamodel.ScriptTaskType;
import v.metamodel.ServiceTaskType;
import app.model.TimerTrigger;
import v.metamodel.UserTaskType;
import app.util.IdGenerator;
import app.connector.BpSequenceFlowConnector;
import bpel.wsdl.util.WsdlModelUtils;

public class ViewRegistry
{
   public ViewRegistry(Diagram2 model)
   {
      this.model = model;
      
      //load model
      loadElements(model);
   }
   
   /**
    * model
    */
   private Diagram2 model = null;
   
   public Diagram2 getModel()
   {
      return model;
   }
   
   public String getRuntimeName()
   {
      return IdGenerator.nextId(); 
   }
   
   /**
    * Registers all elements of the diagram
    */
   public void loadElements(Diagram2 diagram)
   {
      //--------------------------------------
      //load view (adds all shapes)
      //--------------------------------------
      DiagramElement[] elements = diagram.getElements();
      if (elements!=null)
      {
         int elementCount = elements.length;
   
         // Connectors are registered like nodes. An edge registered before its end nodes creates
         // their views itself through update, and a later register call for those nodes then finds
         // them in the cache.
         for(int i=0; i<elementCount; i++)
         {
            DiagramElement diagramElement = elements[i];
            register(diagramElement); //add all diagram elements including connectors
         }
      }
   }

   /** The diagram element of the view, as elementOf finds it. */
   public DiagramElement getEntity(ViewElementBase viewBase)
   {
      return elementOf(viewBase);
   }

   public DiagramElement elementOf(ViewElementBase viewBase)
   {
      // Relies on the view's id matching the diagram element's id, which register ensures by
      // keying both tables with element.getId().
      return lookupElement(viewBase.getId());
   }
   
   private DiagramElement lookupElement(String id)
   {
      return (DiagramElement)elementsById.get(id);
   }

   /**
    * Registers a relevant diagram element and returns its view
    */
   public ViewElementBase register(DiagramElement element)
   {
      // Irrelevant elements are neither stored nor given a view, and the caller gets null.
      if (isRelevant(element))
      {
         // The element must be stored before getOrCreateView runs, because that method finds it
         // only through lookupElement.
         String id = element.getId();
         
         //backbinding
         elementsById.put(id, element);
         
         //create edge/node
         return getOrCreateView(id);
      }
      
      return null;
   }
   
   /**
    * Returns the cached view of the id, creating and resolving it if needed
    */
   public ViewElementBase getOrCreateView(String id)
   {
      ViewElementBase result = (ViewElementBase)viewCache.get(id);
      
      if (result==null)
      {
         //lookup
         DiagramElement de = lookupElement(id);
         
         // Only app.view.DiagramNode and Connector elements get a view. Any other element, or an
         // id with no stored element, returns null and is not cached, so a later call tries again.
         if (de instanceof app.view.DiagramNode)
         {
            //instantiate node
            result = new DiagramNode(this, id);
            
         }
         else if (de instanceof Connector)
         {
            //instantiate connector
            result = new ElementEdge(this, id);
         }
         
         if (result!=null)
         {
            // The view is cached before update runs. An update that reaches this id again, for
            // example an edge resolving a node that resolves the same edge, therefore gets this
            // object instead of recursing.
            viewCache.put(id, result);
            
            //resolve
            result.update();
         }
      }
      
      return result;
   }

   /**
    * Puts a view directly into the cache (replaces already existing objects)
    */
   public void putView(ViewElementBase view)
   {
      // Unlike getOrCreateView, this does not call update, and it replaces any view already stored
      // under the id.
      viewCache.put(view.getId(), view);
   }

   /**
    * Returns all views
    */
   public ViewElementBase[] getAllViews()
   {
      //alloc array
      ViewElementBase[] result = new ViewElementBase[viewCache.size()];
      
      //fill
      viewCache.values().toArray(result);

      return result;
   }

   private boolean isRelevant(DiagramElement diagramElement)
   {
      // An element without a meta-model element is never relevant. Otherwise the first instanceof
      // branch that matches decides, and element types not listed below are not relevant.
      ModelElement3 description = diagramElement.getMetaModelElement();
      if (description!=null)
      {
         if (diagramElement instanceof PoolElement)
         {
            ModelElement3 e = description.getModelPropertyAsCompositeMetaModelElement("trigger");
            // A pool counts when it has no trigger or a message trigger.
            return (e==null 
               || e instanceof MessageTrigger);
         }
   
         if (diagramElement instanceof SendTask)
         {
            ModelElement3 e = description.getModelPropertyAsCompositeMetaModelElement("trigger");
            // A send task needs one of the seven listed trigger types; with no trigger the result
            // is false.
            return (e instanceof CancelTrigger
               || e instanceof CompensationTrigger
               || e instanceof ErrorTrigger
               || e instanceof LinkTrigger
               || e instanceof MessageTrigger
               || e instanceof RuleTrigger
               || e instanceof TimerTrigger
               );
         }
   
         if (diagramElement instanceof EventShape)
         {
            ModelElement3 result = description.getModelPropertyAsCompositeMetaModelElement("result");
            // An event shape counts when it has no result or an EventResultType result.
            return (result == null
                 || result instanceof EventResultType);
         }
   
         if (diagramElement instanceof LaneShape)
         {
            //only partnerlinks!
            return (description.getModelPropertyAsMetaModelElement("partnerLink") instanceof DefinitionsModel);
         }
         
         if (diagramElement instanceof TextLabel)
         {
            ModelElement3 e = description.getModelPropertyAsCompositeMetaModelElement("taskType");
            // A text label counts when it has no task type or one of the listed task types.
            return (e==null
               || e instanceof ScriptTaskType
               || e instanceof BusinessRuleTaskType
               || e instanceof UserTaskType
               || e instanceof ManualTaskType
               || e instanceof ServiceTaskType
               || e instanceof ReceiveTaskType
            );
         }
         
         if (diagramElement instanceof ActivityFigure)
         {
            ModelElement3 e = description.getModelPropertyAsCompositeMetaModelElement("gatewayType");
            // An activity figure counts when it has no gateway type or one of the listed gateway
            // types.
            return (e==null
                 || e instanceof ExclusiveGatewayType
                 || e instanceof ExclusiveGatewayType
                 || e instanceof AndGatewayType
                 || e instanceof InclusiveGatewayType
                 || e instanceof EventGatewayType
            );
         }
   
         if (diagramElement instanceof LabelShape)
         {
            ModelElement3 e = description.getModelPropertyAsCompositeMetaModelElement("subProcessType");
            // Unlike the branches above, a missing subProcessType makes the label shape
            // irrelevant.
            return e instanceof EmbeddedSubProcessType;
         }
         
         if ((Object)diagramElement instanceof BpSequenceFlowConnector)
         {
            // Any sequence flow connector that reaches this point is relevant.
            return (description!=null);
         }

      }
      
      return false;
   }

   public app.view.DiagramNode unwrapToNode(app.view.DiagramNode diagramElement)
   {
      // The walk starts at the parent, so the given node itself is never returned. Example: for a
      // task inside an irrelevant lane inside a relevant pool, the loop skips the lane and returns
      // the pool.
      DiagramElement nextElement = diagramElement.getParentElement();
      
      for(; nextElement instanceof app.view.DiagramNode 
         && isRelevant(nextElement)==false
         ; nextElement = ((app.view.DiagramNode)nextElement).getParentElement())
      {
         //walk up to the root until the first relevant node is encountered
      }
      
      // Null when the walk leaves app.view.DiagramNode parents before finding a relevant one.
      return (nextElement instanceof app.view.DiagramNode) ? (app.view.DiagramNode) nextElement : null;
   }

   public app.view.DiagramNode[] collectRelevantNodes(app.view.DiagramNode diagramElement)
   {
      // execute is a first-in-first-out work queue, so the search is breadth-first, and relevant
      // holds the results. Relevant children are collected but not descended into, and the start
      // node itself is never included. Example: pool P with an irrelevant lane L holding relevant
      // tasks A and B returns [A, B].
      ArrayList execute = new ArrayList();
      ArrayList relevant = new ArrayList();
      
      execute.add(diagramElement);
      
      while(execute.isEmpty()==false)
      {
         diagramElement = (app.view.DiagramNode) execute.remove(0);

         app.view.DiagramNode[] nodes = diagramElement.getChildNodes();
         if (nodes!=null)
         {
            int nodeCount = nodes.length;
            
            for(int j=0; j<nodeCount; j++)
            {
               //collect relevant children, descend into the others
               if (isRelevant((DiagramElement) nodes[j]))
               {
                  relevant.add(nodes[j]);
               }
               else
               {
                  execute.add(nodes[j]);
               }
            }
         }
      }
      
      app.view.DiagramNode[] result = new app.view.DiagramNode[relevant.size()];
      
      relevant.toArray(result);
      
      return result;
   }

   public Connector[] relevantInputs(app.view.DiagramNode diagramNode)
   {
      ArrayList list = new ArrayList();
      
      // A null from getIncomingConnectors gives an empty array, as does a node whose connectors
      // are all irrelevant.
      Connector[] connectors = diagramNode.getIncomingConnectors();
      
      if (connectors!=null)
      {
         int connectorCount = connectors.length;
         
         for(int i=0; i<connectorCount; i++)
         {
            if (isRelevant((DiagramElement) connectors[i]))
            {
               list.add(connectors[i]);
            }
         }
      }
      
      Connector[] result = new Connector[list.size()];
      
      list.toArray(result);
      
      return result;
   }

   public Connector[] relevantOutputs(app.view.DiagramNode diagramNode)
   {
      ArrayList list = new ArrayList();
      
      // Same filtering as relevantInputs, applied to the outgoing connectors.
      Connector[] connectors = diagramNode.getOutgoingConnectors();
      
      if (connectors!=null)
      {
         int connectorCount = connectors.length;
         
         for(int i=0; i<connectorCount; i++)
         {
            if (isRelevant((DiagramElement) connectors[i]))
            {
               list.add(connectors[i]);
            }
         }
      }
      
      Connector[] result = new Connector[list.size()];
      
      list.toArray(result);
      
      return result;
   }

   public app.view.DiagramNode getSourceNode(Connector connector)
   {
      app.view.DiagramNode result = connector.getSource();
      
      // An irrelevant source yields null, so ElementEdge.update skips it instead of creating a
      // view.
      return isRelevant((DiagramElement) result)
         ? result : null;
   }

   public app.view.DiagramNode getTargetNode(Connector connector)
   {
      app.view.DiagramNode result = connector.getTarget();
      
      // An irrelevant target yields null, handled the same way as in getSourceNode.
      return isRelevant((DiagramElement) result)
         ? result : null;
   }


   public DiagramNode getModelView()
   {
      return findStartView(getModel());
   }

   /**
    * Finds the start node view (no incoming edges) of the given diagram
    */
   public DiagramNode findStartView(Diagram2 model)
   {
      //elements
      ViewElementBase[] views = getAllViews();
      
      // getAllViews returns views in HashMap order, so if several nodes qualify, which one is
      // returned is not defined.
      for(int i=0; i<views.length; i++)
      {
         //find node with no target connection
         if (views[i] instanceof DiagramNode)
         {
            DiagramNode start = (DiagramNode)views[i];
            // A start candidate has a targetCount of zero and no getOwner4. It must also be a
            // PoolElement belonging to the given diagram.
            if (start.targetCount()==0 && start.getOwner4()==null)
            {
               //test element
               DiagramElement element = elementOf(start);
               
               if (element instanceof PoolElement
                  && model == element.getDiagram())
               {
                  //found
                  return start;
               }
            }
         }
      }
      
      return null;      
   }

   public DiagramNode getEndView()
   {
      return findEndView(getModel());
   }

   /**
    * Finds the end node view (no outgoing edges) of the given diagram
    */
   public DiagramNode findEndView(Diagram2 model)
   {
      //elements
      ViewElementBase[] views = getAllViews();
      
      for(int i=0; i<views.length; i++)
      {
         //find node with no source connection
         if (views[i] instanceof DiagramNode)
         {
            DiagramNode end = (DiagramNode)views[i];
            // Mirrors findStartView: a sourceCount of zero, no getOwner4, and an EventShape of the
            // given diagram.
            if (end.sourceCount()==0 && end.getOwner4()==null)
            {
               //test element
               DiagramElement element = elementOf(end);
               
               if (element instanceof EventShape
                  && model == element.getDiagram())
               {
                  //found
                  return end;
               }
            }
         }
      }
      
      return null;      
   }

   /**
    * Finds the view of the boundary lane shape of the diagram
    */
   public DiagramNode findBoundaryView()
   {
      Diagram2 model = getModel();
      
      //elements
      ViewElementBase[] views = getAllViews();
      
      for(int i=0; i<views.length; i++)
      {
         if (views[i] instanceof DiagramNode)
         {
            DiagramNode end = (DiagramNode)views[i];
            
            //test element
            DiagramElement element = elementOf(end);
            
            if (element instanceof LaneShape)
            {
               LaneShape laneShape = (LaneShape)element;
               
               // The first LaneShape view of this diagram that is flagged as boundary is returned;
               // any others are ignored.
               if (model == element.getDiagram()
                  && laneShape.isBoundary())
               {
                  //found
                  return end;
               }
            }
         }
      }
      
      return null;      
   }
   

   /**
    * Returns the definition type of the definitions referenced by the boundary view
    */
   public String getLabel()
   {
      
      // The boundary view is resolved to its container element, whose referenced element must be a
      // DefinitionsModel; WsdlModelUtils then reads the definition type from it.
      DefinitionsModel definitions = (DefinitionsModel)((ContainerElement)ModelUtil.resolveModelElement((ViewElementBase)findBoundaryView())).getReferencedElement();
      String result = WsdlModelUtils.getDefinitionType(definitions);
      
      return result;
   }

   /** The engine the process is written for: the definition type of its boundary's definitions ("ODE", "Oracle"). */
   public String getTargetEngine()
   {
      return getLabel();
   }

   /**
    * Returns the views of all lane shapes of the diagram
    */
   public DiagramNode[] getIntermediateViews()
   {
      ArrayList list = new ArrayList();
      
      Diagram2 model = getModel();
      
      //elements
      ViewElementBase[] views = getAllViews();
      
      for(int i=0; i<views.length; i++)
      {
         if (views[i] instanceof DiagramNode)
         {
            DiagramNode diagramNode = (DiagramNode)views[i];
            
            //test element
            DiagramElement element = elementOf(diagramNode);
            
            // Every lane of this diagram is included, boundary lanes too, since there is no
            // isBoundary filter here.
            if (element instanceof LaneShape
               && model == element.getDiagram())
            {
               //add
               list.add(diagramNode);
            }
         }
      }

      //alloc array
      DiagramNode[] result = new DiagramNode[list.size()];
      
      //fill
      list.toArray(result); 

      return result;
   }

   /**
    * Diagram elements by id
    */
   private final HashMap elementsById = new HashMap();
   
   
   /**
    * View Cache by id
    */
   private final HashMap viewCache = new HashMap();
}
