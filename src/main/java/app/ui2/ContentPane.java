/*
 * Hosts one component at a time inside a scroll pane and keeps a vertical scroll position for each
 * component it has shown. showComponent stores the outgoing component's scroll value in
 * scrollPositions, swaps the new component into the ScrollablePanel, then queues a ScrollRestorer.
 * The restorer runs on the event thread and sets that component's saved value, or 0 if it has
 * none.
 */
package app.ui2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import app.util.Logger;

public class ContentPane
{
    public static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(10, 30, 10, 30);
    private final JComponent panel;
    private final ScrollablePanel content;
    final JScrollPane scrollPane;
    private Component currentComponent;
    private Map scrollPositions;


    public ContentPane()
    {
        Logger.setEnabled(true);

        content = new ScrollablePanel(this);
        content.setLayout(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        panel = new JPanel(new BorderLayout());
        // The content panel is the scroll pane's view, so it tells the viewport how to size it
        // through its Scrollable methods.
        scrollPane = new JScrollPane(content);
        panel.add(scrollPane);
        Color bg = content.getBackground();
        // A plain Color with the same components as the content's background, so the viewport
        // behind short content matches the panel.
        Color bg2 = new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), bg.getAlpha());
        scrollPane.getViewport().setBackground(bg2);

        // Keyed by the component object itself; an entry stays for every component that has been
        // shown.
        scrollPositions = new HashMap();
    }


    public void showComponent(Component c, boolean fitContentHeight)
    {
        // remember where the previous component was scrolled to
        if (currentComponent != null)
        {
            scrollPositions.put(currentComponent, new Integer(scrollPane.getVerticalScrollBar().getValue()));
        }
        content.setFitHeight(fitContentHeight);
        content.removeAll();
        content.add(c);
        currentComponent = c;
        // Restoring is queued rather than done here so it runs after the new content is laid out;
        // set now, it would be checked against the old content's scroll range. A component never
        // shown before has no entry and goes to the top (0).
        content.updateUI();

        Integer scrollY = (Integer)scrollPositions.get(c);
        int updatedScrollY = (scrollY == null ? 0 : scrollY.intValue());
        SwingUtilities.invokeLater(new ScrollRestorer(this, updatedScrollY));
    }

    public JComponent getPanel()
    {
        return panel;
    }
}
