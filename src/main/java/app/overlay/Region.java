/*
 * A named hit-test area held as a GeneralPath, with entered and pressed flags that Canvas2's
 * dispatch methods set. toString writes the name, flags, winding rule and every path segment as
 * XML, and the package-private string constructor parses that same format back. That lets a region
 * travel as text, as RegionTransferHandler does when importing a drop.
 */
package app.overlay;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class Region 
{
   private String name = null;
   private GeneralPath path = null;
   private boolean entered = false;
   private boolean pressed = false;
   
   /**
    * Expects the layout toString writes: the first child of the root is the area, and its segments
    * are replayed in order. Each segment has six values, but only as many are read as the type
    * needs: two for move and line, four for quad, six for cubic, none for close. Unknown types are
    * skipped.
    */
   Region (String xml)
   {   XmlDocument2 xd = new XmlDocument2();
       XmlElement head = xd.parse(xml).getRootElement();
       this.name = head.getAttribute ("name");
       this.entered = head.getBooleanAttribute("entered");
       this.pressed = head.getBooleanAttribute("pressed");
       XmlElement ae = head.childIterator().next();
       
       GeneralPath gp = new GeneralPath();
       int wr = ae.getIntAttribute("windingRule");
       gp.setWindingRule(wr);
       Iterator i = ae.getChildren("segment");
       XmlElement seg = null;
       int type = -1;
       while (i.hasNext())
       {   seg = (XmlElement)i.next();
           type = seg.getIntAttribute("type");
           // The segment types are distinct, so at most one branch below runs for each segment.
           if (type == PathIterator.SEG_MOVETO)
           {   gp.moveTo(seg.getFloatAttribute("val_0"), seg.getFloatAttribute("val_1"));
               continue;
           }
           if (type == PathIterator.SEG_LINETO)
           {   gp.lineTo(seg.getFloatAttribute("val_0"), seg.getFloatAttribute("val_1"));
               continue;
           }
           if (type == PathIterator.SEG_QUADTO)
           {   gp.quadTo(seg.getFloatAttribute("val_0"), seg.getFloatAttribute("val_1"),
                         seg.getFloatAttribute("val_2"), seg.getFloatAttribute("val_3"));
           }
           if (type == PathIterator.SEG_CUBICTO)
           {   gp.curveTo(seg.getFloatAttribute("val_0"), seg.getFloatAttribute("val_1"),
                          seg.getFloatAttribute("val_2"), seg.getFloatAttribute("val_3"),
                          seg.getFloatAttribute("val_4"), seg.getFloatAttribute("val_5"));
           }
           if (type == PathIterator.SEG_CLOSE)
           {   gp.closePath();
           }
       }
       this.path = gp;
       return;
   }
   
   
   
   public Region (String name, Shape shape)
   {   this.name = name;
       // The shape's outline is copied into a new path, so later changes to the shape do not move
       // the region. Both flags start false.
       this.path = new GeneralPath(shape);
       return;
   }
   
   
   
   public String getName()
   {
       return this.name;
   }
   
   
   public void setName(String name)
   {
       this.name = name;
   }
   
   
   
   public boolean isEntered()
   {
       return this.entered;
   }
   
   
   /**
    * Package-private, so only classes in this package change the flags.
    */
   void setEntered(boolean isEntered)
   {   this.entered = isEntered;
       return;
   }
   
   
   
   public boolean contains (double x, double y)
   {   return this.path.contains(x, y);
   }
   
   
   
   public boolean isPressed()
   {  return this.pressed;
   }
   
   
   void setPressed (boolean isPressed)
   {  this.pressed = isPressed;
   }
   
   
 
   public String toString()
   {
       XmlDocument2 doc = new XmlDocument2();
       XmlElement head = doc.getDocumentNode().createElement("Region");
       head.setAttribute("name", this.name);
       head.setBooleanAttribute("entered", this.entered);
       head.setBooleanAttribute("pressed", this.pressed);
       XmlElement ae = head.createElement("area");
       
       // A null transform yields the path's own coordinates.
       PathIterator pi = this.path.getPathIterator(null);
       ae.setIntAttribute("windingRule", pi.getWindingRule());
       // The array is reused, so slots a segment does not fill keep values from earlier segments
       // (zeros before the first). All six are written each time, and the parser ignores the
       // extras.
       float [] coords = new float[6];
       int segType = -1;
       while(!pi.isDone())
       {   segType = pi.currentSegment(coords);
           XmlElement pe = ae.createElement("segment");
           pe.setIntAttribute("type", segType);
           pe.setFloatAttribute("val_0", coords[0]);
           pe.setFloatAttribute("val_1", coords[1]);
           pe.setFloatAttribute("val_2", coords[2]);
           pe.setFloatAttribute("val_3", coords[3]);
           pe.setFloatAttribute("val_4", coords[4]);
           pe.setFloatAttribute("val_5", coords[5]);
           pi.next();
           ae.appendChild(pe);
       }
       
       head.appendChild(ae);
       doc.getDocumentNode().appendChild(head);

       // The text is taken before dispose releases the document.
       String xml = doc.toXmlString();
       doc.dispose();
       
       return xml;
   }

   
   
   
   public Rectangle getBounds()
   {
       return this.path.getBounds();
   }
   
   
   
   public Rectangle2D getBounds2D()
   {
       return this.path.getBounds2D();
   }
   
   
   
   public Shape getShape()
   {
       // Returns the internal path itself, so changing it changes hit-testing.
       return this.path;
   }
}
