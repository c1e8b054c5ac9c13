/*
 * Walks a class model recursively and prints one line for each class, supertype, attribute, method
 * and parameter to standard output. Each line starts with three spaces per nesting level.
 * dumpClass is the entry point: it prints members at indent + 1 through dumpAttribute and
 * dumpMethod, and recurses into nested classes, so the output reads as an indented outline.
 * Positions print as [(x1, y1), (x2, y2)] pairs taken from Region or TypeReference.
 */
package v.dump;

import v.model2.Attribute2;
import v.model2.ClassDecl;
import v.model2.MethodDecl;
import v.model2.Parameter2;
import v.model2.Region;
import v.model2.TypeReference;

/**
 * Prints a class model tree to standard output.
 */
public class ModelDumper {

  /**
   * Formats the start and end coordinates. For example, a region with x1=3, y1=0, x2=5, y2=1
   * prints as [(3, 0), (5, 1)].
   */
  private String formatRegion(Region region) {
    return "[(" +
      region.getX1() +
      ", " +
      region.getY1() +
      "), (" +
      region.getX2() +
      ", " +
      region.getY2() +
      ")]";
  }

  private static final String INDENT = "   ";

  public void dumpClass(ClassDecl classDecl, int indent) {
    System.out.print(indent(indent));

    String owner = classDecl.getOwner();

    // A non-null owner is joined with a dot, so owner Outer and name Inner print as Outer.Inner.
    String fullName = classDecl.getName();
    if(owner != null) {
      fullName = owner + "." + fullName;
    }

    // Prints the declaration region and the separate body region. Visibility goes through string
    // concatenation, so a null visibility prints as null.
    System.out.println("Class> " + fullName + "; " + "location=" + formatRegion(classDecl) + "; " + "body=[(" + classDecl.getBodyX1() + ", " + classDecl.getBodyY1() + "), (" + classDecl.getBodyX2() + ", " + classDecl.getBodyY2() + ")]; " + "visibility=" + classDecl.getVisibility());

    TypeReference[] supertypes = classDecl.getSupertypes();

    // Each member array can be null, for example before ClassDecl.freezeLists has run or when no
    // supertypes were set. Null counts as zero entries instead of being indexed.
    int count = 0;
    if(supertypes != null) {
      count = supertypes.length;
    }
    for(int i = 0; i < count; i++) {
      System.out.print(indent(indent + 1));
      System.out.println("Extend> " + formatTypeReference(supertypes[i]));
    }

    Attribute2[] attributes = classDecl.getAttributes();
    count = 0;
    if(attributes != null) {
      count = attributes.length;
    }
    for(int i = 0; i < count; i++) {
      dumpAttribute(attributes[i], indent + 1);
    }

    MethodDecl[] methods = classDecl.getMethods();
    count = 0;
    if(methods != null) {
      count = methods.length;
    }
    for(int i = 0; i < count; i++) {
      dumpMethod(methods[i], indent + 1);
    }

    ClassDecl[] nested = classDecl.getNestedClasses();
    count = 0;
    if(nested != null) {
      count = nested.length;
    }
    for(int i = 0; i < count; i++) {
      // Nested classes go one level deeper and print their own members, so the recursion depth
      // follows the class nesting.
      dumpClass(nested[i], indent + 1);
    }
  }

  private String formatTypeReference(TypeReference refA) {
    return refA.getText() + "[(" + refA.getX1() + ", " + refA.getY1() + "), (" + refA.getX2() + ", " + refA.getY2() + ")]";
  }

  private void dumpAttribute(Attribute2 attributeA, int indent) {
    System.out.print(indent(indent));
    System.out.println("Attribute> " + attributeA.getName() + "; " + "location=" + formatRegion(attributeA) + "; " + "type=" + formatTypeReference(attributeA.getType()) + "; " + "visibility=" + attributeA.getVisibility());
  }

  private void dumpMethod(MethodDecl methodA, int indent) {
    System.out.print(indent(indent));
    // print method kind, if info available
    switch(methodA.getKind()) {
      case MethodDecl.KIND_CONSTRUCTOR: {
        System.out.print("Constructor> ");
        break;
      }
      case MethodDecl.KIND_DESTRUCTOR: {
        System.out.print("Destructor> ");
        break;
      }
      case MethodDecl.KIND_OPERATOR: {
        System.out.print("Operator> ");
        break;
      }
      // Any other kind code, including KIND_FUNCTION, is labelled Function>.
      default: {
        System.out.print("Function> ");
        break;
      }
    }
    System.out.print(methodA.getName() + "; " + "location=" + formatRegion(methodA));
    // The signature comes from getDisplayName, which MethodDecl overrides to return its signature
    // string. It is followed by the body region, not the declaration region printed just before.
    System.out.print("; Signature=" + methodA.getDisplayName() + "[(" + methodA.getBodyX1() + ", " + methodA.getBodyY1() + "), (" + methodA.getBodyX2() + ", " + methodA.getBodyY2() + ")]; visibility=" + methodA.getVisibility());
    System.out.println();
    Parameter2[] parameters = methodA.getParameters();
    int count = 0;
    if(parameters != null) {
      count = parameters.length;
    }
    for(int i = 0; i < count; i++) {
      dumpParameter(parameters[i], indent + 1);
    }
  }

  private void dumpParameter(Parameter2 parameterA, int indent) {
    System.out.print(indent(indent));
    System.out.println("Parameter> " + parameterA.getName() + "; " + "location=" + formatRegion(parameterA));
  }

  /**
   * Repeats INDENT once per level. For example, depth 2 gives six spaces, and depth 0 or below
   * gives an empty prefix.
   */
  private String indent(int indent) {
    StringBuffer s = new StringBuffer();
    for(int i = 0; i < indent; i++) {
      s.append(INDENT);
    }
    return s.toString();
  }

}
