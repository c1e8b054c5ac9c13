/*
 * Writes a gradient node's shader, with its colors, stop fractions, cycle method and transform,
 * into one "gradientContent" element, and reads it back into an existing node's shader. Each list
 * is packed into a single attribute string with letter delimiters that readGradientContent parses
 * with regular expressions, so both methods must agree on the formats. Colors that are the same
 * object as the parent shape's fill or stroke color are written as marker values so decoding can
 * link them back to the parent.
 */
package app.svg;

import app.container.Container;
import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import svg.paint.GradientNode;
import svg.paint.MarkedShape;
import svg.paint.SvgElement;
import svg.shading.CycleMethod;
import svg.shading.CycleMethods;
import app.xml.XmlElement;

public abstract class GradientBridge extends AbstractBridge
{
  public GradientBridge(Container _context)
    { super(_context); }
  public final void readGradientContent(XmlElement gContent, GradientNode node)
  {
    // A node with no shader is left untouched.
    if (node.getShader() == null)
      return;
    // read color information.
    String colors = gContent.getAttribute("colors");
    // The stored stop count is clamped to the range 0 to the length of the colors string, which
    // bounds the arrays sized below.
    int intStop = Math.max(0, Math.min(Integer.parseInt(gContent.getAttribute("stop")), colors.length()));
    Color[] colorArray = new Color[intStop];
    Matcher matchColor = Pattern.compile("C([^A]+)A([^R]+)R([^G]+)G([^B]+)B").matcher(colors);
    // The loop ends early when fewer stops match than the count; the remaining slots stay null.
    for (int i=0; i<intStop && matchColor.find(); i++)
    {
      int char1 = Integer.parseInt(matchColor.group(1));
      int char2 = Integer.parseInt(matchColor.group(2));
      int char3 = Integer.parseInt(matchColor.group(3));
      int char4 = Integer.parseInt(matchColor.group(4));
      // Alpha -1 and 256 are the markers encode writes for the parent's fill and stroke color;
      // decoding them requires the parent to be a MarkedShape.
      if (char1 == -1)
        colorArray[i] = ((MarkedShape)node.getParent()).getFillColor();
      else if (char1 == 256)
        colorArray[i] = ((MarkedShape)node.getParent()).getStrokeColor();
      else
        colorArray[i] = new Color(char2,char3,char4,char1);
    }
    node.getShader().setColors(colorArray);
    // read fractions information.
    double[] fractionArray = new double[intStop];
    // Fractions are numbers each followed by "F", e.g. "0.0F0.5F1.0F".
    Matcher matchFractions = Pattern.compile("([^F]+)F").matcher(gContent.getAttribute("fractions"));
    for (int i=0; i<intStop && matchFractions.find(); i++)
      fractionArray[i] = Double.parseDouble(matchFractions.group(1));
    node.getShader().setFractions(fractionArray);
    // read cycleMethod information.
    String strCycleMethod = gContent.getAttribute("cycleMethod");
    CycleMethod cycleM = null;
    // An unrecognized name leaves cycleM null.
    if (strCycleMethod.equals("NO_CYCLE"))
      cycleM = CycleMethods.NO_CYCLE;
    else if (strCycleMethod.equals("REFLECT"))
      cycleM = CycleMethods.REFLECT;
    else if (strCycleMethod.equals("REPEAT"))
      cycleM = CycleMethods.REPEAT;
    node.getShader().setCycleMethod(cycleM);
    // read transform information
    AffineTransform trans = null;
    double[] matrix = new double[6];
    Matcher matchTrans = Pattern.compile("M([^M]+)").matcher(gContent.getAttribute("transform"));
    // The six values are in getMatrix order, the same order AffineTransform(double[]) reads;
    // values not found stay 0.0.
    for (int i=0; i<6 && matchTrans.find(); i++) 
      matrix[i] = Double.parseDouble(matchTrans.group(1));
    trans = new AffineTransform(matrix);
    node.getShader().setTransform(trans);
  }
  @Override
  public void encode(XmlElement parent, SvgElement element)
  {
    GradientNode node = (GradientNode)element;
    // creates gradientContent property.
    XmlElement gradientContent = parent.addChild("gradientContent");
    gradientContent.setIntAttribute("stop",node.getShader().getColors().length);
    // read Color's information.
    java.awt.Color[] colorArray = node.getShader().getColors();
    StringBuffer colorBuffer = new StringBuffer("");
    for (int i=0; i<colorArray.length; i++)
    {
      // Format is C<alpha>A<red>R<green>G<blue>B, e.g. "C255A0R0G255B" for opaque blue.
      String strC = "C"+colorArray[i].getAlpha()+"A"+colorArray[i].getRed()+"R"+colorArray[i].getGreen()+"G"+colorArray[i].getBlue()+"B";
      if (node.getParent() instanceof MarkedShape)
      {
        // Compares by identity, not equals. When one Color object is both fill and stroke, the
        // stroke test runs second and "C256A256R256G256B" wins.
        if (colorArray[i] == ((MarkedShape)node.getParent()).getFillColor())
          strC = "C-1A-1R-1G-1B";
        if (colorArray[i] == ((MarkedShape)node.getParent()).getStrokeColor())
          strC = "C256A256R256G256B";
      }
      colorBuffer.append(strC);
    }
    gradientContent.setAttribute("colors",colorBuffer.toString());
    // read fractions information;
    double[] fractionArray = node.getShader().getFractions();
    StringBuffer fractionsBuffer = new StringBuffer("");
    for (int i=0; i<fractionArray.length; i++)
      fractionsBuffer.append(fractionArray[i]+"F");
    gradientContent.setAttribute("fractions",fractionsBuffer.toString());
    // read the cycleMethod information.
    if (node.getShader().getCycleMethod() == CycleMethods.NO_CYCLE)
      gradientContent.setAttribute("cycleMethod","NO_CYCLE");
    else if (node.getShader().getCycleMethod() == CycleMethods.REFLECT)
      gradientContent.setAttribute("cycleMethod","REFLECT");
    else if (node.getShader().getCycleMethod() == CycleMethods.REPEAT)
      gradientContent.setAttribute("cycleMethod","REPEAT");
    // read the transform information.
    double[] matrix = new double[6];
    AffineTransform trans = node.getShader().getTransform();
    trans.getMatrix(matrix);
    gradientContent.setAttribute("transform","M"+matrix[0]+"M"+matrix[1]+"M"+matrix[2]+"M"+matrix[3]+"M"+matrix[4]+"M"+matrix[5]);
    parent.appendChild(gradientContent);
  }
}
