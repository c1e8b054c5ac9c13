package app.nodes;

import app.diagram.DiagramElement;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.OperationElement;

/**
 * The shape of a class on a diagram, as the diagram hands it out: its display options (each an
 * int, 0 meaning "follow the diagram"), its compartments' visibilities, margins, insets and the
 * flags of the member it shows.
 */
public interface ClassNode extends app.view.DiagramNode {

    void addOperation(OperationElement operation);

    void setAttributeHeight(int value);

    int getAttributeOption();

    void setAttributesMode(int value);

    int getAttributeSortType();

    void setAttributeSortType(int value);

    void setAttributeVisibility(int value);

    int getChildMode();

    boolean isConstant();

    boolean isWrapMembers();

    boolean isShowInitialAttributeValue();

    int getDefaultFontSize();

    boolean isDerived();

    boolean isDisplayAsRobustness();

    void setDisplayAsRobustness(boolean robustness);

    int getDisplayMode();

    void setWrapMembers(boolean value);

    int getEnumerationLiteralSortType();

    void setEnumerationLiteralSortType(int value);

    int getEnumerationOption();

    boolean isExcluded(AssociationEnd3 attribute);

    void setExpanded(boolean value);

    int getExpandedOption();

    void setShowInitialAttributeValue(boolean value);

    boolean isFinal();

    int getFlags();

    int getFontHeight();

    int getIconHeight();

    void setIconic(boolean value);

    boolean isIncluded();

    int getInheritedOption();

    void setInterface(boolean value);

    int getLabelWidth();

    boolean isLeaf();

    void setLeftInset(int value);

    int getLeftMargin();

    ModelElement3 getLocalElement();

    int getNameOption();

    String[] getNames();

    void setNames(String[] names);

    void setNamespaceVisibility(int value);

    boolean isNavigable();

    void setOperationCompartment(int value);

    void setOperationHeight(int value);

    int getOperationOption();

    void setOperationsMode(int value);

    int getOperationSortType();

    void setOperationSortType(int value);

    void setOperationVisibility(int value);

    void setOption(String option);

    boolean isOrdered();

    boolean isOverride();

    boolean isPersistent();

    boolean isQuery();

    boolean isReadOnly();

    int getRightMargin();

    boolean isSelected();

    void setShowAttributes(int value);

    int getShowAttributesCodeDetails();

    void setShowAttributesCodeDetails(int value);

    int getShowAttributesPropertyModifiers();

    void setShowAttributesPropertyModifiers(int value);

    int getShowAttributesType();

    void setShowAttributesType(int value);

    boolean isShowAttributeType();

    void setShowAttributeType(boolean show);

    boolean isShowClassMemberStereotype();

    void setShowClassMemberStereotype(boolean show);

    int getShowEnumerationLiteralType();

    void setShowEnumerationLiteralType(int value);

    boolean isShowInitialAttribute();

    void setShowInitialAttribute(boolean show);

    boolean isShowMultiplicity();

    void setShowMultiplicity(boolean show);

    void setShowOperations(int value);

    int getShowOperationsCodeDetails();

    void setShowOperationsCodeDetails(int value);

    boolean isShowOperationSignature();

    void setShowOperationSignature(boolean show);

    int getShowOperationsParameters();

    void setShowOperationsParameters(int value);

    int getShowOperationsReturnType();

    void setShowOperationsReturnType(int value);

    int getShowOperationType();

    boolean isShowOperationType();

    void setShowOperationType(boolean show);

    void setShowOperationType(int value);

    void setShowOwner(int value);

    int getShowOwnerOption();

    void setShowOwnerOption(int value);

    void setShowPackage(int value);

    int getShowParametersCodeDetails();

    void setShowParametersCodeDetails(int value);

    int getShowReferencedAttributes();

    void setShowReferencedAttributes(int value);

    boolean isShowTemplateParameters();

    void setShowTemplateParameters(boolean show);

    boolean isStatic();

    int getStereotypeMode();

    int getStereotypeOption();

    void setStructureCompartment(int value);

    int getTextOption();

    void setTopInset(int value);

    int getTopMargin();

    int getTypeVisibility();

    boolean isUnique();

    boolean isUpdatesEnabled();

    void setUpdatesEnabled(boolean value);

    int getVisibilityStyle();

    void setVisibilityStyle(int value);
}
