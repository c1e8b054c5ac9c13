package app.ui.property;

import app.model.AssociationEnd2;

// This class implements an interface to control the choice list.
    class ModelChoiceSource implements ChoiceSource {

        final ConnectorEndEditor owner;

        ModelChoiceSource(ConnectorEndEditor owner) {
            this.owner = owner;
        }

        /**
         * Unlike FixedChoiceSource, the user may type a value here.
         */
        public boolean isEditable() {
            return true;
        }

        public String[] getChoices() {
            return AssociationEnd2.getModelChoices();
        }
    }
