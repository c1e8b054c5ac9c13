/*
 * Brings the AlvoTor settings into an OptionsRegistry in a fixed order when install is called. It
 * first updates or adds the shape style for each element spec, then registers a diagram with two
 * named layers, and last runs six SetupStep objects against the user preferences. Each step names
 * one style and supplies a matcher and a registration call. runStep uses them so that a stored
 * style is replaced only while it still equals the old defaults tested by isFirstGroupType or
 * isSecondGroupType.
 */
package app.settings2;

import java.awt.Color;

import app.diagram7.Style3;
import app.preferences.UserPreferences;

/**
 * Installs the AlvoTor shape style, diagram layers and the six preference styles.
 */
public class AlvoTorSetup {
    /**
     * Registry shared by every install stage: runStep reads its user preferences and
     * ElementUpdater its default colors.
     */
    private final OptionsRegistry model;

    public AlvoTorSetup(OptionsRegistry model) {
        this.model = model;
    }

    private static ElementSpec[] createSpecs() {
        return new ElementSpec[]{
                new ElementSpec("AlvoTorProduct", (char) 1)
        };
    }

    private void addMeaningStep(OptionsRegistry model) {
        runStep(new MeaningStep(this));
    }

    private void addLocationStep(OptionsRegistry model) {
        runStep(new LocationStep(this));
    }

    static boolean isFirstGroupType(Style3 style) {
        // All four checks must hold: kind 1, the pale yellow color, no reference and zero flags. A
        // style with any of these changed fails the match and is kept as stored.
        return style.getKind() == 1 && paleYellow.equals(style.getColor()) && style.getReference() == null && style.getFlags() == 0;
    }

    private void addValueStep(OptionsRegistry model) {
        runStep(new ValueStep(this));
    }

    static boolean isSecondGroupType(Style3 style) {
        return style.getKind() == 1 && violet.equals(style.getColor()) && style.getReference() == null && style.getFlags() == 0;
    }

    private void addAssessmentStep(OptionsRegistry model) {
        runStep(new AssessmentStep(this));
    }

    private void addStakeholderStep(OptionsRegistry model) {
        runStep(new StakeholderStep(this));
    }

    private void addDriverStep(OptionsRegistry model) {
        runStep(new DriverStep(this));
    }

    /**
     * Registers two layers built from the base name, giving "AlvoTorDiagram (Strategy)" and
     * "AlvoTorDiagram (Physical)".
     */
    private static void createDiagram(OptionsRegistry model) {
        StringBuilder sb = new StringBuilder();
        sb.append("AlvoTorDiagram");
        String base = sb.toString();
        sb = new StringBuilder();
        sb.append(base);
        sb.append(" (Strategy)");
        String string = sb.toString();
        sb = new StringBuilder();
        sb.append(base);
        sb.append(" (Physical)");
        String string2 = sb.toString();
        String[] layers = new String[]{
                string,
                string2
        };
        DiagramFactory.register(model, "AlvoTorDiagram", layers);
    }

    public void install() {
        new ElementUpdater(model, createSpecs()).applyAll();
        createDiagram(model);
        addAllSteps();
    }

    // Replaces a stored style that still has the old defaults, then registers the new one if missing.
    private void runStep(SetupStep step) {
        UserPreferences prefs = model.getUserPreferences();
        String name = step.getName();
        Style3 style = prefs.findStyle(name);
        // A stored style that fails step.matches stays non-null here, so it is neither removed nor
        // re-registered and is left untouched.
        if (style != null && step.matches(style)) {
            prefs.removeStyle(style);
            style = null;
        }
        // Reached both when no style was stored and when the old default was just removed, so
        // apply runs at most once per step.
        if (style == null) {
            step.apply(prefs);
        }
    }

    private static final Color violet = new Color(219, 173, 255);
    private static final Color paleYellow = new Color(254, 255, 153);

    private void addAllSteps() {
        addMeaningStep(model);
        addValueStep(model);
        addAssessmentStep(model);
        addStakeholderStep(model);
        addDriverStep(model);
        addLocationStep(model);
    }
}
