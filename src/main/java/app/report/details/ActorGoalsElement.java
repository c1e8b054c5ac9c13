/*
 * Adds actor goals to an element's property table as a single labelled row, and passes every other
 * property to the inherited writer. The constructor installs a filter naming the "goals" property.
 * writeExtraProperty then catches the actor's goal properties before the base class can handle
 * them.
 */
package app.report.details;

import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.model.ActorNode2;
import app.model.Goal;
import app.model.GoalCollection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import report.table.ModelGrid;
import report.table.TableBuilder;
import app.doc.tables.ElementDetails;
import app.doc.tables.NamedPropertyFilter;

class ActorGoalsElement extends ElementDetails {

    public ActorGoalsElement(ReportContext params) {
        super(params);
        // The filter is set right after super(params), so it is in place before any property is
        // written.
        super.setFilter(new NamedPropertyFilter("goals"));
    }

    @Override
    protected boolean writeExtraProperty(ModelElement3 owner, ModelProperty p, TableBuilder table, ReportContext params) {
        String propertyName = p.getName();
        // Both "goals2" and "goals" are handled here, and only for owners whose model type is
        // "Actor". A goals property on any other type goes to the base writer.
        if (owner != null && "Actor".equals(owner.getModelType()) && ("goals2".equals(propertyName) || "goals".equals(propertyName))) {
            // If the meta-model element is not an ActorNode2, this cast throws ClassCastException.
            ActorNode2 actor = (ActorNode2) owner.getMetaModelElement();
            GoalCollection goals = actor.getGoals(false);
            if (goals != null && goals.metaModelElementCount() > 0) {
                Goal[] list = goals.toGoalArray();
                String labelText = ElementText.localizeLabel("goals");
                table.addComponentRow(labelText, ModelGrid.buildGoalList(list, params));
            }
            // The method returns true even when no goal row was added. The base writer is
            // therefore skipped for this property whether or not the actor has goals.
            return true;
        } else {
            return super.writeExtraProperty(owner, p, table, params);
        }
    }
}
