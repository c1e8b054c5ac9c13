/*
 * Declares per-element read and write access to an element's name, type, visibility, scope,
 * stereotypes, flags, bounds and initial value, with the element passed to every call rather than
 * held. Default methods cover what can be read straight from model properties: name, alias,
 * multiplicity, and the "type" property as either a classifier or its string form. Other defaults
 * only combine methods, such as getTypeName over getReturnTypeName and isConstant over isStatic
 * and isFinal, so an implementation changes them by overriding the method underneath.
 */
package app.model.wrapper;

import app.model.ModelElement3;
import app.model3.SyncableField;
import app.model3.SynchBase;

public interface ModelElementAccessor
{
  default String getName(ModelElement3 element)
  {
    return element.getName();
  }
  ModelElement3 getOwner(ModelElement3 element);
  String getVisibility(ModelElement3 element);
  String getTypeModifier(ModelElement3 element);
  String getScope(ModelElement3 element);
  String getStereotype(ModelElement3 element);
  /** The name of the element's type, as its "type" property gives it. */
  default String getReturnTypeName(ModelElement3 element)
  {
    // A "type" property that is missing or not a ModelProperty2 gives null rather than throwing.
    Object type = element.getModelPropertyByName("type");
    return type instanceof app.model.ModelProperty2 ? ((app.model.ModelProperty2) type).getValueAsString() : null;
  }
  boolean hasStereotype(ModelElement3 element, String stereotype);
  boolean isAbstract(ModelElement3 element);
  boolean isStatic(ModelElement3 element);
  boolean isFinal(ModelElement3 element);
  boolean isQuery(ModelElement3 element);
  void setVisibility(ModelElement3 element, String visibility);
  void setTypeModifier(ModelElement3 element, String typeModifier);
  void setDocumentation(ModelElement3 element, String documentation);
  void setName(ModelElement3 element, String name);
  void setTypeRef(ModelElement3 element, SynchBase syncField);
  void setReturnType(ModelElement3 element, SyncableField syncField);
  void addStereotype(ModelElement3 element, String stereotype);
  void removeStereotype(ModelElement3 element, String stereotype);
  void setAbstract(ModelElement3 element, boolean _abstract);
  void setStatic(ModelElement3 element, boolean _static);
  void setFinal(ModelElement3 element, boolean _final);
  void setClassifierScope(ModelElement3 element, boolean classifier);
  Object getModelValue(ModelElement3 element);
  boolean isReadOnly(ModelElement3 element);
  void setReadOnly(ModelElement3 element, boolean readOnly);
  String getInitialValue(ModelElement3 element);
  void setInitialValue(ModelElement3 element, String iv);
  int getLowerBound(ModelElement3 element);
  void setLowerBound(ModelElement3 element, int lowerBound);
  int getUpperBound(ModelElement3 element);
  void setUpperBound(ModelElement3 element, int upperBound);

  default String getAlias(ModelElement3 element)
  {
    return element.getModelPropertyAsString("alias");
  }

  default ModelElement3 getType(ModelElement3 element)
  {
    return getTypeElement(element);
  }

  default String getTypeName(ModelElement3 element)
  {
    return getReturnTypeName(element);
  }

  /** The type as code declares it beyond its name: its type modifier ("[]", "*", ...). */
  default String getTypeDeclaration(ModelElement3 element)
  {
    return getTypeModifier(element);
  }

  /** A constant: a static attribute that no one may change. */
  default boolean isConstant(ModelElement3 element)
  {
    return isStatic(element) && isFinal(element);
  }

  default String getComment(ModelElement3 element)
  {
    // Goes through the shared ModelWrapper instance, so the text is unescaped the same way, with
    // "&lt;" and "&gt;" turned back into "<" and ">". The element must have a "documentation"
    // property.
    return ModelWrapper.getInstance().getDocumentation(element);
  }

  default String getMultiplicity(ModelElement3 element)
  {
    return element.getModelPropertyAsString("multiplicity");
  }

  /** The classifier the element's "type" property names, or null for a type given by name. */
  default ModelElement3 getTypeElement(ModelElement3 element)
  {
    Object type = element.getModelPropertyByName("type");
    // The instanceof test also covers a missing property, so no cast can fail here.
    return type instanceof app.model.ModelProperty2 ? ((app.model.ModelProperty2) type).getMetaModelElementValue() : null;
  }
}
