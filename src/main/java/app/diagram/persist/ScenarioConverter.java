/*
 * Saves and restores the scenarios of an activity diagram. writeTo emits a "scenarios" element
 * with one "scenario" child per scenario, holding its two diagram links, id, name, description and
 * a "scenarioActions" list of model and diagram references. readFrom walks the same structure,
 * matching scenarios by id so an existing scenario is updated in place and an unknown id creates
 * and registers a new one. Links are stored as ids through the base-class helpers and resolved
 * inside readFrom, so resolveRefs has nothing left to do.
 */
package app.diagram.persist;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.view.ActivityDiagramUI;
import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.diagram.InteractionOverviewDiagramUI;
import app.xmi.export.ExportContext;
import app.scenario.Scenario;
import app.scenario.ScenarioAction;
import app.xml.XmlElement;

/**
 * Persists the scenarios of an ActivityDiagramUI, each one identified by its id.
 */
public class ScenarioConverter extends ConverterBase {
    @Override
    public void writeTo(Diagram2 fig, XmlElement el, ExportContext ctx) {
        ActivityDiagramUI act = (ActivityDiagramUI) fig;
        Scenario[] scenarios = act.getScenarios();
        // A null array counts as zero scenarios, and with zero scenarios no "scenarios" element is
        // written at all.
        int n = (scenarios == null) ? 0 : scenarios.length;
        if (n > 0) {
            XmlElement scenariosEl = el.addChild("scenarios");
            for (int i = 0; i < n; i++) {
                Scenario scenario = scenarios[i];
                XmlElement scenarioEl = scenariosEl.addChild("scenario");
                // setElement adds the child even for a null diagram, so on read the link is
                // cleared to null rather than kept.
                setElement("interactionDiagram", scenario.getInteractionDiagram(), scenarioEl, ctx);
                setElement("interactionOverviewDiagram", scenario.getInteractionOverviewDiagram(), scenarioEl, ctx);
                setString("id", scenario.getId(), scenarioEl);
                setString("name", scenario.getName(), scenarioEl);
                setString("description", scenario.getDescription(), scenarioEl);
                ScenarioAction[] descriptors = scenario.getActions();
                // A scenario with no actions gets no "scenarioActions" element.
                int m = (descriptors == null) ? 0 : descriptors.length;
                if (m > 0) {
                    XmlElement descriptorsEl = scenarioEl.addChild("scenarioActions");
                    for (int j = 0; j < m; j++) {
                        ScenarioAction descriptor = descriptors[j];
                        XmlElement descriptorEl = descriptorsEl.addChild("scenarioAction");
                        // No association end is needed for an action's model reference, so null is
                        // passed.
                        setReference("model", descriptor.getModel(), descriptorEl, ctx, null);
                        setElement("diagram", descriptor.getDiagram(), descriptorEl, ctx);
                    }
                }
            }
        }
    }

    @Override
    public void resolveRefs(XmlElement el, Diagram2 fig, DiagramContext ctx) {
        // nothing to do
    }

    @Override
    public void readFrom(XmlElement el, Diagram2 fig, DiagramContext ctx) {
        ActivityDiagramUI act = (ActivityDiagramUI) fig;
        XmlElement scenariosEl = el.getChild("scenarios", 0);
        if (scenariosEl != null) {
            for (Iterator it = scenariosEl.getChildren("scenario"); it.hasNext(); ) {
                XmlElement scenarioEl = (XmlElement) it.next();
                String id = getString("id", scenarioEl);
                // A scenario without an id is skipped entirely, actions included.
                if (id != null) {
                    Scenario scenario = act.findScenario(id);
                    // Lookup by id lets repeated reads update the same Scenario instead of
                    // creating duplicates.
                    if (scenario == null) {
                        scenario = new Scenario(act);
                        scenario.setId(id);
                        act.addScenario(scenario);
                    }
                    // A missing name or description element sets the field to null.
                    scenario.setName(getString("name", scenarioEl));
                    scenario.setDescription(getString("description", scenarioEl));
                    // The current link is the default, so it is kept only when the element is
                    // absent; a resolved diagram that is not a ComponentDescriptor makes the cast
                    // throw ClassCastException.
                    scenario.setInteractionDiagram(
                            (ComponentDescriptor)
                                    getElement("interactionDiagram", scenarioEl, ctx, scenario.getInteractionDiagram()));
                    scenario.setInteractionOverviewDiagram(
                            (InteractionOverviewDiagramUI)
                                    getElement(
                                            "interactionOverviewDiagram",
                                            scenarioEl,
                                            ctx,
                                            scenario.getInteractionOverviewDiagram()));
                    XmlElement descriptorsEl = scenarioEl.getChild("scenarioActions", 0);
                    if (descriptorsEl != null) {
                        for (Iterator it2 = descriptorsEl.getChildren("scenarioAction"); it2.hasNext(); ) {
                            XmlElement descriptorEl = (XmlElement) it2.next();
                            // Actions are never matched to existing ones; each element becomes a
                            // new action appended after those the scenario already has.
                            ScenarioAction descriptor = new ScenarioAction(act);
                            // The action is added before its fields are set; its own getModel and
                            // getDiagram serve as the defaults for absent elements.
                            scenario.addAction(descriptor);

                            descriptor.setModel(
                                    getReference(
                                            "model", descriptorEl, ctx, descriptor.getModel()));
                            descriptor.setDiagram(
                                    getElement(
                                            "diagram", descriptorEl, ctx, descriptor.getDiagram())
                                            );
                        }
                    }
                }
            }
        }
    }
}
