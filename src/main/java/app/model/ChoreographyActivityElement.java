package app.model;

/**
 * A choreography activity (model types BPChoreographyTask, BPCallChoreographyActivity,
 * BPChoreographySubProcess) as the memory repository makes it: its participant is its
 * "participant" property.
 */
class ChoreographyActivityElement extends PropertyModelElement implements ChoreographyModel {

    ChoreographyActivityElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }

    public ModelElement3 getParticipant() {
        return (ModelElement3) getModelPropertyAsMetaModelElement("participant");
    }
}
