/*
 * Provides one shared instance, created on first use, that does three things: it looks up a class
 * mapping in a registry by qualified type name, looks up an attribute of a class mapping by exact
 * name, and counts how many levels lie between a class mapping and its topmost ancestor. Both
 * lookups scan arrays in order, stop at the first match, and return null when nothing matches or
 * the array is null.
 */
package app.lookup3;

import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;

/**
 * Performs searching for classes and attributes.
 */
public class ModelLookup {

  private static ModelLookup instance;

  private ModelLookup() {
  }

  /**
   * Creates the instance on the first call and returns that same object on later calls.
   */
  public static ModelLookup getInstance() {
    if (instance == null) {
      instance = new ModelLookup();
    }
    return instance;
  }

  public ClassMapping findClass(ClassMappingRegistry classes, String type) {
    ClassMapping found = null;
    // Splits at the last dot, so "a.b.C" gives package "a.b" and name "C". With no dot, or with a
    // dot only at index 0, the whole string is kept as the name and there is no package part.
    int pTos = type.lastIndexOf(".");
    String packageName = null;
    String name;
    if (pTos > 0) {
      packageName = type.substring(0, pTos);
      name = type.substring(pTos + 1);
    } else {
      name = type;
    }
    ClassMapping testClass;
    ClassMapping[] familyClasses = classes.getClasses();
    int length = (familyClasses != null ? familyClasses.length : 0);
    String p;
    for (int i = 0; i < length && found == null; i++) {
      testClass = familyClasses[i];
      if (name.equals(testClass.getName())) {
        p = testClass.getStereotype();
        // Without a package part, only a class whose stereotype is null or blank matches. With a
        // package part, the stereotype must equal the package text exactly.
        if (packageName == null) {
          if (p == null || p.trim().length() == 0) {
            found = testClass;
          }
        } else { // packageName != null
          if (packageName.equals(p)) {
            found = testClass;
          }
        }
      }
    }
    return found;
  }

  public AttributeMapping findAttribute(ClassMapping classMapping, String name) {
    AttributeMapping found = null;
    AttributeMapping[] allAttributes = classMapping.getAttributes();
    int length = (allAttributes != null ? allAttributes.length : 0);
    AttributeMapping at;
    for (int i = 0; i < length && found == null; i++) {
      at = allAttributes[i];
      if (at.getName().equals(name)) {
        found = at;
      }
    }
    return found;
  }

  public int countDepth(ClassMapping classMapping) {
    // Counts the class itself as 1, so a class with no parent gives 1 and a class with a parent
    // and a grandparent gives 3.
    int depth = 1;
    ClassMapping parent = classMapping.getParent();
    while (parent != null) {
      depth++;
      parent = parent.getParent();
    }
    return depth;
  }

}
