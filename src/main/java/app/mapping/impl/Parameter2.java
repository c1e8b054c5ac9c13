/*
 * Mirrors one operation parameter between a model-side v.model.Parameter2 and a FieldModel,
 * holding its name, qualifier, type reference, a role name kept in the type-name field, and its
 * index kept as the direction. loadFromParameter and readFrom fill it, matchesParameter and
 * isSameAs compare it, and applyToParameter and writeTo push it back, with the type change handed
 * to an ActionBatch. Operation2 links each parameter to itself through setOwnerAssociation, sorts
 * them by index and reads their types to build its signature.
 */
package app.mapping.impl;

import app.codesync5.ActionBatch;
import app.codesync5.SetTypeAction;
import model.convert.ModelUtils;
import model.convert.TextUtil;
import app.mapping4.AssociationMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.ParameterMapping;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model18.FieldModel;
import app.signature.TypeReference;
import app.util.TypeCompatibility;

public class Parameter2 extends ElementBase
   implements ParameterMapping
{
   /**
    * Position within the operation, read and written as getDirection; ParameterOrder sorts on it.
    */
   private int index;
   private AssociationMapping operation;
   private ParameterMapping base;
   private String typeName;
   private TypeReference type;
   
   public Parameter2(ClassMappingRegistry context)
   {
      super(context);
   } // Parameter2

   public void setDelegate(ParameterMapping baseParam)
   {
      this.base = baseParam;
   } // setDelegate
   
   /**
    * Returns the delegate when one is set, else this; Operation2.setUnique(true) reads the index
    * through it.
    */
   public ParameterMapping getDelegate()
   {
      return base == null ? this : base;
   } // getDelegate

   /**
    * The argument is the model-side class sharing this class's simple name, so it is written fully
    * qualified.
    */
   public void loadFromParameter(v.model.Parameter2 other)
   {
      setName(other.getName());
      setQualifier(other.getQualifier());

      // Same three-way choice as Operation2.loadFromAssocEnd: type reference, then referenced
      // element, then the name ModelUtils.getParameterTypeName gives.
      if (other.getTypeRef() != null)
      {
         TypeReference typeAndBindings = ModelUtils.toTypeRefWithBindings(other.getTypeRef(), getFeature());
         setFeature(typeAndBindings);
      } // if
      else if (other.getReferencedElement() != null)
      {
         // copy over information on the referenced type
         ModelElement3 referencedModelElement = other.getReferencedElement();
         TypeReference referencedType = new TypeReference(referencedModelElement.getName(),
            ModelUtils.getPathName(referencedModelElement), other.getMultiplicity());
         referencedType.setModelElement(referencedModelElement);
         setFeature(referencedType);
      } // else if
      else
      {
         String paramTypeName = ModelUtils.getParameterTypeName(other);
         if (getFeature() != null && paramTypeName.equals(getFeature().getDisplayName()))
         {
            // keep the existing name when the display name is unchanged
            setFeature(new TypeReference(getFeature().getName(), paramTypeName, other.getMultiplicity()));
         } // if
         else
         {
            setFeature(new TypeReference(paramTypeName, paramTypeName, other.getMultiplicity()));
         } // else
      } // else
      
      // The role name is stored in the type name field.
      setTypeName(other.getRoleName());
      // The index in the parent becomes the direction that getEnds sorts on.
      setDirection(other.getIndexInParent());
      setModelElement(other);
   } // loadFromParameter
   
   public boolean matchesParameter(v.model.Parameter2 other)
   {
      if (!other.getName().equals(getName()))
      {
         return false;
      } // if
      if (!TypeCompatibility.isCompatible(other.getQualifier(), getQualifier()))
      {
         return false;
      } // if
      // Follows the same branches as loading; with nothing stored and no initial type reference on
      // the element, the type counts as matching.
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
         if (other.getInitialTypeRef() != null)
         {
            return false;
         } // if
      } // else if
      else if (!getFeature().getPath().equals(ModelUtils.getParameterTypeName(other))
         || !TextUtil.namesEqual(other.getMultiplicity(), getFeature().getMultiplicity()))
      {
         // This branch calls equals on the stored path, so it must be non-null, and sets it
         // against the name getParameterTypeName gives.
         return false;
      } // else if
      // The role name is checked against the type name field, which is where loadFromParameter put
      // the role name.
      if (!TypeCompatibility.isCompatible(other.getRoleName(), getTypeName()))
      {
         return false;
      } // if
      // The index must match exactly, so a moved parameter fails even with the same name and type.
      if (other.getIndexInParent() != getDirection())
      {
         return false;
      } // if
      return true;
   } // matchesParameter
   
   /**
    * The role name goes out from the type-name field, and the index through setDirection.
    */
   public void writeTo(FieldModel other)
   {
      saveTo(other);
      other.setFeature(getFeature());
      other.setRoleName(getTypeName());
      other.setDirection(getDirection()); // index
   } // writeTo
   
   public AssociationMapping getOwnerAssociation()
   {
      return operation;
   } // getOwnerAssociation
   
   public void setOwnerAssociation(AssociationMapping operation)
   {
      this.operation = operation;
   } // setOwnerAssociation
   
   public int getDirection()
   {
      return index;
   } // getDirection
   
   public void setDirection(int index)
   {
      this.index = index;
   } // setDirection

   public void setTypeName(String typeName)
   {
      this.typeName = typeName;
   } // setTypeName

   public String getTypeName()
   {
      return typeName;
   } // getTypeName

   public void setFeature(TypeReference feature)
   {
      this.type = feature;
   } // setFeature

   public TypeReference getFeature()
   {
      return type;
   } // getFeature

   public void applyToParameter(v.model.Parameter2 other, ActionBatch actionBatch)
   {
      other.setName(getName());
      other.setQualifier(getQualifier());
      other.setOwnerName(KeyBuilder.build(getQualifier()));
      // With no type, the element's type name, type and multiplicity are left unchanged.
      if (getFeature() != null)
      {
         other.setTypeName(getFeature().getPath());
         actionBatch.addAction(new SetTypeAction(other, getFeature()));
         other.setMultiplicity(getFeature().getMultiplicity());
      } // if
      other.setRoleName(getTypeName());
      other.setIndexInParent(getDirection());
   } // applyToParameter
   
   public void readFrom(FieldModel other)
   {
      loadFrom(other);
      setFeature(other.getFeature());
      setTypeName(other.getTypeName());
      setDirection(other.getDirection());
   } // readFrom
   
   /**
    * After matchesStored, compares type, type name and index.
    */
   public boolean isSameAs(FieldModel other)
   {
      return matchesStored(other)
         && TextUtil.typesEqual(getFeature(), other.getFeature())
         && TypeCompatibility.isCompatible(getTypeName(), other.getTypeName())
         && getDirection() == other.getDirection();
   } // isSameAs
} // Parameter2
