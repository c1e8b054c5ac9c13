/*
 * Builds a frame from two dock panels and hands both to DockWindow.create. One panel holds a
 * thumbnail gallery over a new toolbar model. The other is a red panel holding a single button.
 */
package dag;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

import app.dock2.Dockable;
import app.dock2.DockWindow;
import app.gallery.ThumbnailPanel;
import app.toolbar5.DefaultToolBarModel;
import app.toolbar5.ToolBarRegistry;

public class BorderDemo {

    public static void main(String[] args) {
        ToolBarRegistry.getInstance();
        new ImageIcon("D:/whitehole/graphics/JALTATORUpdate32.gif");
        DefaultToolBarModel model = new DefaultToolBarModel();
        // piece together
        ThumbnailPanel gallery = new ThumbnailPanel(model);
        FramePanelA panA = new FramePanelA();
        // The 10-pixel empty border on every side insets the gallery from the edges of its panel.
        panA.setBorder(new EmptyBorder(10, 10, 10, 10));
        // now you can add other components
        panA.setLayout(new BorderLayout());
        panA.add(gallery, BorderLayout.CENTER);
        FramePanelB panB = new FramePanelB();
        // populate panB content ...
        panB.add(new JButton("Button"));
        // Swing paints a component's background only when it is opaque, so this call is what makes
        // the red background set next visible.
        panB.setOpaque(true);
        panB.setBackground(Color.red);
        // The two lines below cast the returned Dockable to JFrame, so create must return a JFrame
        // subclass or main stops with a ClassCastException before display is reached.
        Dockable parent = DockWindow.create(panA, panB);
        ((JFrame) parent).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ((JFrame) parent).setBounds(0, 0, 600, 400);
        parent.display();
    }

}
