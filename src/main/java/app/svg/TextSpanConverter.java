/*
 * Converts a text span to and from a "tspan" element, delegating the text fields to the text
 * converter. decode also rebuilds the span's glyph outline from the stored properties. It reads
 * the per-glyph positions from absolutePos and the number of pieces from divideTime, and lays out
 * each piece with the span's font. The outline is then transformed when the span has no base and
 * shifted left according to the anchor.
 */
package app.svg;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.container.Container;
import svg.paint.SvgElement;
import svg.paint.SvgStrokedElement;
import svg.paint.TextBase;
import svg.paint.TextElement;
import app.xml.XmlElement;

public class TextSpanConverter extends TextConverter {

	public TextSpanConverter(Container writer) {
		super(writer);
	}

	@Override
	public void encode(XmlElement tag,SvgElement obj)	{
		SvgStrokedElement b=(SvgStrokedElement) obj;
		XmlElement parentTag=tag;
		
		tag=tag.createElement("tspan");
		super.encode(tag, b);
		
		parentTag.appendChild(tag);
		
	}
	
	 @Override
	 public SvgElement decode(XmlElement tag,SvgElement parent) {
		 
		 SvgStrokedElement b=new SvgStrokedElement((TextElement) parent);	
		 
		 // The text fields are read from the nested "textElement" child before the properties used
		 // below are available.
		 super.decodeInto(tag.getChildren("textElement").next(), b);

		 String absolutePos=(String) b.getProperties().get("absolutePos");
		 int divideCount=Integer.parseInt((String) b.getProperties().get("divideTime"));
		 
		 // Positions are stored as "x<num>y<num>" pairs back to back, for example
		 // "x10.0y20.0x16.5y20.0".
		 Pattern p=Pattern.compile("x([^y]+)y([^x]+)");
		 Matcher m=p.matcher(absolutePos);
			
		 double x,y;
		 Shape sh;
		 String str="";
		 Font font=(Font) b.getProperties().get("font");	 
		 FontRenderContext frc = TextBase.FONT_RENDER_CONTEXT;
		 b.setOutline(new GeneralPath(GeneralPath.WIND_EVEN_ODD, 1));
		 
		 // one glyph per position, the last part takes the rest of the text
		 for (int i=0;i<divideCount;i++) {
			 m.find();
			 x=Double.parseDouble(m.group(1));
			 y=Double.parseDouble(m.group(2));
			 
			 // With text "abc" and divideCount 2, "a" is drawn at the first position and "bc" at
			 // the second. Each find must succeed, or group throws.
			 if (i<divideCount-1)
				 str=b.getText().substring(i,i+1);
			 else
				 str=b.getText().substring(i);
			 
			 sh=(new TextLayout(str,font,frc)).getOutline(AffineTransform.getTranslateInstance(x,y));
			 b.getOutline().append(sh, false);
		 }
		 
		 // The span transform is applied to the outline only when there is no base.
		 if (b.getBase()==null) b.getOutline().transform(b.getTransform());
		 
		int anchor=((Integer)b.getProperties().get("anchor")).intValue();
		// The anchor selects a fraction of half the width. With a width of 40, anchor 0 shifts by
		// 0, anchor 1 by 20 and anchor 2 by 40 to the left.
		double cx=b.getBounds().getWidth()/2*anchor;
		b.getOutline().transform(AffineTransform.getTranslateInstance(-cx,0));	  

		return b;
	 }
	
}
