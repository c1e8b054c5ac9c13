package app.dependents;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import app.model.ModelElement3;
import app.project.ElementLink;

/**
 * The explorer of open specification views: the entries whose link endpoints merge an element into
 * another (a list of EndpointSet labelled by their target), above the panel of open views.
 */
public class ExplorerView extends JPanel
{
	private final DefaultListModel entryModel = new DefaultListModel();
	final JList entryList = new JList(entryModel);
	final ExplorerPanel panel;

	public ExplorerView()
	{
		super(new BorderLayout());
		entryList.setCellRenderer(new ModelListCellRenderer(this));
		panel = new ExplorerPanel(this);
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(entryList), panel), BorderLayout.CENTER);
	}

	/** Adds an entry; it is listed only when it has a target to label it by. */
	public EndpointSet addEntry(ElementLink source, ElementLink[] targets, ElementLink target, ElementLink parent, ElementLink child)
	{
		EndpointSet entry = new EndpointSet(this, source, targets, target, parent, child);
		if (target != null) {
			entryModel.addElement(entry);
			panel.onRefresh();
		}
		return entry;
	}

	public EndpointSet[] getEntries()
	{
		List<EndpointSet> entries = new ArrayList<EndpointSet>();
		for (int i = 0; i < entryModel.size(); i++) {
			entries.add((EndpointSet)entryModel.get(i));
		}
		return entries.toArray(new EndpointSet[entries.size()]);
	}

	public ExplorerPanel getPanel()
	{
		return panel;
	}

	/** The model's nickname where it has one, else its name. */
	static String getDisplayName(ExplorerView view, ModelElement3 model)
	{
		String nickname = model.getNickname();
		return nickname == null || nickname.length() == 0 ? model.getName() : nickname;
	}
}
