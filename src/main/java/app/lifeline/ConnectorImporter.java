/*
 * Creates a connector model element from an XMI element and later attaches it to the two model
 * elements it links. createCore builds the element, then reads the ids of both ends and stores
 * them in fromId and toId. resolveReferences, which must run after that, turns the stored ids into
 * model elements and sets them as the connector's ends. Generalizations are refused when they
 * would be recursive or connect a classifier to itself. Other connectors are deleted and dropped
 * when an end is missing or is not accepted.
 */
package app.lifeline;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.AnchorElement;
import app.model.Classifier;
import app.model.Dependency;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app2.check.RecursionChecker;
import app.report.ImportError;
import app.xml.XmlElement;

/**
 * Base importer used for elements that link pairs of model elements.
 */
public abstract class ConnectorImporter extends ModelElementImporter implements NameResolver {
	// Standard name of element being created.
	private String name;
	
	// Possible tags that hold the from-element's id.
	private String[] fromTags;
	
	// Possible tags that hold the to-element's id.
	private String[] toTags;
	
	// Special/extra tag that holds the from-element's id.
	// This tag is nested and its contents hold the element's id under idRefTag.
	private String fromTag;
	
	// Special/extra tag that holds the to-element's id.
	// This tag is nested and its contents hold the element's id under idRefTag.
	private String toTag;
	
	// The tag that holds the element id.
	private final String idRefTag;
	
	// The From-Model element id.
	private String fromId;
	
	// The To-Model element id.
	private String toId;
	
	/**
	 * Convenience form for one attribute name per end: each name is wrapped in a one-element array
	 * and handed to the array constructor.
	 */
	public ConnectorImporter(final String name, final String fromTag,
			final String toTag, final String fromTag2, final String toTag2, final String idRefTag) {
		this(name, new String[] {fromTag}, new String[] {toTag}, fromTag2, toTag2, idRefTag);
	}
	
	public ConnectorImporter(final String name, final String[] fromTags,
			final String[] toTags, final String fromTag, final String toTag, final String idRefTag) {
		this.name = name;
		this.fromTags = fromTags;
		this.toTags = toTags;
		this.fromTag = fromTag;
		this.toTag = toTag;
		this.idRefTag = idRefTag;
	}

	//*** public methods
	
	/**
	 * Returns the id of the from-element.
	 */
	public final String getDisplayName(
			final XmlElement importedElement, 
			final DiagramContext context) {
		// Despite its name, this returns the raw from-end id found by findIdRef, or null when no
		// configured tag yields one.
		return findIdRef(importedElement, fromTags, fromTag);
	}
	
	/**
	 * Returns the id of the to-element.
	 */
	public final String getLabel(
			final XmlElement importedElement, 
			final DiagramContext context) {
		// Likewise returns the to-end id, not a display label.
		return findIdRef(importedElement, toTags, toTag);
	}

	//*** helper methods (overrides)

	@Override
	protected void prepare(
			final XmlElement importedElement, 
			final DiagramContext context) {
		// Intentionally blank.
	}
	
	@Override
	protected ModelElement3 createCore(
			final XmlElement importedElement, 
			final ModelElement3 owner, 
			final ModelProperty property, 
			final DiagramContext context) {
		// The element is created before the end ids are read, so a failure in creation leaves
		// fromId and toId at their previous values.
		final ModelElement3 element = makeElement(importedElement, owner, property, context);
		// Remember the ids of both ends for resolveReferences.
		fromId = findIdRef(importedElement, fromTags, fromTag);
		// These stored ids are read only by resolveReferences; a subclass may replace them through
		// setFromId or setToId between the two calls.
		toId = findIdRef(importedElement, toTags, toTag);
		return element;
	}

	private ModelElement3 makeElement(
			final XmlElement importedElement, 
			final ModelElement3 owner, 
			final ModelProperty property, 
			final DiagramContext context) {
		// The creation name comes from the name field, which setName can change only until an
		// element exists.
		final ModelElement3 element = createForHandle( 
				importedElement,
				name,
				UseCaseXmiReader.readName(importedElement),
				context,
				owner,
				property,
				this);

		UseCaseXmiReader.importName(importedElement, element, context);
		
		return element;
	}
	
	/**
	 * The parameters shadow the fields of the same names, so the same lookup serves both ends.
	 * Attribute names are tried in array order and the first non-null value wins: with tags
	 * {"a","b"} and only b present, a yields null and b's value is returned. A null array counts
	 * as zero attributes.
	 */
	private String findIdRef(final XmlElement importedElement, final String[] fromTags, final String fromTag) {
		String idref = null;
		//*** first look for standard attributes
		final int len = fromTags == null ? 0 : fromTags.length;
		int i = 0;
		while(idref == null && i < len) {
			idref = importedElement.getAttribute(fromTags[i], (String)null);
			i++;
		}
		//*** finally, look for nested tags
		if(idref == null && fromTag != null) {
			// Nested fallback: only the first child named by the tag is examined.
			final XmlElement child = importedElement.getChild(fromTag, 0);
			if(child != null) {
				final XmlElement fromTagChild = child.getChild(idRefTag, 0);
				if(fromTagChild != null) {
					// When the idRefTag child exists, its text is taken even if that text is null,
					// and the attribute scan below is skipped.
					idref = fromTagChild.getText("xmi.idref");
				}
				else {
					final Iterator iter = child.getAllChildren();
					if(iter != null) {
						while(idref == null && iter.hasNext()) {
							// Without an idRefTag child, the first direct child carrying an
							// xmi.idref attribute supplies the id.
							idref = ((XmlElement) iter.next()).getAttribute("xmi.idref", (String)null);
						}
					}
				}
			}
		}
		return idref;
	}
	
	
	/**
	 * Takes effect only if called after createCore, which would otherwise overwrite the value, and
	 * before resolveReferences.
	 */
	protected final void setFromId(
			final String id) {
		fromId = id;
	}
	
	protected final void setToId(
			final String id) {
		toId = id;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// The cast assumes every element made by a subclass is a Relationship2.
		final Relationship2 connector = (Relationship2)getElement();
		if(connector != null) { 
			ModelElement3 meFrom = null;
			ModelElement3 meTo = null;
			if(fromId != null) {
				meFrom = context.resolveModel(fromId, this, connector);
				// Ends that resolve to something other than a Classifier are not set here; the
				// later getFromModelElement and getToModelElement checks see the result.
				if(meFrom instanceof Classifier) {
					if((connector instanceof Generalization) 
							|| (connector instanceof InterfaceGeneralization)) {
						// The resolved from element is compared with the connector's current from
						// classifier before being stored, so the check runs against whatever the
						// connector already holds.
						if(RecursionChecker.isRecursive((Classifier)meFrom, connector.getFromClassifier(), connector)) {
							ImportError error = new ImportError(
									connector, 
									context.getProject().getErrorSource(), 
									2, 
									" is recursive. Can't be imported.", 
									this.getHandle());
							error.setFromModel(meFrom);
							context.addError(error);
							connector.delete(null);
							// Recursive or self-connecting generalizations are reported through
							// context.addError, deleted, and end all further processing, including
							// the to end.
							return;
						}
						else if(meFrom == connector.getFromClassifier()) {
							ImportError error = new ImportError(
									connector, 
									context.getProject().getErrorSource(), 
									2, 
									" is self-connector. Can't be imported.", 
									this.getHandle());
							error.setFromModel(meFrom);
							context.addError(error);
							connector.delete(null);
							return;
						}
					}
					// From this point getFromClassifier returns meFrom, which the to-end checks
					// below rely on.
					connector.setFromClassifier((Classifier) meFrom);
				}
			}
			if(toId != null) {					
				meTo = context.resolveModel(toId, this, connector);
				if(meTo instanceof Classifier) {
					if((connector instanceof Generalization) 
							|| (connector instanceof InterfaceGeneralization)) {
						// The to end is tested against the from classifier just set, so a
						// generalization from A to A fails the self-connector check.
						if(RecursionChecker.isRecursive(connector.getFromClassifier(), (Classifier)meTo, connector)) {
							ImportError error = new ImportError(
									connector, 
									context.getProject().getErrorSource(), 
									2, 
									" is recursive. Can't be imported.", 
									this.getHandle());
							error.setToModel(meTo);
							context.addError(error);
							connector.delete(null);
							return;
						}
						else if(connector.getFromClassifier() == meTo) {
							ImportError error = new ImportError(
									connector, 
									context.getProject().getErrorSource(), 
									2, 
									" is self-connector. Can't be imported.", 
									this.getHandle());
							error.setToModel(meTo);
							context.addError(error);
							connector.delete(null);
							return;
						}
					}
					connector.setToClassifier((Classifier) meTo);
				}
			}
			
			
			// Anchors and dependencies skip end validation and are kept even when an end did not
			// resolve.
			if (!(connector instanceof AnchorElement) && !(connector instanceof Dependency)) {
				// Three cases are told apart by which end the connector failed to accept: both
				// ends, only the from end, or only the to end. Each logs a message through the
				// repository, deletes the connector and clears the element, so getModel returns
				// null afterwards.
				if (meFrom != null && meTo != null) {
					// Ensure that the connector we just made can actually connect to these two elements.
					if (connector.getFromModelElement() == null && connector.getToModelElement() == null) {
						final ImportError error = new ImportError(
								connector, 
								context.getProject().getErrorSource(), 
								2, 
								" does not allow set From/To model to " 
								+ ImportError.describe(meFrom) + " and " 
								+ ImportError.describe(meTo) + ".", 
								this.getHandle());
						error.setFromModel(meFrom);
						error.setToModel(meTo);
						context.getRepository().logMessage(error);
						connector.delete(null);
						setElement(null);
					}
					else if (connector.getFromModelElement() == null) {
						final ImportError error = new ImportError(
								connector, 
								context.getProject().getErrorSource(), 
								2, 
								" does not allow set From model to " 
								+ ImportError.describe(meFrom) + ".", 
								this.getHandle());
						error.setFromModel(meFrom);
						context.getRepository().logMessage(error);
						connector.delete(null);
						setElement(null);
					}
					else if (connector.getToModelElement() == null) {
						final ImportError error = new ImportError(
								connector, 
								context.getProject().getErrorSource(), 
								2, 
								" does not allow set To model to " 
								+ ImportError.describe(meTo) + ".", 
								this.getHandle());
						error.setToModel(meTo);
						context.getRepository().logMessage(error);
						connector.delete(null);
						setElement(null);
					}
				}
				else {
					// One or both ids were absent or did not resolve: a generic error is logged
					// and the connector is discarded.
					context.getRepository().logMessage(
							new ImportError(
									connector, 
									context.getProject().getErrorSource(), 
									this.getHandle()));
					connector.delete(null);
					setElement(null);
				}
			}
		}
	}
	
	//*** helper methods that re-implemented names established in constructor.
	// They are provided to allow overriding of those names and tags.
	
	protected void setName(
			final String name) {
		// A null name is ignored, and once an element exists the name is frozen.
		if(name != null && super.getElement() == null) {
			this.name = name;
		}
	}
	
	/**
	 * These tag setters affect only later findIdRef calls, so they must run before createCore to
	 * change the stored ids.
	 */
	protected void setFromTag(
			final String tag) {
		fromTag = tag;
	}
	
	protected void setToTag(
			final String tag) {
		toTag = tag;
	}
	
	protected void setFromTags(
			final String[] tags) {
		fromTags = tags;
	}
	
	protected void setToTags(
			final String[] tags) {
		toTags = tags;
	}
}
