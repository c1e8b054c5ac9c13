package app.ejb4;

import java.util.Iterator;

import app.dotnet.ext.DotNetFeatureExtensions;
import model.java.JavaFieldModifiers;
import app.model.ModelElement;
import app.model3.SynchBase;
import app.model3.SyncableField;

/*package-private: */ class NoOpVisitor implements DotNetFeatureExtensions, JavaFieldModifiers { 

  /**
   * Accessor that does almost nothing: every getter returns null, false, 0 or -1 and most setters
   * ignore their input. Only getName and setName touch the element, so a rename is the only change
   * this renderer keeps.
   */
  public java.lang.String getName(ModelElement element) {
    return element.getName();
  }

  public ModelElement getOwnerElement(ModelElement element) {
    return null;
  }

  public java.lang.String getTypeName(ModelElement element) {
    return null;
  }

  public java.lang.String getDefaultValue(ModelElement element) {
    return null;
  }

  public java.lang.String getInitialText(ModelElement element) {
    return null;
  }

  public java.lang.String getTypeText(ModelElement element) {
    return null;
  }

  public java.lang.String getReturnTypeName(ModelElement element) {
    return null;
  }

  public boolean hasStereotype(ModelElement element, String stereotype) {
    return false;
  }

  public boolean isSpecial(ModelElement element) {
    return false;
  }

  public boolean isStatic(ModelElement element) {
    return false;
  }

  public boolean isFinal(ModelElement element) {
    return false;
  }

  public boolean isQuery(ModelElement element) {
    return false;
  }

  public void setName(ModelElement element, String name) {
    element.setName(name);
  }

  public void setTypeName(ModelElement element, String name) {
  }

  public void setDocumentation(ModelElement element, String value) {
  }

  public void setDefaultName(ModelElement element, String value) {
  }

  public void setTypeRef(ModelElement element, SynchBase type) {
  }

  public void setTypeField(ModelElement element, SyncableField type) {
  }

  public void setTag(ModelElement element, String tag) {
  }

  public void setLabel(ModelElement element, String label) {
  }

  public void setAbstract(ModelElement element, boolean flag) {
  }

  public void setStatic(ModelElement element, boolean flag) {
  }

  public void setFinal(ModelElement element, boolean flag) {
  }

  public void setClassifierScope(ModelElement element, boolean flag) {
  }

  public Object getModelValue(ModelElement element) {
    return null;
  }

  public boolean isTransient(ModelElement element) {
    return false;
  }

  public void setTransient(ModelElement element, boolean flag) {
  }

  public boolean isAbstract(ModelElement element) {
    return false;
  }

  public void setEnabled(ModelElement element, boolean flag) {
  }

  public boolean isEnabled(ModelElement element) {
    return false;
  }

  public void setVisible(ModelElement element, boolean flag) {
  }

  public boolean isRoot(ModelElement element) {
    return false;
  }

  // containment

  public void addElement(ModelElement element, ModelElement child) {
  }

  public void insertElement(ModelElement element, ModelElement child, int index) {
  }

  /**
   * Returns null rather than an empty iterator, so callers must check before iterating.
   */
  public Iterator getElements(ModelElement element) {
    return null;
  }

  public void moveElement(ModelElement element, ModelElement child, int index) {
  }

  /**
   * Reports no children, yet indexOfElement returns 0 rather than -1, so a zero index cannot tell
   * a caller that the child was found.
   */
  public int getElementCount(ModelElement element) {
    return 0;
  }

  public int indexOfElement(ModelElement element, ModelElement child) {
    return 0;
  }

  public ModelElement getElementAt(ModelElement element, int index) {
    return null;
  }

  public boolean isShadow(ModelElement element) {
    return false;
  }

  public void setShadow(ModelElement element, boolean shadow) {
  }

  public boolean isVirtual(ModelElement element) {
    return false;
  }

  public void setVirtual(ModelElement element, boolean virtual) {
  }

  public boolean isOverride(ModelElement element) {
    return false;
  }

  public void setOverride(ModelElement element, boolean override) {
  }

  public boolean isExtern(ModelElement element) {
    return false;
  }

  public void setExtern(ModelElement element, boolean extern) {
  }

  public boolean isUnsafe(ModelElement element) {
    return false;
  }

  public void setUnsafe(ModelElement element, boolean enable) {
  }

  public boolean isOverload(ModelElement element) {
    return false;
  }

  public void setOverload(ModelElement element, boolean enable) {
  }

  public boolean isWithEvents(ModelElement element) {
    return false;
  }

  public void setWithEvents(ModelElement element, boolean withEvents) {
  }

  public boolean isStorageMember(ModelElement element) {
    return false;
  }

  public void setStorage(ModelElement element, int storage) {
  }

  public boolean isNew(ModelElement element) {
    return false;
  }

  public void setNew(ModelElement element, boolean enable) {
  }

  public boolean isDefault(ModelElement element) {
    return false;
  }

  public void setDefault(ModelElement element, boolean enable) {
  }

  public boolean isReadOnly(ModelElement element) {
    return false;
  }

  public void setReadOnly(ModelElement element, boolean enable) {
  }

  public void setIndexer(ModelElement element, boolean indexer) {
  }

  public void setDeclarativeAttribute(ModelElement element, java.lang.String value) {
  }

  public java.lang.String getDeclarativeAttribute(ModelElement element) {
    return null;
  }

  public boolean hasEventAccessors(ModelElement element) {
    return false;
  }

  public void setEventAccessors(ModelElement element, boolean accessors) {
  }

  public boolean isInternal(ModelElement element) {
    return false;
  }

  public void setInternal(ModelElement element, boolean internal) {
  }

  public java.lang.String getInitialValue(ModelElement element) {
    return null;
  }

  public void setInitialValue(ModelElement element, java.lang.String value) {
  }

  public boolean isVolatile(ModelElement element) {
    return false;
  }

  public void setVolatile(ModelElement element, boolean volatile_) {
  }

  /**
   * Both bounds return -1, unlike the 0 and false defaults elsewhere; callers must treat -1 as no
   * bound instead of using it as a count.
   */
  public int getLowerBound(ModelElement element) {
    return -1;
  }

  public void setLowerBound(ModelElement element, int bound) {
  }

  public int getUpperBound(ModelElement element) {
    return -1;
  }

  public void setUpperBound(ModelElement element, int bound) {
  }
}
