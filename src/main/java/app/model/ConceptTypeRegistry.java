package app.model;

import app2.DiagramElementClassRegistry;

/**
 * Tells which shape types draw a model type, and which model type a shape type draws, from the
 * model, shape and diagram type names that DiagramElementClassRegistry registers. The plain
 * catalogue: a model type is drawn by the shape type of the same name, where one is registered.
 * Callers ask the same question under several names; each question has one body.
 */
public final class ConceptTypeRegistry {

    private static final ConceptTypeRegistry INSTANCE = new ConceptTypeRegistry();

    private final DiagramElementClassRegistry types = DiagramElementClassRegistry.instance;

    private ConceptTypeRegistry() {
    }

    public static ConceptTypeRegistry getInstance() {
        return INSTANCE;
    }

    /** The shape types that draw the model type; empty when none is registered. */
    public String[] getShapeTypes(String modelType) {
        String shapeType = getConceptType(modelType);
        return shapeType == null ? new String[0] : new String[] {shapeType};
    }

    /** The first shape type that draws the model type, or null. */
    public String getConceptType(String modelType) {
        if (modelType == null || types.getClassNameByShapeType(modelType) == null) {
            return null;
        }
        return modelType;
    }

    /** The model type that the shape type draws, or null. */
    public String getModelType(String shapeType) {
        if (shapeType == null || types.getSchemaClassByModelType(shapeType) == null) {
            return null;
        }
        return shapeType;
    }

    /** The name key of a shape type for display, or null when it has none of its own. */
    public String nameFor(String shapeType) {
        return getModelType(shapeType);
    }

    /** The diagram types registered under the name; empty when it names no diagram type. */
    public String[] getDiagramTypes(String type) {
        if (type == null || types.getClassNameByDiagramType(type) == null) {
            return new String[0];
        }
        return new String[] {type};
    }

    public String[] lookup(String modelType) {
        return getShapeTypes(modelType);
    }

    public String[] getConceptTypes(String modelType) {
        return getShapeTypes(modelType);
    }

    public String[] getConceptsForType(String modelType) {
        return getShapeTypes(modelType);
    }

    public String[] typesFor(String modelType) {
        return getShapeTypes(modelType);
    }

    public String[] getTypesFor(String modelType) {
        return getShapeTypes(modelType);
    }

    public String[] getElementClasses(String modelType) {
        return getShapeTypes(modelType);
    }

    public String[] getProposedNames(String modelType) {
        return getShapeTypes(modelType);
    }

    public String[] getDefaultNames(String modelType) {
        return getShapeTypes(modelType);
    }

    public String[] getSubtypes(String modelType) {
        return getShapeTypes(modelType);
    }
}
