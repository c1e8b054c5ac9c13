package app.importer;

import bpel.wsdl.util.ContainedModelElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyOwner;

/**
 * Utility Methods to implement edits on model elements.
 */
public class ModelEdits {
  /**
   * Creates a context for the model element and attaches it to its parent.
   *
   * @param mielem The model element
   */
  public static void execute(ModelElement3 mielem) {
    // The context is built before anything is attached, so it records the element as it stands
    // when the call is made.
    ContainedModelElement cme = new ContainedModelElement(mielem
        .getModelRepository(), mielem);

    // Attaching is the only step that links the element into its parent; if it is left out, the
    // context exists but the parent never sees the element.
    cme.attachToParent();
  }

  /**
   * This prepares to call a mutator on one of the model's properties.
   *
   * The return value is a ContainedModelElement that provides the context for
   * the edit of this property, or null if the owner of the property is not a
   * model element.
   *
   * @param mprop The model property
   * @return ContainedModelElement
   */
  public static ContainedModelElement createEditFor(ModelProperty mprop) {
    ModelPropertyOwner cntnr = mprop.getModelPropertyOwner();
    // Properties owned by something other than a model element get no edit context, so callers of
    // this method must allow for a null result.
    if (cntnr instanceof ModelElement3) {
      return createEdit( (ModelElement3) cntnr, mprop.getName());
    }
    else {
      return null;
    }
  }

  /**
   * This prepares to call a mutator on a named model property.
   *
   * The return value is a ContainedModelElement that provides the context for
   * the edit of this property.
   *
   * @param mielem The model element
   * @param propertyName String
   * @return ContainedModelElement
   */
  public static ContainedModelElement createEdit(ModelElement3 mielem,
                                                 String propertyName) {
    // The property name goes into the context so that the edit covers only that property and not
    // the whole element.
    return new ContainedModelElement(mielem.getModelRepository(), mielem,
                                     propertyName);
  }

  /**
   * This completes a mutator on one of the model's properties.
   *
   * The parameter is the ContainedModelElement that provides the context for
   * the edit.
   *
   * @param cme ContainedModelElement
   */
  public static void commitEdit(ContainedModelElement cme) {
    // Children created by the mutator are added to the model only here, so an edit that is never
    // committed leaves them out of the model.
    cme.addUnlistedChildren();
  }

  /**
   * Sets the value of a named property in a model element, wrapped in an edit.
   * Does nothing if the element has no property of that name.
   *
   * @param mielem The model element
   * @param propertyName String
   * @param propertyValue Object
   */
  public static void setPropertyByName(ModelElement3 mielem, String propertyName,
                                       Object propertyValue) {
    ModelProperty mprop = mielem.getModelPropertyByName(propertyName);
    // An unknown property name is skipped without any error, so a mistyped name fails silently.
    if (mprop != null) {
      ContainedModelElement cme = createEdit(mielem, propertyName);
      // now that the context has been established, proceed to issue
      // the command
      mprop.setValueFromObject(propertyValue);

      // commit the edit
      commitEdit(cme);
    }
  }

  /**
   * Sets the value of a model property, wrapped in an edit.
   * Does nothing if the property is null.
   *
   * @param mprop The model property
   * @param propertyValue Object
   */
  public static void setProperty(ModelProperty mprop, Object propertyValue) {
    if (mprop != null) {
      // This context is null when the owner is not a model element, but the value is still set and
      // the null is then passed to commitEdit.
      ContainedModelElement cme = createEditFor(mprop);
      // now that the context has been established, proceed to issue
      // the command
      mprop.setValueFromObject(propertyValue);

      // commit the edit
      commitEdit(cme);
    }
  }

  /**
   * Deletes a model element.
   *
   * @param mielem The model element
   */
  public static void deleteElement(ModelElement3 mielem) {
    // remember the model element being deleted
    ContainedModelElement thisCurrent = new ContainedModelElement(mielem
        .getModelRepository(), mielem);

    // perform the deletion, then resync the context
    mielem.delete(null);
    // The context is taken before the delete so that it still refers to the element's place; the
    // resync must come after the delete or it would see the old children.
    thisCurrent.resyncChildren();
  }
}
