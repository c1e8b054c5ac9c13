/*
 * Brings one attribute mapping's association into the model for a class. It first settles on the
 * class at the other end, then reuses a matching association end, or creates a new attribute child
 * when a named association to that class is already reachable, or finds or creates an association
 * link, and fills the chosen end from the mapping. The batch handed to the mapping's apply methods
 * is run at the end of execute. When the source is an association class, the class across its
 * association link is used instead, and the mapping is applied to that association rather than to
 * an end. Configuring an end also adjusts the opposite end's arrow style.
 */
package app.codesync5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.util.Logger;
import v.model.Association2;
import app.model.Association4;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.ArrowStyleFactory;
import app.model.Classifier;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.NameUtil;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.signature.TypeReference;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.association.AssociationMapping;
import app.ejb.mapping2.PersistenceMapping;
import app.uml.codegen.AssociationSync;
import model.convert.ModelUtils;

public class AssociationAction implements ModelAction {
    /**
     * Mapping whose name, multiplicity and feature are written onto whichever end or attribute
     * execute settles on.
     */
    private final AttributeMapping target;
    /**
     * Class that owns the mapped attribute; its relationship ends are searched, and new attribute
     * children and association links start from it.
     */
    private final PackageElement element;
    /**
     * Set only by the first constructor; execute takes the source class from its model element
     * when source is null.
     */
    private ClassMapping context;
    /**
     * Set only by the second constructor and used directly as the class at the other end.
     */
    private PackageElement source;
    /**
     * Becomes true once execute finds that the source is an association class; from then on the
     * mapping is applied to relationship instead of to an end.
     */
    private boolean associationClass = false;
    /**
     * Filled only by findOppositeClass and read only while associationClass is true.
     */
    private Association4 relationship;
    /**
     * When true, no attribute child is created or typed for the end, and the end's multiplicity is
     * kept across applyToAssocEnd.
     */
    private final boolean suppressAttributes;

    public AssociationAction(AttributeMapping target, PackageElement element, ClassMapping context, boolean suppressAttributes) {
        this.target = target;
        this.element = element;
        this.context = context;
        this.suppressAttributes = suppressAttributes;
    }

    public AssociationAction(AttributeMapping target, PackageElement element, PackageElement source, boolean suppressAttributes) {
        this.target = target;
        this.element = element;
        this.source = source;
        this.suppressAttributes = suppressAttributes;
    }

    public void execute() {
        // The local shadows the field, so it can be swapped for the opposite class below without
        // changing the stored source.
        ModelElement3 source = this.source;
        if (source == null) {
            source = this.context.getModelElement();
        }
        if (source != null) {
            // for an association class, work with the class at the other end of its association
            if (ModelUtils.hasRelationships((PackageElement) source)) {
                PackageElement opposite = findOppositeClass((PackageElement) source);
                if (opposite != null) {
                    // Set before any end is configured, because configureEnd and the attribute
                    // branch both depend on it.
                    associationClass = true;
                    source = opposite;
                }
            }
            final ActionBatch batch = new ActionBatch();
            // If the mapping already points at an association end that is still in a repository,
            // the end either already joins this source and only needs refreshing, or it is
            // detached before a new end is looked up.
            ModelElement3 savedTarget = target.getModelElement();
            if (savedTarget != null && savedTarget.getModelRepository() != null && savedTarget instanceof AssociationEnd2) {
                AssociationEnd2 end = (AssociationEnd2) savedTarget;
                // Participants are matched by id here, whereas the searches below compare elements
                // by identity.
                if (end.getParticipant() != null && end.getParticipant().getId().equals(source.getId())) {
                    configureEnd(end, batch);
                    batch.executeAll();
                    return;
                }
                // The stale end is cleared, and any attribute target attached to it is removed.
                ModelUtils.clearEnd(end);
                AssociationEnd3 oldTarget = ModelUtils.getEndTarget(end);
                if (oldTarget != null) {
                    NameUtil.remove((ModelElement3) oldTarget);
                }
            }
            // Records whether either of the two passes below found an existing association that
            // joins this class to the source under the mapping's name.
            boolean configured = false;
            // First pass over the class's to-relationship ends: an association's from end is
            // reused when its model element is the source and its name equals the mapping's name.
            // Every match is configured, not only the first.
            RelationshipEnd2[] myEnds = this.element.toToRelationshipEndArray();
            for (int i = 0; i < myEnds.length; i++) {
                Association2 relationship = myEnds[i].getRelationship();
                if (relationship.getFromModelElement() == source && target.getName().equals(relationship.getFrom().getName())) {
                    configureEnd((AssociationEnd2) relationship.getFrom(), batch);
                    configured = true;
                }
            }
            if (!configured) {
                // The from-relationship ends are searched only when the first pass found nothing,
                // checking the to end in the same way.
                myEnds = this.element.toFromRelationshipEndArray();
                for (int i = 0; i < myEnds.length; i++) {
                    Association2 relationship = myEnds[i].getRelationship();
                    if (relationship.getToModelElement() == source && target.getName().equals(relationship.getTo().getName())) {
                        configureEnd((AssociationEnd2) relationship.getTo(), batch);
                        configured = true;
                    }
                }
            }
            if (!configured) {
                // A mapping owned by a property or marked derived becomes a plain attribute when a
                // named association to the source is reachable from this class, including through
                // its parents; every other case goes on to find or create an association end.
                boolean needsEnd = true;
                if (target instanceof AssociationMapping) {
                    if (((AssociationMapping) target).isOwnedByProperty() || ((AssociationMapping) target).isDerivedFlag()) {
                        if (findAssociation(target.getName(), element, source) == null) {
                            needsEnd = true;
                        }
                        else {
                            needsEnd = false;
                            // The new attribute child is always written to; for an association
                            // class the mapping is applied to the association, otherwise to the
                            // attribute.
                            AssociationEnd3 newTarget = (AssociationEnd3) element.createChild("Attribute");
                            if (associationClass) {
                                target.applyToAssoc(relationship, batch);
                            }
                            else {
                                target.applyToAttribute(newTarget, batch);
                            }
                            if (!associationClass && !suppressAttributes) {
                                // The attribute's type name is looked up as a Class; if none is
                                // found, the type keeps only the name.
                                ModelElement3 targetClass = ModelUtils.findElement(element.getModelRepository(), new String[]{"Class"}, newTarget.getTypeName());
                                if (targetClass != null) {
                                    newTarget.setType(targetClass);
                                }
                                target.getFeature().setResolvedElement(source);
                            }
                            target.writeTo((ModelElement3) newTarget);
                        }
                    }
                }
                if (needsEnd) {
                    // Reuses an end that points at the source; failing that, a new link gets this
                    // class on its from end and the source on its to end, both with aggregation
                    // kind 2, and its to end is the one configured.
                    AssociationEnd2 end = findAssociationEnd(element, (Classifier) source);
                    if (end == null) {
                        AssociationLink link = (AssociationLink)element.getModelRepository().createElement("Association");
                        link.getFrom().setParticipant(this.element);
                        link.getFrom().setAggregationKind(2);
                        link.getTo().setParticipant((Classifier) source);
                        link.getTo().setAggregationKind(2);
                        end = link.getTo();
                    }
                    configureEnd(end, batch);
                }
            }
            batch.executeAll();
        }
        else {
            // Reached when there is no source element and the context has no model element; the
            // model is left unchanged.
            Logger.error("Class " + this.context.getQualifiedName() + " not found for generating association.");
        }
    }

    /**
     * Collects the child's to-relationship ends, then its from-relationship ends, skipping either
     * array when it is null. Returns the opposite end of the first association end whose
     * participant is the parent by identity and whose aggregation kind is 2 or whose name is null
     * or blank. Returns null when nothing matches.
     */
    private AssociationEnd2 findAssociationEnd(Classifier child, Classifier parent) {
        RelationshipEnd2[] tomes = child.toToRelationshipEndArray();
        List relationships = new ArrayList();
        if (tomes != null) {
            relationships.addAll(Arrays.asList(tomes));
        }
        tomes = child.toFromRelationshipEndArray();
        if (tomes != null) {
            relationships.addAll(Arrays.asList(tomes));
        }
        for (Iterator itr = relationships.iterator(); itr.hasNext();) {
            RelationshipEnd2 relationshipEnd = (RelationshipEnd2) itr.next();
            if (relationshipEnd instanceof AssociationEnd2) {
                AssociationEnd2 end = (AssociationEnd2) relationshipEnd.getOppositeEnd();
                if (end.getParticipant() == parent &&
                        (end.getAggregationKind() == 2 ||
                                end.getName() == null || end.getName().trim().length() == 0)
                        ) {
                    return end;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first association link whose opposite end has the given target as participant,
     * compared by identity, and carries the given name. The classifier's to-ends are checked
     * first, then its from-ends. Returns null when no match is found, including through its
     * parents.
     */
    private AssociationLink findAssociation(String name, Classifier relClass, ModelElement3 target) {
        for (Iterator itr = relClass.toRelationshipEndIterator(); itr.hasNext();) {
            RelationshipEnd2 end = (RelationshipEnd2) itr.next();
            if (end.getOppositeEnd().getParticipant() == target && name.equals(end.getOppositeEnd().getName())) {
                if (end.getRelationship() instanceof AssociationLink) {
                    return (AssociationLink) end.getRelationship();
                }
            }
        }
        for (Iterator itr = relClass.fromRelationshipEndIterator(); itr.hasNext();) {
            RelationshipEnd2 end = (RelationshipEnd2) itr.next();
            if (end.getOppositeEnd().getParticipant() == target && name.equals(end.getOppositeEnd().getName())) {
                if (end.getRelationship() instanceof AssociationLink) {
                    return (AssociationLink) end.getRelationship();
                }
            }
        }
        // also search the ends inherited through generalizations and realizations
        for (Iterator itr = relClass.toRelationshipIterator(); itr.hasNext();) {
            ModelRelationship relationship = (ModelRelationship) itr.next();
            if (relationship instanceof Generalization || relationship instanceof InterfaceGeneralization) {
                AssociationLink link = findAssociation(name, relationship.getFromModelElement(), target);
                if (link != null) {
                    return link;
                }
            }
        }
        return null;
    }

    /**
     * Checks each Association4 relationship, to-relationships first and then from-relationships,
     * whose far classifier is an AssociationLink with element on one end. The first match is
     * stored in relationship, and the participant on the link's other end is returned. For
     * example, with a link from Order to Customer and element Order, it returns Customer.
     * Participants are compared with equals. Returns null and leaves relationship untouched when
     * nothing matches.
     */
    private PackageElement findOppositeClass(PackageElement associationClass) {
        Relationship2[] relations = associationClass.toToRelationshipArray();
        for (int i = 0; i < relations.length; i++) {
            if (relations[i] instanceof Association4) {
                Classifier classifier = relations[i].getFromClassifier();
                if (classifier instanceof AssociationLink) {
                    AssociationEnd2 end1 = ((AssociationLink) classifier).getFrom();
                    AssociationEnd2 end2 = ((AssociationLink) classifier).getTo();
                    if (end1.getParticipant().equals(element)) {
                        relationship = (Association4) relations[i];
                        return (PackageElement) end2.getParticipant();
                    }
                    if (end2.getParticipant().equals(element)) {
                        relationship = (Association4) relations[i];
                        return (PackageElement) end1.getParticipant();
                    }
                }
            }
        }
        relations = associationClass.toFromRelationshipArray();
        for (int i = 0; i < relations.length; i++) {
            if (relations[i] instanceof Association4) {
                Classifier classifier = relations[i].getToClassifier();
                if (classifier instanceof AssociationLink) {
                    AssociationEnd2 end1 = ((AssociationLink) classifier).getFrom();
                    AssociationEnd2 end2 = ((AssociationLink) classifier).getTo();
                    if (end1.getParticipant().equals(element)) {
                        relationship = (Association4) relations[i];
                        return (PackageElement) end2.getParticipant();
                    }
                    if (end2.getParticipant().equals(element)) {
                        relationship = (Association4) relations[i];
                        return (PackageElement) end1.getParticipant();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Fills one association end from the mapping, creating and typing its attribute target when
     * needed, then writes the mapping onto the end and sets the opposite end's arrow style.
     */
    private void configureEnd(AssociationEnd2 end, ActionBatch batch) {
        // Every end configured here gets aggregation kind 0, including ends just created or found
        // with kind 2.
        end.setAggregationKind(0);
        boolean isDerived = false;
        // The key counts as derived only when the mapping is an AssociationMapping whose element
        // mapper exists and reports a derived key; in every other case it is false.
        if (target instanceof AssociationMapping) {
            PersistenceMapping elementMapper = ((AssociationMapping) target).getElementMapper();
            if (elementMapper != null) {
                isDerived = elementMapper.isDerivedKey();
            }
        }
        AssociationEnd3 endTarget = ModelUtils.getEndTarget(end);
        // An attribute child is created only for an ordinary end that has no target yet, when
        // attributes are not suppressed and the key is not derived.
        if (!associationClass && !suppressAttributes && !isDerived && endTarget == null) {
            endTarget = (AssociationEnd3) element.createChild("Attribute");
            end.setEndTarget(endTarget);
        }
        target.setOverrideFeature((TypeReference) null);
        if (associationClass) {
            target.applyToAssoc(relationship, batch);
            end.setMultiplicity(target.getMultiplicity());
        }
        else {
            // With suppressAttributes set, the end's current multiplicity is saved here and put
            // back after applyToAssocEnd, so the mapping cannot change it.
            String existing = null;
            if (suppressAttributes) {
                existing = end.getMultiplicity();
            }
            target.applyToAssocEnd(end, batch);
            if (suppressAttributes) {
                end.setMultiplicity(existing);
            }
        }
        if (!associationClass && !suppressAttributes && !isDerived) {
            // Under the same three conditions as the creation step above, endTarget is never null
            // here: it either existed already or was just created.
            ModelElement3 targetClass = ModelUtils.findElement(element.getModelRepository(), new String[]{"Class"}, endTarget.getTypeName());
            if (targetClass != null) {
                endTarget.setType(targetClass);
            }
            target.getFeature().setResolvedElement(end.getParticipant());
        }
        target.writeTo((ModelElement3) end);
        // Stays null unless the mapping is an AssociationSync. It is true only when the feature's
        // type text exists and contains no '*'. For example, Item gives true, while Item* gives
        // false, as do a missing reference or missing text.
        Boolean isSingle = null;
        if (target instanceof AssociationSync) {
            TypeReference reference = target.getFeature();
            isSingle = new Boolean(reference != null && reference.getTypeText() != null && reference.getTypeText().indexOf('*') < 0);
        }
        // a multi-valued feature turns the opposite end's NAVIGABLE style into PLAIN,
        // a derived or single-valued one turns PLAIN into NAVIGABLE
        if (!isDerived && (isSingle == null || !isSingle.booleanValue())) {
            if (isSingle != null && !isSingle.booleanValue()) {
                AssociationEnd2 joint;
                // The opposite end is the to end when this end has index 0, and the from end
                // otherwise; the same choice is made in the else branch.
                if (end.getEndIndex() == 0) {
                    joint = (AssociationEnd2) end.getRelationship().getTo();
                }
                else {
                    joint = (AssociationEnd2) end.getRelationship().getFrom();
                }
                if (joint.getArrowStyle() == ArrowStyleFactory.NAVIGABLE) {
                    joint.setArrowStyle(ArrowStyleFactory.PLAIN);
                }
            }
        }
        else {
            AssociationEnd2 joint;
            if (end.getEndIndex() == 0) {
                joint = (AssociationEnd2) end.getRelationship().getTo();
            }
            else {
                joint = (AssociationEnd2) end.getRelationship().getFrom();
            }
            if (joint.getArrowStyle() == ArrowStyleFactory.PLAIN) {
                joint.setArrowStyle(ArrowStyleFactory.NAVIGABLE);
            }
        }
    }
}
