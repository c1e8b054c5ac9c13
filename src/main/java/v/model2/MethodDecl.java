/*
 * Holds one parsed function: name and region from Region, plus kind, visibility, return type, body
 * region, parameters and a signature string. Kind is a short code that defaults to KIND_FUNCTION,
 * and the is-methods test it against the constants. getDisplayName is overridden to return the
 * signature, so lookups by display name, such as ClassDecl.findMethod, match on signature rather
 * than name.
 */
package v.model2;

/**
 * Represents a method or function.
 */
public class MethodDecl extends Region {

  // Kinds of MethodDecl
  public static final short KIND_FUNCTION = 0;
  public static final short KIND_CONSTRUCTOR = 1;
  public static final short KIND_DESTRUCTOR = 2;
  public static final short KIND_OPERATOR = 3;
  private Visibility visibility;
  private TypeReference returnType;
  private short kind;
  /**
   * Body region.
   */
  private int bodyX1, bodyY1;
  /**
   * Body coordinates are separate from the declaration region. ClassDecl.shiftPositions moves them
   * with the same rule it applies to the region.
   */
  private int bodyX2, bodyY2;
  private Parameter2[] parameters;
  private String signature;

  public MethodDecl() {
    kind = KIND_FUNCTION;
  }

  /**
   * @return Visibility
   */
  public Visibility getVisibility() {
    return visibility;
  }

  public void setVisibility(Visibility lAVisibility) {
    visibility = lAVisibility;
  }

  public int getBodyX1() {
    return bodyX1;
  }

  public void setBodyX1(int x) {
    bodyX1 = x;
  }

  public int getBodyY1() {
    return bodyY1;
  }

  public void setBodyY1(int y) {
    bodyY1 = y;
  }

  public int getBodyX2() {
    return bodyX2;
  }

  public void setBodyX2(int x) {
    bodyX2 = x;
  }

  public int getBodyY2() {
    return bodyY2;
  }

  public void setBodyY2(int y) {
    bodyY2 = y;
  }

  public TypeReference getReturnType() {
    return returnType;
  }

  public void setReturnType(TypeReference returnTypeArg) {
    returnType = returnTypeArg;
  }

  public boolean isConstructor() {
    return kind == KIND_CONSTRUCTOR;
  }

  public boolean isDestructor() {
    return kind == KIND_DESTRUCTOR;
  }

  public boolean isOperator() {
    return kind == KIND_OPERATOR;
  }

  public short getKind() {
    return kind;
  }

  public void setKind(short lAKind) {
    kind = lAKind;
  }

  public Parameter2[] getParameters() {
    return parameters;
  }

  public void setParameters(Parameter2[] lAParameters) {
    parameters = lAParameters;
  }

  /**
   * @return String
   */
  @Override
  public String getDisplayName() {
    // Returns null until setSignature has been called.
    return signature;
  }

  public void setSignature(String lASignature) {
    signature = lASignature;
  }

}
