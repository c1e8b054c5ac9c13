package app.diagram.usecase;

import app.model4.ModelObject;

/**
 * Adds entry state, exit state and owner name to a named mapping. These hold element ids as
 * strings and are null until set.
 */
public abstract class SubactivityElement extends NamedUseCaseElement {
        public SubactivityElement() {
        }

        public SubactivityElement(ModelObject mapping) {
                super(mapping);
        }

        public String getOwnerName() {
                return ownerName;
        }

        public String getEntryState() {
                return entryState;
        }

        public String getExitState() {
                return exitState;
        }

        public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
        }

        public void setEntryState(String entryState) {
                this.entryState = entryState;
        }

        public void setExitState(String exitState) {
                this.exitState = exitState;
        }

        /** The use case that this mapping was made from: its source id. */
        public void setUseCaseId(String id) {
                setSourceId(id);
        }

        /** The diagram or sub-activity that this mapping made: its target id. */
        public void setDiagramId(String id) {
                setTargetId(id);
        }

        public void setSubactivityId(String id) {
                setTargetId(id);
        }

        /** The initial state that the flow starts from: the entry state. */
        public void setEntryStateId(String id) {
                setEntryState(id);
        }

        public void setInitialStateId(String id) {
                setEntryState(id);
        }

        /** The transition that the next step is put on: the exit state. */
        public void setExitStateId(String id) {
                setExitState(id);
        }

        public void setTransitionId(String id) {
                setExitState(id);
        }

        /** The final state that the flow ends at: the owner name. */
        public void setFinalStateId(String id) {
                setOwnerName(id);
        }

        /** The mapping among this one's children that was made from the source of the id, or null. */
        public ModelObject findElement(String sourceId) {
                return findChildBySourceId(sourceId);
        }

        public boolean addElement(ModelObject element) {
                return addChild(element);
        }

        private String entryState = null;
        private String exitState = null;
        private String ownerName = null;
}
