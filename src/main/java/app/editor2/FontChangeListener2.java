/*
 * Reacts to a font change in three steps. It saves the new size to both the application config and
 * the display options, and re-checks whether the grow and shrink actions can apply. It then sets a
 * UI-scaled copy of the current font on every item panel component.
 */
package app.editor2;

import java.awt.Component;
import java.awt.Font;

import app.settings2.OptionsRegistry;
import app.util.UiScale;

class FontChangeListener2 implements app.editor.FontChangeListener {
    final ConversationEditor editor;

    FontChangeListener2(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onFontChanged(final Font currentFont, final Font font, final Font font2) {
        app.config2.AppConfig.getInstance().getEditorSettings().setFontSize(currentFont.getSize());
        OptionsRegistry.getInstance().getDisplayOptions().setFontSize(currentFont.getSize());

        // Each helper judges from the current font and the two other fonts passed in; its result
        // enables or disables the matching action.
        boolean state = app.style.FontGrowHelper.canApply(currentFont, font, font2);
        boolean state2 = app.style.FontShrinkHelper.canApply(currentFont, font, font2);
        this.editor.applyState(state, "fontSizeGrow");
        this.editor.applyState(state2, "fontSizeShrink");
        final Component[] components = this.editor.itemPanel.getComponents();
        if (components != null) {
            // Scaled once and shared by all components.
            final Font c = UiScale.getInstance().scaleFont(currentFont);
            for (final Component component : components) {
                component.setFont(c);
            }
        }
    }
}
