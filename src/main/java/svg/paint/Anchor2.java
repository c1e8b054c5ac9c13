/*
 * Holds the link data of an SVG anchor, while its children are handled as a group by the
 * superclass. The element constructor lets GroupElement process the source first. It then copies
 * href, target, role, arcrole, title and the xmlns attribute into their fields, each only when
 * that attribute is not empty. The parent-only constructor leaves all of them null, and the show
 * mode stays SHOW_REPLACE unless xlink:show asks for a new window.
 */
package svg.paint;

import org.w3c.dom.Element;

public class Anchor2 extends GroupElement {	
    private String namespace = null;
    private String role = null;
    private String arcRole = null;
    private String title = null;
    /**
     * Starts at 0, the value of SHOW_REPLACE.
     */
    private int show = 0;    
    private String href = null;
    private String target = null;
    
    public static final int SHOW_REPLACE = 0;
    public static final int SHOW_NEW = 1;

    public Anchor2(Element source, SvgElement parent) {
		super(source, parent);
		// Runs after the superclass constructor, so the group has already processed the source
		// before the link fields are filled.
		readAttributes(source);
	}
    
    public Anchor2(SvgElement parent) {
    	super(parent);
    }
    
    private void readAttributes(Element el) {
    	if (el.getAttribute("xmlns") != "") {
    		this.namespace = el.getAttribute("xmlns");
    	}
    	if (el.getAttribute("xlink:role") != "") {
    		this.role = el.getAttribute("xlink:role");
    	}
    	if (el.getAttribute("xlink:arcrole") != "") {
    		this.arcRole = el.getAttribute("xlink:arcrole");
    	}
    	if (el.getAttribute("xlink:title") != "") {
    		this.title = el.getAttribute("xlink:title");
    	}
    	// Trimmed and case-insensitive, so " New " selects SHOW_NEW; any other value, such as
    	// "embed", keeps the default.
    	if (el.getAttribute("xlink:show").trim().equalsIgnoreCase("new")) {
    		this.show = Anchor2.SHOW_NEW;
    	}
    	if (el.getAttribute("xlink:href") != "") {
    		this.href = el.getAttribute("xlink:href");
    	}
    	if (el.getAttribute("target") != "") {
    		this.target = el.getAttribute("target");
    	}
    }

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getArcrole() {
		return this.arcRole;
	}

	public void setArcrole(String arcRole) {
		this.arcRole = arcRole;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
}
