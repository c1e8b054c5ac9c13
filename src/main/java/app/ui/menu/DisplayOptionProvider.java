/*
 * Defines the contract that each figure-specific display option implements, so the shared builder,
 * listener, action and command can read, label and write one integer show option without knowing
 * the figure type.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import app.dependents.Markable;
import app.i18n.LanguageManager;
import app.undo4.UndoPresentation;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;

import javax.swing.JMenu;

interface DisplayOptionProvider {
    JMenu createMenu(final String p0, final String p1, final String p2);

    void populateMenu(final JMenu p0, final LanguageManager p1, final int p2, final VPContextActionController p3, final String p4, final int p5);

    String getPropertyName();

    boolean appliesTo(final DiagramElement p0);

    /**
     * Called by DisplayOptionCommand.apply with the chosen number.
     */
    void setValue(final DiagramElement p0, final int p1);

    void register(final UndoPresentation p0, final Markable p1, final String p2, final Class<?> p3);

    /**
     * Returns the element's current show option, which is passed to populateMenu.
     */
    int getValue(final DiagramElement p0);

    int getDefaultValue();

    /**
     * Read only when the element's diagram is an AlvoTorDiagramUI; otherwise getDefaultValue is
     * used.
     */
    int getModelValue(final AlvoTorDiagramUI p0);

    String getOptionKey();

    DiagramElement getElement();
}
