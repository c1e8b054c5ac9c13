package app.model;

/**
 * A call choreography (model type BPCallChoreographyActivity) as the memory repository makes it:
 * a choreography activity that also names the choreography it calls.
 */
class CallChoreographyElement extends ChoreographyActivityElement implements CallChoreography {

    CallChoreographyElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }
}
