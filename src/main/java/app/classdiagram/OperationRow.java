/*
 * Draws one operation's row. getIcon picks a visibility icon from the element's "visibility" value
 * and the "constructor" flag of its "prineVio" detail, and getText hands the display flags to
 * OperationCompartment.formatOperation. All flags are final and set at construction, so a change
 * in display options needs a new row.
 */
package app.classdiagram;

import javax.swing.Icon;

import app.model.ModelElement3;

final class OperationRow extends LabelWidthCalculator {
  @Override
  protected Icon getIcon() {
    // A missing detail counts as not a constructor.
    ModelElement3 d = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");
    
    return OperationElement.visibilityIcon(modelElement
        .getModelPropertyAsStringSelection("visibility"), (d == null) ? false
        : d.getModelPropertyAsBoolean("constructor"));
  }
  
  @Override
  protected String getText() {
    // The row index goes to formatOperation only when showStatic is set; otherwise -1 is passed in
    // its place.
    short idx = showStatic ? index : -1;

    return OperationCompartment.formatOperation(showVisibility, showStatic, showType, showDefault, modelElement,
        showMultiplicity, isOrdered, idx, isUnique, isQuery, isReadOnly, showScope, showAbstract,
        showDerived, showStereotype);
  }
  
  final ModelElement3 modelElement;
  final boolean showVisibility;
  final boolean showStatic;
  final boolean showType;
  final boolean showDefault;
  final boolean showMultiplicity;
  final boolean isOrdered;
  final boolean isUnique;
  final boolean isQuery;
  final boolean isReadOnly;  
  final boolean showScope;
  final boolean showAbstract;
  final boolean showDerived;
  final boolean showStereotype;
  
  final short index;

  /**
   * Argument order differs from field order: s and i follow the element directly, and v comes
   * third.
   */
  OperationRow(ModelElement3 m, boolean s, short i, boolean v, boolean t, boolean d,
      boolean mu, boolean o, boolean u, boolean q, boolean r, boolean sc,
      boolean a, boolean de, boolean st) {
    
    this.modelElement = m;
    
    this.showStatic = s;
    this.index = i;
    this.showVisibility = v;
    this.showType = t;
    this.showDefault = d;
    this.showMultiplicity = mu;
    this.isOrdered = o;
    this.isUnique = u;
    this.isQuery = q;
    this.isReadOnly = r;  
    this.showScope = sc;
    this.showAbstract = a;
    this.showDerived = de;
    this.showStereotype = st;
  }
  
}
