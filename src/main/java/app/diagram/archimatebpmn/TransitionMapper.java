/*
 * Maps transitions drawn as option boxes: the box caption becomes the transition's constraint and
 * each option becomes a CallTrigger. Any other widget type gets only the base mapping.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.CompositeElement2;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.PackageElement2;
import app.model.ValueSpecification;
import v.form.OptionBox;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class TransitionMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return "Transition2";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        super.applyExtras(source, repository, diagram, element, modelElement, plan);

        if (source instanceof OptionBox) {

            OptionBox box = (OptionBox) source;
            // The model element must be a CompositeElement2 whenever the source is an OptionBox.
            CompositeElement2 composite = (CompositeElement2) modelElement;

            String caption = box.getCaption();
            // A null or empty caption removes any existing constraint.
            if (caption == null || caption.length() == 0) {
                composite.setConstraint((PackageElement2) null);

            } else {
                // A new constraint is only created when the existing one differs
                boolean matched = false;
                PackageElement2 constraint = composite.getConstraint();
                if (constraint != null && constraint.getValueSpecification() != null) {
                    // The caption is compared with the current constraint's value using
                    // NameUtil.matchesName with the flag true; a match keeps the existing
                    // constraint object unchanged.
                    matched = NameUtil.matchesName(caption, constraint.getValueSpecification().getValue(), true);
                }

                if (!matched) {
                    // Otherwise a new ConstraintElement and a new CompositeValueSpecification are
                    // fetched from the repository, the caption is stored in the specification, and
                    // the pair is attached to the element.
                    constraint = (PackageElement2) repository.getMetaModelElement("ConstraintElement");
                    ValueSpecification spec = (ValueSpecification) repository.getMetaModelElement("CompositeValueSpecification");
                    spec.setValue(caption);
                    constraint.setValueSpecification(spec);
                    composite.setConstraint(constraint);
                }
            }

            String[] options = box.getOptions();
            if (options != null) {
                ModelElementCollection triggers = composite.getTriggers();
                // A triggers list is created and stored only when none exists, so any existing
                // triggers are kept.
                if (triggers == null) {
                    triggers = new ModelElementList();
                    composite.setTriggers(triggers);
                }

                // Each option gets its own new CallTrigger, so options [a, b] add two triggers
                // named a and b to the list.
                for (String option : options) {
                    ModelElement3 trigger = repository.getMetaModelElement("CallTrigger");
                    trigger.setName(option);
                    triggers.addMetaModelElement(trigger);
                }
            }
        }
    }

}
