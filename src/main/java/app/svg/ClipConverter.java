/*
 * Converts a clip path to and from a "clip" XML element holding its transform and outline as text
 * attributes. encode writes the six affine matrix values and one letter-coded entry per path
 * segment, and decode parses both strings back into a transform and a path. A clip path with empty
 * bounds writes nothing.
 */
package app.svg;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.container.Container;
import svg.paint.ClipPath;
import svg.paint.ExecResult;
import svg.paint.SvgElement;
import app.xml.XmlElement;

public class ClipConverter extends AbstractBridge	{
	
	public ClipConverter(Container writer) {
		super(writer);
	}
	
	@Override
	public void encode(XmlElement tag,SvgElement obj) {
		ClipPath b=(ClipPath) obj;
		
		Rectangle rect=b.getPath().getBounds();
		
		// Empty integer bounds mean the clip would cover nothing, so no "clip" element is appended
		// at all.
		if (rect.isEmpty()) return;
		
		XmlElement parentTag=tag;
		tag=tag.createElement("clip");
		
		double[] val=new double[6];
		b.getTransform().getMatrix(val);
		// Each matrix value is prefixed with 'M', for example "M1.0M0.0M0.0M1.0M5.0M7.0".
		// getMatrix fills the same order that the AffineTransform(double[]) constructor in decode
		// reads.
		tag.setAttribute("transform","M"+val[0]+"M"+val[1]+"M"+val[2]+"M"+val[3]+"M"+val[4]+"M"+val[5]);
		
		// Iteration runs on a copy, so the clip path's own geometry is not touched.
		GeneralPath path=(GeneralPath) b.getPath().clone();
	
		PathIterator it=path.getPathIterator(null);
		int flag=0;
		double[] files=new double[6];
		StringBuffer str=new StringBuffer("");
		while (!it.isDone()) {
			flag=it.currentSegment(files);
			
		    // The codes 0 to 4 are PathIterator's move, line, quad, cubic and close segment types.
		    // A move to (1,2) becomes "M1.0,2.0;", and a close becomes "Z;".
		    if (flag==0)
		        str.append('M').append(files[0]).append(',').append(files[1]).append(';');
		    else if (flag==1)
		        str.append('L').append(files[0]).append(',').append(files[1]).append(';');
		    else if (flag==2)
		        str.append('Q').append(files[0]).append(',').append(files[1]).append(',').append(files[2]).append(',').append(files[3]).append(';');
		    else if (flag==3)
		        str.append('C').append(files[0]).append(',').append(files[1]).append(',').append(files[2]).append(',').append(files[3]).append(',')
					.append(files[4]).append(',').append(files[5]).append(';');
			else if (flag==4)
		        str.append("Z;");

			it.next();
		}
		
		tag.setAttribute("path",str.toString());
		
		parentTag.appendChild(tag);
		
	}
	
	@Override
	public SvgElement decode(XmlElement tag,SvgElement parent) {
		ClipPath c=new ClipPath((ExecResult) parent);	
		
		// Each group is the text between two 'M' markers, so exponent forms such as "1.0E-5" still
		// parse as one value.
		Matcher m=Pattern.compile("M([^M]+)").matcher(tag.getAttribute("transform"));
		
		double[] files=new double[6];
		// Exactly six values are read. If the attribute has fewer, find fails and group(1) throws.
		for (int i=0;i<6;i++) {
			m.find();
			files[i]=Double.parseDouble(m.group(1));
		}
		
		c.setTransform(new AffineTransform(files));
		
		// Decoding always builds an even-odd path, because encode does not store the winding rule.
		GeneralPath path=new GeneralPath(GeneralPath.WIND_EVEN_ODD, 1);
		Pattern p=Pattern.compile("([^;]+);");
		// The class accepts digits, '-', '.', '^' and 'E', so exponent notation survives. The
		// command letters M, L, Q, C and Z are never matched as numbers.
		Pattern p2=Pattern.compile("([0-9\\-\\.^E]+)");		  
		
		Matcher div=p.matcher(tag.getAttribute("path"));
		String div2;
		
		int j;
		char flag;
		float[] val=new float[6];
		// each segment is a command letter followed by its coordinates, ended by ';'
		while (div.find()) {
			div2=div.group(1);
			flag=div2.charAt(0);						  
			m=p2.matcher(div2);
			j=0;
			while (m.find()) {
				// The val array is reused across segments, and each command reads only as many
				// leading values as it needs.
				val[j++]=Float.parseFloat(m.group(1));
			}
			if (flag=='M') path.moveTo(val[0],val[1]);
			else if (flag=='L') path.lineTo(val[0],val[1]);
			else if (flag=='Q') path.quadTo(val[0],val[1],val[2],val[3]);
			else if (flag=='C') path.curveTo(val[0],val[1],val[2],val[3],val[4],val[5]);
			else if (flag=='Z') path.closePath();
		}

		  c.setPath(path);
		
		return c;
	}
	
}
