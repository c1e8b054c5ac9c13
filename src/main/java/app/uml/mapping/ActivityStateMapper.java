/*
 * Maps a petal activity state to an action-state classifier and a diagram node, and links the
 * state's outgoing transitions to it. createShape creates the model element, maps nested
 * transitions, object flows and any nested state machine through the controller, and keeps the
 * transitions in a field. updateShape picks the node kind and default size from the model type,
 * applies view properties, and attaches the node to the shape of a parent view when the view names
 * one. initShape makes this state the client of each stored transition, both in the model and on
 * each transition connector, and finishShape reassociates shapes with the model element.
 */
package app.uml.mapping;

import cb.petal.ActivityState;
import cb.petal.ActivityStateView;
import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.SelfTransView;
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

public class ActivityStateMapper extends PetalShapeMapper
{

    /**
     * Model element created in createShape and returned by getModelElement; it is null until
     * createShape has run.
     */
    Classifier actionStateModel;
    /**
     * Transitions of the activity state in petal order, or null when it has none; initShape reads
     * them.
     */
    StateTransition[] transitions;
    ActivityState activityState;

    @Override
    public ModelElement3 getModelElement()
    {

        return actionStateModel;
    }

    @Override
    public void createShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
    {
        activityState = (ActivityState) viewShape;

        actionStateModel = (Classifier) modelFactory.getOrCreateElement(ElementNameMapper.getInstance().mapLegacyName(modelFactory.getProject().getUmlVersion(), "ActionState"), true);
        addStereotypes(actionStateModel, modelFactory, activityState.getPropertyAsString("stereotype"));

      	// A local array is filled and only then assigned to the field, so the field stays null
      	// when the state has no transitions property.
      	StateTransition[] transitions = null;

      	List activityStateTransitions = (List) activityState.getProperty("transitions");
      	if (activityStateTransitions != null)
         {
            transitions = new StateTransition[activityStateTransitions.size()];
            int ii = 0;
            for (; ii < transitions.length; ii++)
            {
               transitions[ii] = (StateTransition) activityStateTransitions.get(ii);
            }
            // The same list is handed on for mapping; initShape later expects a mapper for each of
            // these transitions under its quid.
            addShapes(activityStateTransitions, modelFactory, diagramModel, controller, pageList);
         }

         this.transitions = transitions;
         setCommonProperties(activityState, actionStateModel, modelFactory, diagramModel);

       // map the object flows of this activity state
        List objFlowList = (List) activityState.getProperty("objectflows");
        if (objFlowList != null)
        {
            addShapes(objFlowList, modelFactory, diagramModel, controller, pageList);
        }

        StateMachine machine = (StateMachine) activityState.getProperty("statemachine");
        if (machine != null)
        {
            // A nested state machine is mapped through the controller as an element of its own,
            // with the same model and page list.
            controller.create(machine, modelFactory, diagramModel, pageList);
        }

        setResizable(true);
    }

   @Override
   public void updateShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
   {
        	// NOTE: most of this is shared with StateMapper

			ActivityStateView actionStateView = (ActivityStateView) viewShape;

			DiagramNode gNode = null;

            String lang = modelFactory.getProject().getUmlVersion();
            // The node kind follows the model type chosen in createShape. A mapped initial or
            // final state gets an 18 by 18 node; anything else, including a null model, gets the
            // action-state node with default height 95 and width 45.
            if (actionStateModel!=null && ElementNameMapper.getInstance().mapLegacyName(lang,"InitialState").equalsIgnoreCase(actionStateModel.getModelType()))
            {
                gNode = (DiagramNode)ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(lang,"InitialState"));
                setDefaultHeight(18);
                setDefaultWidth(18);
            }
            else if (actionStateModel!=null && ElementNameMapper.getInstance().mapLegacyName(lang,"FinalState").equalsIgnoreCase(actionStateModel.getModelType()))
            {
		   	   		gNode = (DiagramNode)ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(lang,"FinalState"));
                setDefaultHeight(18);
                setDefaultWidth(18);
            }
            else
            {
		   	   		gNode = (DiagramNode)ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(lang,"ActionState"));
                setDefaultHeight(95);
                setDefaultWidth(45);
            }

            putViewShape(actionStateView,gNode);

		   PetalObject labelShape = (PetalObject) actionStateView.getProperty("label");
		   applyShapeProperties(actionStateView, labelShape, actionStateModel, gNode, modelFactory, diagramModel);
			//set parent (if any)
			Tag tag = (Tag) actionStateView.getProperty("Parent_View");

			// Parent_View holds the tag of an enclosing view. The mapper owning that tag is found,
			// and its shape with the same tag receives this node through setNode; a missing mapper
			// or shape leaves the node unattached.
			if (tag!=null)
			{
			    PetalShapeMapper reg = controller.findByTag(tag.getValue());
			    if(reg != null)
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
	   // Needs the transitions stored by createShape; with none, only the filled flag is set.
	   if (transitions!=null)
	   {
	   	Classifier action = actionStateModel;

	   	StateTransition[] encounteredTransitions = transitions;
	   	if (encounteredTransitions != null)
			for (int ii = 0; ii < encounteredTransitions.length; ii++)
			{
	  			String transitionQuid = encounteredTransitions[ii].getQuid();

	  			// A mapper is expected under each transition's quid, and its model element must be
	  			// a Relationship2, since both are used directly.
	  			PetalShapeMapper pmtransition = controller.getByKey(transitionQuid);
	  			Relationship2 transtion = (Relationship2) pmtransition.getModelElement();
				// This makes the action state the client end of the transition in the model.
				transtion.setClient(action);

				// The transition's connectors belong to the transition's mapper, while the client tag
	        	// is resolved against the shapes of this mapper
		     	View[] stateTrans = pmtransition.getViews();
	        		if (stateTrans != null)
		           for (int kk = 0, llen = stateTrans.length; kk < llen; kk++)
		           {
		        		// Plain and self transition views both carry a client tag. The tag is
		        		// looked up among this mapper's own shapes and set as client of the
		        		// connector that the transition mapper holds for that view. Other view
		        		// kinds are skipped.
		        		if (stateTrans[kk] instanceof TransView)
		        		{
		        			TransView trv = (TransView) stateTrans[kk];
		           		int xtag = (trv.getClient()).getValue();
		        			Connector connector = (Connector) pmtransition.findShapeByTag(trv.getTag());
		        			connector.setClient((DiagramNode)findShapeByTag(xtag));
	         			}
		        		else if (stateTrans[kk] instanceof SelfTransView)
		        		{
		        			SelfTransView self = (SelfTransView) stateTrans[kk];
		           		int xsource = (self.getClient()).getValue();
   		               Connector connector = (Connector) pmtransition.findShapeByTag(self.getTag());
		        			connector.setClient((DiagramNode)findShapeByTag(xsource));
	         			}
	            }
			}
		}

	   setFilled(true);
	}

	@Override
	public void finishShape(ControllerRegistry controller, PageListDelegate pageList)
	{

        // The shapes are rebound to the model element from createShape, and the filled flag is set
        // again as in initShape.
        reassociateShapes(actionStateModel);

		setFilled(true);

	}


}
