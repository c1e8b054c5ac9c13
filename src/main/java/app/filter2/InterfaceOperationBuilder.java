/*
 * Adds getter and setter operations to a target class for the association ends of the interfaces
 * that a class or interface inherits from. visitClass follows the class's Realization links to
 * interface-like elements, and visitInterface starts from an interface directly. Both pass through
 * processGeneralizations, which climbs Generalization links to interface-like parents and then
 * turns every association end into accessors on the target, which must be a PackageElement. An
 * operation with a matching name and parameter signature is not created again, and new operations
 * are marked GENERATED.
 */
package app.filter2;

import java.util.Iterator;

import app.binding2.AccessorNames;
import codegen.style.CodeStyle;
import model.convert.ModelUtils;
import app.model.AssociationEnd2;
import app.model.DependencyKind;
import app.model.Generalization2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Operation;
import app.model.PackageElement;
import v.model.Parameter2;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.TemplateBindInfo;
import app.project.RelationshipVisitor;
import app.signature.TypeReference;
import app.signature.TypeSpec;

public class InterfaceOperationBuilder implements RelationshipVisitor {

  /**
   * Does nothing unless the source is a class, and only Realization relationships whose target is
   * interface-like are followed.
   */
  public void visitClass(ModelElement3 from, ModelElement3 to) {
    PackageElement fc = (PackageElement)from;
    if (!fc.isClass()) {
      return;
    }
    Iterator ei = fc.toRelationshipIterator();
    if (ei != null) {
      while (ei.hasNext()) {
        ModelElement3 rel = (ModelElement3)ei.next();
        if (!"Realization".equals(rel.getModelType())) {
          continue;
        }
        PackageElement to2 = (PackageElement)((Relationship2)rel).
            getToElement();
        if (!isInterfaceLike(to2)) {
          continue;
        }
        processGeneralizations(to2, to);
      }
    }
  }

  public void visitInterface(ModelElement3 from, ModelElement3 to) {
    PackageElement fc = (PackageElement)from;
    if (!isInterfaceLike(fc)) {
      return;
    }
    processGeneralizations(fc, to);
  }

  /**
   * Depth first: the ends of interface-like parents are processed before this element's own ends.
   * For example, if interface A extends B, then B's accessors are added to the target before A's.
   */
  private void processGeneralizations(PackageElement from, ModelElement3 to) {
    Iterator ei = from.toRelationshipIterator();
    if (ei != null) {
      while (ei.hasNext()) {
        Relationship2 rel = (Relationship2)ei.next();
        if (!"Generalization".equals(rel.getModelType())) {
          continue;
        }
        PackageElement to2 = (PackageElement)rel.getToElement();
        if (!isInterfaceLike(to2)) {
          continue;
        }
        processGeneralizations(to2, to);
      }
    }
    processAssociationEnds(from, to);
  }

  /**
   * An element is interface-like if it has the "Interface" stereotype or its generalization
   * reports isInterface. A null generalization means it is not.
   */
  private boolean isInterfaceLike(PackageElement element) {
    boolean ret = element.getStereotypes().hasStereotype("Interface");
    if (!ret) {
      Generalization2 general = element.getGeneralization();
      ret = general != null ? general.isInterface() : false;
    }
    return ret;
  }

  /**
   * Both the from-side and the to-side relationship ends are scanned. For each association end,
   * the opposite end describes the property that gets accessors.
   */
  private void processAssociationEnds(PackageElement from, ModelElement3 to) {
    AssociationEnd2 end;
    PackageElement toClass = (PackageElement)to;
    Iterator ei = from.fromRelationshipEndIterator();

    if (ei != null) {
      while (ei.hasNext()) {
        RelationshipEnd2 relEnd = (RelationshipEnd2)ei.next();
        if (relEnd.getModelType() != "AssociationEnd") {
          continue;
        }
        end = (AssociationEnd2)relEnd.getOppositeEnd();
        createAccessors(end, toClass);
      }
    }
    ei = from.toRelationshipEndIterator();
    if (ei != null) {
      while (ei.hasNext()) {
        RelationshipEnd2 relEnd = (RelationshipEnd2)ei.next();
        if (relEnd.getModelType() != "AssociationEnd") {
          continue;
        }
        end = (AssociationEnd2)relEnd.getOppositeEnd();
        createAccessors(end, toClass);
      }
    }
  }

  private void createAccessors(AssociationEnd2 end, PackageElement toClass) {
    // Only ends for which ModelUtils.getEndTarget returns null get accessors.
    if (ModelUtils.getEndTarget(end) != null) {
      return;
    }
    String propName = end.getName();
    // Accessor names come from the property name, so an unnamed or blank end produces no
    // operations.
    if (propName == null || propName.trim().length() == 0) {
      return;
    }
    ModelElement3 type = end.getTypeElement();
    TypeReference typeRef = new TypeReference(type.getName(), ModelUtils.
                                              getPathName(type), end.getTypeModifier());
    String multi = multiplicityOf(end);
    String typeName = typeRef.getTypeModifier();
    // A blank modifier is treated as no modifier, so collection wrapping below can still apply.
    if (typeName != null && typeName.trim().length() == 0) {
      typeName = null;
    }
    // Only a to-many end with no modifier of its own is changed. Collection style 0 wraps the type
    // in the configured collection type, adding the element type as a generic argument when that
    // option is on. Style 1 makes the type an array. Any other style keeps the single type.
    // Example: an end of type Order with multiplicity "0..*" gives "*", so with style 0 and
    // generics on, the getter returns the collection type of Order.
    if (typeName == null && "*".equals(multi)) {
      if (CodeStyle.getInstance().getCollectionType() == 0) {
        TypeSpec spec = CodeStyle.getInstance().
            getDataTypeForAssociationCollectionType();
        TypeReference collTypeRef = new TypeReference(spec);
        if (CodeStyle.getInstance().
            getUsingJavaGenericsToDefineTypeInReturnedColl()) {
          collTypeRef.addTypeArgument(typeRef);
        }
        typeRef = collTypeRef;
      }
      else if (CodeStyle.getInstance().getCollectionType() == 1) {
        typeRef.setTypeModifier("[]");
      }
    }
    boolean canWrite = end.isWritable();
    boolean canRead = end.isReadable();
    // A non-writable end is forced readable, so every named end gets at least a getter. A writable
    // but unreadable end gets only a setter.
    if (!canWrite) {
      canRead = true;
    }
    if (canRead) {
      // A getter is looked up and built with no parameter, which is why propName is passed as
      // null.
      findOrCreateOperation(AccessorNames.getterName(typeRef, propName), typeRef,
                            null, toClass);
    }

    if (canWrite) {
      // A setter takes one parameter named after the property.
      findOrCreateOperation(AccessorNames.setterName(propName), typeRef,
                            propName, toClass);
    }
  }

  // Creates the operation unless the class already has one with the same name and signature;
  // returns null when it already exists.
  private Operation findOrCreateOperation(String name, TypeReference typeRef,
                                   String propName, PackageElement toClass) {
    // A match needs the same name and, for a getter, no parameters; for a setter, exactly one
    // parameter whose type reference equals typeRef. A getter match ignores the return type.
    ModelRepository2 rep = toClass.getModelRepository();
    ModelElement3 e = null;
    // The loop stops at the first matching operation because the condition checks e == null.
    for (Iterator ei = toClass.childIterator(); ei.hasNext() && e == null; ) {
      ModelElement3 te = (ModelElement3)ei.next();
      if (! ("Operation".equals(te.getModelType())) ) {
        continue;
      }
      if (! (te.getName().equals(name)) ) {
        continue;
      }
      boolean foundMatch = true;
      int sz = te.childrenCount("Parameter");
      if ( (propName == null && sz > 0)
          || (propName != null && sz != 1)
          ) {
        continue;
      }
      if (propName != null) {
        Parameter2 p = (Parameter2)te.getChildAt("Parameter", 0);
        TypeReference t_i;
        // The existing parameter's type is rebuilt in order of precedence: template bind info,
        // then the type element, then the bare type name used as both name and path.
        if (p.getTypeBindInfo() != null) {
          t_i = ModelUtils.toTypeRef(p.getTypeBindInfo());
        }
        else if  (p.getTypeElement() != null) {
          ModelElement3 paramType = p.getTypeElement();
          t_i = new TypeReference(paramType.getName(), ModelUtils.
                                     getPathName(paramType), p.getTypeModifier());
          t_i.setElement(paramType);
        }
        else {
         String s = ModelUtils.getParameterTypeName(p);
          t_i = new TypeReference(s, s, p.getTypeModifier());
        }
        if (!typeRef.equals(t_i)) {
          foundMatch = false;
        }
      }
      if (foundMatch) {
        e = te;
      }
    }
    if (e != null) {
      return null;
    }

    // The return or parameter type is resolved to a Class or DataType element by name. If none is
    // found, only the name is stored.
    Operation op = (Operation)toClass.createChild("Operation", name);
    if (propName == null) {
      op.setReturnTypeModifier(typeRef.getTypeModifier());
      ModelElement3 te = ModelUtils.findElement(rep,
          new String[] {"Class", "DataType"},
          typeRef.getTypeName());
      if (te != null) {
        op.setReturnType(te);
      }
      else {
        op.setReturnTypeName(typeRef.getTypeName());
      }
      // Generic arguments are written into template bind info, which is created on first need and
      // then filled from the type reference.
      if (typeRef.getTypeArgumentCount() > 0) {
        TemplateBindInfo si = op.getReturnTypeBindInfo();
        if (si == null) {
          si = (TemplateBindInfo) op.getModelRepository().createElement(
              "TemplateTypeBindInfo");
          op.setReturnTypeBindInfo(si);
        }
        ModelUtils.applyTypeRef(typeRef, si, op.getModelRepository());
      }
    }
    else {
      // A setter's return type is the "void" DataType from the repository.
      ModelElement3 te = ModelUtils.findElement(rep, new String[]{"DataType"},
                                           "void");
      op.setReturnType(te);
      Parameter2 parm = (Parameter2)op.createChild("Parameter", propName);
      parm.setTypeModifier(typeRef.getTypeModifier());
      te = ModelUtils.findElement(rep,
          new String[] {"Class", "DataType"},
                                           typeRef.getTypeName());
      if (te != null) {
        parm.setType(te);
      }
      else {
        parm.setTypeName(typeRef.getTypeName());
      }
      if (typeRef.getTypeArgumentCount() > 0) {
        TemplateBindInfo si = parm.getTypeBindInfo();
        if (si == null) {
          si = (TemplateBindInfo) parm.getModelRepository().createElement(
              "TemplateTypeBindInfo");
          parm.setTypeBindInfo(si);
        }
        ModelUtils.applyTypeRef(typeRef, si, parm.getModelRepository());
      }
    }
    // New operations are marked GENERATED so they can be told apart from modeled ones.
    op.setKind(DependencyKind.GENERATED);

    return op;
  }

  /**
   * A null or empty multiplicity, "0..1", "1" and "Unspecified" all become "1". Any other value
   * becomes "*"; for example, "0..*", "1..*" and "2" all give "*".
   */
  private String multiplicityOf(AssociationEnd2 end) {
    String multi = end.getMultiplicity();
    if (multi == null || multi.length() == 0) {
      multi = "1";
    }
    if (multi.equals("0..1") ||
        multi.equals("1") ||
        multi.equals("Unspecified")) {
      multi = "1";
    }
    else {
      multi = "*";
    }
    return multi;
  }
}
