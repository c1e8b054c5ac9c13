/*
 * Imports an XMI note or comment as a NOTE element and links it to the elements it annotates. Its
 * documentation comes from the first non-empty of four text sources. createCore records the
 * annotated ids. resolveReferences then checks each id against the ends of the note's existing
 * relationships and creates an Anchor relationship for each annotated element that is not yet
 * connected. A Classifier target is set directly on the anchor; any other element is kept in a map
 * keyed by the anchor's id and returned through resolve, the ElementResolver method.
 */
package app.xmi.uml;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.melvobex.XmiFormatUtils;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.Classifier;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import importer.core.ElementResolver;
import importer.core.NameList;

public class NoteImporter extends ModelElementImporter implements ElementResolver {
	/**
	 * Holds the ids of annotated elements taken from the first reference container found; it is
	 * null when there is no container or the container has no children.
	 */
	private NameList annotatedIds;
	/**
	 * Maps an Anchor relationship id to an annotated element that is not a Classifier; it is
	 * created on the first such element and read by resolve.
	 */
	private Map anchoredElements;

	public NoteImporter() {
		super();
	}

	@Override
	protected void prepare(XmlElement proxy, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		ModelElement3 target = createNote( proxy, owner, mp, context );

		XmlElement annotated = proxy.childNamed( "UML:ModelElement.elementReference", 0 );
		// UML:ModelElement.elementReference is preferred, and UML:Comment.annotatedElement is read
		// only when it is absent, so the two lists are never merged.
		if( annotated == null ) {
			annotated = proxy.childNamed( "UML:Comment.annotatedElement", 0 );
		}

		if( annotated != null ) {
			Iterator children = annotated.children();
			if( children != null && children.hasNext()) {
				annotatedIds = new NameList();
				while( children.hasNext()) {
					XmlElement child = (XmlElement)children.next();
					String id = child.attribute( "xmi.idref", (String)null );
					// A child without xmi.idref is skipped: addName ignores a null id.
					annotatedIds.addName( id );
				}
			}
		}

		return target;
	}

	private ModelElement3 createNote( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		// the note text may be stored in the name or body attribute,
		// or in a name or body child element.
		ModelElement3 target;
		String text;

		target = createForHandle( proxy, "NOTE", UseCaseXmiReader.readName( proxy ), context, owner, mp, this );

		// The order of precedence is the name attribute, the body attribute, the
		// UML:ModelElement.name child text, then the UML:Comment.body child text; an empty string
		// counts as missing, so name="" falls through to body.
		text = proxy.attribute( "name", (String)null );
		if( text == null || text.length() == 0 ) {
			text = proxy.attribute( "body", (String)null );
		}

		if( text == null || text.length() == 0 ) {
			text = XmiFormatUtils.childText( proxy, "UML:ModelElement.name" );
		}

		if( text == null || text.length() == 0 ) {
			text = XmiFormatUtils.childText( proxy, "UML:Comment.body" );
		}

		// When every source is empty, no documentation is set. Otherwise the same text is stored
		// both as plain text and as HTML, but only if the element has a documentation property
		// that is a DocumentationProperty.
		if( text != null && text.length() > 0 ) {
			ModelProperty mproperty = target.getModelPropertyByName( "documentation" );
			if( mproperty != null && mproperty instanceof DocumentationProperty ) {
				DocumentationProperty dprop = (DocumentationProperty)mproperty;
				CommentHelper.setDocumentationText( target, dprop, text );
				String html = XmiFormatUtils.toHtml( text );
				CommentHelper.setDocumentationHtml( target, dprop, html );
			}
		}

		return target;
	}

	@Override
	protected void resolveReferences( DiagramContext context) {
		if( annotatedIds != null ) {
			// The NOTE element must be a Classifier here because its relationship iterators are
			// needed; for any other type the cast throws ClassCastException.
			Classifier thiz = (Classifier)getElement();
			String ids[] = annotatedIds.getNames();
			int nElems = ids == null ? 0 : ids.length;

			for( int i = 0; i < nElems; i++ ) {
				String id = ids[i];
				boolean found = false;

				// Looks for the id first at the far end of relationships leaving the note, then at
				// the near end of relationships arriving at it; a match in either means the note
				// is already connected, so no anchor is added.
				Iterator iterator = thiz.fromRelationshipIterator();
				if( iterator != null ) {
					while( !found && iterator.hasNext()) {
						ModelRelationship relationship = (ModelRelationship)iterator.next();
						ModelElement3 end = relationship.getToModelElement();
						if( end != null ) {
							found = id.equals( end.getId());
						}
					}
				}

				if( !found ) {
					iterator = thiz.toRelationshipIterator();
					if( iterator != null ) {
						while( !found && iterator.hasNext()) {
							ModelRelationship relationship = (ModelRelationship)iterator.next();
							ModelElement3 end = relationship.getFromModelElement();
							if( end != null ) {
								found = id.equals( end.getId());
							}
						}
					}
				}

				if( !found ) {
					// the element being annotated is not connected to this note
					// so we'll create a relationship.
					ModelElement3 model = context.findModel( id );
					// An id that matches no model element is dropped, and no anchor is created for
					// it.
					if( model != null ) {
						Relationship2 relationship = (Relationship2)createNamed( "Anchor", context );
						relationship.setSource( thiz );

						// For example, an annotated class becomes the anchor's target directly,
						// while an annotated element that is not a Classifier leaves the target
						// unset and is stored under the anchor's id for resolve.
						if( model instanceof Classifier ) {
							relationship.setTarget( (Classifier)model );
						} else {
							if( anchoredElements == null ) {
								anchoredElements = new HashMap();
							}

							anchoredElements.put( relationship.getId(), model );
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the stored element for this anchor, or null when no map exists or the relationship's
	 * id was never recorded.
	 */
	public ModelElement3 resolve( ModelRelationship rel) {
		return anchoredElements == null ? null : (ModelElement3)anchoredElements.get( rel.getId());
	}
}
