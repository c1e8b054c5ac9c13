/*
 * Mirrors one operation between a model-side OperationElement and a MethodDeclaration2, holding
 * its name, flag bits, return type reference, multiplicity, a tag set, a literal list, two string
 * arrays and a list of parameter mappings. loadFromAssocEnd and readFrom fill these fields,
 * matchesAssocEnd and isSameAs compare them, and applyToAssocEnd and writeTo push them back, with
 * the type change and the literals still to add handed to an ActionBatch as actions. Parameters
 * join through setOppositeEnd or addEnd, which point each one back at this operation, and getEnds
 * returns them sorted by index through ParameterOrder. setUnique derives the "name(type, ...)"
 * string that getDocumentation returns, so it has to run after the name and parameters are set.
 */
package app.mapping.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.codesync5.ActionBatch;
import app.codesync5.CompositeValueAction;
import app.codesync5.SetTypeAction;
import model.convert.ModelUtils;
import model.convert.TextUtil;
import app.mapping4.ActionKind;
import app.mapping4.AssociationMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFlags;
import app.mapping4.ParameterMapping;
import app.model.DependencyKind;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.OperationElement;
import app.model.OwnerType;
import v.model.Parameter2;
import app.model18.MethodDeclaration2;
import app.signature.EnumLiteralList;
import app.signature.EnumLiteralRef;
import app.signature.NameSet;
import app.signature.TypeReference;
import app.util.TypeCompatibility;

public class Operation2 extends ElementBase
   implements AssociationMapping
{
   /**
    * Stays null until setUnique runs, and getDocumentation returns it unchanged, so callers see
    * null before then.
    */
   private String signature = null;             // computed signature
   /**
    * Raw list of ParameterMapping objects in insertion order; after setDelegate it is the
    * delegate's own list, shared by both objects.
    */
   private List parameters;
   private AssociationMapping baseOperation;
   /**
    * Defaults to "1"; toMultiplicity only yields "1" or "*", but setMultiplicity stores whatever
    * it is given.
    */
   private String multiplicity = "1";
   private ClassMapping owner;
   private NameSet taggedValues;
   private EnumLiteralList stereotypes;
   private TypeReference returnType;
   private String ownerName;
   private String[] exceptionNames;        // exception names
   private String[] tagNames; // ordered names
   private String scope;
   private String[] preconditions;   // conditions the method was read with
   private String[] postconditions;
   
   public Operation2(ClassMappingRegistry context)
   {
      super(context);
      // The three containers start empty so the getters return objects rather than null until
      // readFrom replaces the tag set and literal list with the declaration's own objects.
      parameters = new ArrayList();
      taggedValues = new NameSet();
      stereotypes = new EnumLiteralList();
   } // Operation2
   
   /**
    * This object takes the delegate's own parameter list, not a copy, so later adds and removes
    * show on both; the cast fails unless the delegate is an Operation2.
    */
   public void setDelegate(AssociationMapping baseOperation)
   {
      this.baseOperation = baseOperation;
      // Parameters added to this object before the call stay in the old list, which is dropped
      // here.
      parameters = ((Operation2)this.baseOperation).parameters;
   } // setDelegate

   public AssociationMapping getOwnerAssociation()
   {
      // Operations given a delegate through setDelegate report the delegate as their association;
      // others report themselves.
      return baseOperation == null ? this : baseOperation;
   } // getOwnerAssociation
   
   public void loadFromAssocEnd(OperationElement other)
   {
      setName(other.getName());
      setQualifier(other.getQualifier());
      setRoleName(other.getRoleName());
      setTypeName(other.getOwnerTypeName());
      // Bit 1 marks static, the access flags the visibility and ABSTRACT_FLAG abstract;
      // applyToAssocEnd reads the same bits back, so both must change together.
      int flags = MappingFlags.accessFlags(other.getVisibility());
      if (other.isStatic())
      {
         flags |= 1;
      } // if
      if (other.isAbstract())
      {
         flags |= MappingFlags.ABSTRACT_FLAG;
      } // if
      setFlags(flags);

      // The return type comes from the first source present: the element's type reference (passed
      // along with the current return type), then a referenced model element, then the name
      // ModelUtils.getReturnTypeName gives.
      if (other.getTypeRef() != null)
      {
         TypeReference typeAndBindings = ModelUtils.toTypeRefWithBindings(other.getTypeRef(), getFeature());
         setFeature(typeAndBindings);
      } // if
      else if (other.getReferencedElement() != null)
      {
         // copy over information on the referenced type
         ModelElement3 referencedModelElement = other.getReferencedElement();
         // The element's name, its path name and the element's multiplicity make the reference,
         // and the element itself is attached to it.
         TypeReference referencedType = new TypeReference(referencedModelElement.getName(), 
            ModelUtils.getPathName(referencedModelElement), other.getMultiplicity());
         referencedType.setModelElement(referencedModelElement);
         setFeature(referencedType);
      } // else if
      else
      {
         String retTypeName = ModelUtils.getReturnTypeName(other);
         // equals is called on retTypeName, so this branch needs ModelUtils.getReturnTypeName to
         // give a non-null name.
         if (getFeature() != null && retTypeName.equals(getFeature().getDisplayName()))
         {
            // keep the existing name when the display name is unchanged
            setFeature(new TypeReference(getFeature().getName(), retTypeName, other.getMultiplicity()));
         } // if
         else
         {
            // Otherwise the name and path both become the returned name, e.g. "int" gives a
            // reference whose name and path are both "int".
            setFeature(new TypeReference(retTypeName, retTypeName, other.getMultiplicity()));
         } // else
      } // else

      // Template parameters and literals are copied into the tag set and literal list this object
      // already holds, so the same instances stay in use.
      ModelUtils.copyTemplateParameters(other.getTemplateParameters(), getOverrideFeature());
      ModelUtils.copyEnumLiterals(other.getEnumLiterals(), getEffectiveFeature());

      // copy over operation specific attributes
      setMultiplicity(toMultiplicity(other.getRawMultiplicity()));
      setOrderedNames(other.getOrderedNames());
      setQualifiers(other.getQualifiers());
      setModelElement(other);
   } // loadFromAssocEnd
   
   /**
    * Checks the fields in roughly the order loadFromAssocEnd fills them and returns false at the
    * first field that differs from the element.
    */
   public boolean matchesAssocEnd(OperationElement other)
   {
      if (!nameMatches(other))
      {
         return false;
      } // if
      if (!TypeCompatibility.isCompatible(other.getQualifier(), getQualifier()))
      {
         return false;
      } // if
      if (other.isStatic() != MappingFlags.isStatic(getFlags()))
      {
         return false;
      } // if
      // Masking out bit 1 and ABSTRACT_FLAG leaves only the access bits; e.g. a public static
      // element was stored as accessFlags(public) | 1, which masks back to accessFlags(public).
      if (MappingFlags.accessFlags(other.getVisibility()) != (getFlags() & ~1 & ~MappingFlags.ABSTRACT_FLAG)
         || other.isAbstract() != ((getFlags() & MappingFlags.ABSTRACT_FLAG) > 0))
      {
         return false;
      } // if
      if (!TextUtil.namesEqual(other.getOwnerTypeName(), getTypeName()))
      {
         return false;
      } // if

      // The return type is compared along the same three branches loadFromAssocEnd chose from, so
      // the test follows how the value was stored.
      if (other.getTypeRef() != null)
      {
         TypeReference otherType = ModelUtils.toTypeRef(other.getTypeRef());
         if (!otherType.equals(getFeature()))
         {
            return false;
         } // if
      } // if
      else if (other.getReferencedElement() != null)
      {
         ModelElement3 otherElement = other.getReferencedElement();
         if (getFeature() == null || !otherElement.getName().equals(getFeature().getName())
            || !ModelUtils.getPathName(otherElement).equals(getFeature().getPath())
            || !TextUtil.namesEqual(other.getMultiplicity(), getFeature().getMultiplicity()))
         {
            return false;
         } // if
      } // else if
      else if (getFeature() == null)
      {
         // Reached with no type reference, no referenced element and no stored return type: the
         // element matches only if it also has no return type reference.
         if (other.getReturnTypeRef() != null)
         {
            return false;
         } // if
      } // else if
      else if (!TextUtil.namesEqual(getFeature().getPath(), ModelUtils.getReturnTypeName(other))
         || !TextUtil.namesEqual(other.getMultiplicity(), getFeature().getMultiplicity()))
      {
         // The stored path, not the display name, is set against the returned name, since the
         // third load branch stored that name as the path.
         return false;
      } // else if

      if (!TypeCompatibility.isCompatible(other.getRoleName(), getRoleName()))
      {
         return false;
      } // if
      // A fresh tag set and literal list are built from the element and compared whole, so both
      // missing and extra entries fail.
      NameSet tempTags = new NameSet();
      ModelUtils.copyTemplateParameters(other.getTemplateParameters(), tempTags);
      if (!tempTags.equals(getOverrideFeature()))
      {
         return false;
      } // if
      EnumLiteralList tempEnumLiterals = new EnumLiteralList();
      ModelUtils.copyEnumLiterals(other.getEnumLiterals(), tempEnumLiterals);
      if (!tempEnumLiterals.equals(getEffectiveFeature()))
      {
         return false;
      } // if
      if (!toMultiplicity(other.getRawMultiplicity()).equals(getMultiplicity()))
      {
         return false;
      } // if
      // getEnds is sorted by index, and its length must equal the element's count of "Parameter"
      // children.
      ParameterMapping[] thisParams = getEnds();
      if (thisParams.length != other.childrenCount("Parameter"))
      {
         return false;
      } // if
      for (int i = 0; i < thisParams.length; i++)
      {
         // Each parameter is checked against the model element stored on it, not against the
         // element's children; a parameter with no stored element fails.
         if (thisParams[i].getModelElement() == null
            || !thisParams[i].matchesParameter((Parameter2)thisParams[i].getModelElement()))
         {
            return false;
         } // if
      } // for

      // sameStrings treats null as empty and requires the same order.
      if (!sameStrings(getOrderedNames(), other.getOrderedNames()))
      {
         return false;
      } // if
      if (!sameStrings(getQualifiers(), other.getQualifiers()))
      {
         return false;
      } // if
      return true;
   } // matchesAssocEnd
   
   /**
    * Being protected, it can be overridden to change only the name test; it calls equals on the
    * element's name, so that name must be non-null.
    */
   protected boolean nameMatches(OperationElement other)
   {
      return other.getName().equals(getName());
   } // nameMatches

   /**
    * saveTo runs first, then the flags are packed into the position; e.g. a static abstract
    * operation writes 0x2 | 0x1 = 0x3.
    */
   public void writeTo(MethodDeclaration2 other)
   {
      saveTo(other);
      // the declaration's abstract (0x1) and static (0x2) flags that the writer hands to its modifiers
      other.setPosition((MappingFlags.isStatic(getFlags()) ? 0x2 : 0)
         | ((getFlags() & MappingFlags.ABSTRACT_FLAG) > 0 ? 0x1 : 0));
      other.setTypeName(getTypeName());
      other.setFeature(getFeature());
      other.setTaggedValues(getOverrideFeature());
      other.setStereotypes(getEffectiveFeature());
      other.setRoleName(getRoleName());
      other.setOrderedNames(getOrderedNames());
      other.setQualifiers(getQualifiers());
   } // writeTo
   
   public ClassMapping getOwnerClass()
   {
      return owner;
   } // getOwnerClass
   
   /** The class the operation belongs to, as getOwnerClass. */
   public ClassMapping getDelegate()
   {
      return getOwnerClass();
   } // getDelegate

   public void setOwnerClass(ClassMapping owner)
   {
      this.owner = owner;
   } // setOwnerClass

   /**
    * Only setUnique calls this here.
    */
   protected void setSignature(String signature)
   {
      this.signature = signature;
   } // setSignature

   @Override
   public String getDocumentation()
   {
      return signature;
   } // getDocumentation

   /**
    * Links the parameter back to this operation and appends it with no duplicate check; when the
    * list is shared through setDelegate, the delegate sees it too.
    */
   public void setOppositeEnd(ParameterMapping p)
   {
      p.setOwnerAssociation(this);
      parameters.add(p);
   } // setOppositeEnd

   /**
    * Adds the parameter as setOppositeEnd does, unless the list holds it already.
    */
   public void addEnd(ParameterMapping p)
   {
      if (!parameters.contains(p))
      {
         setOppositeEnd(p);
      } // if
   } // addEnd
   
   /**
    * Sorts a fresh array, so callers can reorder it without touching the list; Arrays.sort on
    * objects is stable, so equal indexes keep insertion order.
    */
   public ParameterMapping[] getEnds()
   {
      ParameterMapping[] paramArray =
         (ParameterMapping[])parameters.toArray(new ParameterMapping[parameters.size()]);
      Arrays.sort(paramArray, new ParameterOrder(this));
      return paramArray;
   } // getEnds

   /**
    * Linear search that calls equals on the given element, so it must be non-null; returns the
    * first parameter whose model element it equals, or null.
    */
   public ParameterMapping findEnd(Parameter2 other)
   {
      for (Iterator iter = parameters.iterator(); iter.hasNext();)
      {
         ParameterMapping umlParameter = (ParameterMapping)iter.next();
         if (other.equals(umlParameter.getModelElement()))
         {
            return umlParameter;
         } // if
      } // for
      return null;
   } // findEnd
   
   /**
    * Takes the parameter out of the list; a parameter not in the list is ignored.
    */
   public void removeEnd(ParameterMapping parameter)
   {
      parameters.remove(parameter);
   } // removeEnd

   public void setFeature(TypeReference feature)
   {
      returnType = feature;
   } // setFeature

   public TypeReference getFeature()
   {
      return returnType;
   } // getFeature

   public void setTypeName(String name)
   {
      ownerName = name;
   } // setTypeName

   public String getTypeName()
   {
      return ownerName;
   } // getTypeName

   public void setMultiplicity(String multiplicity)
   {
      this.multiplicity = multiplicity;
   } // setMultiplicity

   public String getMultiplicity()
   {
      return multiplicity;
   } // getMultiplicity

   public NameSet getOverrideFeature()
   {
      return taggedValues;
   } // getOverrideFeature

   public EnumLiteralList getEffectiveFeature()
   {
      return stereotypes;
   } // getEffectiveFeature
   
   /**
    * For each position i from 0 to n-1, the inner loop picks the first parameter whose index
    * equals i, using the delegate's index when setDeclarer is true, and skips parameters whose
    * owner is NONE or that have no type.
    */
   public void setUnique(boolean setDeclarer)
   {
      // builds "name(type, ...)" with the parameter types ordered by index
      StringBuffer signature = new StringBuffer(getName());
      signature.append("(");
      ParameterMapping[] parameters = getEnds();
      for (int i = 0; i < parameters.length; i++)
      {
         for (int j = 0; j < parameters.length; j++)
         {
            ParameterMapping currentParameter = parameters[j];
            if (currentParameter.getOwner() == ActionKind.NONE)
            {
               continue;
            } // if
            TypeReference feature = currentParameter.getFeature();
            if (feature == null)
            {
               // skip parameters without a type
               continue;
            } // if
            if (!(setDeclarer ? i == currentParameter.getDelegate().getDirection() :
               i == currentParameter.getDirection()))
            {
               // not the parameter at position i
               continue;
            } // if
            else
            {
               // Example: name "f" with an int at index 0 and a String at index 1 gives "f(int,
               // String)"; a position that no parameter claims adds no type.
               if (i > 0)
               {
                  signature.append(", ");
               } // if
               signature.append(feature.getDisplayName());
               // break stops at the first match, so a second parameter with the same index is left
               // out.
               break;
            } // else
         } // for
      } // for
      signature.append(")");
      setSignature(signature.toString());
   } // setUnique

   /**
    * Writes the fields back onto the element: names, owner, flags and multiplicities are set
    * directly, while the return type change and the literals still to add go into the batch as
    * actions.
    */
   public void applyToAssocEnd(OperationElement other, ActionBatch actionBatch)
   {
      other.setName(getName());
      other.setQualifier(getQualifier());
      other.setRoleName(getRoleName());
      // The owner name is built from the qualifier by KeyBuilder, and the owner element is looked
      // up by the stored type name.
      other.setOwnerName(KeyBuilder.build(getQualifier()));
      other.setOwnerElement(OwnerType.forName(getTypeName()));
      // Uses the same bits as loadFromAssocEnd; no access flag becomes PRIVATE.
      other.setStatic((getFlags() & 1) > 0);
      other.setAbstract((getFlags() & MappingFlags.ABSTRACT_FLAG) > 0);
      other.setVisibility(DependencyKind.parse(MappingFlags.access(getFlags())));
      other.setRawMultiplicity(getMultiplicity());
      if (getFeature() != null)
      {
         actionBatch.addAction(new SetTypeAction(other, getFeature()));
         // With no return type, the element's type and multiplicity are left as they are.
         other.setMultiplicity(getFeature().getMultiplicity());
      } // if
      ModelUtils.applyTemplateParameters(getOverrideFeature(), other.getTemplateParameters(), other.getModelRepository());
      // stereotypes that are not yet present on the element
      EnumLiteralList missingStereotypes = new EnumLiteralList();
      missingStereotypes.addAllFrom(getEffectiveFeature());
      // Existing literals that are not wanted are removed at once, wanted ones are struck from the
      // list, and what remains goes to the action; e.g. wanted {A, B} and existing {B, C} remove C
      // and hand only A to the action.
      ModelElement3[] existingLiterals = other.getEnumLiterals().toMetaModelElementArray();
      for (int i = 0; i < existingLiterals.length; i++)
      {
         EnumLiteralRef literalRef = ModelUtils.toEnumLiteralRef(existingLiterals[i]);
         if (!missingStereotypes.containsLiteral(literalRef))
         {
            NameUtil.removeElement(existingLiterals[i]);
         } // if
         else
         {
            missingStereotypes.removeLiteral(literalRef);
         } // else
      } // for
      actionBatch.addAction(new CompositeValueAction(other, this, missingStereotypes));
      other.setOrderedNames(getOrderedNames());
      other.setQualifiers(getQualifiers());
   } // applyToAssocEnd
   
   /**
    * Unlike loadFromAssocEnd, the tag set and literal list are replaced by the declaration's own
    * objects rather than filled; multiplicity and parameters are not read, and the two condition
    * arrays are set only here.
    */
   public void readFrom(MethodDeclaration2 other)
   {
      loadFrom(other);
      setTypeName(other.getTypeName());
      setFeature(other.getFeature());
      setRoleName(other.getRoleName());
      taggedValues = other.getTaggedValues();
      stereotypes = other.getStereotypes();
      setOrderedNames(other.getOrderedNames());
      setQualifiers(other.getQualifiers());
      preconditions = other.getPreConditions();
      postconditions = other.getPostConditions();
   } // readFrom

   /**
    * Both arrays stay null until readFrom runs.
    */
   public String[] getPreconditions()
   {
      return preconditions;
   } // getPreconditions

   public String[] getPostconditions()
   {
      return postconditions;
   } // getPostconditions
   
   /**
    * Multiplicity, parameters and the conditions are not part of this comparison.
    */
   public boolean isSameAs(MethodDeclaration2 other)
   {
      // check whether the stored element matches
      return matchesStored(other)
         // check whether declaring type matches
         && TypeCompatibility.isCompatible(getTypeName(), other.getTypeName())
         // check whether role name matches
         && TextUtil.namesEqual(getRoleName(), other.getRoleName())
         // check whether return type matches
         && TextUtil.typesEqual(getFeature(), other.getFeature())
         // check whether tags match
         && getOverrideFeature().equals(other.getTaggedValues())
         // check whether stereotypes match
         && getEffectiveFeature().equals(other.getStereotypes())
         // check whether ordered names match
         && sameStrings(getOrderedNames(), other.getOrderedNames())
         // check whether exceptions match
         && sameStrings(getQualifiers(), other.getQualifiers());
   } // isSameAs
   
   /**
    * Null, empty, "0" and "1" all become "1"; any other text, e.g. "2" or "0..1", becomes "*".
    */
   public static String toMultiplicity(String otherMultiplicity)
   {
      if (otherMultiplicity == null || otherMultiplicity.length() == 0 ||
         otherMultiplicity.equals("0") || otherMultiplicity.equals("1"))
      {
         return "1";
      } // if
      else
      {
         return "*";
      } // else
   } // toMultiplicity
   
   public String getRoleName()
   {
      return scope;
   } // getRoleName
   
   public void setRoleName(String scope)
   {
      this.scope = scope;
   } // setRoleName
   
   /**
    * The setters store the caller's arrays as given, and these getters hand back those same
    * arrays.
    */
   public String[] getQualifiers()
   {
      return exceptionNames;
   } // getQualifiers

   public String[] getOrderedNames()
   {
      return tagNames;
   } // getOrderedNames

   public void setQualifiers(String[] exceptionNames)
   {
      this.exceptionNames = exceptionNames;
   } // setQualifiers

   public void setOrderedNames(String[] paramTypeNames)
   {
      this.tagNames = paramTypeNames;
   } // setOrderedNames

   /**
    * Null on either side counts as an empty array, so null and a zero-length array match; order
    * matters, e.g. {"a","b"} and {"b","a"} differ.
    */
   private boolean sameStrings(String[] strings1, String[] strings2)
   {
      if (strings1 == null)
      {
         strings1 = new String[0];
      } // if
      if (strings2 == null)
      {
         strings2 = new String[0];
      } // if
      if (strings1.length != strings2.length)
      {
         return false;
      } // if
      for (int i = 0; i < strings1.length; i++)
      {
         if (!strings1[i].equals(strings2[i]))
         {
            return false;
         } // if
      } // for
      return true;
   } // sameStrings
} // Operation2
