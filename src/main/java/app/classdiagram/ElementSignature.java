/*
 * Captures an operation's comparable signature: its name, prefixed with '~' for a destructor, and
 * one name string and one type-modifier string per parameter, with nulls turned into empty
 * strings. The constructor builds it at once through build, which reads the model language from
 * the owning compartment's view to choose between the .NET code detail and the other code detail.
 * equals then compares two signatures field by field with null-aware string helpers.
 */
package app.classdiagram;

import app.model.ReturnTypeInfo;
import app.model.CodeDetail;
import app.model.ModelElement4;
import v.model.Parameter2;
import app.model.ModelChecks;
import app.model.Operation;

class ElementSignature {
  private Operation element;

  private String label;

  private String[] paramNames;

  private String[] paramTypes;

  /**
   * owner must be assigned before build runs, because build reads owner.view to find the model
   * language.
   */
  public ElementSignature(OperationCompartment owner, Operation operation) {
    this.owner = owner;

    build(operation);
  }

  protected void build(Operation operation) {
    setElement(operation);

    String name = nonNull(operation.getName());

    // Parameters are read by index from the "Parameter" children, so zero parameters gives two
    // empty arrays, not null.
    int j = operation.childrenCount("Parameter");

    String[] names = new String[j];
    String[] types = new String[j];

    for (int k = 0; k < j; k++) {
      Parameter2 parameter = (Parameter2) operation.getChildAt(
          "Parameter", k);

      names[k] = nonNull(paramName(parameter));

      types[k] = nonNull(parameter.getTypeModifier());
    }

    // destructors are marked with a leading '~'
    if (ModelChecks.isDotNet(this.owner.view.model.getOwnerElement().getModelRepository().getLanguage()))
    {
      ReturnTypeInfo rt = operation.getDotnetCodeDetail();
      // Only operation kind 2 gets the prefix, and a null detail leaves the name as it is.
      if ((rt != null) && (rt.getOperationKind() == 2))
        name = "~" + name;
    }
    else {
      CodeDetail mo = operation.getPrineVio();
      if ((mo != null) && (mo.isDestructor())) {
        name = "~" + name;
      }
    }
    setLabel(name);

    setParamNames(names);

    setParamTypes(types);
  }

  private String paramName(Parameter2 param) {
    // Uses the linked type element's name when there is one, else the stored type name; either may
    // be null, which build turns into an empty string.
    ModelElement4 type = param.getTypeElement();

    return type == null ? param.getTypeName() : type.getName();
  }

  protected String nonNull(String str) {
    if (str == null) {
      str = "";
    }

    return str;
  }

  protected void setElement(Operation operation) {
    this.element = operation;
  }

  public Operation getElement() {
    return this.element;
  }

  protected void setLabel(String str) {
    this.label = str;
  }

  protected String getLabel() {
    return this.label;
  }

  protected void setParamNames(String[] names) {
    this.paramNames = names;
  }

  protected String[] getParamNames() {
    return this.paramNames;
  }

  protected void setParamTypes(String[] types) {
    this.paramTypes = types;
  }

  protected String[] getParamTypes() {
    return this.paramTypes;
  }

  /**
   * Two nulls count as equal and a single null as unequal; otherwise String.equals decides.
   */
  protected boolean sameString(String first, String second) {
    if ((first == null) && (second == null)) {
      return true;
    }
    if ((first == null) || (second == null)) {
      return false;
    }
    return first.equals(second);
  }

  /**
   * Arrays match only with equal length and pairwise-equal entries, e.g. {"a", null} matches {"a",
   * null} but not {"a"}.
   */
  protected boolean sameStrings(String[] first,
      String[] second) {
    if ((first == null) && (second == null)) {
      return true;
    }

    if ((first == null) || (second == null)
        || (first.length != second.length))
      return false;
    int j;
    for (j = 0; j < second.length; j++) {
      if (!sameString(first[j], second[j])) {
        return false;
      }
    }
    return true;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if ((other instanceof ElementSignature)) {
      ElementSignature g = (ElementSignature) other;

      // A signature wrapping the very same Operation instance is equal whatever its other fields
      // hold.
      if (getElement() == g.getElement()) {
        return true;
      }

      if (getElement().getParent() == g.getElement().getParent()) {
        return false;
      }

      // Label, parameter names and parameter types must all match, each compared through the
      // null-aware helpers.
      if (!sameString(getLabel(), g.getLabel())) {
        return false;
      }

      if (!sameStrings(getParamNames(), g.getParamNames())) {
        return false;
      }

      if (!sameStrings(getParamTypes(), g.getParamTypes())) {
        return false;
      }

      return true;
    }

    // Objects that are not signatures fall back to Object's identity comparison.
    return super.equals(other);
  }

  final OperationCompartment owner;
}
