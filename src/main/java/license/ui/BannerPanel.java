/*
 * Paints a banner strip: a light background with a grid, a dark bottom edge, a logo at the left
 * and, unless the edition code is 'a', a bold edition label. The constructor resolves the scaled
 * size, the translated edition name, the accent colours, the logo and the font once, and paint
 * only reads them. Offsets and spacings go through UiScale.
 */
package license.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.icons.IconFactory;
import app.icons.IconSpec;
import app.util.UiScale;

public class BannerPanel extends JComponent {

    /**
     * Maps a product short name to an untranslated edition label, which the constructor looks up
     * by ProductEnvironment.shortName.
     */
    private static final Hashtable editionNames = new Hashtable();

    private Color accentColor = null;
    private Color accentShadowColor = null;

    private ImageIcon logo = null;

    /**
     * The major grid tint is a step darker than the minor one, and both are just darker than the
     * background.
     */
    private Color textColor = new Color(96, 96, 96);
    private Color backgroundColor = new Color(242, 242, 237);
    private Color gridMajorColor = new Color(235, 235, 230);
    private Color gridMinorColor = new Color(238, 238, 233);

    // Edition name string
    public String editionName;

    public Font labelFont = null;

    static {
        editionNames.put("VP VE", "Viewer");
        editionNames.put("VP CE", "Community Edition");
        editionNames.put("VP LE", "Personal Edition");
        editionNames.put("VP ME", "Modeler");
        editionNames.put("VP SE", "Standard");
        editionNames.put("VP PE", "Professional");
        editionNames.put("VP EE", "");
        editionNames.put("LZ VE", "Viewer Edition");
        editionNames.put("LZ ME", "Modeler Edition");
        editionNames.put("LZ AE", "Analyst Edition");
        editionNames.put("LZ SN", "Simulacian");
        editionNames.put("LZ WF", "Workflowmatic");
        editionNames.put("AG VE", "Viewer Edition");
        editionNames.put("AG SE", "Standard Edition");
        editionNames.put("AG EE", "Enterprise");
    }

    /**
     * Keyed by Character, so the constructor boxes the edition code with new Character to make its
     * lookups match.
     */
    public static final Hashtable accentColors = new Hashtable();
    public static final Hashtable accentShadowColors = new Hashtable();
    static {
        accentColors.put('u', new Color(191, 94, 94));
        accentShadowColors.put('u', new Color(101, 52, 53));
    }

    public BannerPanel() {
        setPreferredSize(UiScale.getInstance().scale(new Dimension(560, 94)));
        setSize(getPreferredSize());
        setMinimumSize(getPreferredSize());

        editionName = (String)editionNames.get(ProductEnvironment.shortName);
        editionName = LanguageManager.getInstance().translate(editionName);

        accentColor = (Color)accentColors.get(new Character(ProductEnvironment.editionCode));
        accentShadowColor = (Color)accentShadowColors.get(new Character(ProductEnvironment.editionCode));

        // Rendered once at the size IconSpec reports, so paint reuses one image and its
        // dimensions.
        logo = IconFactory.toImageIcon((org.pushingpixels.flamingo.api.common.icon.ResizableIcon) IconFactory.createIcon(new IconSpec(), IconSpec.getWidth(), IconSpec.getHeight()));
        labelFont = UIManager.getFont("Label.font");
        // Only the face name of the look-and-feel label font is kept, and the size is a fixed,
        // unscaled 16.
        labelFont = new Font(labelFont.getFontName(), Font.BOLD, 16);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;

        // Draw background
        g2d.setColor(backgroundColor);
        // Leaves the bottom row free for the dark edge line drawn later.
        g2d.fillRect(0, 0, getWidth(), getHeight() - 1);

        // Draw background grid
        for (int x = 0; x < getWidth(); x += UiScale.getInstance().scale(10)) {
            // When scale(50) is five times scale(10), every fifth line starting from 0 gets the
            // major tint; unscaled, the lines at 0, 50 and 100 are major.
            if (x % UiScale.getInstance().scale(50) == 0)
                g2d.setColor(gridMajorColor);
            else
                g2d.setColor(gridMinorColor);

            g2d.drawLine(x, 0, x, getHeight());
        }

        for (int y = 0; y < getHeight(); y += UiScale.getInstance().scale(10)) {
            if (y % UiScale.getInstance().scale(50) == 0)
                g2d.setColor(gridMajorColor);
            else
                g2d.setColor(gridMinorColor);

            g2d.drawLine(0, y, getWidth(), y);
        }

        // Draw lower drop shadow
        g2d.setColor(Color.darkGray);
        g2d.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
        // The edge thickness is the scale factor truncated to an int: 1.0 adds no lines below,
        // while 2.0 adds the row at height minus 2.
        int shadowLines = (int)UiScale.getInstance().getScaleFactor();

        for (int line = 2; line <= shadowLines; line++) {
            g2d.drawLine(0, getHeight() - line, getWidth(), getHeight() - line);
        }

        int w = logo.getIconWidth();
        int h = logo.getIconHeight();
        // Centred vertically: a height of 94 and an icon 64 high give a top of 47 − 32 = 15.
        g2d.drawImage(logo.getImage(), UiScale.getInstance().scale(24), getHeight() / 2 - h / 2, this);

        // Draw text
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setColor(textColor);
        g2d.setFont(labelFont);
        if (ProductEnvironment.editionCode != 'a') {
            // The x position starts at the logo's right edge and moves back a scaled 121, and the
            // baseline sits a scaled 18 above the bottom.
            g2d.drawString(editionName, UiScale.getInstance().scale(24) + w - UiScale.getInstance().scale(121), getHeight() - UiScale.getInstance().scale(18));
        }
    }
}
