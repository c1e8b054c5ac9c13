/*
 * Turns an XMI comment into one of three results: text in the owner's documentation, an entry
 * registered with context.addNote, or a standalone NOTE element. createCore takes the first two
 * paths, returning null, only while no handler has been added and the owner has a documentation
 * property. Otherwise it creates the note. resolveReferences later fills a created note's plain
 * and HTML bodies. For a note inside an ownedRule, it also anchors the note to the constrained
 * classifier when no link joins them yet.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.mapping2.AbstractElementMapper;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.melvobex.XmiFormatUtils;
import app.text.TextUtils;
import app.model.AnchorElement;
import app.model.Classifier;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NoteElement;
import app.model.PackageElement2;
import app.model.Relationship2;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import app.xml.XmlNode;

/**
 * Maps an XMI comment either to the documentation of its owner or to a note element.
 */
public class NoteNode extends AbstractElementMapper {

	/**
	 * Becomes true once onHandlerAdded runs, and from then on keeps createCore from folding the
	 * comment into its owner's documentation.
	 */
	private boolean initialized = false;
	
	@Override
	protected void prepare(XmlElement node, DiagramContext context) {
	}

	@Override
	protected void onHandlerAdded(DiagramElementBuilder handler) {
		super.onHandlerAdded(handler);
		initialized = true;
	}

	@Override
	protected ModelElement3 createCore(XmlElement node, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		String annotationId = context.getBindingId(node);
		if (!initialized && parent != null) {
			ModelProperty prop = parent.getModelPropertyByName("documentation");
			if (prop instanceof DocumentationProperty) {
				// try to filter out embedded notes
				boolean skip = false;
				// an extension type of NOTE marks a standalone note
				XmlElement extension = XmiUtil.getExtension(node);
				if (extension != null) {
					XmlElement metaType = extension.getChild("type", 0);
					if (metaType != null && "NOTE".equals(metaType.getAttributeOr("value", null))) {
						skip = true;
					}
				}
				if (!skip) {
					String txt = XmiUtil.readString(node, "body", null, context);
					if (txt != null) {
						// Turns each CRLF pair into a single LF before the text is stored or
						// compared.
						txt = txt.replaceAll("\\\r\\\n", "\n");
					}
					String htmlValue = null;
					if (extension != null) {
						XmlElement htmlNode = extension.getChild("htmlValue", 0);
						if (htmlNode != null) {
							htmlValue = htmlNode.getAttributeOr("value", null);
						}
					}
					// In batch mode only package owners go on to the documentation checks below;
					// any other owner gets the comment as a registered note.
					if (context.isBatchMode() && !(parent instanceof PackageElement2)) {
						context.addNote(parent, annotationId, 
								txt, 
								htmlValue);
						return null;
					} else {
						// several comments on one owner are kept as separate notes
						boolean checkIfDuplicateInRoot = false;
						// Example: for an owner element with two ownedComment children, each
						// comment goes to addNote instead of one overwriting the other. With one
						// comment and no prior notes for the owner, its text becomes the
						// documentation.
						if (context.hasNotes(parent)) {
							checkIfDuplicateInRoot = true;
						}
						else {
							// Any exception while counting is swallowed, leaving the flag false so
							// the text goes into the documentation.
							try {
								XmlNode parentNode = node.getParent();
								if (parentNode instanceof XmlElement) {
									// number of comments owned by parent higher than 1
									checkIfDuplicateInRoot = (((XmlElement)parentNode).countChildren("ownedComment") > 1);
								}
							} catch (Exception re) {
							}
						}
						if (checkIfDuplicateInRoot) {
							context.addNote(parent, annotationId, 
									txt, 
									htmlValue);
						} else {
							DocumentationProperty doc = (DocumentationProperty)prop;
							if (txt != null && txt.length() > 0) {
								// Unchanged text is not rewritten; new text also replaces the HTML
								// with a form derived from it.
								if (!txt.equals(doc.getValue())) {
									CommentHelper.setText(parent, doc, txt);
									CommentHelper.setHtml(parent, doc, XmiFormatUtils.toHtml(txt));
								}
							}
							// An explicit htmlValue is applied last, so it overrides the derived
							// HTML even when the text was empty or unchanged.
							if (htmlValue != null) {
								CommentHelper.setHtml(parent, doc, htmlValue);
							}
						}
						return null;
					}
				}
			}
		}
		// Reached when a handler was added, when there is no owner or no documentation property,
		// or when the extension marks the comment as a NOTE.
		NoteElement note = (NoteElement)createForHandle(node, 
			"NOTE", 
			XmiPropertyIo.readAnchorName(node, context), context, parent, property, this);
		XmiPropertyIo.importName(node, note, context);
		return note;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		final ModelElement3 element = getElement();
		// Only a live NoteElement is filled; a missing, deleted or other element is skipped.
		if (element != null && !element.isDeleted() && element instanceof NoteElement) {
			XmlElement node = getHandle();
			NoteElement note = (NoteElement)element;
			boolean isHtmlValue = false;
			String txt = XmiUtil.readString(node, "body", null, context);
			if (txt != null && txt.length() > 0) {
				if (!txt.equals(note.getBody())) {
					note.setBody(txt);
					note.setHtmlBody(XmiFormatUtils.toHtml(txt));
				}
			}
			XmlElement extension = XmiUtil.getExtension(node);
			if (extension != null) {
				XmlElement htmlNode = extension.getChild("htmlValue", 0);
				if (htmlNode != null) {
					String htmlValue = htmlNode.getAttributeOr("value", null);
					if (htmlValue != null) {
						note.setHtmlBody(htmlValue);
						isHtmlValue = true;
					}
				}
			}
			// Without an htmlValue, a body wrapped in html tags is treated as markup. The HTML
			// body keeps it, and the plain body becomes its text form, replacing what was set
			// above.
			if (isHtmlValue == false && txt != null) {
				if (txt.trim().startsWith("<html>") && txt.trim().endsWith("</html>")) {
					note.setBody(TextUtils.htmlToText(txt));
					note.setHtmlBody(txt);
				}
			}
			// Anchoring applies only to a comment nested directly in an ownedRule element, whose
			// constrainedElement gives the target.
			if (node.getParent() instanceof XmlElement && 
				node.getParent().getTagName().equals("ownedRule")) {
				String constrainedElementId = XmiUtil.readString(node.getParent(), "constrainedElement", null, context);
				if (constrainedElementId != null) {
					ModelElement3 constrainedElement = context.findModel(constrainedElementId);
					if (constrainedElement instanceof Classifier) {
						// add an anchor unless a link already connects note and constrained element
						boolean add = false;
						if (add == false) {
							// look for an existing link whose source is the constrained element
							Relationship2[] links = note.toFromRelationshipArray();
							int linksCount = links == null ? 0 : links.length;
							for (int i = 0; add == false && i < linksCount; i++) {
								if (constrainedElement.equals(links[i].getSource())) {
									add = true;
								}
							}
						}
						if (add == false) {
							// look for an existing link whose target is the constrained element
							Relationship2[] links = note.toToRelationshipArray();
							int linksCount = links == null ? 0 : links.length;
							for (int i = 0; add == false && i < linksCount; i++) {
								if (constrainedElement.equals(links[i].getTarget())) {
									add = true;
								}
							}
						}
						if (add == false) {
							// The anchor is created through createNamed and tied explicitly to
							// both the note and the classifier.
							AnchorElement anchor = (AnchorElement)createNamed("Anchor", context);
							anchor.setNote(note);
							anchor.setClassifier((Classifier)constrainedElement);
						}
					}
				}
			}
		}
		
	}
}
