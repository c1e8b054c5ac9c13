package document.bit;

import app.xml.XmlElement;

/** Link element holding a link base and a link target.
 */
public class Link2 extends AbstractReportElement
{
	private String linkBase;
	private String linkTarget;
	

	public Link2()
	{
		super();
		
		setFactory( new DefaultElementFactory() );
	}
	
	/** Set the link base for this field.
	*/
	public void setLinkBase(String linkBase)
	{
		this.linkBase = linkBase;
	}
	/** Get the link base for this field.
	*/
	public String getLinkBase()
	{
		return linkBase;
	}

	/** Get the target link object
	*/
	public String getLinkTarget()
	{
		return linkTarget;
	}
	
	/** Set the target link object
	*/
	public void setLinkTarget(String linkTarget)
	{
		this.linkTarget = linkTarget;
	}
	
	/** Returns the anchor id.
	*/
	public String getAnchorId()
	{
		// The anchor id is the link base followed by the value's hash code; base "a" and hash 42
		// give "a42", and a null value gives null.
		if(getValue() != null)
		{
			String baseValue = "";
			if(getLinkBase() != null)
				baseValue = baseValue + getLinkBase();
			return baseValue + Integer.toString(getValue().hashCode());
		}
		else
			return null;
	}
	
	public void load(XmlElement e){
		super.load(e);
		
		String linkBase = e.getAttribute("linkBase");
		if(linkBase != null)
			setLinkBase(linkBase);
	}
}
