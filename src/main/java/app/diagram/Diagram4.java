package app.diagram;

import app.model.ModelElement3;
import app.model.ModelRegistry;

/**
 * The description diagram of a use case (diagram type "UseCaseDescriptionDiagram"): one of the use
 * case's sub-diagrams, whose model element is the use case. The text of the description is kept in
 * the project's file store, under usecasedescriptions/ by the description's id.
 */
public interface Diagram4 extends Diagram2 {

    String DIAGRAM_TYPE = "UseCaseDescriptionDiagram";
    String DESCRIPTION_FOLDER = "usecasedescriptions/";

    /** The file of the project's store that holds the description of this id; null for no id. */
    static String getDescriptionFileName(String descriptionId) {
        return descriptionId == null ? null : DESCRIPTION_FOLDER + descriptionId;
    }

    /** The use case's description diagram; with create set, one is made when it has none. */
    static Diagram2 findDiagram(ModelElement3 useCase, boolean create) {
        if (useCase == null) {
            return null;
        }
        for (Diagram2 diagram : useCase.toSubDiagramArray()) {
            if (diagram instanceof Diagram4 || DIAGRAM_TYPE.equals(diagram.getDiagramType())) {
                return diagram;
            }
        }
        return create ? createDiagram(useCase, ModelRegistry.getInstance(), false) : null;
    }

    static Diagram2 getDiagram(ModelElement3 useCase, boolean create) {
        return findDiagram(useCase, create);
    }

    static Diagram2 forElement(ModelElement3 useCase, boolean create) {
        return findDiagram(useCase, create);
    }

    static Diagram2 create(ModelElement3 useCase, boolean create) {
        return findDiagram(useCase, create);
    }

    /**
     * Makes the use case's description diagram with the factory; with replace set, a description
     * diagram the use case holds already is taken away first, else that one is returned.
     */
    static Diagram2 createDiagram(ModelElement3 useCase, ModelRegistry factory, boolean replace) {
        Diagram2 existing = findDiagram(useCase, false);
        if (existing != null) {
            if (!replace) {
                return existing;
            }
            useCase.removeSubDiagram(existing);
        }
        Diagram2 diagram = factory.createDiagram(DIAGRAM_TYPE);
        if (diagram != null) {
            useCase.addSubDiagram(diagram);
        }
        return diagram;
    }

    /** The use case the description belongs to. */
    default ModelElement3 getLinkedElement() {
        return getModelElement();
    }
}
