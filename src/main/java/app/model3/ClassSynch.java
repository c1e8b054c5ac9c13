package app.model3;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.StereotypeProperty;

/**
 * Keeps the names of a class element in step with its classifier, with a ticket and kind stored by
 * callers.
 */
public class ClassSynch extends SynchBase {
    private int ticket = 0;
    private int kind = 0;

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getTicket() {
        return ticket;
    }

    @Override
    protected boolean usesModelNames() {
        return getModelElement() != null;
    }

    /**
     * The qualified name of the class the relationship leads to (pkg.Outer$Inner), as the IDE's
     * reference lists take it; before the relationship is made, the name the IDE gave.
     */
    public String getQualifiedName() {
        ModelElement3 relationship = getModelElement();
        return relationship == null ? super.getQualifiedName() : getQualifiedName(((Relationship2) relationship).getToClassifier());
    }

    /** The qualified name in the form an import takes it (pkg.Outer.Inner). */
    public String getImportName() {
        return getQualifiedName().replace('$', '.');
    }

    // for subclasses
    ClassSynch() {
    }

    @Override
    public int computeTicket() {
        // With no model element the result is Integer.MIN_VALUE, lower than any real ticket.
        int ticket = Integer.MIN_VALUE;
        ModelElement3 modElem = getModelElement();
        if (modElem != null) {
            ticket = modElem.getTicket();
            // Assumes the model element is a Relationship2; any other type throws
            // ClassCastException.
            Classifier modClass =
                    ((Relationship2)modElem).getToClassifier();
            // include the tickets of the enclosing elements
            int ticket2 = getMaxTicket(modClass);
            if (ticket2 > ticket) {
                if (!getQualifiedName(modClass).equals(getIdeName()))
                    ticket = ticket2;
            }
        }
        return ticket;
    }

    /**
     * Returns the highest ticket of the element and all of its parents.
     */
    protected final int getMaxTicket(ModelElement3 modElem) {
        int ticket = modElem.getTicket();
        if (modElem.getParent() != null)
            ticket = Math.max(ticket, getMaxTicket(modElem.getParent()));
        return ticket;
    }

    @Override
    public boolean refresh(ModelElement2 ropElem) {
        boolean changed = false;
        ModelElement3 modElem = getModelElement();
        if (modElem != null) {
            Classifier modClass =
                    ((Relationship2)modElem).getToClassifier();
            // The id of the rop element is treated as the last synchronized ticket. Names are
            // refreshed only if the class, or any of its ancestors, is newer than it.
            int ticket = ropElem.getId();
            if (getMaxTicket(modClass) > ticket
                    || modElem.getTicket() > ticket) {
                String name = getQualifiedName(modClass);
                boolean nameChanged =
                        name != null && !name.equals(getIdeName());
                changed = updateUmlStrings(getOuterClassName(modClass), name)
                        || nameChanged;
            }
        }
        return changed;
    }

    /**
     * Returns the displayed name of the class based on the Entity Bean rules:
     * EJB classes use their bean name unless names are synchronized.
     *
     * return name of the class.
     */
    /** The displayed name of the class this synch stands for. */
    public String getDisplayName() {
        ModelElement3 element = getModelElement();
        return element == null ? getName() : getDisplayName(element);
    }

    @Override
    protected String getDisplayName(ModelElement3 parent) {
        String name = null;

        boolean hasSynchronizeNames = false;
        StereotypeProperty stereotypes = (StereotypeProperty)parent.getModelPropertyByName("stereotypes");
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
        } else {
          name = parent.getName();
        }

        return name;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

}
