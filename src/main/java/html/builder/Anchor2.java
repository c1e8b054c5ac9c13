/*
 * Models a link: a display string, name, href, target and an ordered list of Text2 runs.
 * TableRenderer writes it as an a element around those runs and uses the display string as the
 * element's class.
 */
package html.builder;

public class Anchor2 {
	
	private AnchorTextList children = new AnchorTextList(this);
	private String text = ""; 
	private String name = "";
	private String href = "";
	private String target = "";
	
	public static final String BLANK_TARGET = "_blank";
	private static final String SELF_TARGET = "_self"; 
	
	
	
	public Anchor2(String text){
		this.text = text;
	}
	
	


	public void addContent(Text2 textItem) {
		addText(textItem);
	}

	public void addText(Text2 textItem) {
		children.add(textItem);
	}
	
	public Text2[] getTexts() {
		return children.toArray();
	}




	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public String getName() { return name; }
	public void setName(final String param1) { name = param1; }
	/**
	 * Null or empty targets read back as "_self", so this never returns an empty string and every
	 * rendered anchor carries a target attribute.
	 */
	public String getTarget() { return (target == null || target.length() == 0) ? SELF_TARGET : target; }
	public void setTarget(final String param1) { target = param1; }
	public String getHref() { return href; }
	public void setHref(final String param1) { href = param1; }

}
