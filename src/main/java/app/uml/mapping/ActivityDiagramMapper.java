/*
 * Turns an activity diagram read from the petal model into a new diagram that becomes this
 * mapper's sub diagram and, when a diagram model is given, is added to it. updateShape copies zoom
 * and title and maps the diagram's items through the inherited mapItems. If any mapped element is
 * a swimlane, it then gives every element a new z-order. The other methods only set flags
 * (resizable in createShape, filled in initShape, expanded in finishShape), and no model element
 * is exposed.
 */
package app.uml.mapping;

import cb.petal.ActivityDiagram;
import cb.petal.List;
import cb.petal.PetalObject;

import java.util.Iterator;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
  * A Map node that holds diagram items
  */
public class ActivityDiagramMapper extends ItemListMapper
{

	@Override
	public ModelElement3 getModelElement()
	{

		// A diagram container has no model element of its own, so callers always get null.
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
      ActivityDiagram ad = (ActivityDiagram)viewShape;
      Diagram2 diagram = ModelRegistry.getInstance().createDiagram("ActivityDiagram");

      //set this as the sub diagram
      setSubDiagram(diagram);

      //add diagram reference to model
      if (diagramModel != null)
      {
         diagramModel.addDiagram(diagram);
      }

      //set parameters
      diagram.setZoom(ad.getZoom() / 100.0d);
      diagram.setTitle(ad.getTitle());

      //map diagram items
      List list = ad.getItems();
      // Items are mapped before the swimlane scan below, because the scan reads the elements that
      // mapItems placed into the diagram.
      mapItems(list, modelFactory, diagramModel, controller, diagram, pageList);

      // The first pass only detects swimlanes and stops at the first one found.
      boolean hasSwimlanes = false;
      for (Iterator iterator = java.util.Arrays.asList(diagram.getElements()).iterator(); iterator.hasNext(); )
      {
          DiagramElement element = (DiagramElement) iterator.next();

          if (element.getType().equals("ActivitySwimlane2"))
          {
              hasSwimlanes = true;
              break;
          }
      }
      // Z-order changes only when at least one swimlane exists; otherwise elements keep the order
      // mapItems gave them. Example: one swimlane, one partition header and two actions end with
      // orders 100, 0, 1 and 1, so swimlanes get the highest value and headers the lowest.
      if (hasSwimlanes)
      {
          for (Iterator iterator = java.util.Arrays.asList(diagram.getElements()).iterator(); iterator.hasNext(); )
          {
              DiagramElement element = (DiagramElement) iterator.next();
              if (element.getType().equals("ActivitySwimlane2"))
              {
                  element.setZOrder(100);
              }
              else if (element.getType().equals("ActivityPartitionHeader"))
              {
                  element.setZOrder(0);
              }
              else
              {
                  element.setZOrder(1);
              }
          }
      }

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
