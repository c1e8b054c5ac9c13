/*
 * Maps a petal state, including start, end and history states, to a state classifier and a diagram
 * node, and links its outgoing transitions to it. createShape picks the model type from the
 * state's type, the UML version and whether an activity diagram of the owning state machine shows
 * the state. It also records entry and exit actions as activities, maps nested transitions and
 * state machines, and stores the transitions. updateShape chooses node kind, default size and fill
 * from the model type and attaches the node to a parent view's shape. initShape makes this state
 * the client of each stored transition in the model and on the transition connectors, and
 * finishShape reassociates shapes.
 */
package app.uml.mapping;

import cb.petal.Action;
import cb.petal.ActivityDiagram;
import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.QuidObject;
import cb.petal.SelfTransView;
import cb.petal.State;
import cb.petal.StateMachine;
import cb.petal.StateTransition;
import cb.petal.StateView;
import cb.petal.Tag;
import cb.petal.TransView;
import cb.petal.View;

import java.awt.Color;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ElementNameMapper;
import app.petal.PetalShapeMapper;
import app.model.ActivityElement2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

/**
  * This mapper is used by both State and Activity Diagrams, so please pay attention when change to
  * make sure the two diagrams still keep their behavior
*/
public class StateMapper extends PetalShapeMapper
{
   /**
    * Model element chosen in createShape and returned by getModelElement; updateShape derives the
    * node kind from its model type.
    */
   Classifier stateModel;
   /**
    * Outgoing transitions in petal order, or null when the state has none; initShape reads them.
    */
   StateTransition[] transitions;
   State state;
   
   @Override
   public ModelElement3 getModelElement()
   {
      
      return stateModel;            
   }      
   
   /**
    * Finds the state machine that owns the node as its parent or grandparent. Returns true as soon
    * as any activity diagram of that machine holds a StateView whose quidu matches the node's
    * quid, ignoring case; otherwise it returns false, including when there is no state machine or
    * no statediagrams list.
    */
   private boolean isReferencedByActivityDiagram(QuidObject node)
   {
   	boolean found = false;
   	StateMachine sMachine = null;
   	if (node.getParent() instanceof StateMachine)
   		sMachine = (StateMachine) node.getParent();
   	else if (node.getParent() instanceof PetalObject && ((PetalObject)node.getParent()).getParent() instanceof StateMachine)
   		sMachine = (StateMachine) ((PetalObject)node.getParent()).getParent();
   	if (sMachine != null)
   	{
   		List items = (List) sMachine.getProperty("statediagrams");
   		if (items != null)
   		{
   			for (int jj = 0; jj < items.size(); jj++)
   			{
   				Object iobj = items.get(jj);
		   		if (iobj instanceof ActivityDiagram)
   				{
   					List sUList = ((ActivityDiagram) iobj).getItems();
   					int sUsize = sUList.size();
   					for (int ii = 0; ii < sUsize; ii++)
   					{
			   			Object igobj = sUList.get(ii);
	   	  				if (igobj instanceof StateView)
	   	  				{
		   	  				if (((StateView)igobj).getQuidu().equalsIgnoreCase(node.getQuid()))
   		   	  				return true;
	   		         	}
   					}
   				}
   			}
   		}
   	}
   	return found;
   }
   
   @Override
   public void createShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
   { 
		state = (State) viewShape;

        // create model based on type and context
        String lang = modelFactory.getProject().getUmlVersion();
        // Example: a StartState under a UML version other than 1.x that no activity diagram shows
        // becomes InitialPseudoState; when an activity diagram shows it, or under 1.x, it becomes
        // the version's mapped InitialState.
        if("StartState".equalsIgnoreCase(state.getType()))
        {
            // an initial pseudo state is used unless the state is shown in an activity diagram or the version is 1.x
            if (!isReferencedByActivityDiagram(state) && !lang.equals("1.x"))
            {
                stateModel = (Classifier) modelFactory.getOrCreateElement("InitialPseudoState", true);
            }
            else
            {
    			    stateModel = (Classifier) modelFactory.getOrCreateElement(ElementNameMapper.getInstance().mapLegacyName(lang,"InitialState"), true);
    		    }
	     }
	     else if("EndState".equalsIgnoreCase(state.getType()))
	    	{
            // a final state2 is used unless the state is shown in an activity diagram or the version is 1.x
            if (!isReferencedByActivityDiagram(state) && !lang.equals("1.x"))
            {
                stateModel = (Classifier) modelFactory.getOrCreateElement("FinalState2", true);
            }
            else
            {
                stateModel = (Classifier) modelFactory.getOrCreateElement(ElementNameMapper.getInstance().mapLegacyName(lang,"FinalState"), true);
            }
		}
	    else if("History".equalsIgnoreCase(state.getType()))
			{
	    		// History maps through ElementNameMapper, while HistoryAll creates HistoryState
	    		// directly; all type checks ignore case.
	    		stateModel = (Classifier) modelFactory.getOrCreateElement(ElementNameMapper.getInstance().mapLegacyName(lang,"HistoryState"), true);
	    }
	    else if("HistoryAll".equalsIgnoreCase(state.getType()))
        {
            stateModel = (Classifier) modelFactory.getOrCreateElement("HistoryState", true);
        }
	    else
	    	{
	    		// Any other type, including a null type, falls back to the mapped State.
	    		stateModel = (Classifier) modelFactory.getOrCreateElement(ElementNameMapper.getInstance().mapLegacyName(lang,"State"), true);
	    }

			// Add entry and exit actions

            List tvList = state.getActions();
            // A missing action list counts as zero actions.
            int tnsize = tvList == null ? 0 : tvList.getChildCount();

            for (int ii = 0; ii < tnsize; ii++)
            {
               	Action action = (Action) tvList.get(ii);

		           	String aname = action.getNameParameter();
		           	String atype = action.getActionTime().getWhen();

               	// Each entry or exit action reuses the activity already stored under that
               	// property, or creates and stores one, and then sets its name. Several entry
               	// actions therefore leave only the last name, and actions with any other time are
               	// ignored.
               	if ("Entry".equals(atype))
               	{
               		ActivityElement2 act = (ActivityElement2) stateModel.getModelPropertyAsMetaModelElement("entry");
               		if (act == null)
               		{
               			act = (ActivityElement2) modelFactory.createElement("Activity");
							stateModel.setModelPropertyAsCompositeMetaModelElement("entry", act);
               		}
               		act.setName(aname);
               	}
               	else if ("Exit".equals(atype))
               	{
               		ActivityElement2 act = (ActivityElement2) stateModel.getModelPropertyAsMetaModelElement("exit");
               		if (act == null)
               		{
               			act = (ActivityElement2) modelFactory.createElement("Activity");
							stateModel.setModelPropertyAsCompositeMetaModelElement("exit", act);
               		}
               		act.setName(aname);
               	}
			}

      	// The array is filled locally and assigned to the field only after the list is mapped, so
      	// a state without transitions leaves the field null.
      	StateTransition[] transitions = null;

  		List guardList = (List) state.getProperty("transitions");
      	if (guardList != null)
      	{
            transitions = new StateTransition[guardList.size()];
            int ii = 0;
            for (; ii < transitions.length; ii++)
            {
               transitions[ii] = (StateTransition) guardList.get(ii);
            }
            // initShape later fetches a mapper for each of these transitions by its quid.
            addShapes(guardList, modelFactory, diagramModel, controller, pageList);
   		}

      	this.transitions = transitions;
        setCommonProperties(state, stateModel, modelFactory, diagramModel);

        StateMachine machine = (StateMachine) state.getProperty("statemachine");
        if (machine != null)
        {
            // A nested state machine is mapped through the controller as an element of its own.
            controller.create(machine, modelFactory, diagramModel, pageList);
		}

        setResizable(true);

	}

   @Override
   public void updateShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
   {
      StateView actionStateView = (StateView) viewShape;

	  		// Both origin values are set to the same packed RGB int.
	  		setOriginX(new Color(99,0,33).getRGB());
	  		setOriginY(new Color(99,0,33).getRGB());

		DiagramNode gNode = null;

      String lang = modelFactory.getProject().getUmlVersion();
      String modelType = stateModel.getModelType();
      if (stateModel!=null)
      {
         // Node kind and default size follow the model type from createShape. Mapped initial and
         // final states, InitialPseudoState and FinalState2 get 18 by 18, HistoryState gets 25 by
         // 25, and anything else gets the mapped State node with height 95 and width 45.
         if (ElementNameMapper.getInstance().mapLegacyName(lang,"InitialState").equalsIgnoreCase(modelType))
         {
             gNode = (DiagramNode)ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(lang,"InitialState"));
             setDefaultHeight(18);
             setDefaultWidth(18);
   				gNode.getFillStyle().setColor(new Color(0,0,0));
         }
         else if (ElementNameMapper.getInstance().mapLegacyName(lang,"FinalState").equalsIgnoreCase(modelType))
         {
		   	   gNode = (DiagramNode)ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(lang,"FinalState"));
             setDefaultHeight(18);
             setDefaultWidth(18); 	 			
         }
         else if ("HistoryState".equalsIgnoreCase(modelType))
         {
           gNode = (DiagramNode)ModelRegistry.getInstance().create("HistoryState");
           setDefaultHeight(25);
           setDefaultWidth(25);
         }
         else if ("InitialPseudoState".equalsIgnoreCase(modelType))
         {
           gNode = (DiagramNode)ModelRegistry.getInstance().create("InitialPseudoState");
           setDefaultHeight(18);
           setDefaultWidth(18);
         }
         else if ("FinalState2".equalsIgnoreCase(modelType))
         {
           gNode = (DiagramNode)ModelRegistry.getInstance().create("FinalState2");
           setDefaultHeight(18);
           setDefaultWidth(18);
         }
         else
         {
            gNode = (DiagramNode)ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(lang,"State"));
            setDefaultHeight(95);
            setDefaultWidth(45);
         }
      }
      else
      {
		   	gNode = (DiagramNode)ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(lang,"State"));
        setDefaultHeight(95);
        setDefaultWidth(45);
      }

      putViewShape(actionStateView, gNode);
		   PetalObject labelShape = (PetalObject) actionStateView.getProperty("label");
		   // This runs before the black fill below, so for the initial and final kinds black is
		   // the last color set on the node.
		   applyShapeProperties(actionStateView, labelShape, stateModel, gNode, modelFactory, diagramModel);
          // set node color black for initial and final states
          if (ElementNameMapper.getInstance().mapLegacyName(lang,"InitialState").equalsIgnoreCase(modelType) ||
            ElementNameMapper.getInstance().mapLegacyName(lang,"FinalState").equalsIgnoreCase(modelType) ||
            "InitialPseudoState".equalsIgnoreCase(modelType) ||
            "FinalState2".equalsIgnoreCase(modelType))
          {
          	gNode.getFillStyle().setColor(Color.BLACK);
          }
		  // The parent tag is read through getParentView. The mapper owning that tag and its shape
		  // with the same tag receive this node, and a missing mapper or shape is ignored.
		  Tag tag = actionStateView.getParentView();
		  if (tag!=null)
		  {
	      int xtag = tag.getValue();
		   PetalShapeMapper reg =  controller.findByTag(xtag);
		   if (reg != null)
		   {
		   DiagramElement tempGElement = reg.findShapeByTag(xtag);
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
	   	Classifier state = stateModel;


	   	StateTransition[] encounteredTransitions = transitions;
	   	if (encounteredTransitions != null)
			for (int ii = 0; ii < encounteredTransitions.length; ii++)
			{
	  			String transitionQuid = encounteredTransitions[ii].getQuid();

	  			// Each stored transition's mapper is fetched by quid and must exist with a
	  			// Relationship2 model element, which gets this state as its client.
	  			PetalShapeMapper pmtransition = controller.getByKey(transitionQuid);
	  			Relationship2 transtion = (Relationship2)pmtransition.getModelElement();
				transtion.setClient(state);

				// The transition's connectors belong to the transition's mapper, while the client tag
	        	// is resolved against the shapes of this mapper

    		     	View[] stateTrans = pmtransition.getViews();
        		if (stateTrans != null)
	           for (int kk = 0, llen = stateTrans.length; kk < llen; kk++)
	           {
	        		// Plain and self transition views each name a client tag. The tag is resolved
	        		// among this state's shapes and set on the connector the transition mapper
	        		// holds for that view; other view kinds are skipped.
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

        // The shapes are rebound to the state model element, and the filled flag is set again as
        // in initShape.
        reassociateShapes(stateModel);

		setFilled(true);
	}


}
