/*
 * Renders a fixed content string as one text element in an HTML text block, optionally hidden for
 * the first or last item of its parent's list. load reads the content and flags from XML.
 * initialize decides whether anything is emitted and joins the inherited text with getText, which
 * applies the first/last rules, the render map and formatting.
 */
package document.bit;

import app.html.table.Fragment;
import app.html.table.TextBlock2;
import app.html.table.TextElement;
import app.html.table.TextNode;
import app.xml.XmlElement;

public class ContentText extends TextBlock
{
	private String content="";
	
	public ContentText() {
		super();
		setFactory( new DefaultElementFactory() );
	}
	
	public ContentText( String content ) {
		super();
		setFactory( new DefaultElementFactory() );
		setContent( content );
	}

	public void setContent(String newContent)
	{
		this.content = newContent;
	}
	
	
	// based on the current value returns appropriate text body
	public String getText()
	{
		//if the content text element is set to show 
		//only at the beginning or the end, we must evaluate
		//during rendertime
		if ( hasProperties() ) {			
			// These checks compare the current value with the ends of the parent's element list,
			// so the parent needs an element list whenever either property is set; with
			// showUntilLast="false" and a list a, b, c, the text is empty while the value is c.
			if ( "false".equals( getProperty("showUntilLast") ) &&
		          getParent().getElement().last().equals( getValue() ) )
				return "";

			if ( "false".equals( getProperty("showAtFirst") ) &&
		          getParent().getElement().first().equals( getValue() ) )
				return "";
		}			
		
		// The render map and formatting are applied to a copy, so content stays unprocessed
		// across calls.
		String text = applyRenderMap(content);		
        text = formatText(text);
          		
		return text;
	}
	
	public void initialize(app.html.table.ReportElement parent) {
		// An element hidden when empty emits nothing if the parent's data source, rebuilt from the
		// parent's label and value, is null or has no items; with no parent the text is always
		// emitted.
		if(!isVisible()) {
			ReportElement parent2 = this.getParent();
			if(parent2 != null) {
				ElementList elementList = parent2.createElement(parent2.getLabel(), parent2.getValue());
				if (elementList == null) 
					return;
				else{
					if(elementList.size() == 0)
						return;
				}
			}
		}

		TextElement element = new TextElement(super.getText() + getText());
		element.setFont( StyleRegistry.getInstance().getStyle( getFontName() ).getFont() );
		if(parent instanceof app.html.table.TextBlock)
			((app.html.table.TextBlock) parent).addChild((Fragment)element);
		else if(parent instanceof TextBlock2)
			((TextBlock2) parent).addItem((TextNode) element);
	}

	public void load(XmlElement e){
		super.load(e);
		String text = e.getAttribute("content");
		if(text != null)
			this.setContent(text);
		else
			this.setContent("");
			
		String isOptional = e.getAttribute("isShowWhenEmpty");
		if(isOptional != null) {
			if(isOptional.equals("false"))
				setVisible(false);
			else
				setVisible(true);
		}
		// An executeOnce of exactly "true" sets the flag, which makes ElementGroup stop after
		// rendering this element for its first item.
		String executeOnce = e.getAttribute( "executeOnce" );
		if ( executeOnce != null ) {
			if ( executeOnce.equals( "true" ) ) {
				setFlagged(true);
			} else if ( executeOnce.equals( "false" ) ) {
				setFlagged(false);
			}
		}
	}
}
