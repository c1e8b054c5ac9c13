/*
 * Fills the shared ToolBarRegistry singleton with four sections and two item prototypes. It then
 * shows a dockable frame whose one content panel holds a thumbnail gallery over a new toolbar
 * model. Registration happens before the model and gallery are built, and the frame is sized and
 * given its exit-on-close behaviour before display is called.
 */
package dag;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

import app.dock2.Dockable;
import app.dock2.DockFrame;
import app.gallery.ThumbnailPanel;
import ui.layout2.ToolBarTab;
import app.toolbar5.DefaultToolBarModel;
import app.toolbar5.DefaultToolBarSection;
import app.toolbar5.ToolBarRegistry;

public class DemoLauncher {

    public static void main(String[] args) {
        ToolBarRegistry registry = ToolBarRegistry.getInstance();
        new ImageIcon("D:/whitehole/graphics/JALTATORUpdate32.gif");
        // Each section is registered under the same string that its tab receives as its first two
        // arguments, so "aaa" names both the registry key and the tab text.
        registry.registerSection("aaa", new DefaultToolBarSection(new ToolBarTab("aaa", "aaa", "D:/whitehole/graphics/JALTATORUpdate32.gif")));
        registry.registerSection("bbb", new DefaultToolBarSection(new ToolBarTab("bbb", "bbb", "D:/whitehole/graphics/JALTATORUpdate32.gif")));
        registry.registerSection("ccc", new DefaultToolBarSection(new ToolBarTab("ccc", "ccc", "D:/whitehole/graphics/JALTATORUpdate32.gif")));
        registry.registerSection("ddd", new DefaultToolBarSection(new ToolBarTab("ddd", "ddd", "D:/whitehole/graphics/JALTATORUpdate32.gif")));
        // Items are registered under each class's NAME constant, the same string the item's
        // constructor stores in typeName, so the registry key matches the type name every instance
        // carries.
        registry.registerItem(TestItem.NAME, new TestItem());
        registry.registerItem(CrossItem.NAME, new CrossItem());
        DefaultToolBarModel model = new DefaultToolBarModel();
        // piece together
        ThumbnailPanel gallery = new ThumbnailPanel(model);
        FramePanelC panC = new FramePanelC();
        // A 10-pixel empty border on all four sides keeps the gallery off the panel edges.
        panC.setBorder(new EmptyBorder(10, 10, 10, 10));
        // now you can add other components
        panC.setLayout(new BorderLayout());
        panC.add(gallery, BorderLayout.CENTER);
        FramePanelD panD = new FramePanelD();
        // populate panD content ...
        panD.add(new JButton("Button"));
        // The panel must be opaque for Swing to paint the red background that is set next.
        panD.setOpaque(true);
        panD.setBackground(Color.red);
        // DockFrame.create takes the single content panel. The two casts below need its Dockable
        // result to be a JFrame.
        Dockable parent = DockFrame.create(panC);
        ((JFrame) parent).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ((JFrame) parent).setBounds(0, 0, 600, 400);
        parent.display();
    }

}
