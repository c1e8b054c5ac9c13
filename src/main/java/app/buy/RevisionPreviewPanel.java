/*
 * Builds the overlay for a revision preview: the diagram canvas in the centre and two centred
 * white lines below it with the modified time and revision number, then the author. The date
 * pattern joins the general options' date and time formats with ", ". The preview is given the
 * info panel's width and the canvas's aspect ratio, capped at 200 pixels high. paintComponent
 * draws the rounded shadow bubble with a downward pointer in the space the larger bottom border
 * leaves.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.overlay.Canvas2;
import app.util.UiScale;
import app.preferences.AppPreferences;
import app.model8.ChangeRecord;
import app.settings2.OptionsRegistry;

public class RevisionPreviewPanel extends JPanel {
    private int arrowOffset;

    public RevisionPreviewPanel(
        Canvas2 canvas,
        ChangeRecord revisionInfo
    ) {
        // The bottom border is 22 so the contents stay above the 12-pixel pointer strip painted in
        // paintComponent.
        setBorder(UiScale.getInstance().createBorder(5, 5, 22, 5));
        setOpaque(false);
        setLayout(new BorderLayout());
        DiagramPreviewPanel preview = new DiagramPreviewPanel(canvas);
        add(preview, BorderLayout.CENTER);
        JPanel infoPanel = new JPanel();
        infoPanel.setBorder(UiScale.getInstance().createBorder(10, 0, 0, 0));
        infoPanel.setOpaque(false);
        infoPanel.setLayout(new GridLayout(2, 1));
        AppPreferences preferences = OptionsRegistry.getInstance().getGeneralOptions();
        SimpleDateFormat format = new SimpleDateFormat(
                preferences.getDateFormat() + ", " + preferences.getTimeFormat());
        infoPanel.add(createLabel(format.format(revisionInfo.getModified()) +
                " - Revision " + revisionInfo.getRevision()));
        infoPanel.add(createLabel("by " + revisionInfo.getEffectiveName()));
        add(infoPanel, BorderLayout.SOUTH);
        // The width comes from the text lines, so the preview is exactly as wide as the longer
        // line.
        int width = infoPanel.getPreferredSize().width;
        // Scales the canvas to that width: info width 300 and canvas 600 by 400 give ratio 0.5 and
        // height 200, while canvas 600 by 1000 gives 500, capped to 200.
        double ratio = (double)width / canvas.getSize().width;
        preview.setPreferredSize(
                new Dimension(width, (int)Math.min(200, canvas.getSize().height * ratio)));
        // Gives the panel its preferred size at once, so it has a size before any layout manager
        // runs.
        setSize(getPreferredSize());
    }

    private Component createLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(label.getFont().deriveFont(12f));
        label.setForeground(Color.WHITE);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        return label;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Color color = g.getColor();
        try {
            ((Graphics2D)g).setRenderingHint(
                    RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Styles.SHADOW_COLOR);
            g.fillRoundRect(
                    0, 0, getWidth(), getHeight() - 12, 15, 15);
            // The 10-pixel pointer is centred and shifted by arrowOffset: width 200 and offset 0
            // put its base at 95 to 105 with the tip at 100.
            int x = (getWidth() - 10) / 2 + arrowOffset;
            int y = getHeight() - 12;
            g.fillPolygon(new int[]{x, x + 10, x + 5},
                    new int[]{y, y, getHeight()}, 3);
        }
        finally {
            g.setColor(color);
        }
    }

    public void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
    }
}
