/*
 * A diagram element with layout sizes and contents: padding of 10 on each axis and a minimum size
 * of 30 by 30 by default, plus a feature array, one property and a stereotype, all null until set.
 * Each setter stores its value as given, with no range check, and the feature array is kept by
 * reference, so later changes to its elements show here.
 */
package app.diagram.element2;

public class Classifier extends Element2 {

  public Classifier(int id){
    super(id);
  }

  public int getPaddingX(){ return paddingX; }
  public int getPaddingY(){ return paddingY; }

  public void setPaddingX(int value){
    paddingX = value;
  }

  public void setPaddingY(int value){
    paddingY = value;
  }

  public int getMinWidth(){ return minWidth; }
  public int getMinHeight(){ return minHeight; }

  public void setMinWidth(int value){ minWidth = value; }
  public void setMinHeight(int value){ minHeight = value; }

  public Feature[] getFeatures(){
    return features;
  }

  public Property2 getProperty(){
    return property;
  }

  public void setFeatures(Feature[] value){
    features = value;
  }

  public void setProperty(Property2 value){
    property = value;
  }

  public String getStereotype(){
    return stereotype;
  }

  public void setStereotype(String value){
    stereotype = value;
  }

  private int paddingX = 10;
  private int paddingY = 10;
  private int minWidth = 30;
  private int minHeight = 30;

  /**
   * Null until setFeatures runs, so readers of getFeatures must handle null as well as an empty
   * array.
   */
  private Feature[] features = null;
  private Property2 property = null;

  private String stereotype = null;

}
