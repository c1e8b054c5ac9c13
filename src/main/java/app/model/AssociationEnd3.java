package app.model;

/**
 * One end of an association in its attribute view, as the model hands it out: its type, initial
 * and default values, and its flags.
 */
public interface AssociationEnd3 extends ModelElement3 {

    ModelElement3 getType();

    void setType(ModelElement3 type);

    ModelElement3 getTypeElement();

    String getTypeName();

    String getInitialValue();

    String getDefaultValue();

    void setValueText(String text);

    boolean isDerived();

    boolean isDerivedUnion();

    boolean isVisible();

    boolean isStatic();

    boolean isReadOnly();

    boolean isAbstract();

    boolean isLeaf();

    boolean hasGetter();

    boolean hasSetter();

    boolean isGetterSelected();

    boolean isSetterSelected();
}
