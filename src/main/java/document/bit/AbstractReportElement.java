/*
 * Base implementation of ReportElement that keeps all element state in fields and in two lazily
 * built string tables. load reads the alignment and the Properties blocks from an XML template.
 * createElement asks the ElementFactory for the element's content list and stores it. writeTo
 * turns the optional handler and writer link objects into an anchor and a link on an HTML table
 * element. The table readers catch the failure of a table that was never created and fall back to
 * empty results. They can therefore be called before load, or on templates without Properties.
 */
package document.bit;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import app.html.table.NamedAnchor;
import app.html.table.ReferenceRegistry;
import app.util.Logger;
import app.xml.XmlElement;

public abstract class AbstractReportElement implements ReportElement {
	
	/**
	 * Both tables stay null until the first putProperty or putShowOnly creates them.
	 */
	private Hashtable propertyTable;
	private Hashtable showOnlyTable;
	private boolean visible = true;
	private String title;
	private String label;
	private Object value;
	private String alignment = "Left";
	private ReportElement parent;
	private ElementList element;
	private boolean flagged = false;
	private ElementFactory factory;
	private Link2 handler;
	private Link3 writer;
	private boolean locked = false;
	
	public void initialize(app.html.table.ReportElement htmlElement) {

	}

	public void setValue(Object object) {
		value = object;
	}

	public Object getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	public String getAlignment() {
		return alignment;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Routes the element by type. A Link2 becomes the handler; otherwise a Link3 becomes the
	 * writer. Anything else is ignored and leaves both unchanged.
	 */
	public void attach(ReportElement element) {
		if(element instanceof Link2){
			setHandler((Link2)element);
		} else if(element instanceof Link3){
			setWriter((Link3)element);
		}
	}

	/**
	 * An alignment attribute overrides the default Left. Every Properties child is read, so
	 * Property and ShowOnly entries from several blocks accumulate, and a later entry with the
	 * same name replaces an earlier one.
	 */
	public void load(XmlElement element) {
		String alignment = element.getAttribute("alignment");
		if(alignment!=null){
			setAlignment(alignment);
		}
		
		Iterator properties = element.getChildren("Properties");
		XmlElement props = null;
		while(properties.hasNext()){
			props = (XmlElement)properties.next();
			/*Property*/
			Iterator propertyList = props.getChildren("Property");
			while(propertyList.hasNext()){
				XmlElement propertyElement = (XmlElement) propertyList.next();
				if("Property".equals(propertyElement.getTagName())){
					// Hashtable rejects null keys and values, so a Property without its name or
					// value attribute makes put throw NullPointerException.
					putProperty(propertyElement.getAttribute("name"),propertyElement.getAttribute("value"));
				}
			}
			/*ShowOnly*/
			Iterator showOnlyList = props.getChildren("ShowOnly");
			while(showOnlyList.hasNext()){
				XmlElement showOnlyElement = (XmlElement) showOnlyList.next();
				putShowOnly(showOnlyElement.getAttribute("name"),showOnlyElement.getAttribute("value"));
			}
		}
	}

	public ElementList getElement() {
		return element;
	}

	public void setParent(ReportElement parent) {
		this.parent = parent;
	}

	public ReportElement getParent() {
		return parent;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Set the content of the element.
	 */
	protected void setElement(ElementList element){
		this.element = element;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public boolean isFlagged() {
		return flagged;
	}

	/**
	 * Replaces the stored content with whatever the factory returns for this tag and context,
	 * possibly null. A factory must have been set first; otherwise the call throws
	 * NullPointerException.
	 */
	public ElementList createElement(String tag, Object context) {
		element = factory.createElement(tag,context);
		return element;
	}

	/**
	 * Delegates to createElement, so a lookup also overwrites the stored content.
	 */
	public ElementList findElements(String tag, Object context) {
		return createElement(tag, context);
	}

	/** The data source of a report run, which lists the values each element renders; see setFactory. */
	public void setContext(ElementFactory context){
		setFactory(context);
	}

	public void setFactory(ElementFactory factory){
		this.factory = factory;
	}

	public ElementFactory getFactory() {
		return this.factory;
	}

	public void putProperty(String name, String value) {
		if(propertyTable==null){
			propertyTable = new Hashtable();
		}
		propertyTable.put(name,value);
	}
	
	public void putShowOnly(String name, String value) {
		if(showOnlyTable==null){
			showOnlyTable = new Hashtable();
		}
		showOnlyTable.put(name,value);
	}
	
	/**
	 * Names come in Hashtable enumeration order, not load order. If no ShowOnly entry was ever
	 * added, an error is logged and an empty array is returned.
	 */
	public String[] getShowOnlyNames(){
		try{
			String[] names = new String[showOnlyTable.size()];
			Enumeration e = showOnlyTable.keys();
			int i=0;
			while(e.hasMoreElements()){
				names[i] = (String)e.nextElement();
				i++;
			}
			return names;
		}catch(Exception ex){
			Logger.error("showOnly table is null");
		}
		return new String[0];
	}
	
	/**
	 * Returns null for a name that was never put, but "" after logging when no ShowOnly entries
	 * exist at all.
	 */
	public String getShowOnly(String name){
		try{
			return (String)showOnlyTable.get(name);
		}catch(Exception ex){
			Logger.error("showOnly table is null");
		}
		return "";
	}
	
	public boolean hasShowOnly(){
		try{
			return !showOnlyTable.isEmpty();
		}catch(Exception ex){
			return false;
		}
	}
	
	
	public String[] getPropertyNames() {
		try{
			String[] names = new String[propertyTable.size()];
			Enumeration e = propertyTable.keys();
			int i=0;
			while(e.hasMoreElements()){
				names[i] = (String)e.nextElement();
				i++;
			}
			return names;
		}catch(Exception ex){
			Logger.error("property table is null");
		}
		return new String[0];
	}

	/**
	 * Same rule as getShowOnly: null for an unknown name, "" when the property table was never
	 * created.
	 */
	public String getProperty(String name) {
		try{
			return (String)propertyTable.get(name);
		}catch(Exception ex){
			Logger.error("property table is null");
		}
		return "";
	}

	public boolean hasProperties() {
		try{
			return !propertyTable.isEmpty();
		}catch(Exception ex){
			return false;
		}
	}

	public void setHandler(Link2 handler) {
		this.handler = handler;
	}

	public Link2 getHandler() {
		return handler;
	}

	public void setWriter(Link3 linker) {
		writer = linker;
	}

	public Link3 getWriter() {
		return writer;
	}

	/**
	 * The handler receives this element's value before its link target is read. The resulting
	 * anchor is set on the HTML element and registered with the shared ReferenceRegistry. The
	 * writer also gets the value first. It then supplies the URL, the external flag taken from
	 * isHighlighted and the same-window flag for a new link. Each step is skipped when its object
	 * is null.
	 */
	public void writeTo(app.html.table.ReportElement htmlElement) {
		if(getHandler()!=null){
			NamedAnchor anchor = new NamedAnchor();
			getHandler().setValue(getValue());
			anchor.setName(getHandler().getLinkTarget());
			htmlElement.setAnchor(anchor);
			ReferenceRegistry.getInstance().registerAnchor(anchor);
		}
		if(getWriter()!=null){
			app.html.table.Link2 reference = new app.html.table.Link2();
			reference.setExternal(getWriter().isHighlighted());
			getWriter().setValue(getValue());
			reference.setUrl(getWriter().getLinkTarget());
			reference.setSameWindow(getWriter().isSameWindow());
			htmlElement.setLink(reference);
		}
	}

	/**
	 * Lists the child report elements of a composite report element;
	 * none by default.
	 */
	public Iterator getChildren(){
		return null;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}
}
