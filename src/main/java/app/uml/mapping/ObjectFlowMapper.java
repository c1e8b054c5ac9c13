/*
 * Maps a petal object flow to a relationship model element and a connector, then binds both ends.
 * createShape creates the relationship, and updateShape builds the connector with its scaled
 * vertices and applies view properties. initShape resolves the supplier and client mappers from
 * quids on the flow, sets the relationship's ends and keeps the mappers in fields. finishShape
 * uses those mappers to set the connector ends of each object flow view from the view's supplier
 * and client tags.
 */
package app.uml.mapping;

import cb.petal.List;
import cb.petal.Location;
import cb.petal.ObjectFlow;
import cb.petal.ObjectFlowView;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.QuidObject;
import cb.petal.View;

import java.awt.Point;
import java.util.Vector;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.ElementNameMapper;
import app.petal.NameFinder;
import app.petal.PetalShapeMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.diagram.Connector;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

public class ObjectFlowMapper extends PetalShapeMapper
{

   private Relationship2 flowModel;
	private ObjectFlow objectFlow;
	private ObjectFlowView objectFlowView;
	/**
	 * Set by initShape and read by finishShape, which resolves connector ends within these
	 * mappers' shapes; clientMapper stays null when no client quid is found.
	 */
	private PetalShapeMapper supplierMapper;
	private PetalShapeMapper clientMapper;

    @Override
    public ModelElement3 getModelElement()
    {
        return flowModel;
    }

	@Override
	public void createShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
	{

		objectFlow = (ObjectFlow) viewShape;

        flowModel = (Relationship2) modelFactory.getOrCreateElement(ElementNameMapper.getInstance().mapLegacyName(modelFactory.getProject().getUmlVersion(),"ObjectFlow"), true);
        addStereotypes(flowModel, modelFactory, objectFlow.getPropertyAsString("stereotype"));
		setCommonProperties(objectFlow, flowModel, modelFactory, diagramModel);
		setResizable(true);

	}

	@Override
	public void updateShape(ModelRepository2 modelFactory, DiagramModel2 diagramModel, ControllerRegistry controller, PetalObject viewShape, PageListDelegate pageList)
	{

		objectFlowView = (ObjectFlowView) viewShape;

		Connector connector = (Connector) ModelRegistry.getInstance().create(ElementNameMapper.getInstance().mapModernName(modelFactory.getProject().getUmlVersion(),"ObjectFlow"));

		putViewShape(objectFlowView, connector);

        List listLoc2 = (List) objectFlowView.getProperty("vertices");
        Vector points = new Vector();
        if (listLoc2 != null)
        {
            int nsize = listLoc2.size();
            for (int ii = 0; ii < nsize; ii++)
            {
                // scale petal coordinates down to diagram coordinates
                Location loc = (Location) listLoc2.get(ii);
                // Example: a vertex at (625, 312) becomes (200, 99), since 312 / 3.125 is 99.84
                // and the int cast truncates.
                int x = (int) (loc.getFirstValue() / 3.125);
                int y = (int) (loc.getSecondValue() / 3.125);
                points.add(new Point(x, y));
            }
        }
        // Points are collected first and then added to the connector in petal order; a view
        // without vertices adds none.
        int nsize = points.size();
        if (nsize > 0)
        {
            Point[] npoints = new Point[nsize];
            points.toArray(npoints);
            for (int ii = 0; ii < nsize; ii++)
            {
                connector.addVertex(npoints[ii]);
            }
        }

      PetalObject labelShape = (PetalObject) objectFlowView.getProperty("label");
   	applyShapeProperties(objectFlowView, labelShape, flowModel, connector, modelFactory, diagramModel);

      setLocked(true);

	}

	@Override
	public void initShape(ControllerRegistry controller, PageListDelegate pageList)
	{
		PetalShapeMapper prSupplier = null;
		PetalShapeMapper prClient = null;

      	// The supplier quid is tried in order: the flow's quidu, then its supplier_quidu property,
      	// then a search by supplier name.
      	String quidu = objectFlow.getQuidu();
	  	if (quidu == null || quidu.length() == 0)
	  		quidu = objectFlow.getPropertyAsString("supplier_quidu");
      	if (quidu == null || quidu.length() == 0)
      	{
      		String supplier = objectFlow.getSupplier();
      		if (supplier != null && supplier.length() > 0)
      		{
      			// The name search starts at the parent of the flow's parent when that parent is a
      			// PetalObject, and otherwise at the flow's direct parent.
      			PetalNode gNode = objectFlow.getParent();
      			if (gNode != null && gNode instanceof PetalObject)
      				gNode = ((PetalObject)gNode).getParent();
      			if (gNode != null)
      			{
		   			NameFinder nf = new NameFinder(gNode);
	   				QuidObject client = (QuidObject) nf.findByName(supplier);
	   				if (client != null)
	   					quidu = client.getQuid();
	   			}
	   		}
	   	}
      	// A mapper must exist for the resolved quid and its model element must be a Classifier,
      	// since both are used directly.
      	prSupplier = controller.getByKey(quidu);
      	supplierMapper = prSupplier;

		Object supplierObj = prSupplier.getModelElement();
		Classifier supplierModel = (Classifier)supplierObj;
		flowModel.setSupplier(supplierModel);

  	 	// The client quid comes from client_quidu, or else from the flow's parent when that parent
  	 	// is a QuidObject.
  	 	quidu = objectFlow.getPropertyAsString("client_quidu");

	  	if (quidu == null || quidu.length() == 0)
	  	{
	  		PetalNode parentObj = objectFlow.getParent();

	  		if (parentObj instanceof QuidObject)
	  			quidu = ((QuidObject)parentObj).getQuid();
	  	}

		// Without a client quid, the model client is left unset and clientMapper stays null;
		// finishShape checks for that before setting the client end.
		if (quidu != null && quidu.length() > 0)
		{
	      	prClient = controller.getByKey(quidu);
			Object clientObj = prClient.getModelElement();
			Classifier clientModel = (Classifier)clientObj;
			flowModel.setClient(clientModel);
		}

		clientMapper = prClient;
		setFilled(true);
	}

	@Override
	public void finishShape(ControllerRegistry controller, PageListDelegate pageList)
	{

       reassociateShapes(flowModel);

        PetalShapeMapper supplier = supplierMapper;
        PetalShapeMapper client = clientMapper;


		View[] views = getViews();
	   if (views != null)
	   {
	        int nsize = views.length;
	        for (int ii = 0; ii < nsize; ii++)
	        {
				// Only ObjectFlowView entries are wired, each using the connector that updateShape
				// stored under that view's tag.
				if (views[ii] instanceof ObjectFlowView)
				{
			     	ObjectFlowView oView = (ObjectFlowView)views[ii];
					Connector connector = (Connector)findShapeByTag(oView.getTag());
				   // The supplier end and, when a client exists, the client end are resolved by view
				   // tag within the supplier and client mappers' own shapes.
				   connector.setSupplier((DiagramNode) supplier.findShapeByTag(oView.getSupplier().getValue()));
				   if (client != null)
	    				connector.setClient((DiagramNode) client.findShapeByTag(oView.getClient().getValue()));

    	     	}
	        }
	  }

		setExpanded(true);
	}

}
