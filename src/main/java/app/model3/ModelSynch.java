/*
 * The base for synchronizers whose UML and IDE names come from a target element chosen by each
 * subclass through getTargetElement, with getDefaultName as the fallback when there is none.
 * computeTicket, usesModelNames and refresh all consult that target. refresh writes the derived
 * names into SynchBase's stored names through updateUmlStrings.
 */
package app.model3;

import app.config.AppSettings;
import app.model.ModelElement3;
import app.model.StereotypeProperty;

public abstract class ModelSynch extends SynchBase {
    // for subclasses
    ModelSynch() {
    }

	abstract public ModelElement3 getTargetElement();

    /**
     * Default name of the IDE element assuming that no underlying model
     * element is avaliable.
     */
    protected abstract String getDefaultName();

    @Override
    public int computeTicket() {
        ModelElement3 modElem = getModelElement();
        // The model element must already be set. The result starts from that element's own ticket.
        int ticket = modElem.getTicket();
        String ideName = getIdeName();
        ModelElement3 modType = getTargetElement();
        if (modType != null) {
            int ticket2 = modType.getTicket();
            // A newer target ticket wins only if the target's qualified name differs from the
            // stored IDE name. For example, own ticket 5 and target ticket 9 with equal names
            // leaves 5.
            if (ticket2 > ticket) {
                if (!getQualifiedName(modType).equals(ideName))
                    ticket = ticket2;
            }
        }
        return ticket;
    }

    @Override
    protected boolean usesModelNames() {
        // Outside vpide mode, the IDE name follows the model only while a target element exists.
        return getTargetElement() != null || AppSettings.getInstance().isVpideMode();
    }

    /**
     * @return true if something was changed
     */
    @Override
    public boolean refresh(ModelElement2 ropElem) {
        boolean changed = false;
        ModelElement3 modType = getTargetElement();
        if (modType != null) {
            // With a target, the UML name becomes its outer-class form (Outer.Inner) and the IDE
            // name its qualified form (pkg.Outer$Inner). A differing IDE name alone still counts
            // as a change.
            String name = getQualifiedName(modType);
            boolean nameChanged =
                    name != null && !name.equals(getIdeName());
            changed = updateUmlStrings(getOuterClassName(modType), name)
                    || nameChanged;
        } else { // (modType == null)
            // Without a target, both names become the subclass's default name. If that name is
            // null, updateUmlStrings only logs an error and reports no change.
            String name = getDefaultName();
            changed = updateUmlStrings(name, name);
        }
        return changed;
    }

    @Override
    protected String getDisplayName(ModelElement3 parent) {
        String name = null;
        // Only association ends get the bean naming rule. A parent stereotyped as an Entity,
        // Session or Message Driven Bean is shown by its beanName unless names are synchronized,
        // and otherwise by its own name plus "Bean".
        if ("AssociationEnd".equals(getModelElement().getModelType())) {
            boolean hasSynchronizeNames = false;
            StereotypeProperty stereotypes = (StereotypeProperty)parent.
                getModelPropertyByName("stereotypes");
            if (stereotypes != null) {
                hasSynchronizeNames = stereotypes.hasStereotype("Entity Bean") ||
                    stereotypes.hasStereotype("Session Bean") ||
                    stereotypes.hasStereotype("Message Driven Bean");
            }
            if (hasSynchronizeNames) {
                boolean synchronizeNames = false;
                ModelElement3 ejbCodeTemplate =
                        parent.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
                if (ejbCodeTemplate != null) {
                    synchronizeNames = ejbCodeTemplate.getModelPropertyAsBoolean("synchronizeNames");
                }
                if (!synchronizeNames && ejbCodeTemplate != null)
                    name = ejbCodeTemplate.getModelPropertyAsString("beanName");
                if (name == null || name.trim().length() == 0)
                    name = parent.getName() + "Bean";
            }
        }
        // Non-association ends, and parents without a bean stereotype, fall back to the parent's
        // own name.
        if (name == null || name.trim().length() == 0)
            name = parent.getName();
        return name;
    }

}
