/*
 * Method-entry editor that writes the entry's name, description, visibility, type, array
 * dimension, default value and flags into its model properties, and keeps its parameter list and
 * the matching model children in step. The helpers that create or remove parameters route through
 * addParameter and removeParameter, so ownership and model-element membership change in one place.
 * Setters whose property is absent do nothing, while native and synchronized go through a separate
 * operation-code helper.
 */
package app.codewriter;

import app.model.ModelProperty;
import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelProperty2;

public class MethodNode extends app2.base.MethodBase
implements NodeTextEditor, TypedNode
{
  public void setName(String name) {
    NodeValueEditor.setNodeName(getEntry(), name);
    }
  
  public void setDescription(String description) {
    NodeValueEditor.setNodeDescription(getEntry(), description);
    }
  
  /**
   * Passing false writes "Unspecified" whatever the current modifier is, so setPublic(false) also
   * clears a private modifier; all four visibility setters share one modifier text.
   */
  public void setPublic(boolean flag)
  {
    if(flag)
      setModifier("public");
    else
      setModifier("Unspecified");
  }

  public void setPrivate(boolean flag)
  {
    if(flag)
      setModifier("private");
    else
      setModifier("Unspecified");
  }

  public void setProtected(boolean flag)
  {
    if(flag)
      setModifier("protected");
    else
      setModifier("Unspecified");      
  }
  
  public void setPackagePrivate(boolean flag)
  {
    if(flag)
      setModifier("package");
    else
      setModifier("Unspecified");      
  }
  
  /**
   * The modifier is kept as plain text in one end, so the last visibility setter called wins.
   */
  protected void setModifier(String name)
    {
    ModelProperty edit = getModifierEnd();
    if(edit != null) {
      edit.setText(name);
      }
    }

  public void setTypeName(String s, String array)
  {
    setType(s, array);
  }

  /**
   * A "[]" after the first character overrides values: setType("String[][]", "") stores type
   * "String" and dimension "[][]". A name without "[]", or starting with it, is stored whole and
   * values is used as given.
   */
  public void setType(String s, String values)
  {
    String safeValues = values;
    int id = s.indexOf("[]");
    if(id > 0) {
      safeValues = s.substring(id);
      s = s.substring(0, id);
      }
    ModelProperty2 value = getTypeProperty();
    if(value != null) value.setValue(s);
    setArrayDimension(safeValues);
  }
  
  /**
   * The element itself becomes the type, and values is stored as the dimension without being
   * parsed.
   */
  public void setTypeRef(ModelElement3 element, String values)
    {
    ModelProperty2 value = getTypeProperty();
    if(value != null) value.setValue(element);
    setArrayDimension(values);
    }
    
  private void setArrayDimension(String values)
    {
    ModelProperty dimension = getArrayDimensionEnd();
    if(dimension != null) {
      dimension.setText(values);
      }
    }

  public void setStatic(boolean flag)
  {
    BooleanProperty markerstatic = getStaticProperty();
    if(markerstatic != null) {
      markerstatic.setValue(flag);
      }
  }

  public void setDefaultValue(String s)
  {
    ModelProperty value = getDefaultValueEnd();
    if(value != null) {
      value.setText(s);
      }
  }
  
  public void setFinal(boolean flag)
  {
    BooleanProperty value = getFinalProperty();
    if(value != null) {
      value.setValue(flag);
      }
  }
  
  /**
   * Returns false for a parameter already listed. After adding, the node is taken out of its
   * previous owner's list and then owned by this entry; its model element becomes a child of this
   * entry's element only when it already belongs to a repository.
   */
  public boolean addParameter(model.node.JavaParameterDetail node) {
    if(getParameters().contains(node))
      return(false);
    boolean result = (getParameters().add(node));
    if(result) {
      model.node.ImplementsClause owner = node.getOwner();
      // The old owner is cleared only when its list really held the node; the next line sets the
      // new owner either way.
      if(owner != null)
        if(owner.getParameters().remove(node)) node.setOwner(null);
      node.setOwner(getEntry());
      ModelElement3 el = node.getModelElement();
      if(el != null && el.getModelRepository() != null) {
        getEntry().getModelElement().addChild(el);
      }
      }
    return(result);
  }
  
  /**
   * An unlisted node gives false and is left untouched; a listed one loses its owner and its model
   * element is deleted.
   */
  public boolean removeParameter(model.node.JavaParameterDetail node) {
    boolean result = (getParameters().remove(node));
    if(result) {
      node.setOwner(null);
      ModelElement3 el = node.getModelElement();
      if(el != null) {
        el.delete(null);
      }
      }
    return(result);
  }
  
  public model.node.JavaParameterDetail removeParameterAt(int id) {
    // An id at or beyond the parameter count returns null and removes nothing.
    if(id < getParameterCount()) {
      model.node.JavaParameterDetail result = (model.node.JavaParameterDetail)getParameters().get(id);
      if(result != null) removeParameter(result);
      return(result);
      }
    return(null);
  }

  /**
   * With flag false this is only a lookup; with flag true a missing parameter gets a new node
   * through createParameter.
   */
  public model.node.JavaParameterDetail getOrAddParameter(ModelElement3 element, boolean flag)
  {
    model.node.JavaParameterDetail check = findParameter(element);
    if(check == null && flag) check = createParameter(element);
    return(check);
  }

  /**
   * Adding through addParameter means the new node is owned by this entry and its element is
   * attached here when it is in a repository.
   */
  public model.node.JavaParameterDetail createParameter(ModelElement3 element) {
    model.node.JavaParameterDetail result = new model.node.JavaParameterDetail();
    result.setModelElement(element);
    addParameter(result);
    return(result);
  }

  public model.node.JavaParameterDetail findOrCreateParameter(String str) {
    ModelElement3 elem = getEntry().getModelElement();
    // An existing parameter of that name is reused, along with its node if one is listed.
    ModelElement3 result = elem.getChildByName("Parameter", str);
    if(result == null) {
      result = elem.createChild("Parameter");
      result.setName(str);
    }
    // Passing true ensures a node is created when the found or new element has none listed yet.
    return(getOrAddParameter(result, true));
  }


  /** Removes the parameter and deletes its model element: removeParameter. */
  public boolean remove(model.node.JavaParameterDetail node) {
    return(removeParameter(node));
  }

  /** Binds the writer to another operation; null frees it. */
  public void release(model.node.ImplementsClause node) {
    detach(node);
  }

  // The operation edits of the code synchronizer (app.codesync2.SyncVisitor), under its names.

  public void setAbstract(boolean flag) {
    // Unlike setStatic and setFinal, the abstract flag is looked up by its property name.
    BooleanProperty value = getBooleanProperty("abstract");
    if(value != null) {
      value.setValue(flag);
      }
  }

  public void setNative(boolean flag) {
    // Native and synchronized are written by a new JavaOperationCode on the entry's model element,
    // not through a property of this node.
    new model.java.JavaOperationCode().setNative(getEntry().getModelElement(), flag);
  }

  public void setSynchronized(boolean flag) {
    new model.java.JavaOperationCode().setSynchronized(getEntry().getModelElement(), flag);
  }

  public model.node.JavaParameterDetail getParameter(int index) {
    // The list item is cast to JavaParameterDetail, and the index goes straight to the list with
    // no range check here.
    return((model.node.JavaParameterDetail)getParameters().get(index));
  }
}
