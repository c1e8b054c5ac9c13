/*
 * Imports a petal Partition as a swimlane model element and its Swimlane view as shapes.
 * createShape creates the element. updateShape chooses shapes by UML version: "1.x" projects get
 * one ActivitySwimLane shape. Other projects get a header and compartment placed into the
 * SwimlaneLayout, which must be supplied through setCompartment before updateShape. The element
 * name is extended with the name of the element the partition's quidu refers to. getShapes,
 * containsShape and addShape widen the base shape bookkeeping to the layout's elements.
 */
package app.sequence2;

import cb.petal.Location;
import cb.petal.Partition;
import cb.petal.PetalObject;
import cb.petal.Swimlane;

import java.util.ArrayList;
import java.util.Arrays;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ElementNameMapper;
import app.petal.PetalShapeMapper;
import app.petal.SwimlaneLayout;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.shapes.CompartmentShape;
import app.shape.NamedNode;

public class SwimlaneImporter extends PetalShapeMapper
{

    private Partition partition;
    private ModelElement3 element;
    private SwimlaneLayout layout;

    @Override
    public ModelElement3 getModelElement()
    {
	return element;
    }


    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parent, ControllerRegistry reg, PetalObject item, PageListDelegate delegate)
    {
	partition = (Partition)item;
	element = modelrepository.createModelElement(ElementNameMapper.getInstance().mapLegacyName(modelrepository.getProject().getUmlVersion(), "SwimLane"), true);
	setCommonProperties(partition, element, modelrepository, parent);
	setResizable(true);
    }


    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parent, ControllerRegistry reg, PetalObject view, PageListDelegate delegate)
    {
	// A null partition means createShape has not run, so no shape is built.
	if(partition == null)
	    return;

	Swimlane swimlane = (Swimlane)view;

	DiagramElement shape = null;

	if(modelrepository.getProject().getUmlVersion().equals("1.x"))
	{
	    shape = (DiagramElement) ModelRegistry.getInstance().createShape("ActivitySwimLane");
	    applyShapeProperties(swimlane, null, element, shape, modelrepository, parent);
	    shape.setModelElement(element);

	}
	else
	{
	    // petal coordinates are scaled down to diagram units
	    Location loc = swimlane.getLocation();
	    // With no location the header starts at 0,0. Example: location 625,312.5 and width 1250
	    // give x 200, y 100 and w 400.
	    int x = 0;
	    int y = 0;
	    if(loc != null)
	    {
		x = ((int)(loc.getFirstValue() / 3.125));
		y = ((int)(loc.getSecondValue() / 3.125));
	    }
	    int w = (int)(swimlane.getWidth() / 3.125);

	    // The layout's swimlane shape is the one registered for the view below.
	    shape = layout.getSwimlane();

	    NamedNode titlenode = (NamedNode)ModelRegistry.getInstance().createShape("ActivityPartitionHeader");
	    titlenode.setBounds(x, y, w, 30);
	    titlenode.setModelElement(element);

	    CompartmentShape comp = (CompartmentShape)ModelRegistry.getInstance().createShape("ActivitySwimlane2Compartment");
	    // The compartment starts right under the 30-unit header, with -1 as its height and the
	    // header's id as its parent.
	    comp.setBounds(x, y + 30, w, -1);
	    comp.setParentId(titlenode.getId());
	    layout.placeInSwimlane(titlenode, comp);
	}


	putViewShape(swimlane, shape);

	// For partition name "Sales" and referenced name "Clerk" the result is "Sales:Clerk"; a null
	// name or one starting with "$UNNAMED$" gives ":Clerk".
	String name = partition.getNameParameter();
	if(name != null)
	    element.setName(name);
	// If the quidu has no registered mapper or element, the exception is dropped and the name
	// stays as set above.
	try
	{
	    String quid = partition.getPropertyAsString("quidu");
	    String actorname = reg.getByKey(quid).getModelElement().getName();
	    if(actorname != null)
	    {
		String full = element.getName();
		if((full == null) || (full.startsWith("$UNNAMED$")))
		{
		    element.setName(":" + actorname);
		}
		else
		{
		    element.setName(full + ":" + actorname);
		}
	    }
	}
	catch(Exception any)
	{
	}
	setLocked(true);
    }


    @Override
    public void initShape(ControllerRegistry reg, PageListDelegate delegate)
    {
	setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry reg, PageListDelegate delegate)
    {
	setExpanded(true);
    }


    /**
     * Must be called before updateShape on the non-1.x path, which reads the layout without a null
     * check.
     */
    public void setCompartment(SwimlaneLayout layout)
    {
	this.layout = layout;
    }

    public SwimlaneLayout getCompartment()
    {
	return layout;
    }

    @Override
    public DiagramElement[] getShapes()
    {
	// Layout elements come before the base shapes in the returned array.
	DiagramElement[] elms = super.getShapes();
	if(layout != null)
	{
	    DiagramNode[] alist = layout.getElements();
	    ArrayList newlist = new ArrayList();
	    newlist.addAll(Arrays.asList(alist));
	    newlist.addAll(Arrays.asList(elms));
	    elms = (DiagramElement[])newlist.toArray(new DiagramElement[newlist.size()]);
	}
	return elms;
    }

    @Override
    public boolean containsShape(DiagramElement elm)
    {
	// Also true for any element the layout has marked processed, which addShape does for each
	// added shape.
	boolean found = super.containsShape(elm);
	if(!found)
	{
	    if(layout != null)
	    {
		found = layout.isProcessed(elm);
	    }
	}
	return found;
    }

    @Override
    public void addShape(DiagramElement elm)
    {
	super.addShape(elm);
	if(layout != null)
	{
	    layout.markProcessed(elm);
	}
    }
}
