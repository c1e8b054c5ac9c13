/*
 * Maps a petal decision to a decision-point classifier and a diagram node, and makes the decision
 * the client of its outgoing transitions. createShape creates the model element, maps the
 * transitions and any nested state machine, and stores the transitions for initShape. updateShape
 * builds the node only when the view is not inside a state diagram, then applies view properties
 * and attaches the node to a parent view's shape. initShape sets this decision as client of each
 * stored transition, both in the model and on each transition connector.
 */
package app.uml.mapping;

import cb.petal.Decision;
import cb.petal.DecisionView;
import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.StateDiagram;
import cb.petal.StateMachine;
import cb.petal.StateTransition;
import cb.petal.Tag;
import cb.petal.TransView;
import cb.petal.View;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ElementNameMapper;
import app.petal.PetalShapeMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

public class DecisionMapper extends PetalShapeMapper
{
   Decision decision;
   Classifier decisionModel;
   /**
    * Outgoing transitions kept for initShape; null when the decision has no transitions property.
    */
   StateTransition[] transitions;
   
   @Override
   public ModelElement3 getModelElement()
   {
      
      return decisionModel;            
   }      
   
    @Override
    public void createShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
    { 
        decision = (Decision) viewShape;

        decisionModel = (Classifier) modelFactory.getOrCreateElement(ElementNameMapper.getInstance().mapLegacyName(modelFactory.getProject().getUmlVersion(),"DecisionPoint"), true);
      	// The array is filled locally and assigned to the field only after mapping, so a decision
      	// without transitions leaves the field null.
      	StateTransition[] transitions = null;
      	List guardList = (List) decision.getProperty("transitions");
      	if (guardList != null)
      	{
            transitions = new StateTransition[guardList.size()];
            int ii = 0;
            for (; ii < transitions.length; ii++) 
            {
               transitions[ii] = (StateTransition) guardList.get(ii); 
            }            
            addShapes(guardList, modelFactory, diagramModel, controller, pageList);
    	}

      	this.transitions = transitions;
        setCommonProperties(decision, decisionModel, modelFactory, diagramModel);

        StateMachine machine = (StateMachine) decision.getProperty("statemachine");
        if (machine != null)        
        {
           controller.create(machine, modelFactory, diagramModel, pageList);
    	}

        setResizable(true);
	}

   @Override
   public void updateShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
   {

      DecisionView decisionView = (DecisionView) viewShape;
		  
		  //do not draw shapes in state diagrams even if they appear on diagram
		  if (viewShape.getParent() instanceof StateDiagram)
          return;

        // Views inside a state diagram have already returned, so they get no node, no parent link
        // and no locked flag.
        DiagramNode gNode = null;
            
        gNode = (DiagramNode)ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(modelFactory.getProject().getUmlVersion(),"DecisionPoint"));
        // These calls store height 95 and width 45, but the getDefaultWidth and getDefaultHeight
        // overrides below return 25 and 40, so reads through those getters see the fixed values.
        setDefaultHeight(95);
        setDefaultWidth(45);

        putViewShape(decisionView, gNode);
      		  
		  PetalObject labelShape = (PetalObject) decisionView.getProperty("label");
		  applyShapeProperties(decisionView, labelShape, decisionModel, gNode, modelFactory, diagramModel);

		  //set parent (if any)
		  Tag tag = (Tag) decisionView.getProperty("Parent_View");

		  if (tag!=null)
		  {
		      // The parent tag is resolved first to the mapper that owns it and then to that
		      // mapper's shape, which receives this node; a missing mapper or shape is ignored.
		      PetalShapeMapper reg = controller.findByTag(tag.getValue());
		      if (reg != null)
		      {
				   DiagramElement tempGElement = reg.findShapeByTag(tag.getValue());
				   if(tempGElement != null)
				       tempGElement.setNode(gNode);
			   }
		  }

	      setLocked(true);
	}

	@Override
	public void initShape(ControllerRegistry controller, PageListDelegate pageList)
	{
	   if (transitions!=null)
	   {
	   	Classifier decision = decisionModel;
	   	StateTransition[] encounteredTransitions = transitions;
	   	
	
	   	if (encounteredTransitions != null)
			for (int ii = 0; ii < encounteredTransitions.length; ii++)
			{
	  			String transitionQuid = encounteredTransitions[ii].getQuid();
	  			// A mapper must exist under each transition's quid and must expose a
	  			// Relationship2, since both are used directly.
	  			PetalShapeMapper pmtransition = controller.getByKey(transitionQuid);
	  			Relationship2 transtion = (Relationship2)pmtransition.getModelElement();
				transtion.setClient(decision);
				
				// The transition's connectors belong to the transition's mapper, while the client tag
	        	// is resolved against the shapes of this mapper

    		     	View[] stateTrans = pmtransition.getViews();
        		if (stateTrans != null)
	           for (int kk = 0, llen = stateTrans.length; kk < llen; kk++)
	           {
	        			// Each view of the transition mapper is treated as a TransView. Its client
	        			// tag is looked up among this decision's own shapes and becomes the client
	        			// of that view's connector.
	        			TransView trv = (TransView) stateTrans[kk];		        			
	           	int xtag = (trv.getClient()).getValue();
	        			Connector connector = (Connector) pmtransition.findShapeByTag(trv.getTag());
	        			connector.setClient((DiagramNode)findShapeByTag(xtag));
	            }
			}
		}

	   setFilled(true);
	}

	@Override
	public void finishShape(ControllerRegistry controller, PageListDelegate pageList)
	{
        reassociateShapes(decisionModel);

		setFilled(true);
	} 

   /**
    * Fixed values: the mapper reports a default size of 25 wide by 40 high whatever updateShape
    * passed to the setters.
    */
   @Override
   public int getDefaultWidth()
   {
      return 25;
   }

   @Override
   public int getDefaultHeight()
   {
      return 40;
   }

}
