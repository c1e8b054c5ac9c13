/*
 * A bordered box with a title in row 0 and a content component in row 1, used by CollapsiblePanel
 * for the expanded section and for the section being animated in. setProgress drives both the
 * border fade in AnimatedBorder and the title's vertical slide. setContentShown swaps the content
 * for an empty placeholder of the same size, so the content is hidden during animation while its
 * space is kept.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

import app.util.UiScale;

class AnimatedSection extends JComponent {

    final JComponent content;

    private JLabel titleLabel;

    private JLabel placeholder;

    /**
     * Expected in 0..1; AnimatedBorder reads it directly to compute alpha.
     */
    float progress = 0;

    AnimatedSection(String title, JComponent content) {
        this.content = content;

        // The border keeps a reference to this section so it can read progress each time it
        // paints.
        RoundedBorder border = new AnimatedBorder(this, new Color(128, 128, 128), 0, 0, 0, 0);
        border.setArcWidth(8);
        border.setArcHeight(8);
        border.setFillColor(new Color(224, 224, 224));

        setBorder(border);

        placeholder = new JLabel();

        setLayout(new GridBagLayout());

        titleLabel = SwingUtil.applyColorAndFontSize(new JLabel(title),
                Color.BLACK, 18.0F);
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                UiScale.getInstance().scaleInsets(new Insets(16, 20, 0, 20)), 0, 0));

        add(this.content, new GridBagConstraints(0, 1, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                UiScale.getInstance().scaleInsets(new Insets(10, 20, 16, 20)), 0, 0));
    }

    /**
     * Moves the title to y = 5 + 11 * (1 - progress): progress 0 puts it at 16 and progress 1 at
     * 5, so it slides up as progress grows.
     */
    public void setProgress(float progress) {
        this.progress = progress;

        titleLabel.setLocation(titleLabel.getX(), (int) (5 + 11 * (1.0f - progress)));
    }

    public JComponent getContent() {
        return content;
    }

    /**
     * Both branches check isAncestorOf first, so repeated calls with the same value change nothing
     * and do not add duplicate children.
     */
    public void setContentShown(boolean value) {
        if (!value) {
            if (!isAncestorOf(placeholder)) {
                // keep the space of the hidden content during the animation
                placeholder.setPreferredSize(content.getSize());

                remove(content);
                add(placeholder, new GridBagConstraints(0, 1, 1, 1, 1, 1,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        UiScale.getInstance().scaleInsets(new Insets(10, 20, 16, 20)), 0, 0));
                // validate relays out the row at once, so the placeholder takes the content's
                // space before the next paint.
                validate();
            }
        } else {
            if (!isAncestorOf(content)) {
                remove(placeholder);
                // Uses the same grid cell and scaled insets as in the constructor, so the content
                // returns to exactly the same place.
                add(this.content, new GridBagConstraints(0, 1, 1, 1, 1, 1,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        UiScale.getInstance().scaleInsets(new Insets(10, 20, 16, 20)), 0, 0));
                validate();
            }
        }
    }
}
