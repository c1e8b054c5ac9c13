/*
 * Gives every accessor call a fixed answer: getters return null, false, 0 or -1 and setters
 * discard their arguments. The only methods that touch the element are getName and setName, which
 * read and write its name directly. Member.getRenderer hands out one shared instance of this
 * class.
 */
package app.ejb4;

import java.util.Iterator;

import app.dotnet.ext.DotNetFeatureExtensions;
import model.java.JavaFieldModifiers;
import app.model.ModelElement3;
import app.model3.SynchBase;
import app.model3.SyncableField;

/*package-private: */ class NoOpVisitor implements DotNetFeatureExtensions, JavaFieldModifiers { 

  /**
   * Reads the name straight from the element, so something rendered through this visitor still
   * shows the element's real name.
   */
  public java.lang.String getName(ModelElement3 element) {
    return element.getName();
  }

  /**
   * No owner is known; a caller following owner links must expect null.
   */
  public ModelElement3 getOwnerElement(ModelElement3 element) {
    return null;
  }

  /**
   * Type, default, initial and return-type text all come back null, not as empty strings, so a
   * caller printing them must handle null.
   */
  public java.lang.String getTypeName(ModelElement3 element) {
    return null;
  }

  public java.lang.String getDefaultValue(ModelElement3 element) {
    return null;
  }

  public java.lang.String getInitialText(ModelElement3 element) {
    return null;
  }

  public java.lang.String getTypeText(ModelElement3 element) {
    return null;
  }

  public java.lang.String getReturnTypeName(ModelElement3 element) {
    return null;
  }

  /**
   * Answers false for any stereotype name, and addStereotype and removeStereotype below record
   * nothing, so a stereotype added through this visitor is never reported.
   */
  public boolean hasStereotype(ModelElement3 element, String stereotype) {
    return false;
  }

  public boolean isSpecial(ModelElement3 element) {
    return false;
  }

  public boolean isStatic(ModelElement3 element) {
    return false;
  }

  public boolean isFinal(ModelElement3 element) {
    return false;
  }

  public boolean isQuery(ModelElement3 element) {
    return false;
  }

  /**
   * Unlike every other setter here, this one has an effect: it renames the element itself.
   */
  public void setName(ModelElement3 element, String name) {
    element.setName(name);
  }

  /**
   * From here on the setters drop their input, so a getter still gives its fixed default
   * afterwards; for example setTypeName(e, "int") followed by getTypeName(e) gives null.
   */
  public void setTypeName(ModelElement3 element, String name) {
  }

  public void setDocumentation(ModelElement3 element, String value) {
  }

  public void setDefaultName(ModelElement3 element, String value) {
  }

  public void setTypeRef(ModelElement3 element, SynchBase type) {
  }

  public void setTypeField(ModelElement3 element, SyncableField type) {
  }

  public void setTag(ModelElement3 element, String tag) {
  }

  public void setLabel(ModelElement3 element, String label) {
  }

  public void setAbstract(ModelElement3 element, boolean flag) {
  }

  public void setStatic(ModelElement3 element, boolean flag) {
  }

  public void setFinal(ModelElement3 element, boolean flag) {
  }

  public void setClassifierScope(ModelElement3 element, boolean flag) {
  }

  /**
   * A Member whose value comes from here gets null, so its getValueName and getQualifiedName also
   * return null.
   */
  public Object getModelValue(ModelElement3 element) {
    return null;
  }

  public boolean isTransient(ModelElement3 element) {
    return false;
  }

  public void setTransient(ModelElement3 element, boolean flag) {
  }

  public boolean isAbstract(ModelElement3 element) {
    return false;
  }

  public void setEnabled(ModelElement3 element, boolean flag) {
  }

  /**
   * Still false after setEnabled(e, true), since the setter keeps no state.
   */
  public boolean isEnabled(ModelElement3 element) {
    return false;
  }

  public void setVisible(ModelElement3 element, boolean flag) {
  }

  public boolean isRoot(ModelElement3 element) {
    return false;
  }

  // containment

  public void addElement(ModelElement3 element, ModelElement3 child) {
  }

  /**
   * Containment changes are accepted and ignored; the index is not range-checked, so any int,
   * negative included, goes through without error.
   */
  public void insertElement(ModelElement3 element, ModelElement3 child, int index) {
  }

  /**
   * Returns null rather than an empty iterator, so a caller looping over the children must test
   * for null first.
   */
  public Iterator getElements(ModelElement3 element) {
    return null;
  }

  public void moveElement(ModelElement3 element, ModelElement3 child, int index) {
  }

  /**
   * A count of 0 and a null child for every index agree with an empty container.
   */
  public int getElementCount(ModelElement3 element) {
    return 0;
  }

  /**
   * Reports 0 for any child, even one never added, so 0 here cannot be read as a real position.
   */
  public int indexOfElement(ModelElement3 element, ModelElement3 child) {
    return 0;
  }

  public ModelElement3 getElementAt(ModelElement3 element, int index) {
    return null;
  }

  /**
   * Each modifier flag from here to setReadOnly reads false and each matching setter ignores its
   * flag.
   */
  public boolean isShadow(ModelElement3 element) {
    return false;
  }

  public void setShadow(ModelElement3 element, boolean shadow) {
  }

  public boolean isVirtual(ModelElement3 element) {
    return false;
  }

  public void setVirtual(ModelElement3 element, boolean virtual) {
  }

  public boolean isOverride(ModelElement3 element) {
    return false;
  }

  public void setOverride(ModelElement3 element, boolean override) {
  }

  public boolean isExtern(ModelElement3 element) {
    return false;
  }

  public void setExtern(ModelElement3 element, boolean extern) {
  }

  public boolean isUnsafe(ModelElement3 element) {
    return false;
  }

  public void setUnsafe(ModelElement3 element, boolean enable) {
  }

  public boolean isOverload(ModelElement3 element) {
    return false;
  }

  public void setOverload(ModelElement3 element, boolean enable) {
  }

  public boolean isWithEvents(ModelElement3 element) {
    return false;
  }

  public void setWithEvents(ModelElement3 element, boolean withEvents) {
  }

  public boolean isStorageMember(ModelElement3 element) {
    return false;
  }

  /**
   * The storage code is discarded and isStorageMember stays false.
   */
  public void setStorage(ModelElement3 element, int storage) {
  }

  public boolean isNew(ModelElement3 element) {
    return false;
  }

  public void setNew(ModelElement3 element, boolean enable) {
  }

  public boolean isDefault(ModelElement3 element) {
    return false;
  }

  public void setDefault(ModelElement3 element, boolean enable) {
  }

  public boolean isReadOnly(ModelElement3 element) {
    return false;
  }

  public void setReadOnly(ModelElement3 element, boolean enable) {
  }

  public void setIndexer(ModelElement3 element, boolean indexer) {
  }

  public void setDeclarativeAttribute(ModelElement3 element, java.lang.String value) {
  }

  /**
   * Reads back null whatever setDeclarativeAttribute was given.
   */
  public java.lang.String getDeclarativeAttribute(ModelElement3 element) {
    return null;
  }

  public boolean hasEventAccessors(ModelElement3 element) {
    return false;
  }

  public void setEventAccessors(ModelElement3 element, boolean accessors) {
  }

  public boolean isInternal(ModelElement3 element) {
    return false;
  }

  public void setInternal(ModelElement3 element, boolean internal) {
  }

  /**
   * Reads back null whatever setInitialValue was given.
   */
  public java.lang.String getInitialValue(ModelElement3 element) {
    return null;
  }

  public void setInitialValue(ModelElement3 element, java.lang.String value) {
  }

  public boolean isVolatile(ModelElement3 element) {
    return false;
  }

  public void setVolatile(ModelElement3 element, boolean volatile_) {
  }

  /**
   * Both bounds read -1 rather than the 0 the count methods give; setLowerBound and setUpperBound
   * leave that unchanged.
   */
  public int getLowerBound(ModelElement3 element) {
    return -1;
  }

  public void setLowerBound(ModelElement3 element, int bound) {
  }

  public int getUpperBound(ModelElement3 element) {
    return -1;
  }

  public void setUpperBound(ModelElement3 element, int bound) {
  }

  public void removeParameter(ModelElement3 feature, ModelElement3 parameter) {
  }

  /**
   * Null for any index, in line with countSpecializations giving 0.
   */
  public ModelElement3 getSpecializationAt(ModelElement3 source, int index) {
    return null;
  }

  /**
   * Returns null, as getOwnerElement does.
   */
  public ModelElement3 getOwner(ModelElement3 element) {
    return null;
  }

  /**
   * Visibility, type modifier, scope and stereotype are all null; a FieldMember given this visitor
   * would pass that null on from getAccess and getDescriptor.
   */
  public String getVisibility(ModelElement3 element) {
    return null;
  }

  public String getTypeModifier(ModelElement3 element) {
    return null;
  }

  public String getScope(ModelElement3 element) {
    return null;
  }

  public String getStereotype(ModelElement3 element) {
    return null;
  }

  public void setVisibility(ModelElement3 element, String visibility) {
  }

  public void setTypeModifier(ModelElement3 element, String typeModifier) {
  }

  /**
   * The given field is discarded, so the return type stays unset.
   */
  public void setReturnType(ModelElement3 element, SyncableField syncField) {
  }

  public void addStereotype(ModelElement3 element, String stereotype) {
  }

  public void removeStereotype(ModelElement3 element, String stereotype) {
  }

  /**
   * isAbstract2 and isLeaf both read false whatever their setters were given.
   */
  public boolean isAbstract2(ModelElement3 source) {
    return false;
  }

  public void setAbstract2(ModelElement3 source, boolean isAbstract) {
  }

  public boolean isLeaf(ModelElement3 source) {
    return false;
  }

  public void setLeaf(ModelElement3 source, boolean isLeaf) {
  }

  public void addSpecialization(ModelElement3 source, ModelElement3 specialization) {
  }

  public void insertSpecialization(ModelElement3 source,
        ModelElement3 specialization, int index) {
  }

  /**
   * Returns null rather than an empty iterator, the same as getElements.
   */
  public Iterator getSpecializations(ModelElement3 source) {
    return null;
  }

  public void moveSpecialization(ModelElement3 source, ModelElement3 specialization,
        int index) {
  }

  public int countSpecializations(ModelElement3 source) {
    return 0;
  }

  /**
   * Reports 0 even for a specialization never added, the same as indexOfElement.
   */
  public int indexOfSpecialization(ModelElement3 source,
        ModelElement3 specialization) {
    return 0;
  }
}
