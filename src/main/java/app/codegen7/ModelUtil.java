/*
 * Maps source-code elements (namespaces, fields, methods, parameters and type parameters) onto
 * elements of a model repository. It finds them by qualified name or signature and, when asked,
 * creates the ones that are missing. It also offers lookups over relationships, association ends
 * and diagram connectors. Qualified names are walked one segment at a time: '.' parts go through
 * namespace children (Package, Subsystem, Model, Collaboration) and '$' parts go through nested
 * Class children, and a null parent stands for the repository's root elements. Each
 * find/getOrCreate pair differs only in its create flag. Every member is static and no state is
 * shared between calls.
 */
package app.codegen7;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import app.dotnet.DotNetFieldModifiers;
import app.dotnet.DotNetModifierNames;
import v.model.Association2;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.DataType2;
import app.model.DotNetCodeDetail;
import app.model.ModelElement3;
import app.model.ParameterDirection;
import app.model.ModelParent;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.ElementCollection;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.ParameterTypeHandler;
import app.model3.CodeMethod;
import app.model3.MemberHolder;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.uml.relations.ModelRelations;
import ejb.codedetail.ClassCodeDetail;
import app.diagram.Connector;
import app.view.DiagramNode;
import app.util.Logger;

public class ModelUtil {

  /**
   * A null parent selects the repository's top-level elements of the given type rather than a
   * child list. Either branch may return null, and getNamespaceElements counts that as zero
   * elements.
   */
  public static ModelElement3[] getChildrenOf(ModelRepository2 modelrepository2, String type, ModelElement3 parent) {
    if (parent != null) {
      return parent.toChildrenArray(type);
    } else { // get root elements
      return modelrepository2.getRootElements(type);
    }
  }

  /**
   * Collects a parent's direct Package, Subsystem, Model and Collaboration children in that order,
   * keeping only the first element seen for each name across all four kinds. For example, a
   * Package "a" followed by a Model "a" yields only the Package. Each name check scans the list,
   * so the cost grows with the number of children.
   */
  public static Iterator getNamespaceChildren(ModelElement3 parent) {
    Vector<String> nameList = new Vector<>();
    Vector<ModelElement3> children = new Vector<>();
  
    // childIterator may return null when the parent has no children of that kind, so each of the
    // four blocks is guarded.
    Iterator packages = parent.childIterator("Package");
    if (packages != null) {
      while (packages.hasNext()) {
        ModelElement3 element = (ModelElement3)packages.next();
        // Skipping by name rather than by identity keeps the result name-unique, which
        // findNamespaceChildByName relies on when it returns the first element with a given name.
        if (nameList.contains(element.getName()))  
          continue;
        children.add(element);
        nameList.add(element.getName());
      }
    }
  
    Iterator subsystems = parent.childIterator("Subsystem");
    if (subsystems != null) {
      while (subsystems.hasNext()) {
        ModelElement3 element = (ModelElement3)subsystems.next();
        if (nameList.contains(element.getName()))  
          continue;
        children.add(element);
        nameList.add(element.getName());
      }
    }  
  
    Iterator models = parent.childIterator("Model");
    if (models != null) {
      while (models.hasNext()) {
        ModelElement3 element = (ModelElement3)models.next();
        if (nameList.contains(element.getName()))
          continue;
        children.add(element);
        nameList.add(element.getName());
      }
    }

    Iterator collaborations = parent.childIterator("Collaboration");
    if (collaborations != null) {
      while (collaborations.hasNext()) {
        ModelElement3 element = (ModelElement3)collaborations.next();
        if (nameList.contains(element.getName()))
          continue;
        children.add(element);
        nameList.add(element.getName());
      }
    }
  
    return children.iterator();
  }

  /**
   * Uses the same four-kind, first-name-wins collection as getNamespaceChildren, but goes through
   * getChildrenOf, so a null parent scans the repository roots; the result is an array rather than
   * an iterator.
   */
  public static ModelElement3[] getNamespaceElements(ModelRepository2 modelrepository2, ModelElement3 parent) {
    ModelElement3[] elts = null;
    Vector<String> nameList = new Vector<>();
    Vector<ModelElement3> children = new Vector<>();
  
    elts = getChildrenOf(modelrepository2, "Package", parent);
    // A null array from getChildrenOf is treated as zero elements; the same pattern repeats for
    // each kind below.
    int length = elts != null ? elts.length : 0;
    for (int i = 0; i < length; i++) {
      ModelElement3 element = elts[i];
      if (nameList.contains(element.getName()))  
        continue;
      children.add(element);
      nameList.add(element.getName());
    }
  
    elts = getChildrenOf(modelrepository2, "Subsystem", parent);
    length = elts != null ? elts.length : 0;
    for (int i = 0; i < length; i++) {
      ModelElement3 element = elts[i];
      if (nameList.contains(element.getName()))  
        continue;
      children.add(element);
      nameList.add(element.getName());
    }
  
    elts = getChildrenOf(modelrepository2, "Model", parent);
    length = elts != null ? elts.length : 0;
    for (int i = 0; i < length; i++) {
      ModelElement3 element = elts[i];
      if (nameList.contains(element.getName()))
        continue;
      children.add(element);
      nameList.add(element.getName());
    }
  
    elts = getChildrenOf(modelrepository2, "Collaboration", parent);
    length = elts != null ? elts.length : 0;
    for (int i = 0; i < length; i++) {
      ModelElement3 element = elts[i];
      if (nameList.contains(element.getName()))
        continue;
      children.add(element);
      nameList.add(element.getName());
    }
  
    return children.toArray(new ModelElement3[children.size()]);
  }

  public static ModelElement3 findPackage(ModelRepository2 repository, Namespace2 namespace) {
    return findPackage(repository, namespace, false);
  }

  /**
   * Runs the same walk as findPackage but creates each missing segment along the path as a
   * Package.
   */
  public static ModelElement3 getOrCreatePackage(ModelRepository2 repository, Namespace2 namespace) {
    return findPackage(repository, namespace, true);
  }

  public static ModelElement3 findPackage(ModelRepository2 modelrepository2, Namespace2 namespace, boolean create) {
    return findPackageByName(modelrepository2, namespace.getQualifiedName(), create );
  }

  /**
   * Resolves a dotted package path from the root downward. The first segment is matched by name
   * against namespace-kind root elements, and each later segment against the namespace children of
   * the previous match. A string with no tokens, such as "" or ".", returns null. When create is
   * false, the walk ends with null at the first segment that does not resolve.
   */
  private static ModelElement3 findPackageByName(ModelRepository2 modelrepository2, String qualifiedName, boolean create) {
    Stack<String> qualifiedNames = new Stack<>();
    {
      StringTokenizer tokenizer = new StringTokenizer(qualifiedName, ".");
      while(tokenizer.hasMoreTokens()) {
        String separating = tokenizer.nextToken();
        // Inserting each token at index 0 reverses the order, so pop (which removes from the end)
        // returns the segments left to right: "a.b.c" pops "a", then "b", then "c".
        qualifiedNames.insertElementAt(separating, 0);
      }
    }
  
    ModelElement3 returningPackage = null;
    if(!qualifiedNames.empty()) {
      String rootPackageName = qualifiedNames.pop();
      returningPackage = findChildByName(modelrepository2, rootPackageName, null);
      // Only the root segment is created through the repository; deeper segments are created as
      // children of the previous package.
      if(returningPackage == null && create) {
        returningPackage = modelrepository2.createModelElement("Package", true );
        returningPackage.setName(rootPackageName);
      }
      // The loop also ends when a segment resolves to null, so the remaining segments are never
      // examined and null is returned.
      while(returningPackage != null && !qualifiedNames.empty()) {
        String childPackageName = qualifiedNames.pop();
        ModelElement3 childPackage = findNamespaceChildByName(childPackageName, returningPackage);
        if(childPackage == null && create) {
          childPackage = returningPackage.createChild("Package");
          childPackage.setName(childPackageName);
        }
        returningPackage = childPackage;
      }
    }
    return returningPackage;
  }

  /**
   * Resolves a type name in stages. A data-type lookup comes first; then '$' is turned into '.',
   * so "p.Outer$Inner" becomes "p.Outer.Inner". The first token is then matched against root
   * namespace elements, falling back to a repository-wide Class search, and each later token is
   * matched under the previous element. A null input, or any segment that fails to resolve, gives
   * null.
   */
  public static ModelElement3 findClassByName(ModelRepository2 modelrepository2, String str) {
    ModelElement3 modelelement1 = null;
    if (str != null) {
      // In Visual Basic repositories, a "System." prefix is stripped before the data-type lookup,
      // so "System.Int32" is tried as "Int32"; on a miss, the full name goes through the normal
      // stages.
      if ("Visual Basic".equals(modelrepository2.getProgrammingLanguage()) && str.startsWith("System.")) {
        ModelElement3 tempType = modelrepository2.findDataType(str.substring("System.".length()));
        if (tempType != null) return tempType;
      }
      modelelement1 = modelrepository2.findDataType(str);
      if (modelelement1 == null) {
        String newName  = str.replace('$', '.');
        StringTokenizer tokens = null;
        { 
          tokens = new StringTokenizer(newName, ".");
          if (tokens.hasMoreTokens()) {
            String s = tokens.nextToken();
            modelelement1 = findChildByName(modelrepository2, s, null);
            if (modelelement1 == null)
              modelelement1 = modelrepository2.findModelElement("Class", s);
          }
        }
        ModelElement3 modelelement2;
        // The loop stops as soon as a segment yields nothing, so a partly resolved name returns
        // null rather than the deepest element found.
        for (; modelelement1 != null && tokens.hasMoreTokens(); modelelement1 = modelelement2) {
          String s2 = tokens.nextToken();
          modelelement2 = null;
          // Only Package elements search namespace children. Any other current element (including
          // a Model or a Class) is searched only for Class children, and a Package also tries
          // Class children when no namespace child matches.
          if ("Package".equals(modelelement1.getModelType()))
            modelelement2 = findNamespaceChildByName(s2, modelelement1);
          if (modelelement2 == null)
            modelelement2 = modelelement1.getChildByName("Class", s2);
        }

      }
    }
    return modelelement1;
  }

  /**
   * Builds the name with '.' after namespace ancestors and '$' after class ancestors and those of
   * any other type, e.g. "p.Outer$Inner".
   */
  public static String getNestedQualifiedName(ModelElement3 element) {
    return QualifiedNames.qualifiedName(element);
  }

  public static ModelElement3 findClass(ModelRepository2 repository, Namespace namespace) {
    return findClass(repository, namespace, false);
  }

  /**
   * Same lookup as findClass, but each missing package and class segment along the qualified name
   * is created.
   */
  public static ModelElement3 getOrCreateClass(ModelRepository2 repository, Namespace namespace) {
    return findClass(repository, namespace, true);
  }

  /**
   * Tries the full string as a data type first. Otherwise it splits at the last '.' into a package
   * path and a class part, and splits the class part on '$' into nesting levels. For example,
   * "p.q.Outer$Inner" resolves package "p.q", then "Outer" inside it, then "Inner" under Outer.
   * With create set, each missing level is created on the way down.
   */
  public static ModelElement3 findClassByName(ModelRepository2 repository, String qualifiedNamespaceName, boolean create, boolean skipRepositoryLookup) {
    ModelElement3 dt = repository.findDataType(qualifiedNamespaceName);
    if (dt != null) 
      return dt;

    
    String packageQualifiedName = null;
    int packageNameSeparatorIndex = qualifiedNamespaceName.lastIndexOf(".");
    // Requiring an index above zero means a name whose only '.' is its first character, such as
    // ".X", is not split and is treated entirely as class names.
    if(packageNameSeparatorIndex > 0) {
      packageQualifiedName = qualifiedNamespaceName.substring(0, packageNameSeparatorIndex);
      qualifiedNamespaceName = qualifiedNamespaceName.substring(packageNameSeparatorIndex + 1);
    }
    
    ModelElement3 returningPackage = null;
    if(packageQualifiedName != null)
      returningPackage = findPackageByName(repository, packageQualifiedName, create );
    
    
    Stack<String> qualifiedNames = new Stack<>();
    {
      StringTokenizer tokenizer = new StringTokenizer(qualifiedNamespaceName, "$");
      while(tokenizer.hasMoreTokens()) {
        String separating = tokenizer.nextToken();
        qualifiedNames.insertElementAt(separating, 0);
      }
    }

    ModelElement3 returningClass = null;
    // The class part must contain at least one character other than '$'. Otherwise the stack is
    // empty and pop throws EmptyStackException.
    String topClassName = qualifiedNames.pop();
    // This branch runs both when there is no package part and when the package path did not
    // resolve (create false). In either case the top class is searched across the whole repository
    // unless skipRepositoryLookup is set, and is created at repository level if create is set.
    if(returningPackage == null) {
      if(!skipRepositoryLookup) {
        returningClass = repository.findModelElement("Class", topClassName);
      }
      
      if(returningClass == null && create) {
        returningClass = repository.createModelElement("Class", true );
        returningClass.setName(topClassName);
      }
      
    } else {
      returningClass = returningPackage.getChildByName("Class", topClassName);
      if(returningClass == null && create) {
        returningClass = returningPackage.createChild("Class");
        returningClass.setName(topClassName);
      }
    }
    
    // Nested segments are looked up only as Class children of the enclosing class, never as
    // namespace children.
    while(returningClass != null && !qualifiedNames.empty()) {
      String childClassName = qualifiedNames.pop();
      ModelElement3 childClass = returningClass.getChildByName("Class", childClassName);
      if(childClass == null && create) {
        childClass = returningClass.createChild("Class");
        childClass.setName(childClassName);
      }
      returningClass = childClass;
    }
    return returningClass;
  }

  /**
   * Always performs the repository-wide fallback, because skipRepositoryLookup is passed as false.
   */
  public static ModelElement3 findClass(ModelRepository2 repository, Namespace namespace, boolean create) {
    return findClassByName(repository, namespace.getQualifiedName(), create, false );
  }

  /**
   * A non-creating lookup. When no matching attribute exists in the model, it returns the model
   * element already linked to the field, which may itself be null.
   */
  public static ModelElement3 findAttribute(ModelRepository2 repository, SyncableField field) {
    ModelElement3 attribute = findAttribute(repository, field, false);
    if (attribute == null) attribute = field.getModelElement();
    return attribute;
  }

  public static ModelElement3 getOrCreateAttribute(ModelRepository2 repository, SyncableField field) {
    return findAttribute(repository, field, true);
  }

  /**
   * Two matching paths. Parameterized fields (as judged from their modifiers) match an Attribute
   * by name and by the Parameter children of its "dotnetCodeDetail", compared by position on type
   * display string and direction. Plain fields match by name alone. With create, a missing
   * attribute is added to the parent; for the parameterized path, its code detail and parameters
   * are built too.
   */
  public static ModelElement3 findAttribute(ModelElement3 parent, SyncableField field, boolean create) {
    ModelElement3 attribute = null;
    String attributeName = field.getName();
  
    if (DotNetFieldModifiers.isParameterized(field.getModifiers())) {
      Variable[] parameters = field.getParameters();
      int parameterLength = parameters == null ? 0 : parameters.length;
      // type and direction of each field parameter, for comparison with the attribute's parameters
      DiagramFactory[] methodParameters = new DiagramFactory[parameterLength];
  
      for (int i = 0; i < parameterLength; i++) {
        Variable param = parameters[i];
        // Each type is reduced to a name through ModelLookup.typeName, so it can be compared as a
        // string with what ParameterTypeHandler displays for a model parameter.
        methodParameters[i] = new DiagramFactory(param.getName(), ModelLookup.typeName(param.getTypeInfo()), param.getDirection());
      }
  
      AssociationEnd3 associationEnd = null;
      if (attributeName != null) {
        // Each Attribute child is cast to AssociationEnd3, so every attribute child of the parent
        // must be of that type.
        ModelElement3[] attributes = parent.toChildrenArray("Attribute");
        int length = attributes == null ? 0 : attributes.length;
  
        // The loop does not stop at a match. If several same-named attributes have matching
        // parameter lists, the last one wins.
        for (int i = 0; i < length; i++) {
          AssociationEnd3 attr = (AssociationEnd3) attributes[i];
          if (attributeName.equals(attr.getName())) {
            ModelElement3 codeDetail = attr.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
            // A code detail that is not a DotNetCodeDetail counts as having no parameters. Because
            // the check below needs a non-empty list, a field with zero parameters never matches
            // an existing attribute.
            ModelElement3[] detailParameters = codeDetail instanceof DotNetCodeDetail ? codeDetail.toChildrenArray("Parameter") : null;
            if (detailParameters != null && detailParameters.length > 0
                && detailParameters.length == methodParameters.length) {
              // indicates parameter types and directions are matching
              boolean matching = true;
              int parameterCount = methodParameters.length;
              for (int pc = 0; pc < parameterCount; pc++) {
                ModelElement3 param = detailParameters[pc];
                DiagramFactory mParameter = methodParameters[pc];
                // check type
                String typeDisplayString = ParameterTypeHandler.getInstance3().getTypeDisplayString(param);
                // namesEqual treats null and "" alike. For example, a field parameter with a null
                // direction matches a model parameter whose type modifier is "".
                if (!namesEqual(mParameter.type, typeDisplayString)) {
                  matching = false;
                  break;
                }
                // check direction
                String typeModifier = ParameterTypeHandler.getInstance3().getTypeModifier(param);
                if (!namesEqual(mParameter.direction, typeModifier)) {
                  matching = false;
                  break;
                }
              }
              if (matching)
                associationEnd = attr;
            }
          }
        }
      }
      if (associationEnd != null)
        return associationEnd;
      else if (create) {
        // The new attribute is named on creation. Its code detail and parameter elements are added
        // only when the parent belongs to a repository; otherwise it is returned without a detail.
        AssociationEnd3 newAttribute = (AssociationEnd3) parent.createChild("Attribute", attributeName);
  
        if (parent.getModelRepository() != null) {
          ModelRepository2 modelRepository = parent.getModelRepository();
          ModelElement3 detail = modelRepository.newModelElement("DotNetAttributeCodeDetail");
          newAttribute.setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", detail);
          for (int i = 0, n = methodParameters.length; i < n; i++) {
            // Each detail parameter gets its type through setTypeProperty, which stores a resolved
            // model element when the name resolves and the plain string otherwise. Its direction
            // comes from ParameterDirection.fromValue applied to the collected direction.
            v.model.Parameter2 param = (v.model.Parameter2) modelRepository.newModelElement("Parameter");
            setTypeProperty(param, methodParameters[i].type, true);
            param.setDirection(ParameterDirection.fromValue(methodParameters[i].direction));
            detail.addChild(param);
          }
        }
        return newAttribute;
      } else
        return null;
    } else {
      // Obtain the metamodel element from the parent
      attribute = parent.getChildByName("Attribute", attributeName);
      // Plain-field creation happens in two steps: createChild, then setName. The attribute is
      // therefore unnamed until the second call.
      if (attribute == null && create) {
        attribute = parent.createChild("Attribute");
        attribute.setName(attributeName);
      }
      return attribute;
    }
  }

  /**
   * The owner class is resolved without creation even when create is true, so an attribute can
   * only be created inside a class that already exists. A missing class gives null.
   */
  public static ModelElement3 findAttribute(ModelRepository2 repository, SyncableField field, boolean create) {
    ModelElement3 parent = findClass(repository, (Namespace) field.getOwnerElement());
    if (parent == null)
      return null;
    return findAttribute(parent, field, create);
  }

  /**
   * Same fallback pattern as findAttribute: when the model has no matching operation, it returns
   * the element already linked to the method.
   */
  public static ModelElement3 findOperation(ModelRepository2 repository, CodeMethod method) {
    ModelElement3 operation = findOperation(repository, method, false);
    if (operation == null) operation = method.getModelElement();
    return operation;
  }

  public static ModelElement3 getOrCreateOperation(ModelRepository2 repository, CodeMethod method) {
    return findOperation(repository, method, true);
  }

  
  /**
   * Builds the lookup key from the method: each parameter's type name (through
   * ModelLookup.typeName) and name, in declaration order, plus a static flag read from its
   * modifiers. It then delegates to the repository-based findOrCreateOperation, which resolves,
   * and if requested creates, the owner class.
   */
  public static ModelElement3 findOperation(ModelRepository2 repository, CodeMethod method, boolean create) {
    String operationName = method.getName();
    Namespace member = (Namespace) method.getOwnerElement();
    findClass(repository, member, create);
  
    int parameterCount = method.getParameterCount();
    String[] parameterTypes = new String[parameterCount];
    String[] parameterNames = new String[parameterCount];
    Vector<String> vParamType = new Vector<String>(parameterCount);
    Vector<String> vParamName = new Vector<String>(parameterCount);
    for(int i = 0; i < parameterCount; i++) {
      Parameter2 parameter = method.getParameterAt(i);
      vParamType.add(ModelLookup.typeName(parameter.getTypeInfo()));
      vParamName.add(parameter.getName());
    }
    // The arrays were sized to parameterCount, the same size as the vectors, so toArray fills them
    // in place and in order.
    vParamType.toArray(parameterTypes);
    vParamName.toArray(parameterNames);
  
    return findOrCreateOperation(repository, member, operationName, parameterTypes, parameterNames, DotNetModifierNames.isStatic(method.getModifiers()),create);
  }

  /**
   * A pure lookup that matches only non-static operations. parameterNames may be null here because
   * nothing is created.
   */
  public static ModelElement3 findOperation(ModelRepository2 repository, Namespace member, String operationName, String[] parameterTypes) {
    return findOrCreateOperation(repository, member, operationName, parameterTypes, null, false, false);
  }

  
  /**
   * Matches the first Operation of the owner class whose static flag, name, Parameter count and
   * positional "type" strings all agree. For example, when looking for foo(int, String), foo(int)
   * is skipped on count and foo(int, long) on its second type. With create, a missing operation is
   * added with one named, typed Parameter per entry, so parameterNames must then be non-null and
   * as long as parameterTypes.
   */
  public static ModelElement3 findOrCreateOperation(ModelRepository2 repository, Namespace member, String operationName, String[] parameterTypes, String[] parameterNames, boolean static_ ,boolean create) {
    ModelElement3 parent = findClass(repository, member, create);
    if (parent == null)
      return null;
  
    int parameterCount = parameterTypes.length;
    ModelElement3 finalOperation = null;
  
    Iterator operations = parent.childIterator("Operation");
    if (operations != null) {
      while (finalOperation == null && operations.hasNext()) {
        ModelElement3 operation = (ModelElement3)operations.next();
        // The static flag is compared first, so a static method and an instance method with the
        // same signature map to different operations.
        if (FeatureWrapper.getDefault().isSpecialKind(operation) != static_)
          continue;
        String iterationName = operation.getName();
        if(!operationName.equals(iterationName))
          continue;
        int childrenCount = operation.childrenCount("Parameter");
        if(parameterCount != childrenCount)
          continue;
        boolean differentParameter = false;
        for(int j = 0; !differentParameter && j < parameterCount; j++) {
          ModelElement3 childParameter = operation.getChildAt("Parameter", j);
          ModelProperty2 typeProperty = (ModelProperty2) childParameter.getModelPropertyByName("type");
          String childParameterType = typeProperty.getValueAsString();
          // This is exact string equality against the property's string form, called on the
          // requested type, so every entry of parameterTypes must be non-null.
          if(!parameterTypes[j].equals(childParameterType))
            differentParameter = true;
        }
        if(!differentParameter)
          finalOperation = operation;
      }
    }
  
    if(finalOperation == null && create) {
      finalOperation = parent.createChild("Operation");
      finalOperation.setName(operationName);
      // Parameters are created in order, so their positions line up with the positional
      // comparisons made by later lookups.
      for(int i = 0, ln = parameterNames.length; i < ln; i++) {
        ModelElement3 element = finalOperation.createChild("Parameter");
        element.setName(parameterNames[i]);
        setTypeProperty(element, parameterTypes[i], true);
      }
    }
    return finalOperation;
  }

  
  /**
   * With createElement set, the type name is resolved through findClassByName, and the resolved
   * element is stored; if nothing resolves, the raw name is stored as a string. For example, a
   * name such as "p.Customer" that resolves becomes an element reference, while an unresolvable
   * "Foo" stays text. Without createElement, the string is always stored as it is.
   */
  private static void setTypeProperty(ModelElement3 modelParameter, String typeName, boolean createElement) {
    ModelProperty2 prop = (ModelProperty2) modelParameter.getModelPropertyByName("type");
    if ( createElement ) {
      ModelRepository2 mr = modelParameter.getModelRepository();
      modelParameter.getParent();
      ModelElement3 originalValue = null;
      Object o = prop.getValue();
      if ( o instanceof ModelElement3 ) originalValue = (ModelElement3) o;
      ModelElement3 newValue = findClassByName(mr, typeName);
      String origName = originalValue != null ? originalValue.getName() : null;
      String newName = newValue != null ?newValue.getName(): null;
      // If the property already refers to the same element, nothing is written, so repeated
      // synchronization of an unchanged parameter leaves the property alone.
      if ( originalValue != null && newValue != null && originalValue.equals(newValue)) return;
      if ( newValue != null ) {
        prop.setValue(newValue);
      } else {
        prop.setValue(typeName);
      }
    } else
      prop.setValue(typeName);  
  }

  
  public static ModelElement3 findParameter(ModelRepository2 repository, Parameter2 parameter) {
    return findParameter(repository, parameter, false);
  }

  public static ModelElement3 getOrCreateParameter(ModelRepository2 repository, Parameter2 parameter) {
    return findParameter(repository, parameter, true);
  }

  /**
   * The owning operation is found without creation (with the linked-element fallback), so only the
   * parameter itself can be created here.
   */
  public static ModelElement3 findParameter(ModelRepository2 repository, Parameter2 parameter, boolean create) {
    ModelElement3 operation = findOperation(repository, (CodeMethod) parameter.getOwnerElement());
    return findParameter(operation, parameter, create);
  }

  /**
   * Matching is positional: the parameter's index in its method picks the operation's Parameter
   * child at the same index. If none is there and create is set, a new Parameter with the code
   * parameter's name is created and inserted at that index. If the index is at or beyond the
   * operation's parameter count and create is false, the result is null.
   */
  public static ModelElement3 findParameter(ModelElement3 operation, Parameter2 parameter, boolean create) {
    ModelElement3 modelParameter = null;
    CodeMethod method = (CodeMethod) parameter.getOwnerElement();
    ModelRepository2 modelRepository = operation.getModelRepository();
    int index = method.indexOfParameter(parameter);
    if (index > -1) {
      ModelElement3[] parameters = operation.toChildrenArray("Parameter");
      if (parameters != null && parameters.length > index)
        modelParameter = parameters[index];
    }
    int childrenCount = operation.childrenCount("Parameter");

    if (modelParameter == null) {
      // The no-create fallback reads the child at the same position through the untyped
      // getChildAt.
      if (!create && index < childrenCount) {
        modelParameter = operation.getChildAt(index);
      } else if (create) {
        modelParameter = modelRepository.createModelElement("Parameter", true);
        modelParameter.setName(parameter.getName());
        operation.addChild(modelParameter, index);
      }
    }
    return modelParameter;
  }

  /**
   * The owner of the type parameter decides where it is looked up: a method's operation or a
   * namespace's class, both found without creation. Any other owner is logged with a stack dump,
   * and the parent stays null. The element is then picked by position from elementCollection. If
   * there is none and create is set, a new TemplateParameter is inserted at that position and
   * registered in the repository.
   */
  public static ModelElement3 findTemplateParameter(ModelRepository2 repository, TypeParameter2 modelParameter, boolean create, ElementCollection elementCollection) {
    MemberHolder metaFeature = (MemberHolder) modelParameter.getOwner();
    ModelElement3 parent = null;
    if ( metaFeature instanceof CodeMethod)
      parent = findOperation(repository, (CodeMethod)metaFeature);
    else if ( metaFeature instanceof Namespace )
      parent = findClass(repository, (Namespace)metaFeature);
    else {
      Logger.log("unknown parent of TemplateParameter: " + metaFeature);
      Logger.dumpStack();
    }
    
    ModelElement3 returningElement = null;
    // For example, a second type parameter has index 1. It returns the collection's element 1 when
    // the parent holds at least two; otherwise, with create set, a new element is inserted at
    // position 1.
    int index = metaFeature.indexOf(modelParameter);
    if ( index < elementCollection.getElementCount(parent))
      returningElement = elementCollection.getElementAt(parent, index);
    else if ( create ) {
      returningElement = repository.newModelElement("TemplateParameter");
      returningElement.setName(modelParameter.getName());
      elementCollection.insertElement(parent, returningElement, index);
      repository.addModelElement(returningElement);
    }
    return returningElement;  
  }

  /**
   * The variable belongs to a field, and that field's attribute (found with the linked-element
   * fallback) serves as the operation. The attribute's specializations in modelRelations are
   * treated as its parameter list and indexed by the variable's position; when there is none at
   * that index and create is set, a new Parameter is inserted there and added to the repository.
   */
  public static ModelElement3 findOperationParameter(ModelRepository2 repository, Variable variable, boolean create, ModelRelations modelRelations) {
    SyncableField attr = (SyncableField) variable.getOwnerElement();
    ModelElement3 operation = findAttribute(repository, attr);
    ModelElement3 modelParameter = null;
    int index = attr.indexOfParameter(variable);
    if ( index < modelRelations.countSpecializations(operation))
      modelParameter = modelRelations.getSpecializationAt(operation, index);
    else if ( create ) {
      modelParameter = repository.newModelElement("Parameter");
      modelParameter.setName(variable.getName());
      modelRelations.insertSpecialization(operation, modelParameter, index);
      repository.addModelElement(modelParameter);
    }
    return modelParameter;  
  }

  /**
   * Returns null for anything other than an Operation. Otherwise it returns each Parameter child's
   * "type" property as a string, in child order; an operation with no parameters gives an empty
   * array.
   */
  public static String[] getParameterTypes(ModelElement3 operation) {
    if(!"Operation".equals(operation.getModelType()))
      return null;
    int parameterCount = operation.childrenCount("Parameter");
    Vector<String> vTypes = new Vector<String>(parameterCount);
    for(int i = 0; i < parameterCount; i++) {
      ModelElement3 parameter = operation.getChildAt("Parameter", i);
      ModelProperty2 rModelProperty = (ModelProperty2) parameter.getModelPropertyByName("type");
      String parameterType = rModelProperty.getValueAsString();
      vTypes.add(parameterType);
    }
    String types[] = new String[parameterCount];
    vTypes.toArray(types);
    return types;
  }

  /**
   * Returns the first Operation child whose name and positional parameter type strings equal the
   * arguments, or null. Unlike findOrCreateOperation, it ignores whether the operation is static.
   */
  public static ModelElement3 findOperation(ModelElement3 parent, String operationName, String[] parameterTypes) {
    Iterator operations = parent.childIterator("Operation");
    while(operations != null && operations.hasNext()) {
      ModelElement3 operation = (ModelElement3)operations.next();
      String objectName = operation.getName();
      if(!objectName.equals(operationName))
        continue;
      String excisitingParameterTypes[] = getParameterTypes(operation);
      int parameterCount = excisitingParameterTypes.length;
      if(parameterCount != parameterTypes.length)
        continue;
      boolean differentParameter = false;
      for(int i = 0; !differentParameter && i < parameterCount; i++) {
        String excisitingParameterType = excisitingParameterTypes[i];
        if(!excisitingParameterType.equals(parameterTypes[i]))
          differentParameter = true;
      }
      if(!differentParameter)
        return operation;
    }
  
    return null;
  }

  /**
   * Null in gives null out; otherwise it returns the same '.'/'$' form as getNestedQualifiedName.
   */
  public static String getQualifiedName(ModelElement3 element) {
    String qualifiedName = null;
    if(element != null)
      qualifiedName = QualifiedNames.qualifiedName(element);
    return qualifiedName;
  }

  
  /**
   * Replaces every '.' with the platform separator and appends ".java"; '$' is kept. For example,
   * "p.Outer$Inner" becomes "p/Outer$Inner.java" on Unix. The element must be non-null, because
   * the qualified name of null is null.
   */
  public static String getJavaFilePath(ModelElement3 element) {
    String qualifiedName = getQualifiedName(element);
    return qualifiedName.replace('.', File.separatorChar).concat(".java");
  }

  /**
   * End kind 0 maps to the association's "to" end and kind 1 to its "from" end; any other kind
   * returns null.
   */
  public static RelationshipEnd2 getOppositeEnd(RelationshipEnd2 END) {
    RelationshipEnd2 opposite = null;
    switch(END.getEndKind()) {
      case 0:
        opposite = END.getAssociation().getTo();
        break;
      case 1:
        opposite = END.getAssociation().getFrom();
        break;
    }
    return opposite;
  }

  /**
   * Scans a classifier's "to" relationship ends, then its "from" ends, and records the opposite
   * end of each one whose model type is "AssociationEnd". Non-classifiers give an empty array, and
   * duplicates are kept.
   */
  public static RelationshipEnd2[] getAssociationEnds(ModelElement3 modelelement1) {
    Vector<RelationshipEnd2> associationEnds = new Vector<>();
    if ( modelelement1 instanceof Classifier) {
      Classifier classifier = (Classifier)modelelement1;
      RelationshipEnd2[] end = classifier.toToRelationshipEndArray();
      for ( int i = 0, n = end.length; i < n; i++) {
        RelationshipEnd2 e = end[i];
        if("AssociationEnd".equals(e.getModelType())) {
          associationEnds.add(getOppositeEnd(e));
        }
      }
      end = classifier.toFromRelationshipEndArray();
      for ( int i = 0, n = end.length; i < n; i++) {
        RelationshipEnd2 e = end[i];
        if("AssociationEnd".equals(e.getModelType())) {
          associationEnds.add(getOppositeEnd(e));
        }
      }
    }
    return associationEnds.toArray(new RelationshipEnd2[associationEnds.size()]);
  }

  /**
   * Keeps only those ends that have no "referencedAttribute", have a name that is not blank after
   * trimming, and are marked navigable. For example, an end named "  " is treated as unnamed and
   * dropped.
   */
  public static RelationshipEnd2[] getNavigableAssociationEnds(ModelElement3 modelelement1) {
    RelationshipEnd2[] allEnds = getAssociationEnds(modelelement1);
    Vector<RelationshipEnd2> associationEnds = new Vector<>();
    int end = allEnds != null ? allEnds.length : 0;
    for(int i = 0; i < end; i++) {
      RelationshipEnd2 currentEnd = allEnds[i];
            
      Object refAttribute = currentEnd.getModelPropertyAsMetaModelElement("referencedAttribute");
      if(refAttribute != null )
        continue;
      String endName = currentEnd.getName();
      if(endName != null) {
        endName = endName.trim();
        if(endName.length() == 0)  
          endName = null;
      }
      boolean nameAvailable = endName != null;
      boolean isNavigable = currentEnd.getModelPropertyAsBoolean("navigable");
      if(nameAvailable && isNavigable)
        associationEnds.add(currentEnd);
    }
  
    return associationEnds.toArray(new RelationshipEnd2[associationEnds.size()]);
  }

  /**
   * Walks the ends backwards and keeps only one-way navigable ends: the end must be navigable,
   * carry the given "javaCodeAttributeName", and its opposite end must not be navigable. The
   * result is in reverse order of getAssociationEnds, and name must be non-null.
   */
  public static RelationshipEnd2[] getNavigableEndsNamed(ModelElement3 modelelement1, String name) {
    Vector<RelationshipEnd2> associationEnds = new Vector<>();
    RelationshipEnd2[] ends = getAssociationEnds(modelelement1);
    for ( int i = ends.length-1; i >=0; --i) {
      RelationshipEnd2 end = ends[i];
      boolean isNavigable = end.getModelPropertyAsBoolean("navigable");
      if ( name.equals(end.getModelPropertyAsString("javaCodeAttributeName")) && isNavigable &&
      !getOppositeEnd(end).getModelPropertyAsBoolean("navigable"))
        associationEnds.add(end);
    }
    return associationEnds.toArray(new RelationshipEnd2[associationEnds.size()]);
  }

  /**
   * Same search, with an empty collection of deleted ends, so only the name-and-navigable test can
   * match.
   */
  public static RelationshipEnd2 findAssociationEnd(ModelElement3 modelelement1, String name, ModelElement3 modelelement2) {
    return findAssociationEnd(modelelement1, name, modelelement2, new ArrayList());
  }

  
  /**
   * Searches backwards, so the last qualifying end in getAssociationEnds order is returned. The
   * end's element must be identical (==) to modelelement2. Because && binds tighter than ||, it
   * then qualifies either by matching "javaCodeAttributeName" while navigable, or by being in
   * deletedEnds, whatever its name or navigability. Returns null when nothing qualifies.
   */
  public static RelationshipEnd2 findAssociationEnd(ModelElement3 modelelement1, String name, ModelElement3 modelelement2, Collection deletedEnds) {
    RelationshipEnd2 returningEnd = null;
    RelationshipEnd2[] ends = getAssociationEnds(modelelement1);
    for ( int i = ends.length-1;  i >= 0; --i) {
      RelationshipEnd2 end = ends[i];
      if ( end.getEndElement() == modelelement2) {
        boolean isNavigable = end.getModelPropertyAsBoolean("navigable");
        if ( name.equals(end.getModelPropertyAsString("javaCodeAttributeName")) && isNavigable ||
             (deletedEnds != null && deletedEnds.contains(end)) )
          return end;
      }
    }
    return returningEnd;
  }

  /**
   * Collects each distinct association reached through the classifier's association ends, "to"
   * ends first, in first-seen order. Non-classifiers give an empty array.
   */
  public static Association2[] getAssociations(ModelElement3 modelelement1) {
    Vector<Association2> associations = new Vector<>();
    if ( modelelement1 instanceof Classifier) {
      Classifier classifier = (Classifier) modelelement1;
      RelationshipEnd2[] end = classifier.toToRelationshipEndArray();
      for ( int i = 0, n = end.length; i < n; i++) {
        RelationshipEnd2 e = end[i];
        if ("AssociationEnd".equals(e.getModelType())) {
          Association2 association = getOppositeEnd(e).getAssociation();
          if (!associations.contains(association))
            associations.add(association);
        }
      }
      end = classifier.toFromRelationshipEndArray();
      for ( int i = 0, n = end.length; i < n; i++) {
        RelationshipEnd2 e = end[i];
        if ( "AssociationEnd".equals(e.getModelType())) {
          Association2 association = getOppositeEnd(e).getAssociation();
          if (!associations.contains(association))
            associations.add(association);
        }
      }
    }
    return associations.toArray(new Association2[associations.size()]);  
  }

  private static ModelElement3[] getToRelationships(String type, ModelElement3 element) {
    return findRelationships(type, element, false);
  }

  
  /**
   * Scans the classifier's incoming ("to") relationships of the given type and keeps at most one
   * per source element, the first seen. For example, two Dependencies from the same class to this
   * element yield only the first.
   */
  private static ModelElement3[] findRelationships(String type, ModelElement3 element, boolean findBidirectional) {
    Vector<ModelElement3> relationships = new Vector<>();
    Vector<ModelElement3> collaborators = new Vector<>();
    if(element instanceof Classifier) {
      Classifier classifier = (Classifier)element;
      int relationshipsCount = classifier.toRelationshipCount();
      for(int i = 0; i < relationshipsCount; i++) {
        Relationship2 relationship = classifier.getToRelationshipAt(i);
        String relationshipType = relationship.getModelType();
        Classifier source = relationship.getFromModelElement();
        if(type.equals(relationshipType) && !collaborators.contains(source)) {
          relationships.add(relationship);
          collaborators.add(source);
        }
      }
    }
    return relationships.toArray(new ModelElement3[relationships.size()]);
  }


  /**
   * Unlike the "to" side, every outgoing relationship of the type is kept, with no deduplication
   * by target.
   */
  private static ModelElement3[] getFromRelationships(String type, ModelElement3 element) {
    Vector<ModelElement3> relationships = new Vector<>();
    if(element instanceof Classifier) {
      Classifier classifier = (Classifier)element;
      int relationshipsCount = classifier.fromRelationshipCount();
      for(int i = 0; i < relationshipsCount; i++) {
        ModelElement3 me = classifier.getFromRelationshipAt(i);
        if(type.equals(me.getModelType()))
          relationships.add(me);
      }
    }
    return relationships.toArray(new ModelElement3[relationships.size()]);
  }

  /** Marks the class as an interface, or as a class: its Java detail's interface flag. */
  public static void markInterface(ModelElement3 element, boolean isInterface) {
    new model.java.JavaClassCode().setInterface(element, isInterface);
  }

  public static ModelElement3[] getFromDependencies(ModelElement3 element) {
    return getFromRelationships("Dependency", element);
  }

  public static ModelElement3[] getToDependencies(ModelElement3 element) {
    return getToRelationships("Dependency", element);
  }

  public static ModelElement3[] getToRealizations(ModelElement3 element) {
    return getRealizations(element, false);
  }

  public static ModelElement3[] getRealizations(ModelElement3 element, boolean findReciprocal) {
    return findRelationships("Realization", element, findReciprocal);
  }

  public static ModelElement3[] getFromRealizations(ModelElement3 element) {
    return getFromRelationships("Realization", element);
  }

  public static ModelElement3[] getToGeneralizations(ModelElement3 element) {
    return getGeneralizations(element, false);
  }

  public static ModelElement3[] getGeneralizations(ModelElement3 element, boolean findReciprocal) {
    return findRelationships("Generalization", element, findReciprocal);
  }

  public static ModelElement3[] getFromGeneralizations(ModelElement3 element) {
    return getFromRelationships("Generalization", element);
  }

  /**
   * Returns the node's outgoing connectors whose model type is "Containment", in connector order.
   */
  public static app.diagram.Connector[] getContainments(DiagramNode node) {
    String modelType = "Containment";
    Vector<Connector> result = new Vector<>();
    for ( int i = 0, n = node.outgoingConnectorCount(); i < n; i++) {
      app.diagram.Connector connector = node.getOutgoingConnectorAt(i);
      if ( modelType.equals(connector.getModelType()))
        result.add(connector);
    }
    return result.toArray(new app.diagram.Connector[result.size()]);
  }

  /**
   * Incoming counterpart of getContainments: the connectors that point at this node with model
   * type "Containment".
   */
  public static app.diagram.Connector[] getContainmentEnds(DiagramNode node) {
    String modelType = "Containment";
    Vector<Connector> result = new Vector<>();
    for ( int i = 0, n = node.incomingConnectorCount(); i < n; i++) {
      app.diagram.Connector connector = node.getIncomingConnectorAt(i);
      if ( modelType.equals(connector.getModelType()))
        result.add(connector);
    }
    return result.toArray(new app.diagram.Connector[result.size()]);
  }

  public static ModelElement3[] getToUsages(ModelElement3 element) {
    return getToRelationships("Usage", element);
  }

  public static ModelElement3[] getFromUsages(ModelElement3 element) {
    return getFromRelationships("Usage", element);
  }

  /**
   * The element must be non-null; the test itself is isNamespaceType.
   */
  public static boolean isNamespace(ModelElement3 element) {
    return isNamespaceType(element.getModelType());
  }

  
  public static ModelElement3 findNamespaceChild(ModelElement3 namespace, String name) {
    return findNamespaceChildByName(name, namespace);
  }
  /**
   * These are the same four kinds that getNamespaceChildren and getNamespaceElements collect.
   */
  public static boolean isNamespaceType(String modelType) {
    return "Package".equals(modelType) || "Model".equals(modelType)       || "Subsystem".equals(modelType)    || "Collaboration".equals(modelType);
  }

  public static ModelElement3[] filterByModelType(ModelElement3[] elements, String modelType) {
    return filterByModelType(elements, modelType, false);
  }

  
  /**
   * Keeps the input order. When allowDuplicates is false, a repeat of an element already kept (by
   * equals) is dropped; for example, [A, B, A] of the requested type gives [A, B].
   */
  public static ModelElement3[] filterByModelType(ModelElement3[] elements, String modelType, boolean allowDuplicates) {
    Vector<ModelElement3> temp = new Vector<>();
    for(ModelElement3 element : elements) {
      if(modelType.equals(element.getModelType())) {
        boolean add = true;
        if(!allowDuplicates && temp.contains(element))
          add = false;
        if(add)
          temp.add(element);
      }
    }
  
    return temp.toArray(new ModelElement3[temp.size()]);
  }

  
  /**
   * Lists the direct Class children. When includeGrandChildren is set, each child is followed by
   * all classes nested inside it, depth-first, and any element already listed is skipped.
   */
  public static ModelElement3[] getNestedClasses(ModelElement3 element, boolean includeGrandChildren) {
    Vector<ModelElement3> temp = new Vector<>();
    Iterator childClasses = element.childIterator("Class");
    if(childClasses != null)
      while(childClasses.hasNext()) {
        ModelElement3 childClass = (ModelElement3)childClasses.next();
        if(!temp.contains(childClass)) {
          temp.add(childClass);
          if(includeGrandChildren) {
            ModelElement3 grandChildClasses[] = getNestedClasses(childClass, includeGrandChildren);
            int gcLen = grandChildClasses.length;
            for(int j = 0; j < gcLen; j++) {
              ModelElement3 grandChildClass = grandChildClasses[j];
              if(!temp.contains(grandChildClass))
                temp.add(grandChildClass);
            }
    
          }
        }
      }
  
    return temp.toArray(new ModelElement3[temp.size()]);
  }

  /**
   * Returns null for null or non-Class input. Otherwise it climbs while the parent is a Class; for
   * example, Inner inside Mid inside Outer gives Outer, and a top-level class gives itself.
   */
  public static ModelElement3 getOutermostClassOrNull(ModelElement3 element) {
    if(element == null)
      return null;
    if(!"Class".equals(element.getModelType()))
      return null;
    ModelElement3 outer = element;
    for(ModelElement3 el = element.getParent(); el != null && "Class".equals(el.getModelType()); el = el.getParent())
      outer = el;
    return outer;
  }

  /** The top-level class that the element is in: its outermost enclosing class, or the element itself. */
  public static ModelElement3 getTopLevelClass(ModelElement3 element) {
    ModelElement3 outermost = getOutermostClassOrNull(element);
    return outermost == null ? element : outermost;
  }

  /**
   * Checks only the direct parent. An element with no parent, or whose parent is not a Class
   * element, counts as top-level, whatever the element's own type.
   */
  public static boolean isTopLevelClass(ModelElement3 element) {
    ModelParent parent = element.getParent();
    return parent == null
        || !(parent instanceof ModelElement3 && "Class".equals(((ModelElement3) parent).getModelType()));
  }

  /**
   * Compares by reference (==), not equals; an empty array gives false.
   */
  public static boolean containsIdentity(Object[] elements, Object element) {
    boolean found = false;
    int length = elements.length;
    for(int i = 0; !found && i < length; i++)
      found = elements[i] == element;
  
    return found;
  }

  
  /**
   * Matches the name against namespace-kind elements under parent, or under the repository roots
   * when parent is null. Because those lists keep one element per name, at most one candidate can
   * match. Classes are not searched here.
   */
  public static ModelElement3 findChildByName(ModelRepository2 repository, String name, ModelElement3 parent) {
    ModelElement3 foundElement = null;
    ModelElement3[] children = getNamespaceElements(repository, parent);
    int length = children != null ? children.length : 0;
    for(int i = 0; foundElement == null && i < length; i++)
      if(children[i].getName().equals(name))
        foundElement = children[i];
  
    return foundElement;
  }

  /**
   * Same name match as findChildByName, but it requires a real parent and reads its direct
   * namespace children.
   */
  public static ModelElement3 findNamespaceChildByName(String name, ModelElement3 parent) {
    ModelElement3 foundElement = null;
    Iterator children = getNamespaceChildren(parent);
    if(children != null)
      while(foundElement == null && children.hasNext()) {
        ModelElement3 element = (ModelElement3)children.next();
        if(element.getName().equals(name))
          foundElement = element;
      }
  
    return foundElement;
  }

  /**
   * Climbs while the parent is a Class, without checking the starting element's type, and never
   * returns null for non-null input. For example, an attribute of Inner inside Outer gives Outer,
   * and an element directly in a package gives itself.
   */
  public static ModelElement3 findRootClass(ModelElement3 element) {
    ModelElement3 el = element;
    while (true) {
      ModelElement3 parent = el.getParent();
      if(parent != null && "Class".equals(parent.getModelType()))
        el = parent;
      else
        return el;
    }
  }

  /**
   * Depth-first, pre-order search of the subtree below element (the element itself is not
   * compared). It stops at the first descendant whose id equals the given id, and returns null if
   * none does.
   */
  public static ModelElement3 findElementById(String id, ModelElement3 element) {
    ModelElement3 foundChild = null;
    for(Iterator children = element.childIterator(); children != null && children.hasNext() && foundChild == null;) {
      ModelElement3 child = (ModelElement3)children.next();
      if(child.getId().equals(id))
        foundChild = child;
      else
        foundChild = findElementById(id, child);
    }
  
    return foundChild;
  }

  public static ModelElement3 findElementById(String id, ModelRepository2 model) {
    ModelElement3 foundChild = null;
    if (model != null) {
      ModelElement3 child;
      // The update clause compares each root with the id and then searches its subtree before the
      // loop condition is checked again, so a match anywhere under the first roots ends the scan
      // early.
      for(Iterator children = model.rootIterator(); children != null && children.hasNext() && foundChild == null; foundChild = child.getId().equals(id) ? child : findElementById(id, child))
        child = (ModelElement3)children.next();
    }
  
    return foundChild;
  }

  /**
   * A non-creating lookup under a known parent, with operationAsFeature set.
   */
  public static ModelElement3 findOperation(CodeMethod method, ModelElement3 parentElement) {
    return findOrCreateOperation(method, parentElement, false, true);
  }

  public static ModelElement3 findOperation(CodeMethod method, ModelElement3 parentElement, boolean create) {
    return findOrCreateOperation(method, parentElement, create, true);
  }

  
  /**
   * Like the repository variant, but it searches the given parent directly. Each parameter matches
   * when the model parameter's display string equals either the code type name or its alias, and
   * the directions agree. For example, a code parameter typed "T1" with alias "A1" matches a model
   * parameter displayed as "A1". The static flag, name and count must also agree, and the first
   * full match wins.
   */
  public static ModelElement3 findOrCreateOperation(CodeMethod method, ModelElement3 parentElement, boolean create, boolean operationAsFeature) {
    String operationName = null;
    int parameterCount = 0;
    operationName = method.getName();
    parameterCount = method.getParameterCount();
    String parameterTypes[] = new String[parameterCount];
    String parameterTypeAliases[] = new String[parameterCount];
    String parameterDirections[] = new String[parameterCount];
    String parameterNames[] = new String[parameterCount];
  
    Vector<String> vParamType = new Vector<String>(parameterCount);
    Vector<String> vTypeAlias = new Vector<String>(parameterCount);
    Vector<String> vDirection = new Vector<String>(parameterCount);
    Vector<String> vParamName = new Vector<String>(parameterCount);
    for(int i = 0; i < parameterCount; i++) {
      Parameter2 parameter = method.getParameterAt(i);
      ParameterSynch synch = parameter.getTypeInfo();
      // Parameters without type info contribute null for both type and alias. Such a parameter
      // never matches an existing model parameter, so an operation that has one is found only by
      // creation.
      if(synch != null) {
        vParamType.add(synch.getTypeName());
        vTypeAlias.add(synch.getTypeAlias());
      } else {
        vParamType.add(null);
        vTypeAlias.add(null);
      }
      vDirection.add(parameter.getDirectionName());
      vParamName.add(parameter.getName());
    }
    vParamType.toArray(parameterTypes);
    vTypeAlias.toArray(parameterTypeAliases);
    vDirection.toArray(parameterDirections);
    vParamName.toArray(parameterNames);
    boolean static_ = DotNetModifierNames.isStatic(method.getModifiers());
  
    ModelElement3 finalOperation = null;
  
    Iterator operations = parentElement.childIterator("Operation");
    if (operations != null) {
      while (finalOperation == null && operations.hasNext()) {
        ModelElement3 operation = (ModelElement3)operations.next();
  
        if (FeatureWrapper.getDefault().isSpecialKind(operation) != static_)
           continue;
  
        String iterationName = operation.getName();
        if(!operationName.equals(iterationName))
          continue;
  
        int childrenCount = operation.childrenCount("Parameter");
        if(parameterCount != childrenCount)
          continue;
  
        boolean differentParameter = false;
        for(int j = 0; !differentParameter && j < parameterCount; j++) {
          ModelElement3 childParameter = operation.getChildAt("Parameter", j);

          ParameterTypeHandler handler = ParameterTypeHandler.getInstance3();
          String parameterType = handler.getTypeDisplayString(childParameter);
          String parameterDirection = handler.getTypeModifier(childParameter);

          String paramType = parameterTypes[j];
          String alias = parameterTypeAliases[j];

          // A parameter differs only when neither the type name nor the alias equals the display
          // string; a null entry counts as non-matching.
          if( ( paramType == null || !paramType.equals(parameterType) ) 
              &&
              ( alias == null || !alias.equals(parameterType) ) ) {
            differentParameter = true;
            break;
          }

          String direction = parameterDirections[j];
          // Blank directions on both sides are turned into null, so " " in code and null in the
          // model compare as the same direction.
          if (direction != null && direction.trim().length() == 0) direction = null;
          if (parameterDirection != null && parameterDirection.trim().length() == 0) parameterDirection = null;
          // The reference check covers the case where both directions are null; otherwise equals
          // decides.
          boolean sameDirection = parameterDirection == direction || (parameterDirection != null && parameterDirection.equals(direction));
          if (!sameDirection) {
            differentParameter = true;
            break;
          }
        }
  
        if(!differentParameter)
          finalOperation = operation;
      }
    }
  
    if(finalOperation == null && create) {
      finalOperation = parentElement.createChild("Operation");
      finalOperation.setName(operationName);
      // When operationAsFeature is false, only the named operation is created, with no Parameter
      // children.
      if(operationAsFeature) {
        for(int i = 0, ln = parameterNames.length; i < ln; i++) {
          ModelElement3 element = finalOperation.createChild("Parameter");
          element.setName(parameterNames[i]);
          // Each new parameter's type is looked up from the collected types;
          // parameterTypeAliases are used only for matching.
          setTypeProperty(element, parameterTypes[i], true);
        }
  
      }
    }
    return finalOperation;
  }

  
  /**
   * Keeps, in getAssociationEnds order, the opposite ends for which isEntityBeanRelationship
   * holds.
   */
  public static RelationshipEnd2[] getEntityBeanRelationships(ModelElement3 owner) {
    ArrayList<RelationshipEnd2> relationships = new ArrayList<>();
    RelationshipEnd2[] ends = getAssociationEnds(owner);
    int length = ends != null ? ends.length : 0;
    for(int i = 0; i < length; i++) {
      RelationshipEnd2 end = ends[i];
      if(isEntityBeanRelationship(end))
        relationships.add(end);
    }
  
    return relationships.toArray(new RelationshipEnd2[relationships.size()]);
  }

  
  /**
   * True only when the end's element and the opposite end's element both carry the "Entity Bean"
   * stereotype, have persistence management 0, and have both local and local-home flags set. The
   * association must also have a name that is not blank. The checks run in the order source, then
   * name, then target, and return false at the first failure.
   */
  public static boolean isEntityBeanRelationship(RelationshipEnd2 relationshipEnd) {
    boolean result = false;
  
    // One helper from the default ClassWrapper answers the persistence and local-interface
    // questions for both elements.
    ClassCodeDetail classCodeDetail = ClassWrapper.getDefault().getHelper();
  
    boolean relationshipEntityBeanRelationship = false;
    boolean relationshipIsPersistent = false;
    boolean relationshipHasLocalComponent = false;
    boolean relationshipHasLocalHomeComponent = false;
  
    ModelElement3 relationshipSource = relationshipEnd.getEndElement();
  
    // The element must have a "stereotypes" property of type StereotypeProperty; the same holds
    // for the target below.
    StereotypeProperty sp = (StereotypeProperty)relationshipSource.getModelPropertyByName("stereotypes");
    relationshipEntityBeanRelationship = sp.hasStereotype("Entity Bean");
    relationshipIsPersistent = classCodeDetail.getPersistenceManagement(relationshipSource) == 0;
  
    relationshipHasLocalComponent = classCodeDetail.getHasLocal(relationshipSource);
    relationshipHasLocalHomeComponent = classCodeDetail.getHasLocalHome(relationshipSource);
  
    // ensure all relationship source criteria are satisfied
    if((!relationshipEntityBeanRelationship) || (!relationshipHasLocalComponent) ||
       (!relationshipHasLocalHomeComponent) || (!relationshipIsPersistent))
      return result;
  
    // trim the association end name
    String endName = relationshipEnd.getAssociation().getName();
    if(endName != null) {
      endName = endName.trim();
      if(endName.length() == 0)
        endName = null;
    }
  
    // ensure association end name is not null
    if(endName == null)
      return result;
  
    boolean allTargetCriteriaSatisfied = false;
    boolean relationshipTargetEntityBeanRelationship = false;
    boolean relationshipTargetIsPersistent = false;
    boolean relationshipTargetHasLocalComponent = false;
    boolean relationshipTargetHasLocalHomeComponent = false;
  
    // The target is the element at the opposite end of the same association.
    ModelElement3 relationshipTarget = getOppositeEnd(relationshipEnd).getEndElement();
  
    sp = (StereotypeProperty)relationshipTarget.getModelPropertyByName("stereotypes");
    relationshipTargetEntityBeanRelationship = sp.hasStereotype("Entity Bean");
    relationshipTargetIsPersistent = classCodeDetail.getPersistenceManagement(relationshipTarget) == 0;
    relationshipTargetHasLocalHomeComponent = classCodeDetail.getHasLocalHome(relationshipTarget);
    relationshipTargetHasLocalComponent = classCodeDetail.getHasLocal(relationshipTarget);
  
    // ensure all target relationship criteria are satisfied
    if(!relationshipTargetEntityBeanRelationship || !relationshipTargetHasLocalHomeComponent ||
       !relationshipTargetHasLocalComponent || !relationshipTargetIsPersistent)
      return result;
  
    result = true;
  
    return result;
  }

  
  /**
   * Treats null and "" as equal; otherwise it uses exact equals. For example, ("", null) gives
   * true, (null, "ref") gives false, and ("out", "out") gives true.
   */
  private static boolean namesEqual(String name1, String name2) {
    if (name1 == null || name1.length() == 0)
      return name2 == null || name2.length() == 0;
    return name1.equals(name2);
  }

}
