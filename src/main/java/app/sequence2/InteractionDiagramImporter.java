/*
 * Turns a petal InteractionDiagram item into a new diagram that becomes this mapper's sub-diagram.
 * updateShape creates the target, copies zoom and title, maps the item's children into it, then
 * layers its elements so lifelines sit above everything else. The other hooks only set the
 * resizable, filled, locked and expanded flags, and getModelElement yields null.
 */
package app.sequence2;

import cb.petal.InteractionDiagram;
import cb.petal.PetalObject;

import java.util.Iterator;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;

public class InteractionDiagramImporter extends ItemListMapper
{


    @Override
    public ModelElement3 getModelElement()
    {
	return null;
    }

    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parent, ControllerRegistry list, PetalObject item, PageListDelegate delegate)
    {
	setResizable(true);

    }

    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parent, ControllerRegistry list, PetalObject item, PageListDelegate delegate)
    {
	InteractionDiagram diagram = (InteractionDiagram)item;

	Diagram2 target = ModelRegistry.getInstance().createDiagram("InteractionDiagram");
	setSubDiagram(target);
	// With no parent the new diagram is kept only as the sub-diagram and is attached nowhere else.
	if(parent != null)
	    parent.addDiagram(target);
	// The stored zoom is divided by 100, so a value of 150 becomes a zoom of 1.5.
	target.setZoom(diagram.getZoom() / 100.0);
	target.setTitle(diagram.getTitle());
	// Children are mapped into the target diagram, so the loop below sees every element they
	// produced.
	mapItems(diagram.getItems(), modelrepository, parent, list, target, delegate);
	// lifelines are layered above all other elements
	for(Iterator iter = target.elements(); iter.hasNext();)
	{
	    DiagramElement elem = (DiagramElement)iter.next();
	    if(elem.getTypeName().equals("InteractionLifeLine"))
	    {
		// Layer 100 against layer 1 for all others keeps lifelines drawn on top.
		elem.setLayer(100);
	    }
	    else
	    {
		elem.setLayer(1);
	    }
	}

	((ComponentDescriptor)target).setLayoutEnabled(true);
	setLocked(true);

    }


    @Override
    public void initShape(ControllerRegistry list, PageListDelegate delegate)
    {
	setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry list, PageListDelegate delegate)
    {
	setExpanded(true);
    }


}
