package v.export;

import java.awt.Color;
import java.util.Iterator;

import app.project.ProjectContext;
import docx.html.DocxToHtmlConverter;
import app.util.Logger;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xml.XmlText2;

/**
 * Utility methods for working with Docx
 * 
 *
 */

public class DocxUtils 
{
	public static XmlElement findTable(XmlElement start)
	{
		XmlElement parent = start.getParent();
		
		final int STARTPOS=1+parent.indexOf(start);
		final int ALLPOS=parent.getChildCount();
		XmlNode node;
		String paragraphStyle;
		
		for(int i=STARTPOS;i<ALLPOS;i++) {
			
			node=parent.getChild(i);
			if(node instanceof XmlElement) {
				
				if(node.getName().equals("w:tbl")) {
					return (XmlElement)node;
				}
				
				// Stop at the next heading
				else if(node.getName().equals("w:p") ) {
					paragraphStyle=getParagraphStyle( (XmlElement)node);
									
					if(paragraphStyle != null &&
							("Heading1".equals(paragraphStyle) || "Heading2".equals(paragraphStyle))
					   )
					return null;
				}

				
			}
			
			
		}

		return null;
	}
	
	public static String getParagraphStyle(XmlElement paragraph) {
        String style = null;
        XmlElement pPr = paragraph.getElement("w:pPr", 0);
        if (pPr != null) {
                XmlElement pStyle = pPr.getElement("w:pStyle", 0);
                if (pStyle != null) {
                        style = pStyle.getAttribute("w:val",(String) null);
                }
        }
 
        return style;
	}


	public static String getParagraphText(XmlElement element)
	{
		
		String result = null;
		String s;
		
		Iterator paragraphIt=element.getChildren("w:p");
		while(paragraphIt.hasNext()) 
		{
			Iterator runIt=((XmlElement)paragraphIt.next()).getChildren("w:r");
			while(runIt.hasNext()) 
			{
				
				Iterator tIt=((XmlElement)runIt.next()).getElements();
				while(tIt.hasNext()) 
				{
					XmlElement e=(XmlElement)tIt.next();
					
					String name=e.getName();
					if(name.equals("w:t")) 
					{
						int tLen=e.getChildCount();
						XmlNode t;
						for(int tPos=0;tPos<tLen;tPos++) 
						{
							t=e.getChild(tPos);
							if((Object) t instanceof  XmlText2) 
							{
								s=((XmlText2)(Object)t).getText();
	
								if(result==null) result=s;
								else  result=result+s;
							}
							else if(t instanceof XmlElement && ((XmlElement)t).getName().equals("w:br")) {
								
								s="\n";
								if(result==null) result=s;
								else  result=result+s;
							
							}
						}
					}
					else if (name.equals("w:br")) {
						s="\n";
						if(result==null) result=s;
						else  result=result+s;
					}
				}
				
			}
		}
	
		
		return result;
	}
	
	
	/**
	 * Extract plain text
	 * 
	 * @param root
	 * @param context
	 * @return
	 */
	public static String toPlainText(final XmlElement root, final ProjectContext context) {
		return  new DocxToHtmlConverter().convert(root,context );
	}

	/**
	 * Extract formatted (highlighted) example text
	 * 
	 * @param root
	 * @return
	 */
	public static FormattedText extractFormattedText(XmlElement root)
	{	final FormattedText result=new FormattedText();
		
		// Search for normal and highlighted
		StringBuffer rawTextBuf=new StringBuffer();
		int paragraphCount=0;
		String highlightedText=null;
		
		for(Iterator paragraphsIt=root.getChildren("w:p"); paragraphsIt.hasNext();) 
		{
		
			for(Iterator itIt= ((XmlElement)paragraphsIt.next()).getElements();itIt.hasNext();) 
			{	
				final XmlElement child=(XmlElement)itIt.next();
				final String name=child.getName();
				if("w:r".equals(name)) 
				{	
					// Test
					for(Iterator runs=child.getChildren("w:t");runs.hasNext() ;) {
						
						final XmlText2 textNode=((XmlElement)runs.next()).getTextNode(0);
						
						if(textNode != null) {
							
							// Test if it is highlighted
							// Only the first text segments are checked; a pure green color marks the highlighted sub text
							boolean isHighlighted=false;
							final String text=textNode.getText();
							if(paragraphCount <= 1 && highlightedText == null)
							{
								try {
									final XmlElement rPr=child.getElement("w:rPr", 0);
									if(rPr != null ) {
										final XmlElement colorEl=rPr.getElement("w:color",0 );
										
										if(colorEl != null) {
											final String colorS=colorEl.getAttribute("w:val", (String)null);
											if(colorS != null && colorS.length() == 6) {
												final Color color=Color.decode("0x"+colorS);
												isHighlighted=color.getRed() == 0 && color.getGreen() > 0 && color.getBlue() == 0;
											}
										}
									}
								}
								catch (final Exception e) {
									Logger.warn(e);
								}
							}
							
							// Store sub text and normal text segments
							if(isHighlighted) {
								highlightedText=text;
							}
							else {
								rawTextBuf.append(text);
							}
							paragraphCount++;
						}
					}
				}
				else if("w:hyperlink".equals(name)) {
					final String linkText=child.getAttribute("w:anchor",(String)null);
					if(linkText != null) {
						// Anchor is enclosed in control characters
						rawTextBuf.append('\u0002').append(linkText).append('\u0002');
					}
				}
				
			}
		}
		
		// Store collected text
		if(rawTextBuf.length() > 0) {
			result.setRawText(rawTextBuf.toString());
		}
		result.setHighlightedText(highlightedText);
		
		
		return result;
	}
}
