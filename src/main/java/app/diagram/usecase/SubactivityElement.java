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

        private String entryState = null;
        private String exitState = null;
        private String ownerName = null;
}
