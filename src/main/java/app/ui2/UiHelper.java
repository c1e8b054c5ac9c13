/*
 * Static Swing helpers: set global default fonts in UIManager, pin a button's size to match
 * another component, and build styled read-only text areas and header labels. applyDefaultFonts
 * changes only UIManager defaults. Components read those defaults when they are created or their
 * UI is updated, so it should run before the interface is built.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.util.Logger;

public class UiHelper
{
    public static final int FONT_STYLE = Font.PLAIN;
    public static final int FONT_SIZE = 11;


    public static void applyDefaultFonts()
    {
        // Narrows the split pane divider to 3 pixels for every split pane created after this.
        UIManager.put("SplitPane.dividerSize", new Integer(3));

        resizeFont("ToolTip.font");
        resizeFont("Table.font");
        resizeFont("TextField.font");
        resizeFont("TextArea.font");
        resizeFont("TextPane.font");
        resizeFont("Label.font");
        resizeFont("RadioButtonMenuItem.font");
        resizeFont("TableHeader.font");
        resizeFont("CheckBoxMenuItem.font");
        resizeFont("TabbedPane.font");
        resizeFont("CheckBox.font");
        resizeFont("RadioButton.font");
        resizeFont("Button.font");
        resizeFont("ComboBox.font");
        resizeFont("ToggleButton.font");
        resizeFont("PopupMenu.font");
        resizeFont("MenuItem.font");
        resizeFont("Menu.font");
        resizeFont("List.font");
        resizeFont("Tree.font");
    }

    /**
     * Keeps the look and feel's font family but forces FONT_STYLE and FONT_SIZE. The key must
     * already map to a font; otherwise font is null and getName throws.
     */
    private static void resizeFont(String key)
    {
        Font font = UIManager.getFont(key);
        UIManager.put(key, new Font(font.getName(), FONT_STYLE, FONT_SIZE));
    }


    public static void fitButtonSize(JComponent button, JComponent target)
    {
        try
        {
            button.getInsets();
            // Width comes from the button's own preferred size and height from the target's, so
            // the button lines up with, for example, a text field beside it. Setting preferred,
            // minimum and maximum alike stops layouts from stretching or squeezing it.
            Dimension size = new Dimension(button.getPreferredSize().width, target.getPreferredSize().height);
            button.setPreferredSize(size);
            button.setMinimumSize(size);
            button.setMaximumSize(size);
        }
        catch(Exception e)
        {
            // A failure is only logged, and the components keep the sizes they had.
            Logger.error("failed on fit button size: component: " + button + ", ref component: " + target);
        }
    }


    /**
     * Produces a text area that looks and wraps like a multi-line label: no focus, no editing,
     * transparent, label font, breaking lines at word boundaries.
     */
    public static JTextArea createTextArea()
    {
        JTextArea area = new JTextArea();
        area.setFocusable(false);
        area.setFont(UIManager.getFont("Label.font"));
        area.setOpaque(false);
        area.setEditable(false);
        area.setWrapStyleWord(true);
        area.setLineWrap(true);
        return area;
    }

    public static JComponent createHeaderLabel(String text)
    {
        JLabel label = new JLabel(text);
        // JLabel paints its background only when opaque, so the blue band needs this.
        label.setOpaque(true);
        label.setForeground(Color.WHITE);
        label.setBackground(new Color(43, 135, 206));
        label.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        Font font = label.getFont();
        // Adds bold to the label font's existing style and scales its size by 1.7, truncated to an
        // int: an 11-point font becomes 18.7, then 18.
        label.setFont(new Font("Arial", Font.BOLD | font.getStyle(), ((int)(font.getSize2D() * 1.7))));
        return label;
    }
}
