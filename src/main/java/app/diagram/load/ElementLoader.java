/*
 * Common base for loaders that read one XML node into model objects. load asks the subclass
 * whether it accepts the node, then follows each child tag path from getChildSpecs and collects
 * one child loader per matched element into a fixed array. The read helpers look up a named child
 * element, take the text of its first value and convert it, falling back to a default when the
 * child or value is absent. Each lookup can record the name, so getUnreadChildren later returns
 * the children nobody read. The loader also carries the figure, diagram and presentation that
 * later stages attach to it.
 */
package app.diagram.load;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.util.Logger;
import app.model.keys.VisualUmlImporter;
import app.model.ArrowStyleFactory;
import app.model.DependencyKind;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Visibility;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.xml.XmlElement;

public abstract class ElementLoader {
	private String elementId;
	private XmlElement xmlNode;
	private boolean included;
	private ElementLoader parent;
	private ElementLoader[] children;
	private ModelElement3 figure;
	private Diagram2 modelElement;
	private DiagramElement presentation;
	/**
	 * Holds child names looked up with tracking on; getUnreadChildren leaves these out.
	 */
	private Collection<String> usedAttributes;
	/**
	 * True until load runs, so a loader that was never loaded counts as accepted.
	 */
	private boolean accepted;

	public ElementLoader() {
		usedAttributes=new HashSet<String>();
		accepted=true;
	}

	/**
	 * Sets identity and position in the loader tree; the id and node stay null until this runs.
	 */
	public final void init(String elementId, XmlElement xmlNode, ElementLoader parent) {
		this.elementId=elementId;
		this.xmlNode=xmlNode;
		this.parent=parent;
	}

	public final XmlElement getXmlNode() {
		return this.xmlNode;
	}

	public final ElementLoader getParent3() {
		return this.parent;
	}

	public final boolean isAccepted() {
		return this.accepted;
	}
	
	public abstract boolean isOptional();

	public abstract boolean isRequired();

	public abstract boolean isRepeatable();

	/* Determine the name of the element represented by the xml node,
	 * or null if it has neither an id nor a name. */
	public String readName(XmlElement node, ElementLoader parentLoader) {
		return readIdOrName(node);
	}

	protected static String readIdOrName(XmlElement node) {
		// The id attribute wins: id="C1" name="Order" gives "C1", and a node with neither gives
		// null.
		String id=node.attribute("id", null);
		if(id==null) {
			id=node.attribute("name", null);
		}
		return id;
	}

	protected ModelElement3 resolveFigure(XmlElement node, VisualUmlImporter importer) {
		String name=readIdOrName(node);
		// Lookup goes by id or name, so a node with neither yields null without asking the
		// importer.
		if(name!=null) {
			return importer.findElement(name);
		}
		return null;
	}

	/* Get the name of the element loaded by this handler. */
	public final String getElementId() {
		return this.elementId;
	}

	public final void setFigure(ModelElement3 figure) {
		this.figure=figure;
	}

	public final ModelElement3 getFigure() {
		return this.figure;
	}

	public final void setModelElement(Diagram2 modelElement) {
		this.modelElement=modelElement;
	}

	public final Diagram2 getModelElement() {
		return this.modelElement;
	}

	public final void setPresentation(DiagramElement presentation) {
		this.presentation=presentation;
	}

	public final DiagramElement getPresentation() {
		return this.presentation;
	}

	public final void setIncluded(boolean included) {
		this.included=included;
	}

	public final boolean isIncluded() {
		return this.included;
	}

	protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer) {
		return null;
	}

	public final void load(XmlElement xmlType, ElementLoader parentLoader, VisualUmlImporter importer) {
		// A rejected node returns before children are built, leaving the previous array in place
		// (null on the first load).
		accepted=accepts(xmlType, parentLoader, importer);
		if(!accepted) {
			return;
		}
		Collection<ElementLoader> children=new ArrayList<ElementLoader>();
		String[][] specs=getChildSpecs(xmlType, importer);
		int specsSize=(specs==null ? 0:specs.length);
		for(int i=0; i<specsSize; i++) {
			// Each spec is walked from its first tag, so children appear in spec order, then in
			// document order.
			loadChildren(specs[i], 0, xmlType, children, importer);
		}
		this.children=new ElementLoader[children.size()];
		children.toArray(this.children);
	}

	private void loadChildren(String[] spec, int specPos, XmlElement xml, Collection<ElementLoader> collection, VisualUmlImporter importer) {
		Iterator iter=xml.childrenNamed(spec[specPos]);
		while(iter.hasNext()) {
			xml=(XmlElement)iter.next();
			// At the last tag each match becomes a child; before that, each match is descended
			// into with the next tag. For {"notes","note"}, each note under every notes element is
			// loaded.
			if(specPos==spec.length-1) {
				loadChild(xml, collection, importer);
			} else {
				loadChildren(spec, specPos+1, xml, collection, importer);
			}
		}
	}

	protected ElementLoader loadChild(XmlElement xml, Collection<ElementLoader> collection, VisualUmlImporter importer) {
		// The importer supplies the child loader; null results are not collected.
		ElementLoader handler=importer.handleElement(xml, this);
		if(handler!=null) {
			collection.add(handler);
		}
		return handler;
	}

	public ElementLoader[] getChildren() {
		return this.children;
	}

	protected abstract boolean accepts(XmlElement xmlType, ElementLoader parentLoader, VisualUmlImporter importer);

	public abstract void prepare(VisualUmlImporter importer);

	public abstract void render(VisualUmlImporter importer, ElementLoader parentLoader, ModelElement3 parentFigure, ModelProperty diagramManager);

	protected void onPrepare(VisualUmlImporter importer, ElementLoader parentLoader) {
	}

	public abstract void finish(VisualUmlImporter importer);

	public void afterFinish(VisualUmlImporter importer) {
	}

	/* The <code>defaultValue</code> is returned if no value for given <code>attrName</code>
	 * is available in <code>node</code>. */
	public final String readString(XmlElement node, String attrName, String defaultValue) {
		return readString(node, attrName, defaultValue, true);
	}
	
	public final String readString(XmlElement node, String attrName, String defaultValue, boolean setTrackUsageOfAttr) {
		XmlElement elem=findChild(node, attrName, setTrackUsageOfAttr);
		if(elem!=null) {
			String value=null;
			// Only the first value counts; a child with no value goes to the CDATA case or to the
			// default.
			if(elem.valueCount()>0) {
				value=elem.valueAt(0).text();
			} else if(elem.nodeCount()==1 && elem.nodeAt(0)==null) {
				/* CDATA content is read from the string form of the DOM node. */
				try {
					String cdata=elem.getDomNode().getFirstChild().toString();
					String L="[#cdata-section:";
					// The text between the prefix and the closing bracket is trimmed and returned;
					// any other shape gives the default, and a failure is logged and also gives
					// the default.
					if(cdata.startsWith(L) && cdata.endsWith("]")) {
						return cdata.substring(L.length(), cdata.length()-1).trim();
					}
				} catch(Exception e) {
					Logger.logException(e);
				}
			}		
			return value==null ? defaultValue:value;
		}
		return defaultValue;
	}
	
	public final boolean readBoolean(XmlElement node, String attrName, boolean defaultValue) {
		XmlElement elem=findChild(node, attrName, true);
		if(elem!=null) {
			String value=null;
			if(elem.valueCount()>0) {
				value=elem.valueAt(0).text();
			}
			// Boolean.valueOf is true only for "true" in any case, so "yes" or "1" read as false,
			// not as the default.
			return value==null ? defaultValue:Boolean.valueOf(value).booleanValue();
		}
		return defaultValue;
	}

	public final int readInt(XmlElement node, String attrName, int defaultValue) {
		XmlElement elem=findChild(node, attrName, true);
		if(elem!=null) {
			String value=null;
			if(elem.valueCount()>0) {
				value=elem.valueAt(0).text();
			}
			if(value==null) {
				return defaultValue;
			}
			try {
				// Unparsable text such as "12px" is swallowed and falls through to the default.
				return Integer.parseInt(value);
			} catch(Exception e) {}
		}
		return defaultValue;
	}

	public final Visibility readTriState(XmlElement node, String name, Visibility defaultValue) {
		String tmpName=readString(node, name, null);
		if(tmpName!=null) {
			// Plain true and false are mapped to the enum's own values before the lowercase
			// lookup; unknown text gives the default.
			if(tmpName.equals("true")) {
				tmpName=Visibility.TRUE.getValue();
			} else if(tmpName.equals("false")) {
				tmpName=Visibility.FALSE.getValue();
			}
			Visibility triState=Visibility.fromValue(tmpName.toLowerCase(java.util.Locale.ROOT));
			if(triState==null) {
				triState=defaultValue;
			}
			return triState;
		}
		return defaultValue;
	}

	public final DependencyKind readEnum(XmlElement node, String name, DependencyKind defaultValue) {
		String tmpName=readString(node, name, null);
		if(tmpName!=null) {
			// Every value except the exact synchronous value is lowercased before lookup.
			if(!tmpName.equals(DependencyKind.SYNCHRONOUS.getValue())) {
				tmpName=tmpName.toLowerCase();
			}
			DependencyKind value=DependencyKind.fromValue(tmpName);
			if(value==null) {
				value=defaultValue;
			}
			return value;
		}
		return defaultValue;
	}

	public final ArrowStyleFactory readNamedEnum(XmlElement node, String name, ArrowStyleFactory defaultValue) {
		String tmpName=readString(node, name, null);
		if(tmpName!=null && tmpName.length()>0) {
			// For example, "DASHED" becomes "Dashed"; empty text skips this and returns the
			// default.
			String capitalized=Character.toUpperCase(tmpName.charAt(0))+tmpName.toLowerCase().substring(1);
			ArrowStyleFactory value=ArrowStyleFactory.fromName(capitalized);
			if(value==null) {
				value=defaultValue;
			}
			return value;
		}
		return defaultValue;
	}
	
	public final int readBooleanIndex(XmlElement node, String name, boolean defaultValue) {
		boolean tmpValue=readBoolean(node, name, defaultValue);
		// The index is inverted: true gives 0 and false gives 1.
		return tmpValue ? 0:1;
	}

	public final boolean readSynchronous(XmlElement node, String name, boolean defaultValue) {
		String tmpName=readString(node, name, null);
		if(tmpName!=null && tmpName.length()>0) {
			// Only the exact text "Synchronous" is true; any other non-empty text is false, not
			// the default.
			return tmpName.equals("Synchronous");
		}
		return defaultValue;
	}

	/* Find the child xml element with the given name, recording the name as used if requested. */
	protected final XmlElement findChild(XmlElement node, String name, boolean setTrackUsageOfAttr) {
		// hasChild passes false, so probing with it does not hide a child from getUnreadChildren.
		if(setTrackUsageOfAttr) {
			usedAttributes.add(name);
		}
		return node.child(name, 0);
	}

	/* Does node contain a child named <code>name</code>. */
	public final boolean hasChild(XmlElement node, String name) {
		return findChild(node, name, false)!=null;
	}

	protected final Color readColor(XmlElement node, String name) {
		// Example: 0x00FF8040 gives red 64, green 128 and blue 255; the top byte is ignored.
		int col=node.intValue(name);
		/* The stored value holds red in the lowest byte, then green, then blue. */
		return new Color(col&0xff, (col>>8)&0xff, (col>>16)&0xff);
	}

	protected final XmlElement[] getUnreadChildren(XmlElement node) {
		Collection<XmlElement> collection=new ArrayList<XmlElement>();
		for(Iterator<XmlElement> iter=node.allChildren(); iter.hasNext();) {
			XmlElement child=iter.next();
			String name=child.getName();
			// Children without a name are skipped; the result keeps the unread children in
			// iteration order.
			if(name!=null && !usedAttributes.contains(name)) {
				collection.add(child);
			}
		}
		XmlElement[] result=new XmlElement[collection.size()];
		collection.toArray(result);
		return result;
	}

}
