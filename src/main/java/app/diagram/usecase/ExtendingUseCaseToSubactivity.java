/*
 * A SubactivityElement mapping for an extending use case. It adds five text fields: extension
 * point, extension condition, use case name, subactivity name and state name. All start as null
 * and change only through their setters. getType reports "ExtendingUseCaseToSubactivity".
 */
package app.diagram.usecase;

import app.model4.ModelObject;

public class ExtendingUseCaseToSubactivity extends SubactivityElement {
        public ExtendingUseCaseToSubactivity() {
        }

        /**
         * Passes the mapping to SubactivityElement's constructor; the no-argument form starts from
         * an empty mapping.
         */
        public ExtendingUseCaseToSubactivity(ModelObject mapping) {
                super(mapping);
        }

        @Override
        public String getType() {
                return "ExtendingUseCaseToSubactivity";
        }

        public String getExtensionPoint() {
                return extensionPoint;
        }

        public String getUseCaseName() {
                return useCaseName;
        }

        public String getSubactivityName() {
                return subactivityName;
        }

        public String getStateName() {
                return stateName;
        }

        public String getExtensionCondition() {
                return extensionCondition;
        }

        public void setExtensionPoint(String extensionPoint) {
                this.extensionPoint = extensionPoint;
        }

        /**
         * Stores the id in the same field that setExtensionPoint writes and getExtensionPoint
         * returns.
         */
        public void setExtensionPointId(String id) {
                setExtensionPoint(id);
        }

        public void setUseCaseName(String usecasename) {
                this.useCaseName = usecasename;
        }

        public void setSubactivityName(String subactivityName) {
                this.subactivityName = subactivityName;
        }

        public void setStateName(String stateName) {
                this.stateName = stateName;
        }

        public void setExtensionCondition(String extensionCondition) {
                this.extensionCondition = extensionCondition;
        }

        private String extensionPoint = null;
        private String extensionCondition = null;
        private String subactivityName = null;
        private String useCaseName = null;
        private String stateName = null;
}
