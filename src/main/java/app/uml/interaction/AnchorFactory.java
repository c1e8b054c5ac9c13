/*
 * Extends note import so that an edge node named "edge" or "UML:GraphEdge" resolves to an anchor
 * that links the note to a classifier, instead of to the note itself. nameFor and resolveInContext
 * check the same two node names, and every other node falls through to the inherited note
 * behaviour. The annotated classifier comes from the edge's source shape for "edge" nodes, or from
 * the annotatedElement attribute for "UML:GraphEdge" nodes. An anchor that already joins the note
 * and the classifier is reused before a new one is created.
 */
package app.uml.interaction;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.layout3.GraphDiagramImporter;
import app.xmi.DiagramSpecMarker;
import app.xmi.uml.NoteImporter;
import app.model.AnchorElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.NoteElement;
import app.model.Relationship2;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import netbeans.importer.DiagramObject;

public class AnchorFactory extends NoteImporter implements DiagramSpecMarker
{
	public AnchorFactory()
	{
	}

	@Override
	public String nameFor(DiagramElementBuilder elementCreator, Diagram2 di, DiagramContext context)
	{
		if ( (elementCreator.getNode().getName().equals("edge") || elementCreator.getNode().getName().equals("UML:GraphEdge")))
			return "Anchor";		
		return super.nameFor(elementCreator, di, context);
	}
	
	@Override
	public ModelElement3 resolveInContext(DiagramImporter importer, DiagramElementBuilder elementCreator, DiagramContext context) 
	{
		// A missing note element or an unresolved classifier drops through to the superclass, so
		// such an edge resolves like any other note node.
		if ( (elementCreator.getNode().getName().equals("edge") || elementCreator.getNode().getName().equals("UML:GraphEdge")))
		{
			ModelElement3 e = getElement();
			if (e != null)
			{
				// The cast assumes that the element this handler built is a NoteElement.
				NoteElement note = (NoteElement) e;
				Classifier that = findAnnotatedElement(elementCreator.getNode(), importer, context);
				if (that != null)
				{
					AnchorElement ae = findAnchorLink(note, that);
					if (ae == null)
					{
						// No existing anchor link: create one
						ae = (AnchorElement) createNamed("Anchor", context);
						ae.setAnnotatedElement(that);
						ae.setNote(note);
					}
					return ae;
				}
			}
		}
		return super.resolveInContext(importer, elementCreator, context);
	}
	
	/**
	 * For "edge" nodes the importer must be a GraphDiagramImporter. The source id is looked up as
	 * a diagram object of the importer's source diagram, and its xmiId leads to the diagram
	 * element whose model is returned if it is a Classifier. For "UML:GraphEdge" nodes,
	 * annotatedElement is read from this handler's own XML element, not from the edge.
	 */
	private Classifier findAnnotatedElement(XmlElement edge, DiagramImporter importer, DiagramContext context)
	{
		if (edge.getName().equals("edge"))
		{
			if (edge.getAttribute("source", (String)null) != null)
			{
				GraphDiagramImporter gdi = (GraphDiagramImporter) importer;
				DiagramObject dob = gdi.getHandlerFactory().findEntryByDiagram(gdi.getSourceNode()).getObject(edge.getAttribute("source", (String)null));
				if (dob != null)
				{
					DiagramElementBuilder elementCreator = context.getHandlerByKey(dob.xmiId);
					if (elementCreator != null)
					{
						DiagramElement e = elementCreator.getElement();
						if (e != null && (e.getModel() instanceof Classifier))
						{
							return (Classifier) e.getModel();
						}
					}
				}
			}
		}
		else
		{
			// Annotated element
			String annot = getXmlElement().getAttribute("annotatedElement", (String)null);
			if (annot != null)
			{
				ModelElement3 e = context.findModel(annot);
				if (e instanceof Classifier)
					return (Classifier) e;
			}
		}
		return null;
	}
	
	/**
	 * Scans the note's to-relationships for an anchor whose annotated element is the candidate,
	 * then its from-relationships for an anchor whose note is the candidate. Null arrays count as
	 * empty, and the first match is returned, or null.
	 */
	private AnchorElement findAnchorLink(NoteElement note, ModelElement3 maybeAnnotated)
	{
		int sz;
		Relationship2[] rr = note.toToRelationshipArray();
		sz = rr != null ? rr.length : 0;
		for (int i = 0; i < sz; i++)
		{
			if (rr[i] instanceof AnchorElement)
			{
				AnchorElement ae = (AnchorElement) rr[i];
				if (ae.getAnnotatedElement() == maybeAnnotated)
					return ae;
			}
		}
		rr = note.toFromRelationshipArray();
		sz = rr != null ? rr.length : 0;
		for (int i = 0; i < sz; i++)
		{
			if (rr[i] instanceof AnchorElement)
			{
				AnchorElement ae = (AnchorElement) rr[i];
				if (ae.getNote() == maybeAnnotated)
					return ae;
			}
		}
		return null;
	}

}
