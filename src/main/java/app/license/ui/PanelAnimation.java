/*
 * Frame callback for a CollapsiblePanel section swap. Each step shrinks the active section and
 * grows the incoming one by the same share of targetHeight, fades their borders in opposite
 * directions and stacks all children top to bottom. On completion it turns the old section back
 * into a header, makes the incoming section the active one and clears the panel's animation field
 * so the next animateTo can start.
 */
package app.license.ui;

import java.awt.Component;

import javax.swing.JComponent;

import app.util.UiScale;

class PanelAnimation extends ProgressThread {

    /**
     * Starts at -1, which no ratio from 0 upward can equal, so the first step always applies.
     */
    private float lastProgress = -1;

    final int targetHeight;

    final CollapsiblePanel panel;

    PanelAnimation(CollapsiblePanel panel,
                   Component context, int progressMax, long timeSpan, long minInitTime,
                   Runnable[] finishTasks, int targetHeight) {
        super(context, progressMax, timeSpan, minInitTime, finishTasks);
        this.panel = panel;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void onProgress(Component context, int progress, int progressMax) {

        // The step as a fraction; for example, step 10 of 40 gives 0.25.
        float progressValue = ((float) progress) / ((float) progressMax);

        if (progressValue != lastProgress) {
            lastProgress = progressValue;

            // With targetHeight 200, scale 1 and progress 0.25, the active section becomes 150 +
            // 64 = 214 pixels and the incoming one 50 + 32 = 82. At progress 0 the active section
            // is back to its starting height.
            int shrinkingHeight = (int) (targetHeight * (1.f - lastProgress)) + UiScale.getInstance().scale(64);
            int expandingHeight = (int) (targetHeight * lastProgress) + UiScale.getInstance().scale(32);

            panel.activeSection.setProgress(lastProgress);
            // The incoming section gets the opposite progress, so its border fades in while the
            // active one fades out.
            panel.incomingSection.setProgress(1 - lastProgress);

            panel.activeSection.repaint();

            boolean layoutChildren = false;

            if (shrinkingHeight != panel.activeSection.getHeight()) {
                panel.activeSection.setSize(panel.activeSection.getWidth(), shrinkingHeight);

                layoutChildren = true;
            }

            if (expandingHeight != panel.incomingSection.getHeight()) {
                panel.incomingSection.setSize(panel.incomingSection.getWidth(), expandingHeight);

                layoutChildren = true;
            }

            // only relayout when a height changed
            if (layoutChildren)
                layoutChildren();
        }
    }

    /**
     * Places children one after another from y = 0 using their current heights, without going
     * through the layout manager, so the sizes set above are kept during the animation.
     */
    protected void layoutChildren() {
        Component[] components = panel.getComponents();
        int y = 0;
        for (int i = 0; i < components.length; ++i) {
            components[i].setLocation(components[i].getX(), y);
            y += components[i].getHeight();
        }
    }

    @Override
    public void onComplete(Component context, int progress) {
        // Passing the step as its own maximum forces a final ratio of 1, so both sections finish
        // at their end sizes.
        onProgress(context, progress, progress);

        JComponent section = panel.activeSection.getContent();

        // createHeader records the new header in sectionLabels, so this section can be animated
        // open again later.
        panel.replaceComponent(panel.activeSection, panel.createHeader(section,
                panel.sectionTitles.get(section)));

        panel.incomingSection.setContentShown(true);

        panel.activeSection = panel.incomingSection;
        panel.activeSection.repaint();
        panel.incomingSection = null;

        panel.validate();

        panel.doLayout();

        // Clearing this lets animateTo start a new animation instead of queueing one.
        panel.animation = null;

        panel.focusSection(panel.activeSection.content);
    }
}
