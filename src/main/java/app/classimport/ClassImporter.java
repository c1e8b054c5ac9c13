/*
 * Imports compiled classes read through a Javassist ClassPool into the model repository as Class
 * elements nested in Package elements. findOrCreateClass returns an existing Class with the same
 * qualified name, or builds the package chain and a new Class that populateClass fills with
 * visibility, abstract, interface and final flags and a persistence stereotype. populateClass
 * calls back into findOrCreateClass for the superclass and selected interfaces, linking them with
 * Generalization and Realization elements, and then hands accessors, fields and methods to helper
 * builders. The importedIds set is shared across these recursive calls and records which class
 * elements have been fully populated.
 */
package app.classimport;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.Modifier;
import javassist.NotFoundException;

import app.ddl2.OrmUtils;
import app.util.Logger;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.model.StereotypeProperty;

/**
 * An importer. Given a ClassPool and a repository,
 * findOrCreateClass(name) pulls in the class and dependent classes,
 * creating new Classes and Packages in the repository as needed.
 *
 * Subclassing, interfaces, methods etc are added as well.
 */
public class ClassImporter extends ModelBuilderBase {

  private ModelRepository2 repository = null;
  private ClassPool classPool = null;
  private String[] includedInterfaces = null;
  /**
   * Holds ids of class elements whose population has completed; an id is added only at the end of
   * populateClass, and the set lasts as long as this importer.
   */
  private final Set importedIds = new HashSet();

  private static final String OBJECT_CLASS_NAME = "java.lang.Object",
      JAVA_PACKAGE = "java",
      JAVAX_PACKAGE = "javax";

  public ClassImporter(ModelRepository2 repository, ClassPool loader, String[] includedInterfaces) {
    super(repository);
    this.repository = repository;
    this.classPool = loader;
    this.includedInterfaces = includedInterfaces;
  }

  /**
   * Returns the Class element for a fully qualified name, or null if any step throws, since every
   * exception is logged and swallowed. The pool lookup runs first, so a name the pool cannot find
   * fails before any package is created.
   */
  public ModelElement3 findOrCreateClass(String fullName) {
    ModelElement3 result = null;
    try {
      CtClass clazz = classPool.get(fullName);
      // if the class is already imported, use that
      Iterator i = repository.elementIterator("Class");
      if(i != null) {
        while(i.hasNext()) {
          ModelElement3 element = (ModelElement3) i.next();
          // The scan does not stop at a match, so if several Class elements share the qualified
          // name, the last one iterated is returned.
          if(OrmUtils.getQualifiedName(element).equals(fullName)) {
            result = element;
          }
        }
      }
      if(result == null) { // if not found, create a new class
        ModelElement3 lastPackage = null;
        // A name without a dot gets no package chain, and the new class is not added to any
        // package.
        if(fullName.indexOf(".") >= 0) {
          String packageName = fullName.substring(0, fullName.lastIndexOf("."));
          String partialPackage = "";
          // Walks the package path one segment at a time: for "a.b.C", partialPackage becomes "a"
          // and then "a.b", and each is looked up by qualified name so that existing packages are
          // reused.
          StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
          while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            partialPackage += token;
            // does this package already exist?
            boolean found = false;
            i = repository.elementIterator("Package");
            if(i != null) {
              while(i.hasNext()) {
                ModelElement3 element = (ModelElement3) i.next();
                if(OrmUtils.getQualifiedName(element).equals(partialPackage)) {
                  found = true;
                  lastPackage = element;
                  break;
                }
              }
            }
            if(!found) {
              // A missing first segment becomes a repository-level Package, while a later missing
              // segment is created as a child of the package found or created for the previous
              // segment.
              if(lastPackage == null) {
                lastPackage = repository.createElement("Package");
              }
              else {
                lastPackage = lastPackage.createChild("Package");
              }
            }
            // Naming a newly created package is what lets later lookups match it by qualified
            // name; packages that were found get the same token reapplied.
            lastPackage.setName(token);
            partialPackage += ".";
          }
        }
        ModelElement3 classElement = repository.createElement("Class");
        // The class is populated before it is attached to its package, and population may first
        // import its superclass and interfaces recursively.
        populateClass(clazz, classElement);
        if(lastPackage != null) {
          lastPackage.addChild(classElement);
        }
        result = classElement;
      }
    }
    catch(Exception e) {
      Logger.logError(e);
    }
    return result;
  }

  private void populateClass(CtClass clazz, ModelElement3 classElement) {
    // already done this one
    if(importedIds.contains(classElement.getId())) {
      return;
    }
    
    classElement.setName(clazz.getSimpleName());

    // modifiers
    int modifiers = clazz.getModifiers();
    // accessName comes from the base class and turns the modifier bits into a visibility
    // selection.
    classElement.setModelPropertyAsStringSelection("visibility", accessName(modifiers));
    // abstract
    classElement.setModelPropertyAsBoolean("abstract", (modifiers & Modifier.ABSTRACT) > 0);
    // interface
    ModelElement3 jcode = getOrCreateDetail(classElement, "JavaClassCodeDetail");
    jcode.setModelPropertyAsBoolean("javaInterface", clazz.isInterface());
    // final
    jcode.setModelPropertyAsBoolean("javaFinal", (modifiers & Modifier.FINAL) > 0);
    // stereotype
    StereotypeProperty prop = (StereotypeProperty) classElement.getModelPropertyByName("stereotypes");
    // Every imported class gets the "ORM Persistable" stereotype, whatever its kind.
    prop.addStereotype("ORM Persistable", repository);

    // superclass
    try {
      if(clazz.getSuperclass() != null) {
        String superClassName = clazz.getSuperclass().getName();
        // Superclasses in the "java" or "javax" packages (or their subpackages) are not imported.
        if(!superClassName.equals(OBJECT_CLASS_NAME) &&
            !superClassName.startsWith(JAVA_PACKAGE + ".") &&
            !superClassName.startsWith(JAVAX_PACKAGE + ".")) {
          // The superclass is imported, and populated if new, before this class's own
          // relationships, accessors and operations.
          ModelElement3 superElement = findOrCreateClass(superClassName);
          Relationship2 generalization = null;
          if(superElement != null) {
            // Looks through the superclass's relationships for a Generalization whose subtype is
            // this class, so importing again reuses that link instead of adding a second one.
            Relationship2[] relationships = ((Classifier) superElement).toFromRelationshipArray();
            for(int j = 0; j < relationships.length; j++) {
              Relationship2 r = relationships[j];
              if(r.getModelType().equals("Generalization")) {
                if(r.getSubtype().getId().equals(classElement.getId())) {
                  generalization = r;
                  break;
                }
              }
            }
            if(generalization == null) {
              generalization = (Relationship2) repository.createElement("Generalization");
              generalization.setSupertype((Classifier) superElement);
              generalization.setSubtype((Classifier) classElement);
            }
          }
        }
      }
    }
    catch(NotFoundException e) {
      Logger.logWarning(e);
    }

    // interfaces
    try {
      if(clazz.getInterfaces() != null && clazz.getInterfaces().length > 0) {
        CtClass[] ilist = clazz.getInterfaces();
        // Interfaces are walked from last to first. Each is linked only if it is in the configured
        // list or already exists as a Class in the repository, and no existing Realization is
        // looked up before a new one is created.
        for(int j = ilist.length - 1; j >= 0; j--) {
          CtClass interfaceClass = ilist[j];
          if(isIncludedInterface(interfaceClass.getName()) ||
              hasClassNamed(interfaceClass.getName())) {
            ModelElement3 interfaceElement = findOrCreateClass(interfaceClass.getName());
            if(interfaceElement != null) {
              Relationship2 realization = (Relationship2) repository.createElement("Realization");
              realization.setSupertype((Classifier) interfaceElement);
              realization.setSubtype((Classifier) classElement);
            }
          }
        }
      }
    }
    catch(NotFoundException e) {
      Logger.logWarning(e);
    }
    
    // The three builders run after the relationships are in place, in this order: accessors, then
    // fields, then declared methods.
    new GetterSetterConverter(clazz, classElement, repository).convertAccessors();

    new FieldAttributeMapper(clazz, classElement, repository).mapFields();
    
    // add operations from the declared methods
    new MemberImporter(clazz, classElement, repository).importOperations();
    
    // Recorded last, so the guard at the top skips only elements whose population ran to the end.
    importedIds.add(classElement.getId());
  }

  private boolean isIncludedInterface(String name) {
    // Compares fully qualified names exactly; the array passed to the constructor must not be
    // null.
    for(int i = 0; i < includedInterfaces.length; i++) {
      if(includedInterfaces[i].equals(name)) {
        return true;
      }
    }
    return false;
  }

  private boolean hasClassNamed(String className) {
    // Scans every Class element by qualified name, the same test findOrCreateClass uses.
    Iterator i = repository.elementIterator("Class");
    if(i != null) {
      while(i.hasNext()) {
        ModelElement3 element = (ModelElement3) i.next();
        if(OrmUtils.getQualifiedName(element).equals(className)) {
          return true;
        }
      }
    }
    return false;
  }

}
