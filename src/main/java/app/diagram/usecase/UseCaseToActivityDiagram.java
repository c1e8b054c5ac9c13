/*
 * Records how a use case maps to an activity diagram and can build the reverse mapping. getType
 * and getTypeName return different names.
 */
package app.diagram.usecase;

import v.activity.mapping.ActivityDiagramToUseCaseMapping;
import app.model4.ModelObject;
import app.model4.ModelObjectHolder;

public class UseCaseToActivityDiagram extends SubactivityElement implements ModelObjectHolder {
        public UseCaseToActivityDiagram() {
        }

        public UseCaseToActivityDiagram(ModelObject mapping) {
                super(mapping);
        }

        @Override
        public String getType() {
                return "UseCaseToActivityDiagram";
        }

        public String getTypeName() {
                return "ActivityDiagramToUseCase";
        }

        /**
         * Builds a new ActivityDiagramToUseCaseMapping with the source and target ids swapped. It
         * then adds, in child order, the getModelObject result of each child that is itself a
         * ModelObjectHolder; other children and null results are skipped. Each call builds a fresh
         * object tree.
         */
        public ModelObject getModelObject() {
                ModelObject supportedParentableMapping0 = new ActivityDiagramToUseCaseMapping();
                supportedParentableMapping0.setSourceId(getTargetId());
                supportedParentableMapping0.setTargetId(getSourceId());
                int count = getChildCount();
                for (int index = 0; index < count; index++) {
                        ModelObject supportedParentableMapping1 = getChild(index);
                        if (supportedParentableMapping1 instanceof ModelObjectHolder) {
                                ModelObjectHolder holder = (ModelObjectHolder)supportedParentableMapping1;
                                ModelObject supportedParentableMapping = holder.getModelObject();
                                if (supportedParentableMapping != null) {
                                        supportedParentableMapping0.addChild(supportedParentableMapping);
                                }
                        }
                }
                return supportedParentableMapping0;
        }
}
