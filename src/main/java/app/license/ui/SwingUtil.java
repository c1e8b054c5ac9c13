package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.util.UiScale;

/**
 * The licence screens' look helpers: font size (in points, scaled to the screen), colour and
 * style of a component, and mouse events passed from one component to another.
 */
public final class SwingUtil {

    private SwingUtil() {
    }

    public static <T extends Component> T applyFontSize(T component, float size) {
        component.setFont(component.getFont().deriveFont(UiScale.getInstance().scaleFont(size)));
        return component;
    }

    /** A Font style: Font.PLAIN, BOLD or ITALIC. */
    public static <T extends Component> T applyFontStyle(T component, int style) {
        component.setFont(component.getFont().deriveFont(style));
        return component;
    }

    public static <T extends Component> T applyColorAndFontSize(T component, Color color, float size) {
        component.setForeground(color);
        return applyFontSize(component, size);
    }

    public static <T extends Component> T applyColorFontSizeStyle(T component, Color color, float size, int style) {
        return applyFontStyle(applyColorAndFontSize(component, color, size), style);
    }

    /** Whether the event's point lies within one of the components. */
    public static boolean isWithinAny(MouseEvent event, Component... components) {
        for (Component component : components) {
            if (component.isShowing() && component.contains(SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), component))) {
                return true;
            }
        }
        return false;
    }

    /** Hands the mouse events of the source on to the target, at the target's coordinates. */
    public static void forwardMouseEvents(final Component source, final Component target) {
        MouseAdapter forwarder = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                forward(e);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                forward(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                forward(e);
            }

            private void forward(MouseEvent e) {
                target.dispatchEvent(SwingUtilities.convertMouseEvent(source, e, target));
            }
        };
        source.addMouseListener(forwarder);
    }
}
