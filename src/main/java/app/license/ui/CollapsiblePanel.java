/*
 * A vertical stack of sections where one is expanded inside an AnimatedSection and the rest appear
 * as clickable header labels. Sections are registered with addSection and opened with setExpanded
 * or selectByTitle. An immediate open rebuilds all children; an animated open replaces the
 * target's header with an incoming AnimatedSection and starts a PanelAnimation. That animation
 * later swaps the old section back to a header and clears the animation field, and requests made
 * while it runs are queued through ExpandRunnable.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.util.ResourceLoader2;
import app.util.UiScale;

public class CollapsiblePanel extends JComponent {

    AnimatedSection activeSection;
    AnimatedSection incomingSection;

    /**
     * Insertion order sets the top-to-bottom order of sections when setExpanded rebuilds the
     * children.
     */
    Map<JComponent, String> sectionTitles = new LinkedHashMap();
    /**
     * Maps each collapsed section to its current header label, so animateTo can find the header to
     * replace.
     */
    private Map<JComponent, JComponent> sectionLabels = new HashMap();

    /**
     * Non-null only while a PanelAnimation runs; PanelAnimation.onComplete sets it back to null.
     */
    ProgressThread animation;

    public CollapsiblePanel() {
        initLayout();
    }

    protected void initLayout() {
        setLayout(new CollapsibleLayout(this));
    }

    /**
     * Opens the first section whose title equals the given one and passes the flag through; it
     * returns false when no title matches, and a null title throws.
     */
    public boolean selectByTitle(String title, boolean value) {
        for (JComponent component : sectionTitles.keySet()) {
            if (title.equals(sectionTitles.get(component))) {
                return setExpanded(component, value);
            }
        }

        return false;
    }

    public String getTitle(JComponent component) {
        return sectionTitles.get(component);
    }

    /**
     * Re-adding an existing section only replaces its title and keeps its original position in the
     * order.
     */
    public void addSection(JComponent section, String title) {
        sectionTitles.put(section, title);
    }

    /**
     * With skipAnimation false, all children are rebuilt and the section opens at once; with true,
     * the change goes through animateTo. Sections that were never registered are ignored and
     * return false.
     */
    public boolean setExpanded(JComponent section, boolean skipAnimation) {

        if (sectionTitles.containsKey(section)) {

            if (!skipAnimation) {
                removeAll();

                for (JComponent key : sectionTitles.keySet()) {

                    String title = sectionTitles.get(key);

                    if (key == section) {
                        activeSection = new AnimatedSection(title, key);
                        add(activeSection);

                    } else {

                        // createHeader records each new header in sectionLabels, which animateTo
                        // relies on later.
                        JComponent component = createHeader(key, title);

                        add(component);
                    }
                }

                validate();
                repaint();

                focusSection(section);
            } else {
                animateTo(section);
            }

            return true;
        } else
            return false;
    }

    /**
     * Runs only after a section has been opened at least once, because it reads activeSection.
     */
    final void animateTo(JComponent section) {

        // While an animation runs, the request is queued as a finish task, so only one animation
        // runs at a time.
        if (animation != null) {
            // run again once the current animation has finished
            animation.addFinishTasks(new ExpandRunnable(this, section));
        } else {
            // This is the content height that gets shrunk away. For example, with a 264-pixel
            // section and a scale of 1, the animation moves 200 pixels; PanelAnimation adds the 64
            // back to the shrinking section and uses 32 as the base for the growing one.
            int currentHeight = activeSection.getHeight() - UiScale.getInstance().scale(64);

            activeSection.setContentShown(false);

            incomingSection = new AnimatedSection(sectionTitles.get(section), section);

            incomingSection.setContentShown(false);
            // The target's header leaves sectionLabels here, and the incoming section takes the
            // header's place in the stack.
            replaceComponent((JComponent) sectionLabels.remove(section),
                    incomingSection);
            validate();

            animation = new PanelAnimation(this, this, 40, 5, 0, new Runnable[]{}, currentHeight);

            animation.start();
        }
    }

    protected void focusSection(JComponent value) {
        value.requestFocus();
    }

    /**
     * Keeps the child's index, so the replacement appears at the same vertical position; it
     * returns false when the old component is not a child.
     */
    protected boolean replaceComponent(Component oldComponent, Component newComponent) {

        int count = getComponentCount();
        for (int i = 0; i < count; ++i) {
            if (getComponent(i) == oldComponent) {
                remove(oldComponent);
                add(newComponent, i);
                return true;
            }
        }

        return false;
    }

    /**
     * Headers are fixed at a scaled 32 pixels tall, the base height PanelAnimation uses for the
     * growing section. Clicks go to HeaderMouseListener and hover tinting to HoverMouseListener.
     */
    protected JComponent createHeader(JComponent key, String title) {
        JLabel titleLabel = new JLabel(title, ResourceLoader2.getInstance().getIcon("icons/LicenseManager/ExpandKeyType.png"),
                SwingConstants.LEFT);
        titleLabel.setIconTextGap(UiScale.getInstance().scale(6));

        SwingUtil.applyColorAndFontSize(titleLabel, new Color(96, 96, 96), 18.0F);

        titleLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        titleLabel.addMouseListener(new HeaderMouseListener(this, key));

        titleLabel.addMouseListener(new HoverMouseListener(this));

        titleLabel.setVerticalAlignment(SwingConstants.CENTER);

        Dimension dimension = titleLabel.getPreferredSize();
        dimension.height = UiScale.getInstance().scale(32);

        titleLabel.setPreferredSize(dimension);
        titleLabel.setMinimumSize(dimension);

        sectionLabels.put(key, titleLabel);

        return titleLabel;
    }
}
