/*
 * Draws a row like OperationRow does but on LabelLineCounter: the icon comes from visibility and
 * the detail's "constructor" flag, and the text comes from formatOperation. Unlike its final
 * flags, four options (enumeration, name, stereotype and inherited visibility) are read from the
 * CompartmentPane on each getText call, so they follow the pane's current state.
 */
package app.classdiagram;

import javax.swing.Icon;

import app.model.ModelElement3;

final class ParameterRow extends LabelLineCounter {
  @Override
  protected Icon getIcon() {
    ModelElement3 d = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");

    return OperationElement.visibilityIcon(modelElement.getModelPropertyAsStringSelection("visibility"),
        (d == null) ? false : d.getModelPropertyAsBoolean("constructor"));
  }

  @Override
  protected String getText() {
    // index is passed as it is, with no showStatic gate as in OperationRow.
    return OperationCompartment.formatOperation(showVisibility, showType, showDefault, showMultiplicity,
        modelElement, showOrdered, showUnique, index, showQuery, showStereotype, showAbstract,
        parameters.isEnumerationVisible(), parameters.isNameVisible(),
        parameters.isStereotypeVisible(), parameters.isInheritedVisible());
  }

  /**
   * The pane itself is kept, so its visibility flags are read each time text is built.
   */
  final CompartmentPane parameters;
  final ModelElement3 modelElement;
  final boolean showVisibility;
  final boolean showType;
  final boolean showDefault;
  final boolean showMultiplicity;
  final boolean showOrdered;
  final boolean showUnique;
  final short index;
  final boolean showQuery;
  final boolean showStereotype;
  final boolean showAbstract;

  ParameterRow(ModelElement3 modelElement, boolean showVisibility, boolean showType,
      boolean showDefault, boolean showMultiplicity, boolean showOrdered, boolean showUnique,
      short index, boolean showQuery, boolean showStereotype, boolean showAbstract,
      CompartmentPane parameters) {
    
    this.modelElement = modelElement;
    this.showVisibility = showVisibility;
    this.showType = showType;
    this.showDefault = showDefault;
    this.showMultiplicity = showMultiplicity;
    this.showOrdered = showOrdered;
    this.showUnique = showUnique;
    this.index = index;
    this.showQuery = showQuery;
    this.showStereotype = showStereotype;
    this.showAbstract = showAbstract;
    this.parameters = parameters;
  }

}
