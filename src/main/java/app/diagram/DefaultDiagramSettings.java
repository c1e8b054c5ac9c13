package app.diagram;

import app.preferences.DefaultColors;

/**
 * The settings a diagram has when it keeps none of its own, such as the notation of its
 * generalization sets (DefaultColors' generalizationSetNotationDefault).
 */
public class DefaultDiagramSettings {

    public int getNotation() {
        return DefaultColors.generalizationSetNotationDefault;
    }
}
