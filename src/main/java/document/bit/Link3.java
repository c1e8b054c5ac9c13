package document.bit;

import app.xml.XmlElement;

/**
 * This class serves as a base class for link style objects and as such allows
 * properly initialization and obtaining of report document links.
 */
public class Link3 extends AbstractReportElement{

	private String linkBase;
	protected String linkTarget;
	private boolean visible2 = true;
	private boolean highlighted = false;
	
	
	public Link3(){
		setFactory(new DefaultElementFactory());
	}
	
	/**
	 * This is how this link will be identified at run-time independent of
	 * the anchor target name.
	 * 
	 * @param base used to identify this link at run-time
	 */
	public void setLinkBase(String base){
		linkBase = base;
	}
	
	public String getLinkBase(){
		return(linkBase);
	}
	
	
	/**
	 * Pointer to the location where this link will take the user.
	 * 
	 * @return the anchor for the link
	 */
	public String getLinkTarget(){
		return(linkTarget);
	}
	
	public void setLinkTarget(String target){
		linkTarget = target;
	}
	
	
	/**
	 * Generates a scoped name for this link from the link base and the hash
	 * code of the current value, or null when there is no value.
	 */
	public String linkKey(){
		String linkName = null;
		
		if (getValue() != null){
			// The key starts empty so a missing base contributes nothing rather than the text
			// "null".
			linkName = "";
			
			if (getLinkBase() != null)
				linkName = linkName + getLinkBase();
			
			linkName = linkName + Integer.toString(getValue().hashCode());
		}
		
		return(linkName);
	}

	/** A link to a file: its target is the path as given. */
	public void setFilePath(String path) {
		setLinkTarget(path);
	}

	/**
	 * Whether the target is made from the current value (true), or is the one set with
	 * setLinkTarget or setFilePath (false).
	 */
	public void setAppend(boolean append) {
		setVisible2(append);
	}

	public void setVisible2(boolean visible2) {
		this.visible2 = visible2;
	}

	public boolean isVisible2() {
		return visible2;
	}
	
	public boolean isHighlighted() {
		return highlighted;
	}
	
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/** A report link opens in the window that shows the report, as an HTML link does by default. */
	public boolean isSameWindow() {
		return true;
	}
	
	@Override
	public void load(XmlElement element){
		super.load(element);
		
		String linkBase = element.getAttribute("linkBase");
		if (linkBase != null){
			setLinkBase(linkBase);
		}
	}

}
