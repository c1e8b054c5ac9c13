/*
 * Main viewer content: a tab for importing a license from a file and a tab listing the local
 * repository. A FileHolder supplies a file to show: one present at construction selects the import
 * tab. A later one arrives through the FileSelectionAdapter registered on the holder, which leads
 * to loadFile and showFile. Both paths switch to the import tab and defer the actual load with
 * invokeLater. Both tables also get Ctrl+Page Up/Down bindings for switching tabs.
 */
package license.viewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.license3.LicenseRepositoryManager;
import app.format.panel.OpaqueTabbedPane;

public class LicenseViewerPanel2
{
	private final Component panel;
	final JTabbedPane tabs;
	private final LicenseViewerPanel importPanel;
	private final LicensePanel repositoryPanel;

	public LicenseViewerPanel2( FileHolder holder)
	{
		// The import panel gets a reference back to this object.
		LicenseViewerPanel importPanel = new LicenseViewerPanel( this);
		LicensePanel repositoryPanel = new LicensePanel();
		final JTabbedPane tabs = new OpaqueTabbedPane( );
		tabs.addTab( "Import License from File", importPanel.getPanel());
		tabs.addTab( "License in Repository", repositoryPanel.getComponent());
		JPanel panel = new JPanel( new BorderLayout());
		panel.add( tabs, BorderLayout.CENTER);
		this.panel = panel;
		this.tabs = tabs;
		this.importPanel = importPanel;
		this.repositoryPanel = repositoryPanel;
		// select tab depending on if we have a file to load or not
		File file = holder.getFile();
		if (file!=null)
		{
			tabs.setSelectedComponent(importPanel.getPanel());
			// The load is queued on the event thread instead of being run inline, so it happens
			// after construction and the current event have finished.
			SwingUtilities.invokeLater(new FileLoadTask(importPanel, file));
		}
		else
		{
			tabs.setSelectedComponent(repositoryPanel.getComponent());
		}
		// register listeners
		holder.setListener(new FileSelectionAdapter(this));
		registerPageKeys(importPanel.getTable());
		registerPageKeys(repositoryPanel.getTable());
	}
	
	/**
	 * Registers the Ctrl+Page Up and Ctrl+Page Down key bindings on the component.
	 */
	private void registerPageKeys(JComponent component)
	{
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the keys work while focus is on the table or
		// anything inside it.
		InputMap im = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_DOWN_MASK), "PAGE_UP");
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_DOWN_MASK), "PAGE_DOWN");
		ActionMap am = component.getActionMap();
		am.put("PAGE_UP", new PreviousTabAction( this));
		am.put("PAGE_DOWN", new NextTabAction( this));
	}
	
	public final Component getComponent()
	{
		return this.panel;
	}
	
	/**
	 * Reloads the local repository and redraws only the repository tab's table.
	 */
	protected void refresh()
	{
		LicenseRepositoryManager.getInstance().reloadLocalRepository();
		repositoryPanel.getTable().updateUI();
	}

	/** Shows the file in the import tab: the holder's listener calls this when a file is chosen. */
	static void loadFile(LicenseViewerPanel2 frame, File file)
	{
		frame.showFile(file);
	}

	private void showFile(File file)
	{
		// A null file is ignored and the current tab stays selected.
		if (file != null)
		{
			tabs.setSelectedComponent(importPanel.getPanel());
			SwingUtilities.invokeLater(new FileLoadTask(importPanel, file));
		}
	}
}
