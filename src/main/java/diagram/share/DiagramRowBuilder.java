/*
 * Checks a diagram for plugin elements on a new thread started by start7, so the check runs off
 * the Swing event thread. Only when it finds some does it post a RefreshTask, built with this
 * builder, back onto the event thread with invokeLater. Subclasses supply showWarning, and
 * createWarningLabel builds the left-aligned, translated warning with its icon.
 */
package diagram.share;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.diagram.Diagram2;
import app.altalix.IconLoader;

/**
 * Checks the diagram in a background thread and shows a warning when it holds plugin elements.
 *
 */
public abstract class DiagramRowBuilder implements Runnable
{
    private static final String WARNING_TEXT = "Plugin diagram elements will not be shown in SelriTia shared diagram.";

    private final Diagram2 diagram;

    public DiagramRowBuilder(Diagram2 diagram)
    {
        this.diagram = diagram;
    }

    public void run()
    {
        if (diagram.containsPluginElements())
            SwingUtilities.invokeLater(new RefreshTask(this));
    }

    protected abstract void showWarning(JComponent warning);

    final JComponent createWarningLabel()
    {
        return new JLabel(LanguageManager.getInstance().translate(WARNING_TEXT),
                          IconLoader.loadIcon("icons/toolbar/Warning.png"),
                          SwingConstants.LEFT);
    }

    public void start7()
    {
        new Thread(this).start();
    }
}
