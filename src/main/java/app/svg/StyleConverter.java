/*
 * Reads and writes the paint and line style of a shape as XML elements. encode writes a "shape"
 * element holding the common shape data, then optional "fill", "stroke" and "strokeDetail"
 * children. readStyle takes such a "shape" element and sets the same three properties back on the
 * shape. Fills and strokes that are themselves SvgElements go through a fresh BridgeRegistry in
 * both directions, while solid colors, pattern paints and texture images use the text formats
 * built here. Colors travel as text like "255A10R20G30B" (alpha, red, green, blue), with two
 * marker values that stand for the shape's own fill or stroke color.
 */
package app.svg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.container.Container;
import app.image.ImageCopier;
import app.util.Logger;
import svg.paint.MarkedShape;
import svg.paint.PatternPaint;
import svg.paint.SvgElement;
import svg.paint.SvgShape;
import svg.shading.ImagePaint;
import app.stencil.io.ArchiveWriter;
import app.xml.XmlElement;

/**
 * Abstract base for converters of styled shapes; TextConverter, for example, calls readStyle when
 * reading and super.encode when writing, so the style sits in a "shape" child of its own element.
 */
public abstract class StyleConverter extends ShapeBridge {

    public StyleConverter(Container context) {
        super(context);
    }
    
    /**
     * Rebuilds fill, stroke and stroke style on parent from a "shape" element; a missing "fill",
     * "stroke" or "strokeDetail" child sets that property to null.
     */
    public final void readStyle(XmlElement myRoot, SvgShape parent) {
        final BridgeRegistry reg = new BridgeRegistry(getContext());
        final XmlElement shape = myRoot.childrenNamed("graphic").next();
        super.readShapeCommon(shape, parent);
        
        Paint paint = null;
        Pattern pat = null;
        Matcher mat;
        if(myRoot.countNamed("fill")<1)         
            parent.setFill(null);
        else {
            XmlElement paintRoot = myRoot.childrenNamed("fill").next();
            // encode leaves "fill" with no child for a paint type it cannot write, and such an
            // element decodes to no fill.
            if(paintRoot.childCount()==0)
                parent.setFill(null);
            else {
                // Only the first child of "fill" is read; encode writes at most one.
                XmlElement myPaint = paintRoot.childIterator().next();
                paint = null;
                // Registry-handled paints are tried first; when the registry returns null, the
                // element's name selects one of the formats below.
                SvgElement tmp = reg.decode(myPaint, parent); 
                if(tmp!=null)
                    parent.setFill((Paint)tmp);
                else if(myPaint.getName().equals("visioStylePattern")) {
                    // The pattern splits an "aAbRcGdB" string into alpha, red, green and blue.
                    // find must succeed before group is called, or group throws
                    // IllegalStateException.
                    pat = Pattern.compile("([^A]+)A([^R]+)R([^G]+)G([^B]+)B");
                    mat = pat.matcher(myPaint.getAttr("bgColor"));
                    mat.find();
                    final Object c1 = null;
                    // Alpha "-1" is the marker for the shape's own fill color and "256" for its
                    // stroke color, as written by encode; any other value is a literal color, e.g.
                    // "255A10R20G30B" becomes an opaque Color(10,20,30). The cast to MarkedShape
                    // happens only on a marker.
                    final Color bgColor = (mat.group(1).equals("-1")) ? ((MarkedShape)parent).getFillColor() :
                                          (mat.group(1).equals("256")) ? ((MarkedShape)parent).getStrokeColor() :
                        new Color(Integer.parseInt(mat.group(2)),Integer.parseInt(mat.group(3)),
                                                    Integer.parseInt(mat.group(4)),Integer.parseInt(mat.group(1)));
                    mat = pat.matcher(myPaint.getAttr("patternColor"));
                    mat.find();
                    final Object c2 = null;
                    final Color patColor =(mat.group(1).equals("-1")) ? ((MarkedShape)parent).getFillColor() :
                                          (mat.group(1).equals("256")) ? ((MarkedShape)parent).getStrokeColor():
                        new Color(Integer.parseInt(mat.group(2)), Integer.parseInt(mat.group(3)),
                                                    Integer.parseInt(mat.group(4)), Integer.parseInt(mat.group(1)));
                    
                    // The pattern style number goes to PatternPaint unchanged, together with the
                    // two colors.
                    final int style = myPaint.getInt("patternStyle");
                    parent.setFill(new PatternPaint(style, bgColor, patColor));
                } else if(myPaint.getName().equals("solid")) {
                    pat = Pattern.compile("([^A]+)A([^R]+)R([^G]+)G([^B]+)B");
                    mat = pat.matcher(myPaint.getAttr("ARGB"));            
                    mat.find();
                    final Object c1 = null;
                    // Same marker rules as the pattern colors above.
                    final Color color =  (mat.group(1).equals("-1")) ? ((MarkedShape)parent).getFillColor():    
                                         (mat.group(1).equals("256")) ? ((MarkedShape)parent).getStrokeColor():                            
                        new Color(Integer.parseInt(mat.group(2)), Integer.parseInt(mat.group(3)),
                                                    Integer.parseInt(mat.group(4)), Integer.parseInt(mat.group(1)));
                    parent.setFill(color);                    
                } else if(myPaint.getName().equals(TexturePaintKeys.TEXTURE_PAINT)) {
                    String affineMatrix = myPaint.getAttr(TexturePaintKeys.AFFINE_TRANSFORM);
                    // matrix items
                    pat = Pattern.compile("M([^M]+)");
                    mat = pat.matcher(affineMatrix);
                    double[] tmpMatrix = new double[6];
                    // Reads six numbers from a string like "M1.0M0.0M0.0M1.0M5.0M7.0". This is the
                    // order AffineTransform.getMatrix gives in encode and the double[] constructor
                    // expects, so the example is a pure translation by (5,7).
                    for(int ti=0; ti<tmpMatrix.length; ti++) {
                        mat.find();
                        tmpMatrix[ti] = Double.parseDouble(mat.group(1));
                    }
                    AffineTransform aff = new AffineTransform(tmpMatrix);
                    String img = myPaint.getAttr(TexturePaintKeys.IMAGE);
                    BufferedImage image = null;
                    InputStream is = null;
                    // The image name is looked up in the container and read with ImageIO; any
                    // failure is only logged and leaves image null, which is handled below.
                    try {
                        is = getContext().find(img).openStream();
                        image = javax.imageio.ImageIO.read(is);
                    } catch(Exception e) {
                        Logger.logException(e);
                    } finally {
                        try {
                            is.close();
                        } catch (Exception ex) {
                            Logger.logException(ex);
                        }
                    }
                    // TexturePaint scales the image to this anchor rectangle and repeats it from
                    // there.
                    double x = myPaint.getDouble(TexturePaintKeys.ANCHOR_X); 
                    double y = myPaint.getDouble(TexturePaintKeys.ANCHOR_Y);
                    double w = myPaint.getDouble(TexturePaintKeys.ANCHOR_WIDTH);
                    double h = myPaint.getDouble(TexturePaintKeys.ANCHOR_HEIGHT);
                    // Without an image no fill is set, so the shape keeps the fill it had before.
                    if(image == null) {
                        Logger.logException(new NullPointerException("can not read image"));
                    } else {
                        // The stored transform is applied to the pixels once here and is not kept
                        // on the paint.
                        image = transformImage(aff, image);
                        parent.setFill(new TexturePaint(image,
                                new Rectangle2D.Double(x, y, w, h)));
                    }
                } else {
                    // Unknown fill element names are only logged and leave the fill unchanged.
                    Logger.logWarning(getClass().getName() + ": load not handle :" +
                                      myPaint.getName());
                }
            }
        }
        if(myRoot.countNamed("stroke")<1)
            parent.setStroke(null);
        else {
            final XmlElement strokeRoot = myRoot.childrenNamed("stroke").next();
            XmlElement myStroke = strokeRoot.childIterator().next();
            paint = null;
            SvgElement tmp = reg.decode(myStroke, parent); 
            if(tmp!=null)
                parent.setStroke((Paint)tmp);
            else {
                // Any stroke child the registry does not handle is read through its ARGB
                // attribute, whatever its element name. The -1 and 256 markers are not checked
                // here; encode writes stroke colors only as literals.
                pat = Pattern.compile("([^A]+)A([^R]+)R([^G]+)G([^B]+)B");
                mat = pat.matcher(myStroke.getAttr("ARGB"));
                mat.find();
                paint = new Color(Integer.parseInt(mat.group(2)), Integer.parseInt(mat.group(3)),
                                  Integer.parseInt(mat.group(4)), Integer.parseInt(mat.group(1)));
                parent.setStroke(paint);
            }
        }
        
        // The line style holds the width, the cap and join as BasicStroke codes, the miter limit
        // and an optional dash pattern.
        if(myRoot.countNamed("strokeDetail")<1)         
            parent.setStrokeStyle((BasicStroke)null);
        else {
            XmlElement myStyle = myRoot.childrenNamed("strokeDetail").next();
            float lineWidth;
            int endCap, lineJoin;
            float miterLimit;
            float[] dashArray = null;
            float dashPhase = 0f;
            lineWidth = Float.parseFloat(myStyle.getAttr("stroke-width"));
            // end-cap and line-join are BasicStroke's integer codes, e.g. 0 is CAP_BUTT and
            // JOIN_MITER, 1 is CAP_ROUND and JOIN_ROUND.
            endCap = Integer.parseInt(myStyle.getAttr("end-cap"));
            lineJoin = Integer.parseInt(myStyle.getAttr("line-join"));
            miterLimit = Float.parseFloat(myStyle.getAttr("miter-limit"));
            // A null or empty dash-array gives a solid line through the four-argument BasicStroke
            // constructor.
            if((myStyle.getAttr("dash-array") != null) && !"".equals(myStyle.getAttr("dash-array")) ) {           
                    // Collects every number in the list whatever the separator, so "5.0;3.0;"
                    // becomes {5.0, 3.0}.
                    pat = Pattern.compile("([0-9\\-\\.]+)");
                    mat = pat.matcher(myStyle.getAttr("dash-array"));
                    Vector digits = new Vector();
                    while(mat.find()) 
                        digits.add(mat.group(1));                    
                    dashArray = new float[digits.size()];
                    for(int ii=0; ii<dashArray.length; ii++)
                        dashArray[ii] = Float.parseFloat((String)digits.elementAt(ii));                                                  
                
                    // dash-phase is only read together with a dash array, matching encode, which
                    // writes both or neither.
                    dashPhase = myStyle.getFloat("dash-phase");
                parent.setStrokeStyle(new BasicStroke(lineWidth, endCap, lineJoin, miterLimit, 
                                                        dashArray, dashPhase));    
            } else
                parent.setStrokeStyle(new BasicStroke(lineWidth, endCap, lineJoin, miterLimit));
            
        }
    }
    
    
    /**
     * Applies aff to the pixels with AffineTransformOp, writing into a copy made by ImageCopier.
     * The op rejects the same image as both source and destination.
     */
    private static BufferedImage transformImage(AffineTransform aff, BufferedImage image) {
        BufferedImage tmpImg = ImageCopier.copy(image);
        AffineTransformOp transformOp = new AffineTransformOp(aff, new RenderingHints(
                        RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_DEFAULT));
        return transformOp.filter(image, tmpImg);
    }
    
    /**
     * Writes a "shape" element in the layout readStyle expects, as a child of the root the caller
     * passes.
     */
    @Override
    public void encode(XmlElement root, SvgElement obj) {
        final BridgeRegistry reg = new BridgeRegistry(getContext());
        final SvgShape myObj = (SvgShape)obj;
        XmlElement myRoot = root.newChild("shape");
        super.encode(myRoot, myObj);
        // fill
        if(myObj.getFill()!=null) {
            XmlElement fillRoot = myRoot.newChild("fill");
            // Paint types are tried in order: SvgElements through the registry, then PatternPaint,
            // Color and ImagePaint, matching the names readStyle checks.
            if(myObj.getFill() instanceof SvgElement)
                reg.encode(fillRoot, (SvgElement)myObj.getFill());
            else if(myObj.getFill() instanceof PatternPaint) {
                XmlElement styleElement = fillRoot.newChild("visioStylePattern");
                styleElement.setInt("patternStyle",
                    ((PatternPaint)myObj.getFill()).getVariant());
                final Color bgColor = ((PatternPaint)myObj.getFill()).getForeground();
                final Color patColor = ((PatternPaint)myObj.getFill()).getBackground();
                // Colors are written as alpha, red, green and blue with letter separators, e.g.
                // opaque red is "255A255R0G0B".
                String bg = bgColor.getAlpha()+"A"+bgColor.getRed() + "R" + bgColor.getGreen() + "G" + bgColor.getBlue() + "B"; 
                String patt = patColor.getAlpha()+"A"+patColor.getRed() + "R" + patColor.getGreen() + "G" + patColor.getBlue() + "B";
                // When a pattern color is the very object the shape returns as its fill or stroke
                // color, the marker "-1A-1R-1G-1B" or "256A256R256G256B" is written instead.
                // readStyle then takes the color from the shape again rather than from stored
                // values.
                if(myObj instanceof MarkedShape) {
                    if(bgColor == ((MarkedShape)myObj).getFillColor()) {
                        bg = "-1A-1R-1G-1B";
                    } else if(bgColor == ((MarkedShape)myObj).getStrokeColor()) {
                        bg = "256A256R256G256B";
                    }
                    if(patColor == ((MarkedShape)myObj).getFillColor()) {
                        patt = "-1A-1R-1G-1B";
                    } else if(patColor == ((MarkedShape)myObj).getStrokeColor()) {
                        patt = "256A256R256G256B";
                    }
                }
                styleElement.setAttr("bgColor", bg);
                styleElement.setAttr("patternColor", patt);
                fillRoot.addChild(styleElement);
            } else if(myObj.getFill() instanceof java.awt.Color) {
                final XmlElement colorRoot = fillRoot.newChild("solid");
                final Color c = (Color)myObj.getFill();
                // Solid fills use the same color text and markers as pattern colors.
                String rgb = c.getAlpha()+"A"+c.getRed() + "R" + c.getGreen() + "G" + c.getBlue() + "B";
                if(myObj instanceof MarkedShape) {
                    if(c == ((MarkedShape)myObj).getFillColor()) {
                        rgb = "-1A-1R-1G-1B";
                    } else if(c == ((MarkedShape)myObj).getStrokeColor()) {
                        rgb = "256A256R256G256B";
                    }
                }
                colorRoot.setAttr("ARGB", rgb);
                fillRoot.addChild(colorRoot);                
            }  else if(myObj.getFill() instanceof ImagePaint) {
                XmlElement styleElement = fillRoot.newChild(TexturePaintKeys.TEXTURE_PAINT);
                fillRoot.addChild(styleElement);
                ImagePaint paint = (ImagePaint)myObj.getFill();
                double[] matrix = new double[6];
                paint.getTransform().getMatrix(matrix);
                // The six "M"-prefixed values in getMatrix order are split again by the loop in
                // readStyle.
                styleElement.setAttr(TexturePaintKeys.AFFINE_TRANSFORM, "M" + matrix[0] +
                                     "M" + matrix[1] + "M" + matrix[2] + "M" + matrix[3] + 
                                     "M" + matrix[4] + "M" + matrix[5]);
                final Rectangle2D rect = paint.getAnchorRect();
                styleElement.setAttr(TexturePaintKeys.ANCHOR_X, rect.getX());
                styleElement.setAttr(TexturePaintKeys.ANCHOR_Y, rect.getY());
                styleElement.setAttr(TexturePaintKeys.ANCHOR_WIDTH, rect.getWidth());
                styleElement.setAttr(TexturePaintKeys.ANCHOR_HEIGHT, rect.getHeight());
                
                // The image is saved to a temporary PNG, copied into the container under a new
                // name, and that name goes into the image attribute; on IOException the attribute
                // stays unset.
                BufferedImage img = paint.getImage();
                File imgFile = null;
                try {
                    imgFile = File.createTempFile("img", ".png");
                    javax.imageio.ImageIO.write(img, "png", imgFile);
                    int index = 0;
                    // first free image name inside the container
                    String historyFile = "images/srcImg" + index + ".png";
                    // If images/srcImg0.png and images/srcImg1.png exist, the loop stops at index
                    // 2 and picks images/srcImg2.png.
                    while(getContext().find(historyFile) != null) {
                        index++;
                        historyFile = "images/srcImg" + index + ".png";
                    }
                    ArchiveWriter.copyFileIntoContainer(getContext(),
                            historyFile, imgFile);
                    styleElement.setAttr(TexturePaintKeys.IMAGE, historyFile);
                } catch (IOException e) {
                    Logger.logError(e);
                } finally {
                    // The temporary file is removed whether or not the copy succeeded.
                    if(imgFile != null)
                        imgFile.delete();
                }
            } else {
                // Other paint types are only logged and leave an empty "fill" element behind.
                Logger.logWarning(getClass().getName() + ": save not handle :" +
                                  myObj.getFill());
            }
            myRoot.addChild(fillRoot);
        }
        
        if(myObj.getStroke()!=null) {
            XmlElement strokeRoot = myRoot.newChild("stroke");
            // Only SvgElement and Color strokes are written, and colors go out as literals without
            // the fill or stroke markers.
            if(myObj.getStroke() instanceof SvgElement)
                reg.encode(strokeRoot, (SvgElement)myObj.getStroke());
            else if(myObj.getStroke() instanceof java.awt.Color) {
                XmlElement colorRoot = strokeRoot.newChild("solid");
                final Color c = (Color)myObj.getStroke();
                colorRoot.setAttr("ARGB", c.getAlpha()+"A" + c.getRed() + "R" + c.getGreen() + "G" + c.getBlue() + "B");
                strokeRoot.addChild(colorRoot);
            }
            myRoot.addChild(strokeRoot);
        }
        
        if (myObj.getStrokeStyle()!=null) {            
            BasicStroke strokeStyle = myObj.getStrokeStyle();
            XmlElement styleElement = myRoot.newChild("strokeDetail");                              
                styleElement.setAttr("stroke-width", strokeStyle.getLineWidth());            
                styleElement.setInt("end-cap", strokeStyle.getEndCap());            
                styleElement.setInt("line-join", strokeStyle.getLineJoin());            
                styleElement.setAttr("miter-limit", strokeStyle.getMiterLimit());            
            if(strokeStyle.getDashArray()!=null && strokeStyle.getDashArray().length>0) {                
                String dashArray = "";
                // Each dash value is followed by ";", e.g. {5.0, 3.0} gives "5.0;3.0;", which the
                // number pattern in readStyle splits again.
                for(int ia=0; ia<strokeStyle.getDashArray().length; ia++)
                    dashArray = dashArray + strokeStyle.getDashArray()[ia] + ";";
                styleElement.setAttr("dash-array", dashArray);
                // dash-phase is written only with a dash array, which is also the only case in
                // which readStyle reads it.
                styleElement.setAttr("dash-phase", strokeStyle.getDashPhase());
            }            
            myRoot.addChild(styleElement);
        } 
        
        root.addChild(myRoot);
    }
    
}
