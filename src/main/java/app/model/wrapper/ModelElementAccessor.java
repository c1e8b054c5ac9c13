package app.model.wrapper;

import app.model.ModelElement;
import app.model3.SyncableField;
import app.model3.SynchBase;

/**
 * Read and write access to the common properties of a model element.
 */
public interface ModelElementAccessor
{
  String getName(ModelElement element);
  ModelElement getOwner(ModelElement element);
  String getVisibility(ModelElement element);
  String getTypeModifier(ModelElement element);
  String getScope(ModelElement element);
  String getStereotype(ModelElement element);
  String getReturnTypeName(ModelElement element);
  boolean hasStereotype(ModelElement element, String stereotype);
  boolean isAbstract(ModelElement element);
  boolean isStatic(ModelElement element);
  boolean isFinal(ModelElement element);
  boolean isQuery(ModelElement element);
  void setVisibility(ModelElement element, String visibility);
  void setTypeModifier(ModelElement element, String typeModifier);
  void setDocumentation(ModelElement element, String documentation);
  void setName(ModelElement element, String name);
  void setTypeRef(ModelElement element, SynchBase syncField);
  void setReturnType(ModelElement element, SyncableField syncField);
  void addStereotype(ModelElement element, String stereotype);
  void removeStereotype(ModelElement element, String stereotype);
  void setAbstract(ModelElement element, boolean _abstract);
  void setStatic(ModelElement element, boolean _static);
  void setFinal(ModelElement element, boolean _final);
  /**
   * True selects classifier scope and false selects instance scope.
   */
  void setClassifierScope(ModelElement element, boolean classifier);
  Object getModelValue(ModelElement element);
  boolean isReadOnly(ModelElement element);
  void setReadOnly(ModelElement element, boolean readOnly);
  String getInitialValue(ModelElement element);
  void setInitialValue(ModelElement element, String iv);
  /**
   * Lower and upper multiplicity bounds as integers.
   */
  int getLowerBound(ModelElement element);
  void setLowerBound(ModelElement element, int lowerBound);
  int getUpperBound(ModelElement element);
  void setUpperBound(ModelElement element, int upperBound);
}
