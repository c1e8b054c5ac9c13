/*
 * Builds the main editor window. The toolbar sits at the top, a tab strip at the bottom, and in
 * the centre a split pane with the model tree on the left and the properties panel on the right.
 * All three editors are given the same project and mode character. The trace log is one static
 * text area shared by every frame. It is created lazily by whichever runs first, the constructor
 * or appendTrace, and appendTrace can be called before any frame exists.
 */
package app.editor3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.filechooser.FileSystemView;

import app.base3.CyraVio;
import app.model3.ModelUtil;
import app.monitor.DebugWindow;
import app.ui.TextArea;
import app.util.Logger;
import app.util.ResourceLoader2;

public class CodeModelFrame extends JFrame
{
	private ModelTree modelTree;

	private PropertiesPanel propertyPanel;

	private EditorToolBar toolbar;

	static TextArea traceLog;

	private JTabbedPane tabbedPane;

	public void addToolbarListener(ActionListener listener)
	{
		toolbar.addTotalSyncListener(listener);
	}

	/**
	 * Icon and debug setup sit in one try block, so any failure, including a failed cast to
	 * ImageIcon, is printed and construction carries on with the default icon.
	 */
	public CodeModelFrame(final CyraVio project, char asMode)
	{
		super("Code Model");
		try
		{
			FileSystemView view = FileSystemView.getFileSystemView();
			Icon treeIcon = view.getSystemIcon(new File(System.getProperty("user.home") + File.separator + "Favorites"));
			Image image = ((ImageIcon) treeIcon).getImage();
			setIconImage(image);
			// Debug logging turns on only when the debug window flag is set and a debug.uml file
			// exists in the working directory; the incoming mode is then logged and replaced by
			// 'M'.
			if (DebugWindow.debugEnabled && new File("debug.uml").exists())
			{
				Logger.setEnabled(true);
				Logger.log("As: " + ModelUtil.syncStateName(asMode));
				asMode = 'M';
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		setBounds(0, 0, 800, 400);

		addWindowListener(new WindowCloseHandler(this));

		modelTree = new ModelTree(project);
		propertyPanel = new PropertiesPanel(modelTree, project, asMode);

		toolbar = new EditorToolBar(project, modelTree, asMode);

		getContentPane().add(toolbar, BorderLayout.NORTH);

		tabbedPane = new JTabbedPane();
		getContentPane().add(tabbedPane, BorderLayout.SOUTH);

		// A second frame reuses the trace log the first one created.
		if (traceLog == null)
		{
			initTraceLog();
		}

		JButton clearTrace = new JButton(ResourceLoader2.getInstance().getIcon("icons/JALTATOR/toolbar/Eraser.gif"));
		clearTrace.setToolTipText("Clear trace command text");
		clearTrace.addActionListener(new ClearTraceListener(this));

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, new JScrollPane(modelTree), propertyPanel);
		// Gives the tree pane a starting width of 250 pixels out of the 800-pixel window.
		splitPane.setDividerLocation(250);

		getContentPane().add(splitPane, BorderLayout.CENTER);

	}
	
	public void addTab(String name, Component panel)
	{
		tabbedPane.addTab(name, panel);
	}

	private static void initTraceLog()
	{
		traceLog = TextArea.create("Text");
		traceLog.setEditable(false);
	}

	/**
	 * Rebuilds the full text as old text plus command plus a newline. It then moves the caret to
	 * the end of the document so the view follows the newest line.
	 */
	public static void appendTrace(String command)
	{
		if (traceLog == null)
		{
			initTraceLog();
		}
		StringBuffer sb = new StringBuffer(traceLog.getText());
		sb.append(command);
		sb.append("\n");
		traceLog.setText(sb.toString());
		traceLog.setCaretPosition(traceLog.getDocument().getLength());
	}

}
