package app.model;

import java.util.ArrayList;
import java.util.List;

import app2.model.LookupKey;
import app2.model.StakeholderKey;

/**
 * The model elements that keep a project's viewpoints: a group ("ViewpointLookup") holds its
 * stakeholders ("ViewpointStakeholder") and viewpoints ("Viewpoint") as children; a viewpoint
 * names the stakeholders it addresses by their ids in its "stakeholders" property.
 */
final class ViewpointElements {

    private ViewpointElements() {
    }

    static final class Lookup extends PropertyModelElement implements LookupKey {
        Lookup(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static final class StakeholderElement extends PropertyModelElement implements StakeholderKey {
        StakeholderElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static final class ViewpointElement extends PropertyModelElement implements ElementKey {
        ViewpointElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public StakeholderList getStakeholders(boolean includeHidden) {
            final List<Stakeholder> stakeholders = new ArrayList<Stakeholder>();
            String[] ids = getModelPropertyAsStringArray("stakeholders");
            for (int i = 0; ids != null && i < ids.length; i++) {
                ModelElement3 element = getModelRepository().getModelElementById(ids[i]);
                if (element instanceof StakeholderKey && !element.isDeleted()) {
                    Stakeholder stakeholder = new Stakeholder((StakeholderKey) element);
                    stakeholder.setName(element.getName());
                    stakeholders.add(stakeholder);
                }
            }
            return new StakeholderList() {
                public Stakeholder[] toArray() {
                    return stakeholders.toArray(new Stakeholder[stakeholders.size()]);
                }
            };
        }

        public boolean isStandard() {
            return isPredefined();
        }

        public boolean isModified() {
            return getModelPropertyAsBoolean("modified");
        }

        public boolean isEditable() {
            return canModify();
        }

        public boolean isCompact() {
            return getModelPropertyAsBoolean("compact");
        }
    }
}
