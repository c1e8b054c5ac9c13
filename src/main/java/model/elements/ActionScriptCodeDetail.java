package model.elements;

import app.model.ModelElement3;

/**
 * The ActionScript code detail of an attribute, which the attribute owns through its composite
 * property "actionScriptCodeDetail": its metadata tag ("metadataTag"), whether it is a constant
 * ("const") and whether it is final ("final").
 */
public interface ActionScriptCodeDetail extends ModelElement3 {

    default String getMetadataTag() {
        return getModelPropertyAsString("metadataTag");
    }

    default boolean isConst() {
        return getModelPropertyAsBoolean("const");
    }

    default boolean isFinal() {
        return getModelPropertyAsBoolean("final");
    }
}
