/*
 * Converts a shape-info sheet to and from a "vpDiagramShapeInfo" element holding its name, size
 * and named regions. The outline of each region is written as its winding rule plus one "segment"
 * element per path segment, storing the segment type and all six coordinate slots. decode rebuilds
 * each region's path and places it in an array at its recorded index.
 */
package app.svg;

import java.awt.Dimension;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Iterator;

import app.container.Container;
import app.overlay.Region;
import svg.paint.SvgElement;
import svg.paint.SvgRoot;
import svg.paint.SvgSheet;
import app.xml.XmlElement;

public class ShapeInfoConverter extends AbstractBridge
{
	public ShapeInfoConverter(Container writer1) {
		super(writer1);
	}

	@Override
	public void encode(XmlElement tag,SvgElement obj) {
		SvgSheet sh=(SvgSheet) obj;
		XmlElement parentTag=tag;
		
		tag=tag.createElement("vpDiagramShapeInfo");
		// The sheet name is stored in the id attribute and passed back to the SvgSheet constructor
		// on decode.
		tag.setAttribute("id",sh.getName()); 
		
		XmlElement child=tag.createElement("size");
		 Dimension dim=sh.getSize();
		 child.setAttribute("width",dim.getWidth());
		 child.setAttribute("height",dim.getHeight());
		 
		 tag.appendChild(child);
		 
		 XmlElement regions=tag.createElement("regions");
		 // The total sizes the region array on decode.
		 regions.setIntAttribute("total",sh.getCount()); 	
		 XmlElement area;
		 Region region;
		 PathIterator it;
		 float[] val=new float[6];
		 int flag=-1;
		 // Regions are written from last to first. The index attribute still places each one in
		 // its original slot on decode.
		 for (int i=sh.getCount()-1;i>=0;i--) {
			 region=sh.getItem(i);
			 
			 child=regions.createElement("region");
			 child.setIntAttribute("index",i);
			 child.setAttribute("name",region.getName());
			 
			 area=child.createElement("area");
			 it=region.getShape().getPathIterator(null);
			 // The winding rule is kept so that decode restores the same fill rule.
			 area.setIntAttribute("windingRule",it.getWindingRule());
			 while (!it.isDone()) {
				 // val is reused, so slots a segment does not fill keep values from earlier
				 // segments. decode reads only the slots each type needs.
				 flag=it.currentSegment(val);
				 
				 XmlElement segment=area.createElement("segment");
				 // Types 0 to 4 are PathIterator's move, line, quad, cubic and close codes.
				 segment.setIntAttribute("type",flag);
				 segment.setAttribute("val_0",val[0]);
				 segment.setAttribute("val_1",val[1]);
				 segment.setAttribute("val_2",val[2]);
				 segment.setAttribute("val_3",val[3]);
				 segment.setAttribute("val_4",val[4]);
				 segment.setAttribute("val_5",val[5]);							 
				 
				 it.next();
				 area.appendChild(segment);
			 }
			 child.appendChild(area);
			 regions.appendChild(child);
		 }
		 
		 tag.appendChild(regions);
		 
		 parentTag.appendChild(tag);

	}
	
	 @Override
	 public SvgElement decode(XmlElement tag,SvgElement parent) {
		 String name=tag.getAttribute("id");
		 
		 XmlElement size=tag.getChildren("size").next();
		 Dimension dim=new Dimension((int) size.getDoubleAttribute("width"),(int) size.getDoubleAttribute("height"));
		 
		 XmlElement regions=tag.getChildren("regions").next();
		 // Slots that no region element names stay null. An index at or beyond total throws
		 // ArrayIndexOutOfBoundsException.
		 Region region[]=new Region[regions.getIntAttribute("total")];
		 
		 XmlElement child,next;
		 Iterator files=regions.getChildren("region");
		 XmlElement area;
		 int val,index,flag;
		 String reg;
		 Iterator segment;
		 while(files.hasNext()) {
			 next=(XmlElement) files.next();
			 
			 index=next.getIntAttribute("index");
			 reg=next.getStringAttribute("name");
			 
			area=next.getChildren("area").next();
			 GeneralPath path=new GeneralPath();
			 flag=area.getIntAttribute("windingRule");
			 path.setWindingRule(flag);
			 
			 segment=area.getChildren("segment");
			 flag=-1;
			 while (segment.hasNext()) {
				 child=(XmlElement) segment.next();				 
				 val=child.getIntAttribute("type");
				 // Each type code replays the matching GeneralPath call. For example, type 1 with
				 // val_0=3 and val_1=4 becomes lineTo(3,4).
				 if (val==0)
					 path.moveTo(child.getFloatAttribute("val_0"),child.getFloatAttribute("val_1"));
				 else if (val==1)
					 path.lineTo(child.getFloatAttribute("val_0"),child.getFloatAttribute("val_1"));
				 else if (val==2)
					 path.quadTo(child.getFloatAttribute("val_0"),child.getFloatAttribute("val_1"),child.getFloatAttribute("val_2"),child.getFloatAttribute("val_3"));
				 else if (val==3)
					 path.curveTo(child.getFloatAttribute("val_0"),child.getFloatAttribute("val_1"),child.getFloatAttribute("val_2"),child.getFloatAttribute("val_3"),child.getFloatAttribute("val_4"),child.getFloatAttribute("val_5"));
				else if (val==4)
					path.closePath();
			 }
			 
			 region[index]=new Region(reg,path);
		 }
		 return new SvgSheet((SvgRoot) parent,name,dim,region);
	 }
		
}
