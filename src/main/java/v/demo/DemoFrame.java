/*
 * Builds a demo window with two thumbnail panels over the same toolbar model. Sections and two
 * item types are first registered by name in the shared ToolBarRegistry; createSection and
 * createItem then build the instances placed in the model, so the registrations must come first.
 */
package v.demo;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

import app.gallery.ThumbnailPanel;
import app.toolbar5.DefaultToolBarModel;
import app.toolbar5.DefaultToolBarSection;
import app.toolbar5.ToolBarItem;
import app.toolbar5.ToolBarRegistry;
import dag.CrossItem;
import dag.TestItem;
import app.util.IdGenerator;
import app.util.Logger;
import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;

public class DemoFrame extends JFrame {
	
	public DemoFrame() {
		// Sections aaa through ddd are registered, though only aaa, bbb and ccc are later placed
		// in dtbm.
		ToolBarRegistry tt = ToolBarRegistry.getInstance();
		ImageIcon ic = new ImageIcon("D:/whitehole/graphics/JALTATORUpdate32.gif");
		DefaultToolBarSection tbs = new DefaultToolBarSection(new ToolBarTab("aaa", "aaa", "D:/whitehole/graphics/JALTATORUpdate32.gif"));
		tt.registerSection("aaa", tbs);
		DefaultToolBarSection tb2 = new DefaultToolBarSection(new ToolBarTab("bbb", "bbb",  "D:/whitehole/graphics/JALTATORUpdate32.gif"));
		tt.registerSection("bbb", tb2);
		DefaultToolBarSection tb3 = new DefaultToolBarSection(new ToolBarTab("ccc", "ccc",  "D:/whitehole/graphics/JALTATORUpdate32.gif"));
		tt.registerSection("ccc", tb3);
		DefaultToolBarSection tb4 = new DefaultToolBarSection(new ToolBarTab("ddd", "ddd",  "D:/whitehole/graphics/JALTATORUpdate32.gif"));
		tt.registerSection("ddd", tb4);
		
		// These names match the first argument of each ToolBarItemModel below.
		tt.registerItem("TestItem",new TestItem());
		tt.registerItem("CrossItem",new CrossItem());
		DefaultToolBarModel dtbm = new DefaultToolBarModel();
		// Each item gets a fresh id from IdGenerator. Section aaa at index 0 and bbb at index 1
		// each hold one TestItem and one CrossItem, while ccc at index 2 is empty.
		ToolBarItem[] items1 = new ToolBarItem[] {tt.createItem(new ToolBarItemModel("TestItem",IdGenerator.nextId(),"Test Item 1","Test Item 1")),tt.createItem(new ToolBarItemModel("CrossItem",IdGenerator.nextId(),"Cross Item 2","Cross Item 2"))};
		dtbm.addSection(tt.createSection(new ToolBarTab("aaa", "aaa",  "D:/whitehole/graphics/JALTATORUpdate32.gif")),0,items1);
		ToolBarItem[] items2 = new ToolBarItem[] {tt.createItem(new ToolBarItemModel("TestItem",IdGenerator.nextId(),"Test Item 2","Test Item 2")),tt.createItem(new ToolBarItemModel("CrossItem",IdGenerator.nextId(),"Cross Item 1","Cross Item 1"))};
		dtbm.addSection(tt.createSection(new ToolBarTab("bbb", "bbb",  "D:/whitehole/graphics/JALTATORUpdate32.gif")),1,items2);
		dtbm.addSection(tt.createSection(new ToolBarTab("ccc", "ccc",  "D:/whitehole/graphics/JALTATORUpdate32.gif")),2,new ToolBarItem[] {});
		
		DefaultToolBarModel dbm2 = new DefaultToolBarModel();
		dbm2.addSection(tt.createSection(new ToolBarTab("ccc", "ccc",  "D:/whitehole/graphics/JALTATORUpdate32.gif")),2,new ToolBarItem[] {});
		
		// Both halves of the split pane show dtbm, and resize weight 0.5 splits any extra space
		// evenly between them.
		ThumbnailPanel mainPanel = new ThumbnailPanel(dtbm);
		
		mainPanel.setModel(dtbm);
		JSplitPane jsp = new JSplitPane();
		jsp.setLeftComponent(mainPanel);
		jsp.setContinuousLayout(true);
		jsp.setRightComponent(new ThumbnailPanel(dtbm));
		jsp.setResizeWeight(0.5);
		super.getContentPane().add(jsp,BorderLayout.CENTER);
		
	}
	/**
	 * Turns on debug logging, then shows a 500 by 300 frame that ends the program when closed.
	 */
	public static void main(String[] args) {
		Logger.setDebug(true);
		DemoFrame df = new DemoFrame();
		df.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		df.setBounds(0,0,500,300);
		df.show();
	}
}
