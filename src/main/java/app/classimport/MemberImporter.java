/*
 * Brings a class element's Operation children into line with the methods Javassist reports as
 * declared on a compiled class. Existing operations are indexed by a text signature made of return
 * type, name and parameter types, and each declared method's signature is built in the same shape
 * from the bytecode types. A match is refreshed in place, a miss becomes a new Operation with
 * positional parameters, and any operation left unmatched is removed. Constructors come back from
 * getDeclaredBehaviors but are skipped, because only CtMethod instances are processed.
 */
package app.classimport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javassist.CtBehavior;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtMethod;
import javassist.Modifier;
import javassist.NotFoundException;

import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.NameUtil;

public class MemberImporter extends ModelBuilderBase {

  private CtClass ctClass = null;
  private ModelElement3 ownerElement = null;
  private ModelRepository2 repository = null;

  public MemberImporter(CtClass ctClass, ModelElement3 classElement, ModelRepository2 repository) {
    super(repository);
    this.ctClass = ctClass;
    this.ownerElement = classElement;
    this.repository = repository;
  }

  /**
   * Converts the declared methods into operations, updating
   * existing ones and removing those that no longer match.
   */
  public void importOperations() {
    Map operations = existingOperationsByKey();
    CtBehavior[] behaviors = ctClass.getDeclaredBehaviors();
    for(int i = 0; i < behaviors.length; i++) {
      CtBehavior behavior = behaviors[i];
      if(behavior instanceof CtMethod) {
        // signatureOf returns null when a type cannot be resolved; no stored key is null, so such
        // a method never matches and is imported as a new operation.
        String key = signatureOf(behavior);
        ModelElement3 operation = (ModelElement3) operations.get(key);
        if(operation == null) {
          operation = repository.createElement("Operation");
          populateOperation(behavior, operation);
          // Parameters are added only to new operations, and a matched operation keeps the
          // parameters it already has.
          addParameters(behavior, operation);
          if(behavior instanceof CtMethod) {
            ownerElement.addChild(operation);
          }
        }
        else {
          // Taking the match out of the map marks it as still present, so only unmatched
          // operations remain for the deletion below.
          operations.remove(key);
          populateOperation(behavior, operation);
        }
      }
    }
    // remove operations that no longer exist
    Iterator i = operations.values().iterator();
    while(i.hasNext()) {
      NameUtil.removeElement((ModelElement3) i.next());
    }
  }

  private Map existingOperationsByKey() {
    Map result = new HashMap();
    // If two operations produce the same key, the later one replaces the earlier in the map, so
    // only the later one can be matched or removed.
    Iterator i = ownerElement.childIterator("Operation");
    if(i != null) {
      while(i.hasNext()) {
        ModelElement3 operation = (ModelElement3) i.next();
        result.put(operationKey(operation), operation);
      }
    }
    return result;
  }

  private String operationKey(ModelElement3 operation) {
    StringBuffer result = new StringBuffer();
    // Builds "returnType name(type, type)"; the return type and its trailing space are left out
    // when formatType gives null, and parameter types are joined with ", " in child order.
    String rtype = NameUtil.formatType(operation, "returnType", "typeModifier", true);
    if(rtype != null) {
      result.append(rtype).append(' ');
    }
    result.append(operation.getName()).append('(');
    Iterator i = operation.childIterator("Parameter");
    if(i != null) {
      int counter = 0;
      while(i.hasNext()) {
        ModelElement3 param = (ModelElement3) i.next();
        String type = NameUtil.formatType(param, "type", "typeModifier", true);
        if(counter > 0) {
          result.append(", ");
        }
        result.append(type);
        counter++;
      }
    }
    result.append(')');
    return result.toString();
  }

  /**
   * Builds the key from Javassist type names, so a method int size(String[] a) gives "int
   * size(java.lang.String[])"; any failed type lookup is logged and yields null.
   */
  private String signatureOf(CtBehavior behavior) {
    StringBuffer result = new StringBuffer();
    if(behavior instanceof CtMethod) {
      try {
        result.append(((CtMethod) behavior).getReturnType().getName()).append(' ');
      }
      catch(NotFoundException e) {
        Logger.logWarning(e);
        return null;
      }
    }
    result.append(behaviorName(behavior)).append('(');
    try {
      CtClass[] params = behavior.getParameterTypes();
      for(int i = 0; i < params.length; i++) {
        CtClass param = params[i];
        if(i > 0) {
          result.append(", ");
        }
        result.append(param.getName());
      }
    }
    catch(NotFoundException e) {
      Logger.logWarning(e);
      return null;
    }
    result.append(')');
    return result.toString();
  }


  private void populateOperation(CtBehavior behavior, ModelElement3 operation) {
    operation.setName(behaviorName(behavior));
    int modifiers = behavior.getModifiers();
    // scope
    if((modifiers & Modifier.STATIC) > 0) {
      // Static methods get classifier scope; all others get instance scope.
      operation.setModelPropertyAsStringSelection("scope", "classifier");
    }
    else {
      operation.setModelPropertyAsStringSelection("scope", "instance");
    }
    // abstract
    operation.setModelPropertyAsBoolean("abstract", (modifiers & Modifier.ABSTRACT) > 0);
    // visibility
    operation.setModelPropertyAsStringSelection("visibility", accessName(modifiers));

    if(behavior instanceof CtMethod) {
      ModelProperty2 prop = (ModelProperty2) operation.getModelPropertyByName("returnType");
      try {
        String className = ((CtMethod) behavior).getReturnType().getName();
        // xyz[] -> xyz with [] as type modifier
        int p = className.indexOf("[]");
        // Everything from the first "[]" onward becomes the modifier: "java.lang.String[][]" gives
        // modifier "[][]" and base "java.lang.String", which the next step shortens to "String",
        // while other java.lang types keep their full names.
        if(p >= 0) {
          operation.setModelPropertyAsStringSelection("typeModifier", className.substring(p));
          className = className.substring(0, p);
        }
        if(className.equals("java.lang.String")) {
          className = "String";
        }
        prop.setValue(className);
      }
      catch(NotFoundException e) {
        Logger.logWarning(e);
      }
    }
    else if(behavior instanceof CtConstructor) {
    }

    // java modifiers
    ModelElement3 jcode = getOrCreateDetail(operation, "JavaOperationCodeDetail");
    jcode.setModelPropertyAsBoolean("javaFinal", (modifiers & Modifier.FINAL) > 0);
    jcode.setModelPropertyAsBoolean("javaSynchronized", (modifiers & Modifier.SYNCHRONIZED) > 0);
  }

  // names and types of the operation parameters
  private void addParameters(CtBehavior behavior, ModelElement3 operation) {
    try {
      // The types are resolved before the loop, so a lookup failure is logged and leaves the
      // operation with no parameters at all.
      CtClass[] paramClasses = behavior.getParameterTypes();
      for(int i = 0; i < paramClasses.length; i++) {
        CtClass paramClass = paramClasses[i];
        ModelElement3 param = createParameter(paramClass, i);
        operation.addChild(param);
      }
    }
    catch(NotFoundException e) {
      Logger.logWarning(e);
    }
  }

  private String behaviorName(CtBehavior behavior) {
    String name = behavior.getName();
    if(behavior instanceof CtConstructor) {
      // A constructor name containing '$' keeps only the text after the first one, so
      // "Outer$Inner" becomes "Inner" and "A$B$C" becomes "B$C"; method names pass through
      // unchanged.
      if(name.indexOf('$') >= 0) {
        name = name.substring(name.indexOf('$') + 1);
      }
    }
    return name;
  }

  private ModelElement3 createParameter(CtClass paramClass, int counter) {
    ModelElement3 param = repository.createElement("Parameter");
    // Parameters are named by position, arg0, arg1 and so on, because only their types are read
    // from the bytecode.
    param.setName("arg" + counter);
    // type
    ModelProperty2 prop = (ModelProperty2) param.getModelPropertyByName("type");
    // xyz[] -> xyz with [] as type modifier
    String className = paramClass.getName();
    // Applies the same array split and String shortening used for return types.
    int p = className.indexOf("[]");
    if(p >= 0) {
      param.setModelPropertyAsStringSelection("typeModifier", className.substring(p));
      className = className.substring(0, p);

    }
    if(className.equals("java.lang.String")) {
      className = "String";
    }
    prop.setValue(className);
    return param;
  }

}
