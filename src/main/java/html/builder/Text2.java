/*
 * A run of text with a CSS class and underline and italic flags; TableRenderer wraps it in a span
 * with that class and adds u and i tags when the flags are set.
 */
package html.builder;

public class Text2 {
	
	private String content = "";
	private String cssClass = ""; 
	private final boolean italic;
	private final boolean underline;
	
	public Text2(String content, String cssClass, boolean underline, boolean italic){
		this.content=content;
		this.cssClass=cssClass;
		this.underline = underline;
		this.italic = italic;
	}

	/**
	 * Both flags are final, so text built with this constructor is never underlined or italic.
	 */
	public Text2(String content, String cssClass){
		this.content=content;
		this.cssClass=cssClass;
		italic = false;
		underline = false;
		
	}
	
	public void setContent(String content){
		this.content=content;
	}
	
	public String getContent(){
		return content;
	}
	
	

	public String getCssClass() { return cssClass; }
	public void setCssClass(final String param1) { cssClass = param1; }
	
	public boolean isItalic() { return italic; }
	public boolean isUnderline() { return underline; }

	
}
