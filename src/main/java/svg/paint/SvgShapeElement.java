package svg.paint;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Vector;

import org.w3c.dom.Element;

import svg.shading.Length;

public class SvgShapeElement extends MarkedShape{
  /** constructor creates the element(only those that represent a Shape)
   * @param root the DOM element of this element
   * @param parent the parent for this element
   */
  public SvgShapeElement(Element root,SvgElement parent){
    // The shape itself is built by applyOpacity, which picks the builder from the node name.
    super(root,parent);
  }
  /** Constructor for Copy */
  public SvgShapeElement(SvgElement parent){
    super(parent);
  }
  /***************
    * adds the <rect> shape to the path @param root the element
    ***/
  private void applyFill(Element root){
    // Width and height have no default; only x, y and the corner radii fall back to 0.
    double x=0  , y=0,
    cornerX=0,cornerY=0,
    width = super.getRoot().resolveLength(root.getAttribute("width"),1),
    height = super.getRoot().resolveLength(root.getAttribute("height"),2);

    boolean isRound = true;

    // The != "" comparisons test references, not text; an absent attribute passes and is resolved
    // too.
    if(root.getAttribute("x") != "" )
      x = super.getRoot().resolveLength(root.getAttribute("x"),1);
    if(root.getAttribute("y") != "")
      y = super.getRoot().resolveLength(root.getAttribute("y"),2);

    if(root.getAttribute("rx") != ""){
      // Radii are doubled because RoundRectangle2D takes arc diameters, so rx = 5 gives 10.
      cornerX = super.getRoot().resolveLength(root.getAttribute("rx"),1)*2;
      if(root.getAttribute("ry") != "")
        cornerY = super.getRoot().resolveLength(root.getAttribute("ry"),2)*2;
      else
        cornerY = cornerX;
    }else if(root.getAttribute("ry") != ""){
      cornerY = super.getRoot().resolveLength(root.getAttribute("ry"),2)*2;
      cornerX = cornerY;
    }else{isRound = false;}

    // Arc diameters are capped at the rectangle size, so rx = 30 on a width of 40 yields 40.
    if(cornerX > width)
      cornerX = width;
    if(cornerY > height)
      cornerY = height;


    if(isRound)
      getPath().append(new RoundRectangle2D.Double(x,y,width,height,cornerX,cornerY),false);
    else
      getPath().append(new Rectangle2D.Double(x,y,width,height),false);


  }
  /***************
    * adds the <circle> shape to the path @param root the element
    ***/
  private void applyFillRule(Element root){
    double cneterX=0,cneterY=0,
          rad= Length.parse(root.getAttribute("r"));
    if(root.getAttribute("cx") != "" )
      cneterX = super.getRoot().resolveLength(root.getAttribute("cx"),1);
    if(root.getAttribute("cy") != "")
      cneterY = super.getRoot().resolveLength(root.getAttribute("cy"),2);

    //circle:
    getPath().append(new Ellipse2D.Double(cneterX-rad,
                                            cneterY-rad,
                                            2*rad,2*rad),false);

  }
  /***************
    * adds the <ellipse> shape to the path @param root the element
    ***/
  private void applyStroke(Element root){
    double cneterX=0,cneterY=0,
          r1 = super.getRoot().resolveLength(root.getAttribute("rx"),1),
          r2 = super.getRoot().resolveLength(root.getAttribute("ry"),2);


    if(root.getAttribute("cx") != "" )
      cneterX = super.getRoot().resolveLength(root.getAttribute("cx"),1);
    if(root.getAttribute("cy") != "")
      cneterY = super.getRoot().resolveLength(root.getAttribute("cy"),2);


      //Ellipse:

      getPath().append(new Ellipse2D.Double(cneterX-r1,
                                          cneterY-r2,
                                          2*r1,2*r2),false);

  }
  /***************
    * adds the <line> shape to the path @param root the element
    ***/
  private void applyStrokeStyle(Element root){
    double x1=0  , y1=0,
    x2=0  , y2=0;

    if(root.getAttribute("x1") != "" )
      x1 = super.getRoot().resolveLength(root.getAttribute("x1"),1);
    if(root.getAttribute("y1") != "")
      y1 = super.getRoot().resolveLength(root.getAttribute("y1"),2);
    if(root.getAttribute("x2") != "" )
      x2 = super.getRoot().resolveLength(root.getAttribute("x2"),1);
    if(root.getAttribute("y2") != "")
      y2 = super.getRoot().resolveLength(root.getAttribute("y2"),2);

    //line:
    getPath().append(new Line2D.Double(x1,y1,x2,y2),false);

    }
  /***************
    * adds the <polyline> shape to the path @param root the element
    ***/
  private void applyPolyline(Element root){
    String pointsBuff = root.getAttribute("points");
    Vector points = new Vector();
    StringBuffer strBuffer = new StringBuffer("");
    for(int i=0;i<pointsBuff.length();i++){
      char c = pointsBuff.charAt(i);
      // Only digits, dots and minus signs form numbers; an exponent or any other character drops
      // the whole shape.
      if(Character.isDigit(c) || c =='.'){
        strBuffer.append(c) ;
        //continue loop
      }else if(c == '\n' || c == ' ' || c == ',' || c =='\t'){
          if(strBuffer.length()>0)
            points.add(strBuffer.toString());
          strBuffer = new StringBuffer("");
      }else if (c == '-'){//a minus sign starts a new number
          if(strBuffer.length()>0)
            points.add(strBuffer.toString());
        strBuffer = new StringBuffer("-");
      }else{ //insane text property
        return;
      }
    }//end for
    //end with a tail like 3 5|
    if(strBuffer.length()>0)
      points.add(strBuffer.toString());

    // Needs an even count and at least two points; "1 2 3" is rejected.
    if(points.size()%2 == 1 || points.size() < 4){
      return; //insane property
    }

    //movTo for the [0] & make lines for next (count: points.size()/2 -1 )

    getPath().moveTo(Float.parseFloat((String)points.elementAt(0)),
            Float.parseFloat((String)points.elementAt(1)));

    // For n coordinates this draws n/2 - 1 segments after the initial move.
    for(int i=1;i<points.size()/2;i++){
      getPath().lineTo(Float.parseFloat((String)points.elementAt(i*2)),
              Float.parseFloat((String)points.elementAt(i*2+1)));

      }

    }//end polyline
  /***************
    * adds the <polygon> shape to the path @param root the element
    ***/
  private void applyPolygon(Element root){
    String pointsBuff = root.getAttribute("points");
    Vector points = new Vector();
    StringBuffer strBuffer = new StringBuffer("");
    for(int i=0;i<pointsBuff.length();i++){
      char c = pointsBuff.charAt(i);
      if(Character.isDigit(c) || c=='.'){
        strBuffer.append(c) ;
        //continue loop
      }else if(c == '\n' || c == ' ' || c == ',' || c =='\t'){
          if(strBuffer.length()>0)
            points.add(strBuffer.toString());
          strBuffer = new StringBuffer("");
      }else if (c == '-'){//a minus sign starts a new number
          if(strBuffer.length()>0)
            points.add(strBuffer.toString());
        strBuffer = new StringBuffer("-");
      }
      else{ //insane text property
        return;
      }
    }//end for
    //end with a tail like 3 5|
    if(strBuffer.length()>0)
      points.add(strBuffer.toString());

    if(points.size()%2 == 1 || points.size() < 4){
      return; //insane property
    }

    //movTo for the [0] & make lines for next (count: points.size()/2 -1 )

    getPath().moveTo(Float.parseFloat((String)points.elementAt(0)),
            Float.parseFloat((String)points.elementAt(1)));

    for(int i=1;i<points.size()/2;i++){
      getPath().lineTo(Float.parseFloat((String)points.elementAt(i*2)),
              Float.parseFloat((String)points.elementAt(i*2+1)));

      }
    // Closing the path is the only difference from the polyline builder.
    getPath().closePath();
  }
  /**
   * builds the shape of this element according to its node name
   ***/
  @Override
  protected void applyOpacity(Element root)
  {
    String rootName = root.getNodeName().intern();

    // Names are compared with ==, so the name is interned first.
    if(rootName == "rect")
      applyFill(root);
    else if(rootName  == "circle")
      applyFillRule(root);
    else if(rootName  == "ellipse")
      applyStroke(root);
    else if(rootName  == "line")
      applyStrokeStyle(root);
    else if(rootName  == "polyline")
      applyPolyline(root);
    else if(rootName  == "polygon")
      applyPolygon(root);
  }

}
