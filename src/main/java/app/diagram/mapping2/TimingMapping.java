/*
 * Builds timing-diagram content for a lifeline element. For each connector it takes the cached
 * TimeLineLayout of that connector's diagram, makes sure the layout has a TimingFrame, and adds a
 * LifeLine with state conditions, time instances and duration constraints parsed from the
 * element's flags. newModel always returns null, so the element yields no model of its own, and
 * the last LifeLine created is exposed through getHandlers.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import diagram.util.TimeLineLayout;
import app.metamodel.ConstrainedElement;
import app.model.DurationConstraint;
import app.model.ModelElement3;
import app.model.TimingProvider;
import app.model14.DiagramObject;
import app.model14.Element2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TimingMapping extends ModelObjectBuilder implements TimingProvider {
    /**
     * Overwritten by each addTimingLines call that finds a layout, so after several connectors it
     * holds the LifeLine of the last one.
     */
    private ModelElement3 lastLifeLine;
    /**
     * Ctor.
     */
    public TimingMapping() {
        super();
    }

    public final ModelElement3 getHandlers() {
        return lastLifeLine;
    }

    @Override
    protected boolean isBuildable() {
        return true;
    }

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        Element2 source = getData();
        DiagramObject[] conn = source.getConnectors();
        int count = conn == null ? 0 : conn.length;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                addTimingLines(source, conn[i], context);
            }
        }
        return null;
    }

    private void addTimingLines(Element2 lifeLine, DiagramObject conn,
                                ImportContext importer) {
        // Connectors whose diagram has no cached layout are skipped entirely.
        TimeLineLayout layout = importer.getCachedFeature(conn.getDiagram().getId());
        if (layout != null) {
            ModelElement3 timingFrame = layout.getElement();
            if (timingFrame == null) {
                timingFrame = importer.createElement("TimingFrame", lifeLine);
                timingFrame.setName(conn.getDiagram().getType());
                layout.attachTo(conn, timingFrame, importer);
            }
            ModelElement3 lifeLine2 = timingFrame.createChild("LifeLine");
            applyCommon(lifeLine2, lifeLine, importer);
            lastLifeLine = lifeLine2;
            VariableSpec[] variables = VariableSpec.parseVariables(lifeLine.getFlags());
            int cn = variables.length;
            if (cn > 1) {
                // sort by time values
                Arrays.sort(variables, new LifeLineComparator(this));
            }
            // timeNo indexes timeNames and starts at 1, so timeNames[0] never receives a filler
            // time instance.
            int timeNo = 1;
            String[] timeNames = layout.getTimeUnits();
            // Variables that share a name share one StateCondition through this map.
            Map conditions = new HashMap();
            DurationConstraint timerConstraint = null;
            ModelElement3 lastTime = null;
            for (int i = 0; i < cn; i++) {
                VariableSpec var = variables[i];
                ModelElement3 condition = (ModelElement3) conditions.get(var.variable);
                if (condition == null) {
                    condition = lifeLine2.createChild("StateCondition");
                    condition.setName(var.variable);
                    conditions.put(var.variable, condition);
                }
                // For every variable except the last, a filler TimeInstance for the current
                // condition is added for each remaining unit that compareNumeric ranks below the
                // next variable's value. For example, if units "1" and "2" rank below "3" and "3"
                // does not, two fillers are added and timeNo moves from 1 to 3. The last variable
                // fills every remaining unit.
                if (i < cn - 1) {
                    while (timeNo < timeNames.length) {
                        if (layout.compareNumeric(timeNames[timeNo], variables[i + 1].value) < 0) {
                            // repeating interval
                            ModelElement3 tmq = lifeLine2.createChild("TimeInstance");
                            tmq.setModelPropertyAsMetaModelElement("stateCondition", condition);
                            tmq.setModelPropertyAsMetaModelElement("timeUnit", timingFrame.getChildByName(timeNames[timeNo]));
                            lastTime = tmq;
                            timeNo++;
                        } else {
                            break;
                        }
                    }
                } else {
                    while (timeNo < timeNames.length) {
                        ModelElement3 tmq = lifeLine2.createChild("TimeInstance");
                        tmq.setModelPropertyAsMetaModelElement("stateCondition", condition);
                        tmq.setModelPropertyAsMetaModelElement("timeUnit", timingFrame.getChildByName(timeNames[timeNo]));
                        lastTime = tmq;
                        timeNo++;
                    }
                }
                // Each variable then gets its own TimeInstance at the unit named by its value, and
                // timeNo advances once more.
                ModelElement3 time = lifeLine2.createChild("TimeInstance");
                time.setModelPropertyAsMetaModelElement("stateCondition", condition);
                time.setModelPropertyAsMetaModelElement("timeUnit", timingFrame.getChildByName(var.value));
                timeNo++;
                // A duration constraint opened by the previous variable ends at this variable's
                // time instance. A new one starts here when the variable has a non-empty DConst.
                if (timerConstraint != null) {
                    timerConstraint.setEnd((ConstrainedElement) time);
                }
                timerConstraint = null;
                if (var.dConst != null && var.dConst.length() > 0) {
                    DurationConstraint cons = (DurationConstraint) lifeLine2.createChild("DurationConstraint");
                    cons.setName(var.dConst);
                    cons.setStart((ConstrainedElement) time);
                    timerConstraint = cons;
                    // On the last variable, the new constraint ends at lastTime, which is the
                    // final filler added in this iteration, or null when this iteration added
                    // none.
                    if (i == cn - 1) {
                        cons.setEnd((ConstrainedElement) lastTime);
                    }
                }
                // Cleared so that a filler from one variable is never used as the end of a later
                // variable's constraint.
                lastTime = null;
            }
        }
    }

    @Override
    protected void onFinish(ImportContext context) {
    }


}
