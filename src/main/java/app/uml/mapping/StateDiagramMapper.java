/*
 * Turns a petal state diagram into a new diagram that becomes this mapper's sub diagram and is
 * added to the diagram model when one is given. updateShape copies zoom and title, takes a name
 * from the owner of the diagram's state machine when the title is empty, and maps the items
 * through the inherited mapItems. The other methods only set the resizable, filled and expanded
 * flags, and there is no model element.
 */
package app.uml.mapping;

import cb.petal.List;
import cb.petal.Named;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.StateDiagram;
import cb.petal.StateMachine;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
  * A Map node that holds diagram items
  */
public class StateDiagramMapper extends ItemListMapper
{

	@Override
	public ModelElement3 getModelElement()
	{

		return null;
	}

	@Override
	public void createShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
	{

        setResizable(true);

	}

   @Override
   public void updateShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
   {
      StateDiagram sd = (StateDiagram)viewShape;
      Diagram2 diagram = ModelRegistry.getInstance().createDiagram("StateDiagram");

      //set this as the sub diagram
      setSubDiagram(diagram);

      //add diagram reference to model
      if (diagramModel != null)
      {
         diagramModel.addDiagram(diagram);
      }

      //set parameters
      diagram.setZoom(sd.getZoom() / 100.0d);
      diagram.setTitle(sd.getTitle());

      // When the title is empty and the diagram's parent is a StateMachine, the title comes from
      // the name parameter of that machine's parent if the parent is Named. A null title does not
      // match the empty string, so it is not replaced.
      if ("".equals(sd.getTitle()))
      {
         PetalNode parParent = sd.getParent();
         if (parParent instanceof StateMachine)
         {
            PetalNode parParentParent = ((StateMachine)parParent).getParent();
            if (parParentParent instanceof Named)
            {
                diagram.setTitle(((Named)parParentParent).getNameParameter());
            }
         }
      }

      //map diagram items
		List list = sd.getItems();
      // Items are mapped into the new diagram only after its title and zoom are set.
      mapItems(list, modelFactory, diagramModel, controller, diagram, pageList);

      setLocked(true);
   }


	@Override
	public void initShape(ControllerRegistry controller, PageListDelegate pageList)
	{

		setFilled(true);

	}

	@Override
	public void finishShape(ControllerRegistry controller, PageListDelegate pageList)
	{
		setExpanded(true);

	}

}
