/*
 * Contract shared by report template elements. Implementations carry display state (value, label,
 * title, alignment, visibility, flag and lock) and sit in a tree through setParent and
 * getChildren. They obtain their ElementList content from an ElementFactory via createElement and
 * read their settings from an XML element in load. In writeTo they transfer link information onto
 * an element of the app.html.table package. ElementLoader creates them by tag through
 * ElementRegistry.
 */
package document.bit;

import java.util.Iterator;

import app.xml.XmlElement;

public interface ReportElement {

	public void initialize(app.html.table.ReportElement htmlElement);
	
	public void setValue(Object object);
	
	public Object getValue();
	
	public String getLabel();
	
	public void setLabel(String label);
	
	public void setAlignment(String alignment);
	
	public String getAlignment();
	
	public String getTitle();
	
	public void setTitle(String title);
	
	public void setVisible(boolean value);
	
	public boolean isVisible();
	
	public void setFlagged(boolean flagged);
	
	public boolean isFlagged();
	
	public void attach(ReportElement element);
	
	public Iterator getChildren();
	
	public ElementList getElement();
	
	public ElementList createElement(String tag, Object context);
	
	public void setParent(ReportElement parent);
	
	public ReportElement getParent();
	
	public void setFactory(ElementFactory factory);
	
	public ElementFactory getFactory();
	
	public void load(XmlElement element);
	
	public void putProperty(String name,String value);
	
	public String[] getPropertyNames();
	
	public String getProperty(String name);
	
	public boolean hasProperties();
	
	public Link2 getHandler();
	
	public void setHandler(Link2 link);
	
	public Link3 getWriter();
	
	public void setWriter(Link3 link);
	
	public void writeTo(app.html.table.ReportElement element);
	
	public void setLocked(boolean locked);
	
	public boolean isLocked();
}
