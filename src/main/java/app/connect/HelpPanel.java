/*
 * Builds a panel that pairs a component with a help button and a collapsible help area below it.
 * The static factories pick a layout mode and wrap plain help text in a text area. The constructor
 * lays out the three parts with one reused GridBagConstraints. The button calls toggle, which
 * either shows the help area so ExpandListener starts ExpandAnimation, or starts
 * CollapseAnimation. Both animations run on worker threads, push each step to the event thread
 * through onEdt, and clear the shared AnimationGuard when done.
 */
package app.connect;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.components.StyledComponent;
import app.icons.IconButton;
import app.util.ResourceLoader2;
import app.ui.ComponentFactory;

public class HelpPanel {
    private final JPanel panel;
    final CollapsiblePanel collapsible;

    /**
     * FILL stretches the component across the row and END pushes it to the right. LEFT keeps it at
     * its own width on the left. INLINE puts a triangle button before it.
     */
    public static final int MODE_FILL = 1;
    public static final int MODE_END = 2;
    public static final int MODE_LEFT = 3;
    public static final int MODE_INLINE = 4;

    /**
     * Text areas, and text fields without a column count, stretch. A text field made with 20
     * columns keeps its width and gets MODE_LEFT.
     */
    public static JPanel createHelpPanel(JComponent comp, String text) {
        boolean bndValues = false;
        if(comp instanceof JTextArea)
            { bndValues = true; }
        else if(comp instanceof JTextField)
            bndValues = ((JTextField)comp).getColumns() <= 0;

        return createHelpPanel(comp, text, bndValues);
    }

    public static JPanel createHelpPanel(JComponent comp, String text, boolean bndValues) {
        JTextArea t = ComponentFactory.createTextArea(text);
        int mode = (bndValues) ? MODE_FILL : MODE_LEFT;
        return new HelpPanel(comp, t, mode).getPanel();
    }

    public static JPanel createHelpPanel(JComponent comp, String text, int mode) {
        JTextArea t = ComponentFactory.createTextArea(text);
        return new HelpPanel(comp, t, mode).getPanel();
    }

    /**
     * Uses the same mode rule as the text version, but for a help component the caller has already
     * built.
     */
    public static JPanel createHelpPanel(JComponent comp, JComponent helpComp) {
        int mode;
        if(comp instanceof JTextArea)
            mode = MODE_FILL;
        else if(comp instanceof JTextField) {
            JTextField txt = (JTextField)comp;
            if(txt.getColumns() <= 0) mode = MODE_FILL;
            else mode = MODE_LEFT;
        }
        else mode = MODE_LEFT;
        return new HelpPanel(comp, helpComp, mode).getPanel();
    }

    /**
     * Returns the builder itself rather than its panel, so the caller can reach both getPanel and
     * toggle.
     */
    public static HelpPanel createInlineBuilder(JComponent comp, JComponent helpComp) {
        return new HelpPanel(comp, helpComp, MODE_INLINE);
    }

    private HelpPanel(final JComponent comp, final JComponent helpComp, int mode) {
        JPanel pnl = new JPanel();

        // Inline help keeps its own look; every other mode gets the grey 12 point style.
        if(mode != MODE_INLINE)
            styleComponent(helpComp);

        CollapsiblePanel help = new CollapsiblePanel(helpComp);
        // The help area starts hidden; toggle makes it visible to begin an expand.
        help.setVisible(false);
        Icon img;
        if(mode == MODE_INLINE)
            img = new TriangleIcon(help);
        else
            img = ResourceLoader2.getInstance().getIcon("update2/Help.png");

        IconButton button = new IconButton(img);

        GridBagLayout gb = new GridBagLayout();
        pnl.setLayout(gb);
        GridBagConstraints gc = new GridBagConstraints();
        if(mode == MODE_END) {
            gc.weightx = 1;
            gc.anchor = GridBagConstraints.EAST;
        }
        else if(mode == MODE_FILL) {
            gc.weightx = 1;
            gc.fill = GridBagConstraints.HORIZONTAL;
        }
        else if(mode == MODE_INLINE) {
            gc.weightx = 1;
            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.gridwidth = GridBagConstraints.REMAINDER;
        }
        else {
            gc.anchor = GridBagConstraints.WEST;
        }
        // GridBagLayout keeps its own copy of the constraints, so gc can be changed for the next
        // part.
        gb.setConstraints(comp, gc);

        // From here on gc describes the button, placed 2 pixels right of the component.
        gc.insets.left = 2;
        if(mode == MODE_LEFT || mode == MODE_END) {
            gc.weightx = 1;
            gc.anchor = GridBagConstraints.WEST;
        }
        else {
            gc.weightx = 0;
            gc.fill = GridBagConstraints.NONE;
        }
        // The button is anchored to the top left of its cell.
        gc.anchor = GridBagConstraints.NORTHWEST;

        if(mode != MODE_INLINE)
            gc.gridwidth = GridBagConstraints.REMAINDER;
        else
            gc.gridwidth = GridBagConstraints.RELATIVE;

        gb.setConstraints(button, gc);

        // The help area takes the rest of its row and the spare height. It is indented 30 pixels
        // in every mode except MODE_END.
        gc.fill = GridBagConstraints.BOTH;
        gc.weighty = 1;
        if(mode != MODE_END) gc.insets.left = 30;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(help, gc);

        // The order in which parts are added is their grid order, so inline puts the button before
        // the component.
        if(mode == MODE_INLINE) {
            pnl.add(button);
        }
        pnl.add(comp);
        if(mode != MODE_INLINE)
            pnl.add(button);
        pnl.add(help);

        this.panel = pnl;
        this.collapsible = help;

        button.addActionListener(new HelpButtonListener(this));
    }

    /**
     * Shared with the animation threads; while it is busy, further toggles are ignored.
     */
    AnimationGuard state = new AnimationGuard();
    public void toggle() {
        if(state.isBusy()) return;

        state.setBusy(true);
        // When collapsed, the current size is handed to ExpandListener and the panel is made
        // visible, and the shown or resized event then starts the expand. When open, a collapse
        // thread starts. Either animation clears the guard when it ends.
        if(collapsible.isCollapsed()) {
            Dimension sz = collapsible.getSize();
            collapsible.addComponentListener(new ExpandListener(this, sz));
            collapsible.setVisible(true);
        }
        else {
            new Thread(new CollapseAnimation(collapsible, state)).start();
        }
    }

    /**
     * Recurses into containers. Components that are StyledComponent, or that have a blue
     * foreground, keep their font and colour, but their children are still visited.
     */
    public static void styleComponent(Component cmp) {
        if(!(cmp instanceof StyledComponent)
                && !Color.blue.equals(cmp.getForeground())) {
            cmp.setFont(cmp.getFont().deriveFont(12.0F));
            cmp.setForeground(new Color(81, 81, 81));
        }

        if(cmp instanceof Container) {
            Component[] children = ((Container)cmp).getComponents();
            int len = children == null ? 0 : children.length;
            for(int i = 0; i < len; ++i)
                styleComponent(children[i]);
        }
    }

    public JPanel getPanel() { return this.panel; }

    /**
     * 20 steps of 10 ms give about 200 ms of sleeping per animation, plus the time the event
     * thread takes.
     */
    static int STEPS = 20;
    static int DELAY_MS = 10;

    /** Runs an animation step on the event thread, waiting for it when called from another. */
    static void onEdt(Runnable r) {
        // Waiting for each step keeps the steps in order and keeps the sleep between them
        // meaningful. Exceptions from the step are dropped.
        if (SwingUtilities.isEventDispatchThread()) { r.run(); return; }
        try { SwingUtilities.invokeAndWait(r); }
        catch (Exception ex) { }
    }
    
}
