/*
 * Frames a content component with four 5-pixel Handle strips that all resize the given window.
 * setContent puts the component in the centre. setResizable asks the window to show or hide its
 * content; handles call it with false while dragging and true on release.
 */
package v.resizepanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;

import app.launcher.SplashWindow;

public class ResizablePanel extends JPanel {

    private Image image = null;
    private Graphics2D graphics = null;
    private JPanel content = new JPanel();
    private JWindow window = null;
    private Handle northHandle = null;
    private Handle southHandle = null;
    private Handle westHandle = null;
    private Handle eastHandle = null;

    public ResizablePanel(JWindow window) {
        super();

        this.window = window;

        northHandle = new Handle(this, this.window, Handle.NORTH);
        southHandle = new Handle(this, this.window,Handle.SOUTH);
        westHandle = new Handle(this, this.window,Handle.WEST);
        eastHandle = new Handle(this, this.window,Handle.EAST);

        content.setBackground(Color.WHITE);
        // BorderLayout uses the height for north and south and the width for west and east. Each
        // strip is therefore 5 pixels thick and stretches along its side.
        northHandle.setPreferredSize(new Dimension(5,5));
        southHandle.setPreferredSize(new Dimension(5,5));
        westHandle.setPreferredSize(new Dimension(5,5));
        eastHandle.setPreferredSize(new Dimension(5,5));

        this.setLayout(new BorderLayout());

        this.add("North", northHandle);
        this.add("South", southHandle);
        this.add("West", westHandle);
        this.add("East", eastHandle);
    }

    public void setContent(JComponent component) {
        this.add("Center", component);
    }

    public JPanel getContent() {
        return content;
    }

    /**
     * The window given to the constructor must be a SplashWindow, or this cast throws
     * ClassCastException.
     */
    public void setResizable(boolean value) {
        ((SplashWindow) window).setShowContent(value);
    }
}
