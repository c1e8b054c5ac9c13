/*
 * Base component that registers itself with the shared MouseHandler and paints with anti-aliasing
 * when a default label font renders anti-aliased. The flag is worked out lazily on the first paint
 * and cached in a static field. It is also published in UIManager under the key that paint reads.
 * An opaque component fills its bounds with its background before normal Swing painting draws over
 * it.
 */
package app.ui.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class ThemedComponent extends JComponent {

    /** Признак сглаживания текста, определенный по шрифту JLabel. */
    private static Boolean antiAliasingCache;

    /** Работает ли программа на Java 1.6 или новее. */
    private static final boolean JAVA_16_OR_LATER =
            System.getProperty("java.version").compareTo("1.6") >= 0;

    /** Определяет признак сглаживания один раз и сохраняет его в UIManager. */
    public static void initAntiAliasing() {
        if (antiAliasingCache == null) {
            // The version check compares strings, so 1.5.0 sorts before 1.6 and 17 after it. On
            // the newer runtimes, a fresh JLabel's font render context decides the flag.
            if (JAVA_16_OR_LATER) {
                JLabel label = new JLabel();
                FontRenderContext context = label.getFontMetrics(label.getFont()).getFontRenderContext();
                antiAliasingCache = new Boolean(context.isAntiAliased());
            } else {
                antiAliasingCache = Boolean.FALSE;
            }
            UIManager.put("SmartToolbar.itemTextAntiAliasing", antiAliasingCache);
        }
    }

    public ThemedComponent() {
        MouseHandler.getInstance().installListener(this);
    }

    @Override
    public void paint(Graphics g) {
        initAntiAliasing();
        if (UIManager.getBoolean("SmartToolbar.itemTextAntiAliasing")) {
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paint(g);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        MouseHandler.getInstance().installListener(this);
    }
}
