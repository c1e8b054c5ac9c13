/*
 * Names the XML elements and attributes of the model file format; exporters and property handlers
 * use them unqualified by implementing this interface.
 */
package app.jaltator.export;

/**
 * XML tag and attribute names used by the model file format.
 */
public interface ModelTags {

    /**
     * Two pairs share a string: valueTag and valueKeyTag are both "value", and modelRefTag and
     * modelRefElemTag are both "modelRef", so editing one of a pair changes only the code that
     * uses that constant.
     */
    public static final String modelTag = "jaltatorModel",
            childModelsTag = "jaltatorChildModels",
            childModelRefsTag = "jaltatorChildModelRefs",
            modelsTag = "jaltatorModels",
            propertiesTag = "properties",
            propertyTag = "property",
            modelRefTag = "modelRef",
            valueTag = "value",
            idTag = "id",
            modelTypeTag = "modelType",
            nameTag = "name",
            typeTag = "type",
            valueKeyTag = "value",
            modelRefElemTag = "modelRef",
            htmlValueTag = "htmlValue",
            directionTag = "direction",
            subdiagramsTag = "subdiagrams",
            subdiagramTag = "subdiagram",
            modelTransitionTag = "modelTransition",
            fromTag = "from",
            toTag = "to",
            dependentProjectModelTag = "dependentProjectModel";
}
