/*
 * Imports a petal object and its views as a lifeline, actor or activity object. createShape picks
 * the model type. If the object appears as an ObjectView in an activity diagram of its enclosing
 * state machine, it becomes an activity object. Otherwise it becomes an actor when the class named
 * by its quidu carries an "Actor" stereotype, and a lifeline if not. updateShape then builds one
 * shape per view kind, and for sequence views one ActivationTranslator per focus of control.
 * initShape runs after all mappers exist in the registry: it attaches collaborator links and
 * connector endpoints to this element and links the base class. The fields carry this state
 * between the calls.
 */
package app.sequence2;

import cb.petal.ActivityDiagram;
import cb.petal.ClassInstanceView;
import cb.petal.FocusOfControl;
import cb.petal.InterObjView;
import cb.petal.ItemLabel;
import cb.petal.Link;
import cb.petal.LinkView;
import cb.petal.List;
import cb.petal.ObjectView;
import cb.petal.PetalObject;
import cb.petal.StateMachine;
import cb.petal.View;

import java.util.ArrayList;
import java.util.Arrays;

import app.diagram.dependency.ClassImporter;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ElementNameMapper;
import app.petal.PetalShapeMapper;
import app.model.Classifier;
import app.model.LifelineLink;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

public class ObjectImporter extends PetalShapeMapper
{
    /**
     * Set by createShape and read again by updateShape for sequence views and by initShape.
     */
    private cb.petal.Object currentobject;
    private Classifier element;
    /**
     * Collaborator links saved for initShape; stays null for activity objects and for objects with
     * no "collaborators" list.
     */
    private Link[] links;


    /**
     * Parallel to focusimporters: the translator at index i was built from the focus of control at
     * index i, which findFocusImporter relies on.
     */
    private FocusOfControl[] focuscontrols;
    private ActivationTranslator[] focusimporters;

    @Override
    public ModelElement3 getModelElement()
    {
	return element;
    }


    /**
     * The state machine may be the object's direct parent or its grandparent; any other nesting
     * gives false without a search.
     */
    private boolean isInActivityDiagram(cb.petal.Object obj)
    {
	boolean result = false;
	StateMachine mach = null;
	if(obj.getParent() instanceof StateMachine)
	{
	    mach = (StateMachine)obj.getParent();
	}
	else if((obj.getParent() instanceof PetalObject) && (((PetalObject)obj.getParent()).getParent() instanceof StateMachine))
	{
	    mach = (StateMachine)((PetalObject)obj.getParent()).getParent();
	}
	if(mach != null)
	{
	    // A state machine without a "statediagrams" list makes the cast yield null, and
	    // then there are no diagrams to search.
	    List list = (List)mach.getProperty("statediagrams");
	    for(int i = 0; (list != null) && (i < list.size()); i++)
	    {
		if(list.get(i) instanceof ActivityDiagram)
		{
		    List objectlist = ((ActivityDiagram)list.get(i)).getItems();

		    for(int j = 0; j < objectlist.size(); j++)
		    {
			// A view matches when its quidu equals the object's quid, ignoring case, and the first
			// match ends the search.
			if((objectlist.get(j) instanceof ObjectView) && (((ObjectView)objectlist.get(j)).getQuidu().equalsIgnoreCase(obj.getQuid())))
			{
			    return true;
			}
		    }
		}
	    }
	}
	return result;
    }


    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parentdiagram, ControllerRegistry list, PetalObject item, PageListDelegate delegate)
    {
	currentobject = (cb.petal.Object)item;
	String tempstetpname = currentobject.getPropertyAsString("stereotype");
	if(isInActivityDiagram(currentobject))
	{
	    // The legacy name is mapped through ElementNameMapper according to the project's UML
	    // version.
	    element = (Classifier)modelrepository.createModelElement(ElementNameMapper.getInstance().mapLegacyName(modelrepository.getProject().getUmlVersion(), "ActivityObject"), true);
	    addStereotypes(element, modelrepository, tempstetpname);
	    setCommonProperties(currentobject, element, modelrepository, parentdiagram);
	    // Object flows attached to an activity object are mapped as shapes of their own.
	    List list1 = (List)currentobject.getProperty("objectflows");
	    if(list1 != null)
		addShapes(list1, modelrepository, parentdiagram, list, delegate);
	}
	else
	{
	    // The object's quidu names its class, whose mapper supplies the stereotypes checked below;
	    // a missing mapper or element means a plain lifeline.
	    PetalShapeMapper shapemapper = list.getByKey(currentobject.getQuidu());

	    boolean classisactor = false;
	    if(shapemapper != null)
	    {
		ModelElement3 mod = shapemapper.getModelElement();
		if(mod != null)
		{
		    StereotypeProperty type = (StereotypeProperty)mod.getModelPropertyByName("stereotypes");
		    if((type != null) && (type.contains("Actor")))
		    {
			classisactor = true;
		    }
		}
	    }
	    if(classisactor)
		element = (Classifier)modelrepository.createModelElement("InteractionActor", true);
	    else
		element = (Classifier)modelrepository.createModelElement("InteractionLifeLine", true);
	    addStereotypes(element, modelrepository, tempstetpname);
	    setCommonProperties(currentobject, element, modelrepository, parentdiagram);
	    List list1 = (List)currentobject.getProperty("collaborators");
	    
	    Link[] alinks = null;
	    if(list1 != null)
	    {
		int i = list1.size();
		// Each collaborator entry is kept as a Link so initShape can later bind its from end to
		// this element.
		alinks = new Link[i];
		for(int k = 0; k < i; k++)
		{
		    alinks[k] = (Link)list1.get(k);
		}
		addShapes(list1, modelrepository, parentdiagram, list, delegate);
	    }
	    // links stays null when the object has no "collaborators" property.
	    links = alinks;
	}
	setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parent, ControllerRegistry list, PetalObject item, PageListDelegate delegate)
    {
	// Class instance views, object views and sequence views each get their own shape; any other
	// item only ends up locked.
	if(item instanceof ClassInstanceView)
	{
	    ClassInstanceView view = (ClassInstanceView)item;
	    DiagramNode node = (DiagramNode)ModelRegistry.getInstance().createShape("CollaborationObject");
	    putViewShape(view, node);
	    setDefaultHeight(75);
	    setDefaultWidth(40);
	    ItemLabel namelabel = (ItemLabel)view.getProperty("label");
	    applyShapeProperties(view, namelabel, element, node, modelrepository, parent);
	}
	else if(item instanceof ObjectView)
	{
	    ObjectView view = (ObjectView)item;

	    DiagramElement node = null;
	    if(view.getParent() instanceof ActivityDiagram)
	    {
		node = (DiagramNode)ModelRegistry.getInstance().createShape(ElementNameMapper.getInstance().mapLegacyShapeName(modelrepository.getProject().getUmlVersion(), "ActivityObject"));

		putViewShape(view, node);
		setDefaultHeight(75);
		setDefaultWidth(40);
		applyShapeProperties(view, view.getLabel(), element, node, modelrepository, parent);
	    }
	    else
	    {
		node = (DiagramNode)ModelRegistry.getInstance().createShape("CommunicationLifeLine");

		putViewShape(view, node);
		setDefaultHeight(75);
		setDefaultWidth(40);
		applyShapeProperties(view, view.getLabel(), element, node, modelrepository, parent);
	    }
	}
	else if(item instanceof InterObjView)
	{
	    setCommonProperties(currentobject, element, modelrepository, parent);

	    DiagramElement node = null;

	    // The shape follows the model type chosen in createShape, so an actor keeps an actor
	    // shape.
	    if((element != null) && (element.getModelType().equals("InteractionActor")))
		node = (DiagramElement) ModelRegistry.getInstance().createShape("InteractionActor");
	    else
		node = (DiagramElement) ModelRegistry.getInstance().createShape("InteractionLifeLine");
	    InterObjView view = (InterObjView)item;
	    putViewShape(view, node);
	    setDefaultHeight(75);
	    setDefaultWidth(40);
	    applyShapeProperties(view, view.getLabel(), element, node, modelrepository, parent);

	    // Without a location the node sits at y 40. Otherwise, for a second value of 1000, posy is
	    // 1000 / 3.125 - 35 = 285.
	    if(view.getLocation() == null)
		node.setY(40);
	    else
	    {
		// petal coordinates are scaled down to diagram units
		int posy = (int)((view.getLocation().getSecondValue() / 3.125)) - 35;
		node.setY(posy);
	    }
	    // Each focus of control gets a translator bound to this node, which is created and updated
	    // right away instead of through the registry.
	    ArrayList fill = view.getProperties("Focus_Of_Control");
	    focuscontrols = (FocusOfControl[])fill.toArray(new FocusOfControl[fill.size()]);
	    focusimporters = new ActivationTranslator[focuscontrols.length];
	    for(int i = 0; i < focuscontrols.length; i++)
	    {
		FocusOfControl focus = focuscontrols[i];
		ActivationTranslator imp = new ActivationTranslator(node);
		focusimporters[i] = imp;
		imp.createShape(modelrepository, parent, list, focus, delegate);
		imp.updateShape(modelrepository, parent, list, focus, delegate);
	    }
	}
	setLocked(true);

    }

    @Override
    public void initShape(ControllerRegistry list, PageListDelegate delegate)
    {
	// For each saved link, its mapper's from end is pointed at this element. Each of that mapper's
	// LinkViews has a client value giving the tag of this object's shape, and that shape is passed
	// to setEndpoint on the connector that carries the link view's tag.
	if(links != null)
	{
	    int len = links.length;
	    for(int i = 0; i < len; i++)
	    {
		Link link = links[i];
		PetalShapeMapper importer = list.getByKey(link.getQuid());
		LifelineLink cl = (LifelineLink)importer.getModelElement();
		RelationshipEnd2 end1 = cl.getFrom();
		cl.setFrom(end1);
		end1.setElement(element);
		View[] allviews = importer.getViews();
		if(allviews != null)
		{
		    int viewlen = allviews.length;
		    for(int j = 0; j < viewlen; j++)
		    {

			if(allviews[j] instanceof LinkView)
			{
			    LinkView lv = (LinkView)allviews[j];

			    int pos = lv.getClient().getValue();
			    Connector conn = (Connector)importer.findShapeByTag(lv.getTag());
			    DiagramNode left = (DiagramNode)findShapeByTag(pos);
			    conn.setEndpoint(left);
			}
		    }
		}
	    }
	}
	if(currentobject != null)
	{
	    try
	    {
		// The class mapper is initialised before its model element is read. Any exception raised
		// while doing so is dropped, and the element is then left without a class reference.
		String classQuid = currentobject.getQuidu();
		if(classQuid != null)
		{
		    PetalShapeMapper importer2 = list.getByKey(classQuid);
		    if(importer2 instanceof ClassImporter)
		    {
			ClassImporter cgen = (ClassImporter)importer2;
			cgen.initShape(list, delegate);
			cgen.initShape(list, delegate);
			ModelElement3 classElement = cgen.getModelElement();
			if((classElement != null) && (element != null))
			{

			    // Lifelines and activity objects get the class as "baseClassifier", object nodes
			    // get it as "type", and actors get neither.
			    if(element.getModelType().equals("InteractionLifeLine"))
				element.setModelPropertyAsTextMetaModelElement("baseClassifier", classElement);
			    else if(element.getModelType().equals("ActivityObject"))
				element.setModelPropertyAsTextMetaModelElement("baseClassifier", classElement);
			    else if(element.getModelType().equals("ObjectNode"))
				element.setModelPropertyAsTextMetaModelElement("type", classElement);
			}

		    }
		}
	    }
	    catch(Exception any)
	    {
	    }
	}

	setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry list, PageListDelegate delegate)
    {
	reassociateShapes(element);
	setExpanded(true);
    }

    /**
     * Searches linearly by focus-of-control tag and gives null when nothing matches or when no
     * sequence view has been mapped yet.
     */
    public ActivationTranslator findFocusImporter(int tag)
    {
	if(focusimporters != null)
	{
	    for(int i = 0; i < focusimporters.length; i++)
	    {

		ActivationTranslator imp1 = focusimporters[i];

		if(focuscontrols[i].getTag() == tag)
		    return imp1;

	    }
	}
	return null;
    }

    /**
     * Base shapes come first, then each activation's shapes in focus-of-control order.
     */
    @Override
    public DiagramElement[] getShapes()
    {
	ArrayList list = new ArrayList();
	list.addAll(Arrays.asList(super.getShapes()));
	if(focusimporters != null)
	{
	    for(int i = 0; i < focusimporters.length; i++)
	    {
		list.addAll(Arrays.asList(focusimporters[i].getShapes()));
	    }
	}
	return (DiagramElement[])list.toArray(new DiagramElement[list.size()]);
    }
}
