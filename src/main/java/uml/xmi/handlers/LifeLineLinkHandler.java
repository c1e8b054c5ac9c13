/*
 * Imports a lifeline link together with its message children. When an owning diagram loader
 * exists, loadChild builds each child itself: it creates the handler, attaches owned handlers to
 * that diagram with this link as parent, registers and loads the handler, then does the same for
 * the child's renderer builder. Without an owner it falls back to the base loading. finish sets
 * the classifiers on the link's from and to ends and deletes the link when either end is missing.
 */
package uml.xmi.handlers;

import java.util.Collection;

import app.diagram.kinds.AbstractDiagramLoader;
import app.diagram.load.ElementLoader;
import app.diagram.render.InteractionLifeLineLinkRule;
import app.diagram.render.ModelBoundRenderer;
import app.model.keys.VisualUmlImporter;
import app.model.Classifier;
import app.model.CommunicationConnection;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Imports a Lifeline Link. 
 */
public class LifeLineLinkHandler extends OwnedElementHandler
{
	
	public LifeLineLinkHandler()
	{
		super("InteractionLifeLineLink");
	}  


	@Override
	protected ModelBoundRenderer newBuilder()
	{
		return new InteractionLifeLineLinkRule();
	}

	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] { {
				"messages", "message"}, {
				"diagrams", "diagram"} };
	}

	@Override
	protected ElementLoader loadChild(XmlElement childDom, Collection<ElementLoader> results, VisualUmlImporter importer)
	{
		// A non-null owner selects the custom path; a null owner uses the inherited loadChild.
		AbstractDiagramLoader diagramHandler = getOwner();
		if (diagramHandler != null)
		{
			ElementLoader handler = importer.createHandler(childDom);
			if (handler != null)
			{
				// The handler is attached to the diagram before it is registered and loaded.
				if (handler instanceof OwnedElementHandler)
					((OwnedElementHandler)handler).attachTo(diagramHandler, this);
				importer.addHandler(handler, childDom, this);
				handler.load(childDom, this, importer);
				results.add(handler);
			}

			// A null handler fails the instanceof test, so no builder is made for it. For an owned
			// handler, results gets the handler first and then its builder, both loaded from the
			// same child element.
			if (handler instanceof OwnedElementHandler)
			{
				ModelBoundRenderer builder = ((OwnedElementHandler)handler).createBuilder();
				if (builder != null)
				{
					importer.addHandler(builder, childDom, this);
					builder.load(childDom, this, importer);
					results.add(builder);
				}
			}
			// Returns the handler, which is null when createHandler gave none; the base loader is
			// not used in that case.
			return handler;
		}
		return super.loadChild(childDom, results, importer);
	}

	@Override
	public void finish(VisualUmlImporter importer)
	{
		super.finish(importer);
		if (getFigure() == null || getFigure().isDeleted())
			return;
		
		XmlElement dom = getXmlNode();
		CommunicationConnection rel = (CommunicationConnection)getFigure();
		XmlElement n;
		n = findChild(dom, "startsin", true);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				rel.getFrom().setClassifier((Classifier)me);
		}
		n = findChild(dom, "endsin", true);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				rel.getTo().setClassifier( (Classifier)me);
		}
		 
		// If either end still has no model element, the link is reported and deleted.
		if (rel.getFromModelElement() == null || rel.getToModelElement()== null)
		{
			importer.reportElementError(rel, null, dom);
			rel.delete(null);
		}
		 
	}
 

}
