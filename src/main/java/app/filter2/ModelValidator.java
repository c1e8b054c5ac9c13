/*
 * Validates a model's class elements before code is generated, reporting each problem as an
 * ErrorMessage through MessageRouter and returning whether the element passed. validateClass is
 * the entry point: unless the NameQualifier accepts the element outright, checkClass walks the
 * class's name, modifiers, superclasses and realized interfaces, template parameters, attributes,
 * operations (with their parameters and thrown types), nested classes, association ends and ORM
 * table, calling the public per-member validators. Referenced types go through
 * validateNamedElement, which records outcomes in two lists shared across calls until reset()
 * clears them, so a type referenced many times is reported once. Generated getter and setter keys
 * and operation signatures share one name(type,...) form and are compared in maps to catch
 * duplicate members. Static helpers check identifiers against Java identifier rules and reserved
 * words.
 */
package app.filter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import app.settings2.OptionsRegistry;
import app.template.TemplateBinding;
import app.mapping.impl.AttributeMappingImpl;
import codegen.style.CodeStyle;
import v.codesync.MessageRouter;
import app.model.AnnotationContainer;
import app.model.Column;
import app.model.CodeDetail;
import app.model.Classifier;
import app.model.DataType2;
import app.model.DependencyKind;
import app.model.ErrorMessage;
import app.model.Generalization;
import app.model.Generalization2;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty2;
import app.model.Operation;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import v.model.Parameter2;
import app.model.Relationship2;
import app.model.StereotypeSet;
import app.model.TemplateBindInfo;
import app.model.TemplateParam;
import app.model.TypeBindDetails;
import app.model2.TypeInfo;
import app.model.ValueSpecification;
import app.model.Visibility;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import model.convert.ModelUtils;
import model.convert.NameQualifier;
import app.util.Logger;
import resources.ReservedWords;
import app.rules.ParameterTypeRule;
import app.rules.TypeRule;
import syntax.BeanRepository;

/**
 * Checks whether model elements can be parsed and reports the
 * problems that are found.
 */

public class ModelValidator 
    {
     /**
      * Consulted first by validateClass. When it accepts an element, none of the checks in this
      * class run for that element and the result is true.
      */
     private NameQualifier checker;

    /**
     * Elements that have already been validated or rejected.
     * An element can be referenced several times, for example:
     *   A class
     *     - operation receives a parameter is from class Foo
     *     - operation has a return type of class Foo
     * Keeping the checked elements avoids validating class Foo twice.
     * The collections are cleared by reset().
     */
    private ArrayList validatedElements;
    /**
     * Holds elements whose name failed in validateNamedElement. A later lookup returns false at
     * once, with no second report, until reset() empties the list.
     */
    private ArrayList rejectedElements;

    /**
     * Both caches start empty. The checker is kept for the life of the validator and used only by
     * validateClass.
     */
    public ModelValidator(NameQualifier checker) 
      {
        this.checker = checker;
        validatedElements = new ArrayList();
        rejectedElements = new ArrayList();
      }

    /**
     * Call between validation runs. Without it, an element already cached keeps its earlier
     * result, and no message is reported for it again.
     */
    public void reset()
      {
        validatedElements.clear();
        rejectedElements.clear();
      }

    /**
     * Top-level entry point. The element is checked with isNested false, so private or protected
     * visibility is reported here but not for inner classes.
     */
    public boolean validateClass(PackageElement classElement) 
      {
        if (checker.acceptsElement(classElement)) 
          {
            return true;
          }
        else
          {
            return checkClass(classElement, false);
          }
      }

    /**
     * Collects problems in the single flag valid instead of returning early, so every problem in
     * the class is reported in one pass. isNested is true only on the recursive call for inner
     * classes.
     */
    private boolean checkClass(PackageElement classElement, boolean isNested)
    {
      // Validate this class element
      boolean valid = validateNamedElement(classElement, false);

      // Check class information
      StereotypeSet stereotypes = classElement.getStereotypes();
      // An element counts as an interface by its Interface stereotype or, failing that, by its
      // generalization's flag. This is the same rule the static isInterface helper applies to
      // superclass and realization targets.
      boolean isInterface = stereotypes.hasStereotype("Interface");
      // Either spelling of the enum stereotype marks an enum. Enums, like interfaces and abstract
      // classes, are allowed abstract operations in the validateOperation call below.
      boolean isEnum      = stereotypes.hasStereotype("Enum") || stereotypes.hasStereotype("enumeration");
      Generalization2 g = classElement.getGeneralization();
      if (!isInterface && g != null) 
      {
        isInterface = g.isInterface();
      }
      boolean isFinal = classElement.isFinal();
      boolean isAbstract = classElement.isAbstract();

      // Final and abstract together are reported at level 4 and fail the class. The other checks
      // still run afterwards.
      if (isFinal && isAbstract)
      {
        String msg = "The class '" + classElement.getFullyQualify() + "' cannot be both final and abstract.";
        report(classElement, msg, 4);
        valid = false;
      }
      // Only for top-level classes: private or protected is reported at level 3 and, unlike the
      // level 4 reports, leaves valid unchanged.
      if (!isNested) 
      {
        boolean isPrivate   = DependencyKind.PRIVATE.equals(classElement.getVisibility());
        boolean isProtected = DependencyKind.PROTECTED.equals(classElement.getVisibility());
        if (isPrivate || isProtected)
        {
          String msg = "Illegal visibility for the class '"
                     + classElement.getFullyQualify()
                     + "'; only public is permitted.";
          report(classElement, msg, 3);
        }
      }

      // Check some important information
      int extCount = 0;
      // Counts generalization and realization targets that are package elements. Relationships
      // whose target is another kind of classifier are neither counted nor checked.
      int implCount = 0;

      /*
       * Validate the model elements on the client side,
       * compare and check the information with inheritance.
       */
      Relationship2[] rs = classElement.toToRelationshipArray();
      // A null relationship array is treated as empty, so the loop is skipped.
      int count = rs != null ? rs.length : 0;
      for (int i = 0; i < count; i++)
        {
          Relationship2 r = rs[i];

          // For a generalization, the target is counted as a superclass, its bound template or its
          // name is validated, and whether it is an interface must match this element.
          if (r instanceof Generalization)
            {
              // Check whether it is a valid class
              Generalization g2 = (Generalization) r;
              Classifier target = g2.getTarget();
              if (target instanceof PackageElement)
                {
                  extCount++;

                  // A superclass written with type arguments is checked through its binding
                  // without type-modifier rules. Otherwise the target element and its parent chain
                  // are validated by name.
                  if (g2.getBindInfo() != null)
                    {
                      if (validateTemplateBinding(g2.getBindInfo(), false, false, null))
                        {
                          // Continue
                        }
                      else
                        {
                          // The bound type is formatted only to quote it in the message. It does
                          // not affect the result.
                          String n = TemplateBinding.formatBoundType(target, g2.getBindInfo(), (short) 1, false, null);
                          String msg = "Type name is not valid."
                                     + " The type name '" + n + "' is not a valid identifier.";
                          report(g2, msg, 4);
                          valid = false;
                        }
                    }
                  else
                    {
                      // validateElement is strict, so reserved words are not rejected here, only
                      // identifier syntax. A target seen before returns its cached result without
                      // a new report.
                      boolean status = validateElement(target);
                      if (!status)
                        {
                          valid = false;
                        }
                    }

                  // Class can only inherit from class; interface can only
                  // inherit from interface.
                  if (isInterface((PackageElement)target) != isInterface)
                    {
                      // Fires in both directions: a class extending an interface, or an interface
                      // extending a class. The message text is the same either way.
                      String msg = "The class '" + target.getFullyQualify()
                                 + "' cannot be the superclass of '"
                                 + classElement.getFullyQualify()
                                 + "'; a superclass must be a class.";
                      report(g2, msg, 4);
                      valid = false;
                    }
                }
            }
          else if (r instanceof InterfaceGeneralization)
            {
              // For a realization, the same binding and name checks run as for a superclass,
              // counted in implCount. The target must be an interface whatever kind this element
              // is.
              InterfaceGeneralization g2 = (InterfaceGeneralization) r;
              Classifier target = g2.getTarget();
              if (target instanceof PackageElement)
                {
                  implCount++;

                  if (g2.getBindInfo() != null)
                    {
                      if (validateTemplateBinding(g2.getBindInfo(), false, false, null))
                        {
                          // Continue
                        }
                      else
                        {
                          String n = TemplateBinding.formatBoundType(target, g2.getBindInfo(), (short) 1, false, null);
                          String msg = "Type name is not valid."
                                     + " The type name '" + n + "' is not a valid identifier.";
                          report(g2, msg, 4);
                          valid = false;
                        }
                    }
                  else
                    {
                      boolean status = validateElement(target);
                      if (!status)
                        {
                          valid = false;
                        }
                    }

                  // Interface can only realize interfaces.
                  if (!isInterface((PackageElement)target))
                    {
                      // This message uses simple names, while the superclass message above uses
                      // fully qualified ones.
                      String msg = "The interface '" + target.getName()
                                 + "' cannot be the superinterface of '"
                                 + classElement.getName()
                                 + "'; a superinterface must be an interface.";
                      report(g2, msg, 4);
                      valid = false;
                    }
                }
            }
        }

      // Check inheritance status
      if (isInterface)
        {
          // An interface can only extends from other interface, not realize
          // other interfaces or extend other package elements.
          if (implCount > 0)
            {
              // An interface with any realization gets one level-3 report. As with the superclass
              // count below, valid is left unchanged.
              String msg = "The interface '" + classElement.getFullyQualify()
                         + "' cannot realize any other interfaces.";
              report(classElement, msg, 3);
            }
        }
      else
        {
          // A class can only extend from one class.
          if (extCount > 1)
            {
              // Only more than one counted superclass is reported. For example, two
              // generalizations to package elements give extCount 2 and one message.
              String msg = "The class '" + classElement.getFullyQualify()
                         + "' cannot inherit from more than 1 superclass.";
              report(classElement, msg, 3);
            }
        }

      // Check the template parameters (if class is a template)
      List names = new ArrayList();
      // Each class template parameter is validated and its name collected. The names go to the
      // member checks, which use them to reject static members that refer to a class type
      // parameter.
      Iterator it = classElement.getTemplateParameters().metaModelElementIterator();
      while (it.hasNext())
        {
          TemplateParam p = (TemplateParam) it.next();
          boolean status = validateTemplateParameter(p);
          if (!status)
            {
              valid = false;
            }
          names.add(p.getName());
        }
      // Copied to an array because the member checks take String[]. A class with no template
      // parameters gives an empty array, not null.
      String[] templateParamNames = new String[names.size()];
      names.toArray(templateParamNames);
      names.clear();
      names = null;

      // Check all attributes and operations inside
      Object previousElement = null;
      // attributes is keyed by attribute name and methods by operationSignature. pmethods is keyed
      // by generated getter or setter signature and maps to the attribute or association end that
      // selected it.
      HashMap attributes = new HashMap(5);
      HashMap methods = new HashMap(5);
      HashMap pmethods = new HashMap(5);
      it = classElement.childIterator();
      while (it.hasNext())
        {
          // Children are dispatched by model type. Attributes, operations and nested classes are
          // checked, and any other child type is ignored.
          ModelElement3 element = (ModelElement3) it.next();
          String modelType = element.getModelType();
          if ("Attribute".equals(modelType))
            {
              AssociationEnd3 attribute = (AssociationEnd3) element;
              // Only attributes that pass their own checks take part in the property-method and
              // duplicate-name checks below.
              boolean status = validateAttribute(attribute,
                                                 isInterface,
                                                 templateParamNames);
              if (!status)
                {
                  valid = false;
                }
              else
                {
                  if (attribute.isGetterSelected())
                    {
                      // For example, attribute count of type int with a getter selected adds
                      // getCount(), and with a setter adds setCount(int). A later attribute
                      // producing the same key replaces the earlier entry.
                      pmethods.put(attributeGetterName(attribute), attribute);
                    }
                  if (attribute.isSetterSelected())
                    {
                      pmethods.put(attributeSetterName(attribute), attribute);
                    }

                  // A later attribute with the same name is reported as a duplicate.
                  if (attributes.containsKey(attribute.getName()))
                    {
                      String msg = "Duplicate attribute '"
                                 + attribute.getName()
                                 + "' in class '"
                                 + classElement.getFullyQualify()
                                 + "'";
                      report(attribute, msg, 4);
                      valid = false;
                    }
                  else
                    {
                      previousElement = attributes.put(attribute.getName(), attribute);
                    }
                }
            }
          else if ("Operation".equals(modelType))
            {
              // The third argument allows abstract operations in interfaces, enums and abstract
              // classes. Abstract operations elsewhere in a class are reported.
              Operation op = (Operation) element;
              boolean status = validateOperation(op,
                                                 isInterface,
                                                 isInterface || isEnum || isAbstract,
                                                 templateParamNames);
              if (!status)
                {
                  valid = false;
                }
              else
                {
                  // The signature is the name plus parameter types, for example add(int,String[]).
                  // Overloads with different parameter types therefore do not count as duplicates.
                  String signature = operationSignature(op);
                  if (methods.containsKey(signature))
                    {
                      String msg = "Duplicate method '"
                                 + signature
                                 + "' in class '"
                                 + classElement.getFullyQualify()
                                 + "'";
                      report(op, msg, 4);
                      valid = false;
                    }
                  else
                    {
                      previousElement = methods.put(signature, op);
                    }
                }
            }
          else if ("Class".equals(modelType))
            {
              // Recursively check all inner classes either
              if (!checkClass((PackageElement) element, true))
                {
                  // Nested classes are checked with isNested true and their own member maps, so
                  // their members are never compared with this class's members.
                  valid = false;
                }
            }
        }

      // Check some information for associations.
      AssociationEnd2[] endAtts = ModelUtils.getRelationshipEnds(classElement);
      // Association ends are checked after all attributes so their names can be compared with the
      // attribute map. A null array counts as empty.
      int attCount = endAtts != null ? endAtts.length : 0;
      for (int i = 0; i < attCount; i++)
        {
          AssociationEnd2 rq = endAtts[i];
          // The attribute that represents this end, if ModelUtils finds one. When present, the
          // name clash is not reported, and property methods that the attribute already registered
          // are not counted again.
          AssociationEnd3 attribute = ModelUtils.getEndTarget(rq);
          boolean status = validateAssociationEnd(rq);
          if (!status)
            {
              valid = false;
            }
          else if ((attribute == null) && attributes.containsKey(rq.getName()))
            {
              String msg = "Duplicate association end '"
                         + rq.getName()
                         + "' in class '"
                         + classElement.getFullyQualify()
                         + "'";
              report(rq, msg, 4);
              valid = false;
            }
          else
            {
              // Check property getter method
              if (rq.isGetterSelected())
                {
                  // Skipped when the backing attribute already registered this getter, so one
                  // member is not counted twice.
                  if (attribute == null || !attribute.isGetterSelected())
                    {
                      // For example, an end named items gives getItems(). Association getters
                      // never take the is prefix.
                      String signature = associationGetterName(rq);
                      if (pmethods.containsKey(signature))
                        {
                          String msg = "Duplicate property getter method of association end '"
                                     + rq.getName()
                                     + "' in class '"
                                     + classElement.getFullyQualify()
                                     + "' caused by the selection of getter property";
                          report(rq, msg, 4);
                          valid = false;
                        }
                      else
                        {
                          previousElement = pmethods.put(signature, rq);
                        }
                    }
                }

              // Check property setter method
              if (rq.isSetterSelected())
                {
                  if (attribute == null || !attribute.isSetterSelected())
                    {
                      // For example, an end named items whose target is app.Item gives
                      // setItems(app.Item).
                      String signature = associationSetterName(rq);
                      if (pmethods.containsKey(signature))
                        {
                          String msg = "Duplicate property setter method of association end '"
                                     + rq.getName()
                                     + "' in class '"
                                     + classElement.getFullyQualify()
                                     + "' caused by the selection of setter property";
                          report(rq, msg, 4);
                          valid = false;
                        }
                      else
                        {
                          previousElement = pmethods.put(signature, rq);
                        }
                    }
                }
            }
        }
      // Compares declared operations with generated property methods. Both use the name(type,...)
      // form, so an operation getCount() collides with the getter of attribute count, and the
      // report is attached to the operation.
      for (Map.Entry entry : (Set<Map.Entry>) methods.entrySet())
        {
          String signature = (String) entry.getKey();
          if (pmethods.containsKey(signature))
            {
              // The key's prefix decides the wording. Getters built with the is prefix are also
              // described as getter.
              String type = signature.startsWith("set")
                          ? "setter"
                          : "getter";

              String attName = ((ModelElement3)pmethods.get(signature)).getName();
              String msg = "Duplicate method '"
                         + signature
                         + "' with property method in class '"
                         + classElement.getFullyQualify()
                         + "' caused by the selection of "
                         + type
                         + " property on '"
                         + attName
                         + "'";
              report((ModelElement3) entry.getValue(), msg, 4);
              valid = false;
            }
        }

      // If this class is an entity bean, check the primary key
      ORMClassDetail od = classElement.getOrmDetail();
      // Only classes mapped to an ORM table are checked. One primary-key column among the table's
      // DBColumn children is enough, and the search stops there.
      if (od != null && od.getTable() != null)
        {
          // Check existence of primary key
          boolean hasPrimaryKey = false;
          Iterator ci = od.getTable().childIterator("DBColumn");
          while (ci.hasNext())
            {
              Column column = (Column) ci.next();
              if (column.isPrimaryKey())
                {
                  hasPrimaryKey = true;
                  break;
                }
            }
          if (!hasPrimaryKey)
            {
              String msg = "Missing primary key in entity '"
                         + od.getTable().getName()
                         + "'";
              report(od.getTable(), msg, 4);
              valid = false;
            }
        }

      // The per-class maps are cleared before returning. Nothing from them is kept on the instance
      // between calls.
      attributes.clear();
      attributes = null;
      methods.clear();
      methods = null;
      pmethods.clear();
      pmethods = null;

      previousElement = null;
      return valid;
    }

    /**
     * This method is used to validate attribute of a model element.
     * @param attribute The attribute to be validated
     * @return true if this attribute can be parsed.
     */
    public boolean validateAttribute(AssociationEnd3 attribute,
                                     boolean isInterface,
                                     String[] templateParamNames)
    {
      // The parent is cast to PackageElement and used here only to build the type path shown in
      // messages.
      PackageElement parent = (PackageElement) attribute.getParent();

      // Check name
      boolean valid = true;
      boolean checkName = true;
      boolean requireInit = true;
      // In an interface, an attribute with a getter or setter selected needs no initial value.
      // When it has none, its name is not checked either, so for example a getter-backed attribute
      // named class with no initial value passes.
      if (isInterface && (attribute.isGetterSelected() || attribute.isSetterSelected()))
      {
        String init = attribute.getInitialValue();
        if (init == null || init.trim().length() == 0)
        {
          checkName = false;
        }
        requireInit = false;
      }
      // Non-strict check: reserved words such as enum fail here, as do strings that are not Java
      // identifiers.
      if (checkName && !isValidName(attribute.getName(), false, false))
        {
          String msg = "Attribute name is not valid."
                     + " The attribute name '"
                     + attribute.getName()
                     + "' is not a valid identifier in type '"
                     + ModelUtils.getPathName((ModelElement3) parent)
                     + "'.";
          report(attribute, msg, 4);
          valid = false;
        }

      // Check attribute modifiers
      AnnotationContainer modifiers = attribute.getModifiers();
      // A missing modifier container counts as no modifiers set.
      boolean isFinal = modifiers != null ? modifiers.isFinal() : false;
      boolean isTransient = modifiers != null ? modifiers.isTransient() : false;
      boolean isVolatile = modifiers != null ? modifiers.isVolatile() : false;
      boolean isStatic = Visibility.STATIC.equals(attribute.getScope());
      boolean hasProperty = attribute.isGetterSelected() || attribute.isSetterSelected();

      // Can only be either final or volatile
      if (isFinal && isVolatile)
        {
          String msg = "The attribute '"
                     + attribute.getName()
                     + "' can only be either final or volatile, not both.";
          report(attribute, msg, 4);
          valid = false;
        }

      // Transient and volatile are checked separately on interface attributes, so an attribute
      // with both set produces two messages.
      if (isTransient && isInterface)
        {
          String msg = "transient modifier for the interface attribute '"
                     + ModelUtils.getPathName((ModelElement3) parent)
                     + "."
                     + attribute.getName()
                     + "' is illegal.";
          report(attribute, msg, 4);
          valid = false;
        }
      if (isVolatile && isInterface)
        {
          String msg = "volatile modifier for the interface attribute '"
                     + ModelUtils.getPathName((ModelElement3) parent)
                     + "."
                     + attribute.getName()
                     + "' is illegal.";
          report(attribute, msg, 4);
          valid = false;
        }

      // Interface attributes need a non-blank initial value unless a selected property method
      // exempted them above. The message calls such an attribute final.
      if (isInterface && requireInit)
        {
          String v = attribute.getInitialValue();
          if (v == null || (v != null && v.trim().length() == 0))
            {
              String msg = "The final attribute '"
                         + ModelUtils.getPathName((ModelElement3) parent)
                         + "."
                         + attribute.getName()
                         + "'may not have been initialized.";
              report(attribute, msg, 4);
              valid = false;
            }
        }

      // Class template parameter names stay in force only for static class attributes and for
      // interface attributes without property methods. For all other attributes the list is
      // dropped, so a type naming the class's type parameter is allowed. For example, a static
      // attribute of type T in Box<T> is reported.
      if (hasProperty || !isInterface && !isStatic)
        {
          templateParamNames = null;
        }

      // Check type
      if (!validateTypeReference(attribute, "type", "Attribute", false, templateParamNames))
        {
          valid = false;
        }
      else
        {
          // Applies when the code style's collection type setting is 0, generics are used for
          // returned collections, and the multiplicity normalizes to *. A primitive element type
          // such as int cannot be a generic argument.
          CodeStyle style = CodeStyle.getInstance();
          if (style.getCollectionType() == 0 &&
              style.getUsingJavaGenericsToDefineTypeInReturnedColl() &&
              "*".equals(AttributeMappingImpl.normalizeMultiplicity(attribute.getMultiplicity())))
            {
              String tn = attribute.getTypeName();
              if (BeanRepository.isPrimitiveType(tn))
                {
                  String msg = "The primitive type '"
                             + tn
                             + "' cannot be used in generic type.";
                  report(attribute, msg, 4);
                  valid = false;
                }
            }
        }

      return valid;
    }

    /**
     * This method is to check that the information of AssociationEnd
     * can be parsed
     * @param associationEnd The AssociationEnd element that to be checked
     * @return true if this AssociationEnd can be parsed.
     */
    public boolean validateAssociationEnd(AssociationEnd2 associationEnd) {
      // The name fails on non-identifiers and reserved words. The target element is then validated
      // strictly along with its parents, using the shared cache.
      boolean valid = true;

      // Check name
      if (!isValidName(associationEnd.getName(), false, false)) {
        String msg =
          "Association role name is not valid."
            + " The role name '"
            + associationEnd.getName()
            + "' is not a valid identifier.";
        report(associationEnd, msg, 4);
        valid = false;
      }

      // Check the element at the other end
      if (!validateElement(associationEnd.getTargetElement())) {
        valid = false;
      }
      return valid;
    }

    /**
     * This method is to check that the information of Operation
     * can be parsed
     * @param op The operation that to be checked.
     * @return true if this operation can be parsed.
     */
    public boolean validateOperation(Operation op,
                                     boolean isInterface,
                                     boolean isAbstractAllowed,
                                     String[] templateParamNames)
      {
        // The parent is cast to PackageElement for the path in messages and for the constructor
        // name comparison at the end.
        PackageElement parent = (PackageElement) op.getParent();

        // Check operation name
        boolean valid = true;
        if (!isValidName(op.getName(), false, false))
          {
            String msg = "Operation name is not valid."
                       + " The operation name '"
                       + op.getName()
                       + "' is not a valid identifier in type '"
                       + ModelUtils.getPathName((ModelElement3) parent)
                       + "'.";
            report(op, msg, 4);
            valid = false;
          }

        // Check operation modifiers
        CodeDetail detail = op.getCodeDetail();
        // A missing code detail means none of final, synchronized or native is set.
        boolean isFinal = detail != null ? detail.isFinal() : false;
        boolean isSync = detail != null ? detail.isSynchronized() : false;
        boolean isNative = detail != null ? detail.isNative() : false;
        boolean isStatic = Visibility.STATIC.equals(op.getScope());
        boolean isPrivate = DependencyKind.PRIVATE.equals(op.getVisibility());
        boolean isAbstract = op.isAbstract();

        // An abstract operation in a class is rejected unless the caller allows it. When allowed,
        // each conflicting modifier is reported separately, so one operation can get several
        // messages. Interface operations skip all of this.
        if (!isInterface && isAbstract)
          {
            if (!isAbstractAllowed)
              {
                String msg = "The abstract operation '"
                           + op.getName()
                           + "' in type '"
                           + ModelUtils.getPathName((ModelElement3) parent)
                           + "' can"
                           + "only be defined by an abstract class.";
                report(op, msg, 4);
                valid = false;
              }
            else
              {
                // Cannot be final, private, native, static and synchronized.
                if (isPrivate)
                  {
                    String msg = "The abstract operation '"
                               + op.getName()
                               + "' in type '"
                               + ModelUtils.getPathName((ModelElement3) parent)
                               + "' can only "
                               + "set a visibility to either public or protected.";
                    report(op, msg, 4);
                    valid = false;
                  }
                if (isFinal)
                  {
                    String msg = "The abstract operation '"
                               + op.getName()
                               + "' in type '"
                               + ModelUtils.getPathName((ModelElement3) parent)
                               + "' cannot"
                               + " have final modifier.";
                    report(op, msg, 4);
                    valid = false;
                  }
                if (isNative)
                  {
                    String msg = "The abstract operation '"
                               + op.getName()
                               + "' in type '"
                               + ModelUtils.getPathName((ModelElement3) parent)
                               + "' cannot"
                               + " have native modifier.";
                    report(op, msg, 4);
                    valid = false;
                  }
                if (isStatic)
                  {
                    String msg = "The abstract operation '"
                               + op.getName()
                               + "' in type '"
                               + ModelUtils.getPathName((ModelElement3) parent)
                               + "' cannot"
                               + " have static modifier.";
                    report(op, msg, 4);
                    valid = false;
                  }
                if (isSync)
                  {
                    String msg = "The abstract operation '"
                               + op.getName()
                               + "' in type '"
                               + ModelUtils.getPathName((ModelElement3) parent)
                               + "' cannot"
                               + " have synchronized modifier.";
                    report(op, msg, 4);
                    valid = false;
                  }
              }
          }

        // By operator precedence this reads (class and non-static) or interface. The class's
        // template parameter names are kept only for static operations of a class. For example, a
        // static method in Box<T> returning T is reported.
        if (!isInterface && !isStatic || isInterface)
          {
            templateParamNames = null;
          }
        // The operation's own template parameters shadow the class's. Each is validated and its
        // name removed from a copied list, so static <T> T make() in Box<T> is accepted.
        if (templateParamNames != null)
          {
            try
              {
                int count = templateParamNames.length;
                List names = new ArrayList(count);
                for (int i = 0; i < count; i++)
                  {
                    names.add(templateParamNames[i]);
                  }

                Iterator i = op.getTemplateParams();
                while (i.hasNext())
                  {
                    TemplateParam p = (TemplateParam) i.next();
                    boolean status = validateTemplateParameter(p);
                    if (!status)
                      {
                        valid = false;
                      }
                    names.remove(p.getName());
                  }

                templateParamNames = new String[names.size()];
                names.toArray(templateParamNames);
                names.clear();
                names = null;
              }
            catch (Throwable t)
              {
                // Any throwable raised while building the list is only logged. It does not change
                // valid, and checking continues with the return type.
                Logger.logError(t);
              }
          }

        // Check return type
        if (!validateTypeReference(op, "returnType", "Operation", false, templateParamNames))
          {
            valid = false;
          }
        else
          {
            CodeStyle style = CodeStyle.getInstance();
            // The same generic-collection rule as for attributes, applied to the return type and
            // the return multiplicity.
            if (style.getCollectionType() == 0 &&
                style.getUsingJavaGenericsToDefineTypeInReturnedColl() &&
                "*".equals(AttributeMappingImpl.normalizeMultiplicity(op.getReturnMultiplicity())))
              {
                String tn = op.getReturnTypeName();
                if (BeanRepository.isPrimitiveType(tn))
                  {
                    String msg = "The primitive type '"
                               + tn
                               + "' cannot be used in generic type.";
                    report(op, msg, 4);
                    valid = false;
                  }
              }
          }

        // Check exceptions list
        ValueSpecification[] vs = op.getThrowsList();
        // Each thrown type is validated as an element when resolved. Otherwise its name must be a
        // dotted Java name that is not a reserved word, and a null array means no thrown types.
        int count = vs != null ? vs.length : 0;
        for (int i = 0; i < count; i++)
          {
            ValueSpecification v = vs[i];
            ModelElement3 target = v.getTypeElement();
            if (target != null)
              {
                boolean status = validateElement(target);
                if (!status)
                  {
                    valid = false;
                  }
              }
            else
              {
                // If target is not found, try to see if it is a legal name.
                String tn = v.getTypeName();
                if (!isValidQualifiedName(tn))
                  {
                    String msg = "Cannot throw the type " + tn;
                    report(op, msg, 4);
                    valid = false;
                  }
              }
          }

        // Check all parameters of operations
        Iterator i = op.childIterator("Parameter");
        while (i.hasNext())
          {
            Parameter2 p = (Parameter2) i.next();
            // !i.hasNext() after next() is true only for the last parameter. It is passed so a
            // bound template on that parameter is checked with the last-parameter modifier rule.
            boolean status = validateParameter(
                p,
                !i.hasNext(),
                templateParamNames);
            if (!status)
              {
                valid = false;
              }
          }

        // Operation template parameters are checked here only when the block above did not run.
        if (templateParamNames == null)
          {
            // Runs only when no name list is in force, meaning the block above did not validate
            // the operation's template parameters. This keeps each parameter validated exactly
            // once.
            i = op.getTemplateParams();
            while (i.hasNext())
              {
                TemplateParam p = (TemplateParam) i.next();
                if (!validateTemplateParameter(p))
                  {
                    valid = false;
                  }
              }
          }

        // Check for constructors
        if (isStatic &&
            op.getName().equals(parent.getName()) &&
            op.getReturnType() == null &&
            op.getReturnTypeName() == null)
          {
            // A static operation named like its class with neither a return type element nor a
            // return type name is treated as a constructor. For example, static Foo() in Foo is
            // reported.
            String msg = "The constructor '"
                       + operationSignature(op)
                       + "' in type '"
                       + ModelUtils.getPathName((ModelElement3) parent)
                       + "' cannot"
                       + " have static modifier.";
            report(op, msg, 4);
            valid = false;
          }

        return valid;
      }

    /**
     * This method is to check that the information of parameter
     * can be parsed
     * @param parameter The operation's parameter that to be checked.
     * @return true if this parameter can be parsed.
     */
    public boolean validateParameter(Parameter2 parameter, boolean isLastParameter, String[] templateParamNames)
      {
        // Both checks always run, so a parameter with a bad name and a bad type produces two
        // messages.
        boolean valid = true;

        // Check parameter information
        if (!isValidName(parameter.getName(), false, false))
          {
            String msg = "Parameter name is not valid."
                       + " The parameter name '"
                       + parameter.getName()
                       + "' is not a valid identifier.";
            report(parameter, msg, 4);
            valid = false;
          }

        if (!validateTypeReference(parameter, "type", "Parameter", isLastParameter, templateParamNames))
          {
            valid = false;
          }

        return valid;
      }

    public boolean validateTemplateParameter(TemplateParam templ)
      {
        // The name is checked first, and a failure there stops the bound loop before its first
        // pass.
        boolean valid = true;

        // Check parameter information
        if (!isValidName(templ.getName(), false, false))
          {
            String msg = "Template Parameter name is not valid."
                       + " The template parameter name '"
                       + templ.getName()
                       + "' is not a valid identifier.";
            report(templ, msg, 4);
            valid = false;
          }

        // Bounds are checked in order, and the loop stops at the first failure, so at most one
        // bound problem is reported. A null array sets count to -1, which skips the loop.
        TypeInfo[] ti = templ.getBoundList().toArray();
        int count = ti != null ? ti.length : -1;
        for (int i = 0; i < count; i++)
          {
            if (!valid)
            {
              break;
            }
            TypeInfo t = ti[i];
            if (!validateTypeReference(t, "type", "Template parameter", false, null))
            {
              valid = false;
            }

            if (valid)
            {
              String tn = null;
              ModelElement3 target = null;
              // The bound's type comes from its binding when it has one, else from the bound
              // itself. In either case it is a resolved element or, failing that, a type name.
              TemplateBindInfo b = t.getBindInfo();
              if (b != null)
              {
                target = b.getTypeElement();
                if (target != null)
                {
                  // Nothing
                }
                else
                {
                  tn = b.getTypeName();
                }
              }
              else
              {
                target = t.getTypeElement();
                if (target != null)
                {
                  // Nothing
                }
                else
                {
                  tn = t.getTypeName();
                }
              }
              // A resolved DataType2 or a primitive name cannot be a bound. From the second bound
              // on, a resolved class must be an interface, so with both types resolved <T extends
              // Number & Runnable> passes while <T extends Runnable & Number> is reported.
              if (target instanceof DataType2)
              {
                String msg = "The primitive type '"
                           + target.getName()
                           + "' cannot be used as a type parameter bound.";
                report(templ, msg, 4);
                valid = false;
              }
              else if (BeanRepository.isPrimitiveType(tn))
              {
                String msg = "The primitive type '"
                           + tn
                           + "' cannot be used as a type parameter bound.";
                report(templ, msg, 4);
                valid = false;
              }
              else if (i >= 1 &&
                       target instanceof PackageElement &&
                       !isInterface((PackageElement)target))
              {
                String msg = "The type '"
                           + target.getName()
                           + "' is not an interface; it cannot be specified as a bounded parameter.";
                report(templ, msg, 4);
                valid = false;
              }
            }
          }

        return valid;
      }

    /**
     * A class and an interface are both Class elements.
     * To tell a class is an interface or not, need check if a class has
     * the Interface stereotype or the generalization is an interface.
     */
    private static boolean isInterface(PackageElement klass)
      {
        // The same stereotype-then-generalization rule that checkClass applies to the element
        // being checked.
        StereotypeSet stereotypes = klass.getStereotypes();
        boolean isInterface = stereotypes.hasStereotype("Interface");
        Generalization2 gen = klass.getGeneralization();
        if (!isInterface && gen != null)
          {
            isInterface = gen.isInterface();
          }
        return isInterface;
      }

    private void report(ModelElement3 element, String msg, int level)
      {
        // Each message is routed at once. In this class every level 4 report comes with a failed
        // result, while level 3 reports leave the result unchanged.
        ErrorMessage em = new ErrorMessage();
        em.setElement(element);
        em.setMessage(msg);
        em.setLevel(level);
        MessageRouter.getInstance().handle(em);
      }

    /**
     * To check whether the type information is correct, the error message for
     * type is different due to the kind of the input element name.
     * @param element The source of the type information (Operation, Parameter, Attribute etc.)
     * @param propertyName The property that is used to store type information
     * @param kindLabel The kind of the element (Operation, Parameter, Attribute etc.)
     * @param isLastParameter Where the element is the last element of a model
     * @return true if the type information of the element is correct.
     */
    private boolean validateTypeReference(ModelElement3 element,
                                          String propertyName,
                                          String kindLabel,
                                          boolean isLastParameter,
                                          String[] templateParamNames)
    {
      // Operations are described as having a return type, and every other element as having a
      // type, in all messages below.
      String typeName =
          "Operation".equals(element.getModelType())
        ? "return type"
        : "type";
      boolean valid = true;
      // A template binding stored on the element takes precedence. When one exists, the plain type
      // property and the modifier checks below are skipped.
      ModelElement3 cx = element.getModelPropertyAsCompositeMetaModelElement
          ("templateTypeBindInfo");
      if (cx != null)
        {
          // Check type information in template binding
          if (validateTemplateBinding((TemplateBindInfo)cx,
                                      true,
                                      isLastParameter,
                                      templateParamNames))
            {
              // Continue
            }
          else
            {
              String n = TemplateBinding.formatBoundType(element, cx, (short) 1, false, null);
              report(element, kindLabel + " " + typeName
                        + " is not valid. The " + kindLabel.toLowerCase() + " " + typeName
                        + " '" + n + "' is not a valid "
                        + typeName + ".",
                          4);
              valid = false;
            }
        }
      else
        {
          // Check type information in regular way
          ModelProperty2 mp = (ModelProperty2) element.getModelPropertyByName(propertyName);
          // void is accepted only for the returnType property. For example, a parameter or
          // attribute of type void is reported.
          if ("void".equals(mp.getValueAsString()) && !"returnType".equals(propertyName))
            {
              String n = TemplateBinding.formatPropertyName(element, mp, (short) 1, null);
              report(element, kindLabel + " " + typeName
                        + " is not valid. The " + kindLabel.toLowerCase() + " " + typeName
                        + " '" + n + "' is not a valid "
                        + typeName + ".",
                          4);
              valid = false;
            }
          else
            {
              Object v = mp.getValue();
              if (v instanceof ModelElement3)
                {
                  // A resolved type element is validated for its name and parents. Its result is
                  // not combined into this method's result.
                  validateElement((ModelElement3) v);
                }
              else
                {
                  String tn = mp.getValueAsString();
                  // Null and primitive names skip these checks. Any other name must be a dotted
                  // identifier and must not be one of the template parameter names in force, such
                  // as T in a static member of Box<T>.
                  if (tn != null && !BeanRepository.isPrimitiveType(tn))
                    {
                      if (!isValidQualifiedName(tn))
                        {
                          report(element, kindLabel + " " + typeName
                                    + " is not valid. The " + kindLabel.toLowerCase() + " " + typeName
                                    + " '" + tn + "' is not a valid "
                                    + typeName + ".",
                                      4);
                          valid = false;
                        }
                      else if (containsName(templateParamNames, tn))
                        {
                          report(element, kindLabel + " " + typeName
                                    + " is not valid. The " + kindLabel.toLowerCase() + " " + typeName
                                    + " '" + tn + "' cannot make a reference to the template parameter.",
                                      4);
                          valid = false;
                        }
                    }
                }
            }

          // The last parameter of an operation may carry a varargs modifier. Other parameters and
          // all other elements may only use brackets.
          String modifier = element.getModelPropertyAsString("typeModifier");
          boolean other = false;
          if ("Parameter".equals(element.getModelType()))
            {
              ModelElement3 parent = element.getParent();
              int count = parent.childrenCount("Parameter");
              // For example, the third of three parameters has index 2, and 2 + 1 == 3, so other
              // is true.
              other = (parent.indexOfChild(element) + 1) == count;
            }
          if (!other
              ? !TypeRule.isBrackets(modifier)
              : !ParameterTypeRule.isLastParameterEmpty(modifier))
            {
              // A bad modifier is reported at level 3 and leaves valid alone. The exception is ...
              // outside the last parameter, which is level 4 and fails the check.
              int level = 3;
              if (!other && modifier.indexOf("...") >= 0)
                {
                  level = 4;
                  valid = false;
                }
              report(element, kindLabel
                        + " type modifier is not valid. The type modifier can"
                        + " only contains [].",
                          level);
            }
        }
      return valid;
    }

    private boolean matchesAnyName(String name, String[] ids)
    {
      // Returns true when name equals any entry. A null name or a null array gives false, and
      // every entry is compared even after a match.
      boolean matched = false;
      if (name != null)
      {
        int count = ids != null ? ids.length : 0;
        for (int i = 0; i < count; i++)
        {
          if (name.equals(ids[i]))
          {
            matched = true;
          }
        }
      }
      return matched;
    }

    private boolean validateTemplateBinding(TemplateBindInfo templBind,
                                            boolean validateTypeModifier,
                                            boolean isLastParameter,
                                            String[] templateParamNames)
    {
      // Checks the base type, then its modifier, then each type argument recursively. Each stage
      // runs only if the earlier ones passed, and the argument walk stops at the first failure.
      boolean valid = true;

      // Check name
      ModelElement3 el = templBind.getTypeElement();
      if (el != null)
        {
          // A resolved primitive base type is acceptable only as an array when modifiers are
          // checked, so int[] passes and bare int fails. Without modifier checking it always
          // fails.
          if (BeanRepository.isPrimitiveType(el.getName()))
            {
              if (validateTypeModifier)
                {
                  String modifier = templBind.getTypeModifier();
                  valid = (modifier != null && modifier.trim().length() != 0 &&
                          TypeRule.isBrackets(modifier));
                }
              else
                {
                  valid = false;
                }
            }
          else
            {
              // Non-strict, so a resolved base type whose name is a reserved word fails.
              valid = isValidName(el.getName(), false, false);
            }
        }
      else
        {
          // An unresolved name must be a dotted identifier and not a template parameter name in
          // force. A null name leaves valid true.
          String name = templBind.getTypeName();
          if (name != null)
            {
              valid = isValidQualifiedName(name);
              if (valid)
                {
                  valid = !containsName(templateParamNames, name);
                }
            }
        }

      // Check type modifier
      if (valid)
        {
          if (validateTypeModifier)
            {
              String modifier = templBind.getTypeModifier();
              // The last parameter may use the varargs form and every other type only brackets.
              // The rules themselves come from ParameterTypeRule and TypeRule.
              valid = !isLastParameter
                    ? TypeRule.isBrackets(modifier)
                    : ParameterTypeRule.isLastParameterEmpty(modifier);
            }
        }

      // Check template binding
      if (valid && templBind.getBindings() != null)
        {
          Iterator it = templBind.getBindings().iterator();
          while (it.hasNext() && valid)
          {
            TypeBindDetails tb = (TypeBindDetails) it.next();
            if (tb.getKind() == 1)
              {
                // Bindings of kind 1 are not checked
              }
            else
              {
                TemplateBindInfo b = tb.getNestedBinding();
                if (b != null)
                  {
                    // Only the last type argument of a binding gets the last-parameter modifier
                    // rule. For example, in Map<A,B> with modifiers checked, B is checked with
                    // that rule and A with the bracket rule.
                    boolean isLastBinding = !it.hasNext();
                    valid = validateTemplateBinding(b, validateTypeModifier, isLastBinding, templateParamNames);
                  }
                else
                  {
                    // A plain argument name follows the same rule as an unresolved base name.
                    String name = tb.getName();
                    valid = isValidQualifiedName(name);
                    if (valid)
                    {
                      valid = !containsName(templateParamNames, name);
                    }
                  }
              }
          }
        }

      return valid;
    }

    private boolean containsName(String[] names, String name)
    {
      // A null array means no names are in force. name must not be null, which the callers
      // guarantee by checking it first.
      boolean contained = false;
      int count = names != null ? names.length : 0;
      for (int i = 0; i < count && !contained; i++)
      {
        contained = name.equals(names[i]);
      }
      return contained;
    }

    /**
     * This method is used to check that the information of an ModelElement
     * can be parsed.
     * @param element The element that needs to be checked
     * @return true if the element and its parent elements can be parsed.
     */
    private boolean validateElement(ModelElement3 element) {
      // Strict mode: reserved words are accepted for referenced elements, and only identifier
      // syntax is checked.
      return validateNamedElement(element, true);
    }
    private boolean validateNamedElement(ModelElement3 element, boolean strict)
      {
        // Model and DataType elements always pass and are never cached. All other elements are
        // looked up in the caches before anything is reported.
        if ("Model".equals(element.getModelType())
          || "DataType".equals(element.getModelType()))
          {
            return true;
          }

        if (validatedElements.contains(element))
          {
            return true;
          }
        else if (rejectedElements.contains(element))
          {
            return false;
          }
        else
          {
            boolean valid = true;
            String modelType = element.getModelType();
            // Packages accept dots, so a name like a.b passes as a package. The strict flag
            // decides whether reserved words fail.
            if (!isValidName(element.getName(), strict, "Package".equals(modelType)))
              {
                String msg;
                // The wording depends on the model type. Anything that is neither Class nor
                // Package is described as a model.
                if ("Class".equals(modelType))
                  {
                    msg = "Type name is not valid."
                        + " The type name '"
                        + element.getName()
                        + "' is not a valid identifier.";
                  }
                else if ("Package".equals(modelType))
                  {
                    msg = "Package name is not valid."
                        + " The package name '"
                        + element.getName()
                        + "' is not a valid identifier.";
                  }
                else
                  {
                    msg = "Model name is not valid."
                        + " The model name '"
                        + element.getName()
                        + "' is not a valid identifier.";
                  }
                report(element, msg, 4);
                // The element is cached before its parents are checked, so meeting the same
                // element again during the parent walk returns at once.
                rejectedElements.add(element);
                valid = false;
              }
            else
              {
                // Add this element into the validatedElements.
                validatedElements.add(element);
              }

            // Check all parent elements recursively
            ModelParent parent = element.getParent();
            // The parent chain is validated strictly up to the root. A Model or DataType parent
            // passes without any check.
            if (parent != null && !validateElement(parent))
              {
                valid = false;
              }

            return valid;
          }
      }

    private static boolean isValidName(String name, boolean strict, boolean acceptDot)
    {
        // Requires a Java identifier start followed by identifier parts, with dots allowed after
        // the first character only when acceptDot is set. For example, a.b passes with acceptDot,
        // while 1a never passes. Null and empty names always fail.
        boolean valid = true;
        int length = (name != null) ? name.length() : 0;
    
        if (length <= 0)
        {
            valid = false;
        }
        else if (!Character.isJavaIdentifierStart(name.charAt(0)))
        {
            valid = false;
        }
        else
        {
            for (int i = 1; i < length; i++)
            {
                // The chained ternary stays false once false. Otherwise a non-identifier character
                // is accepted only if it is a dot and dots are allowed.
                valid =   !valid
                        ? false
                        : Character.isJavaIdentifierPart(name.charAt(i))
                        ? true
                        : acceptDot && name.charAt(i) == '.';
                
                if (!valid)
                {
                    break;
                }
            }
        }
        // When strict is false, reserved words such as class or enum also fail, even though they
        // are valid identifier syntax.
        if (valid && !strict && isReservedWord(name))
        {
            valid = false;
        }
        return valid;
    }

    public static boolean isReservedWord(String value)
    {
        // enum is checked explicitly in addition to the ReservedWords keyword list.
        return "enum".equals(value) ||ReservedWords.isKeyword(value);
    }

    private static boolean isValidQualifiedName(String name)
    {
        // The whole string must not be a reserved word. It is then split on dots and dollar signs,
        // and each piece must be a Java identifier, so java.util.Map$Entry passes and 1x.y fails.
        if (name == null)
          {
            return false;
          }
        else if (isReservedWord(name))
          {
            return false;
          }
        boolean valid = true;
        StringTokenizer st = new StringTokenizer(name, ".$");
        // The loop stops between pieces once a piece fails. The inner loop still finishes the
        // current piece.
        while (st.hasMoreTokens() && valid)
          {
            String s = st.nextToken();
            int count = s.length();
            if (!Character.isJavaIdentifierStart(s.charAt(0)))
              {
                valid = false;
              }
            for (int i = 1; i < count; i++)
              {
                if (!Character.isJavaIdentifierPart(s.charAt(i)))
                  {
                    valid = false;
                  }
              }
          }
        return valid;
    }

    /**
     * Returns the operation signature.
     * @param obj  Operation object
     * @return String  operation signature
     */
    public static String operationSignature(Operation obj)
    {
        // Builds name(type,type) with no spaces. Resolved parameter types use their fully
        // qualified name, and unresolved ones use their type name or, when blank, the default
        // parameter type from the code-sync options.
        StringBuffer buf = new StringBuffer();
        buf.append(obj.getName());
        buf.append("(");
        ModelElement3[] params = obj.toChildrenArray("Parameter");
        int count = params != null ? params.length : 0;
        for (int i = 0; i < count; i++)
        {
            Parameter2 p = (Parameter2) params[i];
    
            String n = null;
            ModelElement3 obj2 = p.getTypeElement();
            if (obj2 == null)
            {
                n = p.getTypeName();
                if (n == null || n.trim().length() == 0)
                {
                    n = OptionsRegistry.getInstance().getCodeSyncOptions().getDefaultParameterType();
                }

            }
            else
            {
                n = obj2.getFullyQualify();
            }
            buf.append(n);
            // Because varargs become brackets, f(int...) and f(int[]) produce the same signature
            // and are treated as duplicates.
            String modifier = p.getTypeModifier();
            if (modifier != null)
            {
                // Varargs are written as an array type
                modifier = modifier.replaceAll("\\.\\.\\.", "[]");
                buf.append(modifier.trim());
            }
            if ((i + 1) < count)
            {
                buf.append(",");
            }
        }
        buf.append(")");
    
        return buf.toString();
    }

    public static String associationGetterName(AssociationEnd2 associationEnd)
      {
        // Capitalizes only the first letter, so items gives getItems() and a one-letter name x
        // gives getX(). An empty name gives get().
        StringBuffer getter = new StringBuffer();
        getter.append("get");
        String name =  associationEnd.getName();
        if (name.length() > 1)
          {
            getter.append(Character.toUpperCase(name.charAt(0)) +
                          name.substring(1));
          }
        else
          {
            getter.append(name.toUpperCase());
          }
        getter.append("()");
        return getter.toString();
      }

    public static String associationSetterName(AssociationEnd2 associationEnd)
    {
        // The key includes the target's fully qualified name, for example setItems(app.Item), so
        // it matches the form of operationSignature.
        StringBuffer setter = new StringBuffer();
        setter.append("set");
    
        String name = associationEnd.getName();
        String n = null;
        if (name.length() > 1)
        {
            n = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        else
        {
            n = name.toUpperCase();
        }
    
        setter.append(n);
        setter.append("(");
        ModelElement3 element = associationEnd.getTargetElement();
        setter.append(element.getFullyQualify());
        if ("*".equals(AttributeMappingImpl.normalizeMultiplicity(associationEnd.getMultiplicity())))
          {
          }
    
        setter.append(")");
        return setter.toString();
    }

    public static String attributeGetterName(AssociationEnd3 x)
      {
        // The type is resolved as for parameters but falls back to the default attribute type.
        // Only the exact type boolean, with the style option on, switches the prefix to is:
        // boolean active gives isActive(), while java.lang.Boolean keeps get.
        StringBuffer getter = new StringBuffer();

        String type = null;
        ModelElement3 element = x.getTypeElement();
        if (element == null)
          {
            type = x.getTypeName();
            if (type == null || type.trim().length() == 0)
              {
                type = OptionsRegistry.getInstance().getCodeSyncOptions().getDefaultAttributeType();
              }
          }
        else
          {
            type = element.getFullyQualify();
          }

        String prefix = "get";
        if ("boolean".equals(type) && CodeStyle.getInstance().getUseIsPrefixForReturnBooleanGetters())
          {
            prefix = "is";
          }

        getter.append(prefix);
        String name = x.getName();
        if (name.length() > 1)
          {
            getter.append(Character.toUpperCase(name.charAt(0)) +
                          name.substring(1));
          }
        else
          {
            getter.append(name.toUpperCase());
          }
        getter.append("()");
        return getter.toString();
      }

    public static String attributeSetterName(AssociationEnd3 x)
      {
        // Includes the parameter type so the key matches the operationSignature form. For example,
        // count of type int gives setCount(int), and an unresolved blank type uses the default
        // attribute type.
        String prefix = "set";
        String name = x.getName();
        String n = null;
        if (name.length() > 1)
        {
            n = prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        else
        {
            n = prefix + name.toUpperCase();
        }
    
        StringBuffer setter = new StringBuffer(n);
        setter.append("(");

        String type = null;
        ModelElement3 element = x.getTypeElement();
        if (element == null)
          {
            type = x.getTypeName();
            if (type == null || type.trim().length() == 0)
              {
                type = OptionsRegistry.getInstance().getCodeSyncOptions().getDefaultAttributeType();
              }
          }
        else
          {
            type = element.getFullyQualify();
          }
        setter.append(type);

        setter.append(")");
        return setter.toString();
      }

}
