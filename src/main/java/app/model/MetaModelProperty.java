package app.model;

/**
 * A property that refers to one meta model element (such as a stereotype's base class), of the
 * model types it allows; the property pane edits it as an element property.
 */
public class MetaModelProperty extends ModelPropertyReference {

    public MetaModelProperty(ModelPropertyOwner owner, String name, String[] allowModelTypes) {
        super(owner, name, allowModelTypes);
    }
}
