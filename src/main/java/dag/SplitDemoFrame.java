/*
 * Registers four named toolbar sections and two item types with the shared registry. It then fills
 * a toolbar model with three sections and shows two thumbnail panels over that same model, side by
 * side in a split pane. Sections and items are registered before createItem and createSection are
 * called on them. The constructor does all of the assembly, while main only turns on debug
 * logging, sizes the frame and shows it.
 */
package dag;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

import app.gallery.ThumbnailPanel;
import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;
import app.util.IdGenerator;
import app.util.Logger;
import app.toolbar5.DefaultToolBarModel;
import app.toolbar5.DefaultToolBarSection;
import app.toolbar5.ToolBarItem;
import app.toolbar5.ToolBarRegistry;

public class SplitDemoFrame extends JFrame {

    public SplitDemoFrame() {
        // register stuff into registry
        ToolBarRegistry registry = ToolBarRegistry.getInstance();
        new ImageIcon("D:/whitehole/graphics/JALTATORUpdate32.gif");
        registry.registerSection("aaa", new DefaultToolBarSection(new ToolBarTab("aaa", "aaa", "D:/whitehole/graphics/JALTATORUpdate32.gif")));
        registry.registerSection("bbb", new DefaultToolBarSection(new ToolBarTab("bbb", "bbb", "D:/whitehole/graphics/JALTATORUpdate32.gif")));
        registry.registerSection("ccc", new DefaultToolBarSection(new ToolBarTab("ccc", "ccc", "D:/whitehole/graphics/JALTATORUpdate32.gif")));
        registry.registerSection("ddd", new DefaultToolBarSection(new ToolBarTab("ddd", "ddd", "D:/whitehole/graphics/JALTATORUpdate32.gif")));
        registry.registerItem(TestItem.NAME, new TestItem());
        registry.registerItem(CrossItem.NAME, new CrossItem());
        // create some initial layout
        DefaultToolBarModel model = new DefaultToolBarModel();

        // Each item is built from a ToolBarItemModel whose first argument is a registered type
        // name, followed by a fresh IdGenerator id and two text strings.
        ToolBarItem[] items1 = new ToolBarItem[2];
        items1[0] = registry.createItem(new ToolBarItemModel(TestItem.NAME, IdGenerator.generate(),"Test Item 1", "Test Item 1"));
        items1[1] = registry.createItem(new ToolBarItemModel(CrossItem.NAME, IdGenerator.generate(),"Cross Item 2", "Cross Item 2"));
        // addSection receives the section made from tab aaa, the index 0 and its two items. The
        // bbb and ccc sections follow at indices 1 and 2.
        model.addSection(registry.createSection(new ToolBarTab("aaa", "aaa", "D:/whitehole/graphics/JALTATORUpdate32.gif")), 0,items1);

        ToolBarItem items2[] = new ToolBarItem[2];
        items2[0] = registry.createItem(new ToolBarItemModel(TestItem.NAME, IdGenerator.generate(), "Test Item 2", "Test Item 2"));
        items2[1] = registry.createItem(new ToolBarItemModel(CrossItem.NAME, IdGenerator.generate(), "Cross Item 1", "Cross Item 1"));
        model.addSection(registry.createSection(new ToolBarTab("bbb", "bbb", "D:/whitehole/graphics/JALTATORUpdate32.gif")), 1, items2);

        // The ccc section gets a zero-length item array, so it goes into the model with no items.
        ToolBarItem [] items = new ToolBarItem[0];
        model.addSection(registry.createSection(new ToolBarTab("ccc", "ccc", "D:/whitehole/graphics/JALTATORUpdate32.gif")), 2, items);
        DefaultToolBarModel model1 = new DefaultToolBarModel();
        model1.addSection(registry.createSection(new ToolBarTab("ccc", "ccc", "D:/whitehole/graphics/JALTATORUpdate32.gif")), 2, new ToolBarItem[0]);
        // piece together
        ThumbnailPanel gallery = new ThumbnailPanel(model);

        // Both sides of the split show a ThumbnailPanel built over the same model instance.
        JSplitPane split = new JSplitPane();
        split.setLeftComponent(gallery);
        split.setContinuousLayout(true);
        split.setRightComponent(new ThumbnailPanel(model));
        // A resize weight of 0.5 shares extra or lost width equally between the two panels when
        // the frame is resized. Continuous layout redraws both panels while the divider is
        // dragged.
        split.setResizeWeight(0.5);
        getContentPane().add(split, BorderLayout.CENTER);
    }

    public static void main(String[] args) {
        Logger.setDebug(true);
        SplitDemoFrame frame = new SplitDemoFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setBounds(0, 0, 500, 300);
        // show makes the 500 by 300 frame visible with its corner at the screen origin.
        frame.show();
    }

}
