/*
 * Holds one parsed class: name and region from Region, an owner name, a body region, visibility,
 * kind, supertypes, and arrays of attributes, methods and nested classes. Members are collected
 * through the add methods into lists. freezeLists must then be called to copy them into the arrays
 * that the getters, the find methods and shiftPositions read; until then those getters return
 * null. shiftPositions moves stored x coordinates by a delta for every region that ends at or
 * after a given position, recursing into nested classes.
 */
package v.model2;

import java.util.ArrayList;

/**
 * Represents a class in a source file.
 */
public class ClassDecl extends Region {

  /**
   * Name of the enclosing scope. When it is non-null, ModelDumper prints it before the class name
   * with a dot.
   */
  private String owner;
  private Visibility visibility;
  /**
   * the class declaration body.
   */
  private int bodyX1, bodyY1;
  /**
   * The body region is kept apart from the declaration region inherited from Region, and
   * shiftPositions adjusts it separately.
   */
  private int bodyX2, bodyY2;
  private TypeReference[] supertypes;
  private Attribute2[] attributes;
  /**
   * Filled only by freezeLists from methodsList, and returned by getMethods.
   */
  private MethodDecl[] functions;
  private ClassDecl[] nestedClasses;

  // Kinds of ClassDecl
  public static final short KIND_PLAIN = 0;
  public static final short KIND_INTERFACE = 1;
  public static final short KIND_ENUM = 2;
  private short kind;

  public ClassDecl() {
    kind = KIND_PLAIN;
    // These lists exist only until freezeLists nulls them, so every add call has to come before
    // freezeLists.
    attributesList = new ArrayList();
    methodsList = new ArrayList();
    nestedClassesList = new ArrayList();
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

  public String getOwner() {
    return owner;
  }

  public void setOwner(String o) {
    owner = o;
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

  public short getKind() {
    return kind;
  }

  public void setKind(short shortKind) {
    kind = shortKind;
  }

  public TypeReference[] getSupertypes() {
    return supertypes;
  }

  public void setSupertypes(TypeReference[] supertypesArg) {
    supertypes = supertypesArg;
  }

  public Attribute2[] getAttributes() {
    return attributes;
  }

  private ArrayList attributesList;

  public void addAttribute(Attribute2 lAAttribute) {
    attributesList.add(lAAttribute);
  }

  public MethodDecl[] getMethods() {
    return functions;
  }

  private ArrayList methodsList;

  public void addMethod(MethodDecl lAMethod) {
    methodsList.add(lAMethod);
  }

  public ClassDecl[] getNestedClasses() {
    return nestedClasses;
  }

  private ArrayList nestedClassesList;

  public void addNestedClass(ClassDecl lAClass) {
    nestedClassesList.add(lAClass);
  }

  // Use this method after using the adders to move the
  // lists to the arrays.
  public void freezeLists() {
    // Each list is converted at most once: it is nulled after conversion, so a repeated call keeps
    // the arrays already built.
    if (attributesList != null) {
      attributes = new Attribute2[attributesList.size()];
      attributesList.toArray(attributes);
      attributesList.clear();
      attributesList = null;
    }
    if (methodsList != null) {
      functions = new MethodDecl[methodsList.size()];
      methodsList.toArray(functions);
      methodsList.clear();
      methodsList = null;
    }
    if (nestedClassesList != null) {
      nestedClasses = new ClassDecl[nestedClassesList.size()];
      int index = 0;
      // Nested classes are frozen while they are copied, so one call on the outermost class
      // readies the whole tree.
      for(ClassDecl classDecl : (ArrayList<ClassDecl>)nestedClassesList) {
        nestedClasses[index] = classDecl;
        classDecl.freezeLists();
        index++;
      }
      nestedClassesList.clear();
      nestedClassesList = null;
    }
  }

  public Attribute2 findAttribute(String attributeName) {
    Attribute2[] attributesA = getAttributes();
    // Linear scan that compares display names, which for attributes is the name. The first match
    // wins, and null is returned when none match.
    for(int i = 0; i < attributesA.length; i++) {
      if(attributesA[i].getDisplayName().equals(attributeName)) {
        return attributesA[i];
      }
    }
    return null;
  }

  public MethodDecl findMethod(String methodName, boolean constructor) {
    MethodDecl[] methods = getMethods();
    for(int i = 0; i < methods.length; i++) {
      // Both the signature and the constructor flag must match, so a constructor and an ordinary
      // method with equal signatures are told apart.
      if(methods[i].getDisplayName().equals(methodName) && methods[i].isConstructor() == constructor) {
        return methods[i];
      }
    }
    return null;
  }

  /**
   * Shifts the positions of this class and its contents.
   * @param a int
   * @param deltaChars int
   */
  public void shiftPositions(int a, int deltaChars) {
    // A zero delta would leave every coordinate unchanged, so the method returns before walking
    // the members.
    if(deltaChars == 0) {
      return;
    }

    // attributes
    Attribute2[] attributesA = getAttributes();
    for(int i = 0; i < attributesA.length; i++) {
      shiftItem(attributesA[i], a, deltaChars);
    }

    // methods
    MethodDecl[] methods = getMethods();
    for(int i = 0; i < methods.length; i++) {
      shiftItem(methods[i], a, deltaChars);
      // The method body region uses the same rule as the declaration region: the end moves when it
      // is at or after a, and the start only when strictly after a.
      if(methods[i].getBodyX2() >= a) {
        methods[i].setBodyX2(methods[i].getBodyX2() + deltaChars);
        if(methods[i].getBodyX1() > a) {
          methods[i].setBodyX1(methods[i].getBodyX1() + deltaChars);
        }
      }
    }

    // nested classes
    ClassDecl[] nested = getNestedClasses();
    // Nested classes are shifted recursively, so their own members move as well.
    for(int i = 0; i < nested.length; i++) {
      // Only the start coordinates move here. The recursive call moves the end coordinates in its
      // own self step, so each nested coordinate shifts exactly once.
      if(nested[i].getX2() >= a && nested[i].getX1() > a) {
        nested[i].setX1(nested[i].getX1() + deltaChars);
      }
      if(nested[i].getBodyX2() >= a && nested[i].getBodyX1() > a) {
        nested[i].setBodyX1(nested[i].getBodyX1() + deltaChars);
      }
      nested[i].shiftPositions(a, deltaChars);
    }

    // self
    if(getX2() >= a) {
      setX2(getX2() + deltaChars);
    }
    if(getBodyX2() >= a) {
      setBodyX2(getBodyX2() + deltaChars);
    }
  }

  /**
   * Moves the end when x2 >= a, and the start only when x1 > a. For example, with a region 10..20
   * and delta 3: a=15 gives 10..23, a=10 also gives 10..23, and a=25 leaves it unchanged.
   */
  private void shiftItem(Region item, int a, int deltaChars) {
    if(item.getX2() >= a) {
      item.setX2(item.getX2() + deltaChars);
      if(item.getX1() > a) {
        item.setX1(item.getX1() + deltaChars);
      }
    }
  }
}
