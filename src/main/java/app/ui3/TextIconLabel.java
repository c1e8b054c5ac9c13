/*
 * Lays out and paints an optional icon followed by text on a host component. The text is either a
 * bold title over a subtext or a single line. The constructor measures everything once with the
 * host's fonts and sets the host's preferred and minimum size. paint then draws with the same
 * stored bounds and font, so layout and painting must stay in agreement. The factory methods wrap
 * a RepositoryInfo in a LabelButton or a HoverLabel.
 */
package app.ui3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import app.altalix.IconLoader;
import app.layout.LayoutConstants;
import app.graphics.GraphicsRestorer;

public class TextIconLabel {
    /**
     * MARGIN pads left and right and GAP pads top and bottom, so each size is the content plus 60
     * by 30 pixels.
     */
    private static final int MARGIN = 30;
    private static final int GAP = 15;

    public static LabelButton createButton(RepositoryInfo repoInfo) {
        return new LabelButton(repoInfo);
    }

    public static JLabel createLabel(RepositoryInfo repoInfo) {
        return new HoverLabel(repoInfo);
    }

    private ImageIcon icon;
    private String text;
    private String subtext;
    private Font font;
    private FontMetrics metrics;
    private Rectangle2D textBounds = null;
    private Rectangle2D subtextBounds = null;

    public TextIconLabel(RepositoryInfo repoInfo, Component parent) {
        if (repoInfo.icon != null)
            icon = IconLoader.loadIcon(repoInfo.icon);

        text = repoInfo.text;
        subtext = repoInfo.subtext;
        updateLayout(parent);
    }

    private void updateLayout(Component parent) {
        int height = 0;
        int width = 0;

        if (icon != null) {
            height = icon.getIconHeight();
            width = icon.getIconWidth();
        }

        Font parentFont = parent.getFont();

        // When subtext is set, text must also be non-null, because its bounds are measured here
        // too. Height is the larger of the icon height and both lines plus VERTICAL_GAP. Width
        // adds the wider line and HORIZONTAL_GAP to the icon width.
        if (subtext != null) {
            subtextBounds = parent.getFontMetrics(parentFont).getStringBounds(subtext, null);
            int subtextHeight = (int)subtextBounds.getHeight();
            int subtextWidth = (int)subtextBounds.getWidth();

            // The title font is bold at 1.33 times the host size, capped at 16: a 12-point host
            // gives 15.96 and a 14-point host gives 16.
            font = parentFont.deriveFont(Font.BOLD, (float)Math.min(16, parentFont.getSize() * 1.33));
            metrics = parent.getFontMetrics(font);
            textBounds = metrics.getStringBounds(text, null);
            int textHeight = subtextHeight + ((int)textBounds.getHeight() + LayoutConstants.VERTICAL_GAP);
            int textWidth = Math.max(subtextWidth, (int)textBounds.getWidth());
            height = Math.max(height, textHeight);
            width += textWidth + LayoutConstants.HORIZONTAL_GAP;
        }

        // Only a bare text line is measured here; with an icon but no subtext, the size comes from
        // the icon alone.
        if (icon == null && subtext == null && text != null) {
            font = parent.getFont();
            metrics = parent.getFontMetrics(font);
            textBounds = metrics.getStringBounds(text, null);
            height = (int)textBounds.getHeight();
            width = (int)textBounds.getWidth();
        }

        // Example: a 32 by 32 icon alone yields a preferred and minimum size of 92 by 62.
        Dimension size = new Dimension(width + MARGIN * 2, height + GAP * 2);
        parent.setPreferredSize(size);
        parent.setMinimumSize(size);
    }

    public final void paint(Graphics g0, Component parent) {
        Graphics2D g = (Graphics2D)g0;
        GraphicsRestorer restorer = new GraphicsRestorer(g0);
        // Content starts MARGIN from the left and GAP from the top, matching the padding added in
        // updateLayout.
        int x = MARGIN;

        if ( icon != null) {
            g.drawImage(icon.getImage(), x, GAP, parent);
            x += icon.getIconWidth() + LayoutConstants.HORIZONTAL_GAP;
        }

        if (subtext != null) {
            g.setFont(font);
            g.setColor(parent.getForeground());
            // The title's baseline sits at GAP plus its height. The subtext's baseline sits 10
            // pixels lower plus its own height, drawn in dark gray with the host font.
            g.drawString(text, x, GAP + (int)textBounds.getHeight());
            g.setFont(parent.getFont());
            g.setColor(Color.DARK_GRAY);
            g.drawString(subtext,
                         x,
                         GAP + (int)textBounds.getHeight() + 10 + (int)subtextBounds.getHeight());
        } else if (text != null) {
            g.setFont(font != null ? font : parent.getFont());
            g.setColor(parent.getForeground());
            // Falls back to the host font and metrics when updateLayout measured no text, as when
            // an icon is present without subtext.
            g.drawString(text, x, GAP + (metrics != null ? metrics : parent.getFontMetrics(parent.getFont())).getAscent());
        }

        g.setColor(parent.getForeground());
        restorer.restore();
    }

    /**
     * Only the text changes; the measured bounds and the host's size stay as computed at
     * construction.
     */
    public void setText(String text) {
        this.text = text;
    }
}
