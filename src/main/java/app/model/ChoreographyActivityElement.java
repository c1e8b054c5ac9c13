package app.model;

/**
 * A choreography activity (model types BPChoreographyTask, BPCallChoreographyActivity,
 * BPChoreographySubProcess) as the memory repository makes it: its participant is its
 * "participant" property.
 */
class ChoreographyActivityElement extends PropertyModelElement implements ChoreographyModel, ActorNode, ActorReference {

    ChoreographyActivityElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }

    private ElementList elementList;

    public ElementList getElementList() {
        return elementList;
    }

    public void setElementList(ElementList list) {
        elementList = list;
    }

    // the members ActorNode and ActorReference both give, as ActorNode gives them

    public MetaModelElements getMetaModelElements() {
        return ActorNode.super.getMetaModelElements();
    }

    public ModelElement3 getLoopCharacteristics() {
        return ActorNode.super.getLoopCharacteristics();
    }

    public void setLoopCharacteristics(ModelElement3 loop) {
        ActorNode.super.setLoopCharacteristics(loop);
    }

    public ModelElementCollection getParticipants() {
        return ActorNode.super.getParticipants();
    }

    public void setInitiatingParticipant(ContainerElement pool) {
        ActorNode.super.setInitiatingParticipant(pool);
    }

    public ModelElement3 getParticipant() {
        return (ModelElement3) getModelPropertyAsMetaModelElement("participant");
    }
}
