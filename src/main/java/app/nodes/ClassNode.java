package app.nodes;

import app.diagram.DiagramElement;

/**
 * The shape of a class on a diagram, as the diagram hands it out: its display options (each an
 * int, 0 meaning "follow the diagram"), its compartments' visibilities, margins, insets and the
 * flags of the member it shows.
 */
public interface ClassNode extends DiagramElement {

    int getAttributeOption();

    int getChildMode();

    int getDefaultFontSize();

    int getEnumerationOption();

    int getExpandedOption();

    int getFlags();

    int getFontHeight();

    int getIconHeight();

    int getInheritedOption();

    int getLabelWidth();

    int getLeftMargin();

    int getNameOption();

    int getOperationOption();

    int getRightMargin();

    int getShowAttributesCodeDetails();

    int getShowAttributesPropertyModifiers();

    int getShowAttributesType();

    int getShowOperationsCodeDetails();

    int getShowOperationsParameters();

    int getShowOperationsReturnType();

    int getShowOwnerOption();

    int getShowParametersCodeDetails();

    int getShowReferencedAttributes();

    int getStereotypeMode();

    int getStereotypeOption();

    int getTextOption();

    int getTopMargin();

    int getTypeVisibility();

    boolean isConstant();

    boolean isDerived();

    boolean isFinal();

    boolean isIncluded();

    boolean isLeaf();

    boolean isNavigable();

    boolean isOrdered();

    boolean isOverride();

    boolean isPersistent();

    boolean isQuery();

    boolean isReadOnly();

    boolean isSelected();

    boolean isStatic();

    boolean isUnique();

    void setAttributeVisibility(int value);

    void setLeftInset(int value);

    void setNamespaceVisibility(int value);

    void setOperationVisibility(int value);

    void setShowAttributesCodeDetails(int value);

    void setShowAttributesPropertyModifiers(int value);

    void setShowAttributesType(int value);

    void setShowOperationsReturnType(int value);

    void setShowOwnerOption(int value);

    void setShowReferencedAttributes(int value);

    void setTopInset(int value);
}
