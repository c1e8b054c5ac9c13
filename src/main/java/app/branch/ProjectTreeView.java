/*
 * A revision merge panel in which the user picks a project entry from a MidaVex tree rooted at the
 * panel's source entry. getItems and resolveSelection both make sure a RevisionItem entry has a
 * conflict group. When it is missing they ask the repository to resolve it, and they show an error
 * if that fails. getItems lists the children of the resolved entry without tag-locked ones. Each
 * tree selection change re-runs createRangePanel, which enables the action button only for a
 * project entry other than the source.
 */
package app.branch;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.net.session.ProjectEntry;
import app.net.session.ProjectSource;
import app.net.session.VptsRepository;
import app.midavex.MidaVex;
import app.vcs.model.AbstractItem;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class ProjectTreeView extends RevisionMergePanel
{
	private MidaVex tree;
	private ProjectEntry resolvedSelection;
	/**
	 * getItems runs once, when field initializers run after the superclass constructor, and
	 * isReadOnly depends only on this stored result.
	 */
	private Object [] children = getItems();

	public ProjectTreeView (ProjectContext project, RemoteItem source)
	{
		super (project, source);
		// tree is assigned only in createUrlCombo, so that method must already have run by the
		// time this line is reached.
		tree.addTreeSelectionListener (new TreeSelectionHandler2 (this));
		createRangePanel ();
		Dimension m = getDefaultSize ();
		setSize (new Dimension (m.width, m.height + 200));
	}

	ProjectEntry resolveSelection (ProjectEntry selection)
	{
		// The first resolved entry is cached for the life of the view, and later calls return it
		// whatever selection they pass. A failed resolution leaves the cache empty, so the next
		// call tries again.
		if (resolvedSelection == null)
		{
			RevisionItem2 oldRevision = selection.getItem ();
			if (oldRevision instanceof RevisionItem)
			{
				ConflictGroup newSource = ((RevisionItem) oldRevision).getSource ();
				if (newSource == null)
				{
					RevisionItem newRevision = (RevisionItem)
						repository ().resolveItem (selection);
					if (newRevision != null)
					{
						// The resolved revision is written back into the selection, so later reads
						// of that entry already carry the conflict group.
						selection.setItem (newRevision);
						newSource = newRevision.getSource ();
					}
					else
					{
						LanguageManager m = LanguageManager.getInstance ();
						Dialogs.showMessage (SwingUtilities.getRoot (this),
							m.translate ("Refresh project fail."),
							m.translate ("Error"), JOptionPane.ERROR_MESSAGE);
						return null;
					}
				}
				resolvedSelection = new ProjectEntry (selection.getSource (),
					newSource);
			}
			else
				resolvedSelection = selection;
		}
		return resolvedSelection;
	}

	private VptsRepository repository ()
	{
		// Each call builds a new ProjectFiles for the context and uses its first repository.
		return (VptsRepository) new ProjectFiles (context).getRepository (0);
	}

	protected RemoteItem toRevision (Object node)
	{
		return (RemoteItem) node;
	}

	protected Object [] getItems ()
	{
		ProjectEntry pe = (ProjectEntry) source;
		RevisionItem2 oldRevision = pe.getItem ();
		ProjectEntry revision;
		if (oldRevision instanceof RevisionItem)
		{
			ConflictGroup newSource = ((RevisionItem) oldRevision).getSource ();
			if (newSource == null)
			{
				RevisionItem newRevision = (RevisionItem) repository ().resolveItem (pe);
				if (newRevision != null)
				{
					pe.setItem (newRevision);
					newSource = newRevision.getSource ();
				}
				else
				{
					LanguageManager m = LanguageManager.getInstance ();
					Dialogs.showMessage (SwingUtilities.getRoot (this),
						m.translate ("Refresh project fail."),
						m.translate ("Error"), JOptionPane.ERROR_MESSAGE);
					return null;
				}
			}
			revision = new ProjectEntry (pe.getSource (), newSource);
		}
		else
		{
			// An entry that is not a RevisionItem is refreshed when the repository resolves it;
			// otherwise it is kept as it is, and no error is shown.
			RevisionItem2 newRevision = repository ().resolveItem (pe);
			if (newRevision != null)
				pe.setItem (newRevision);
			revision = pe;
		}
		ProjectFiles project = new ProjectFiles (context);
		AbstractItem [] items = project.listChildren (revision);
		// Tag-locked children are removed from the list. If anything here throws, the error is
		// logged and the list stays as listChildren returned it, because items is reassigned only
		// at the end.
		try
		{
			if (items != null)
			{
				ArrayList locked = null;
				VptsRepository repository = (VptsRepository) project.getRepository (0);
				for (int i = 0, n = items.length; i < n; ++ i)
				{
					ProjectEntry item = (ProjectEntry) items [i];
					if (repository.isTagLocked (item))
					{
						if (locked == null)
							locked = new ArrayList ();
						locked.add (item);
					}
				}
				if (locked != null)
				{
					ArrayList arr = new ArrayList (Arrays.asList (items));
					arr.removeAll (locked);
					items = (AbstractItem []) arr.toArray (new AbstractItem [arr.size ()]);
				}
			}
		}
		catch (Exception e)
		{
			Logger.logError (e);
		}
		// For a RevisionItem source, children that share the old revision's project id are dropped
		// and the resolved entry is put at index 0. For example, children with ids 1 and 2 under
		// an old revision with id 1 give [resolved entry, child 2].
		if (items != null && oldRevision instanceof RevisionItem)
		{
			List list = new ArrayList (items.length);
			for (int i = 0, n = items.length; i < n; ++ i)
			{
				ProjectEntry item = (ProjectEntry) items [i];
				if (!item.getProjectId ().equals (oldRevision.getProjectId ()))
					list.add (item);
			}
			list.add (0, revision);
			return list.toArray ();
		}
		return items;
	}

	protected String formatItem (Object item)
	{
		return labelFor ((ProjectEntry) item);
	}

	protected String getUrl ()
	{
		return labelFor ((ProjectEntry) source);
	}

	private String labelFor (ProjectEntry pe)
	{
		RevisionItem2 item = pe.getItem ();
		String text = null;
		if (item instanceof RevisionItem)
			text = ((RevisionItem) item).getName ();
		// An entry that is not a RevisionItem passes null to trunkIfBlank.
		return VptsRepository.trunkIfBlank (text);
	}

	protected HistoryModel createChooser (Object source)
	{
		return new ConflictRowProvider (context, (RemoteItem) source);
	}

	protected JComponent createUrlCombo ()
	{
		tree = new MidaVex (new ProjectNodeProvider (this, context));
		tree.nodeChanged (source);
		// The selection path is expanded only when resolving the source gives back an entry equal
		// to the source.
		if (source.equals (resolveSelection ((ProjectEntry) source)))
		{
			TreePath selection = tree.getSelectionPath ();
			if (selection != null)
				tree.expandPath (selection);
		}
		JScrollPane pane = new JScrollPane (tree);
		pane.setPreferredSize (new Dimension (200, 220));
		return pane;
	}

	public boolean isReadOnly ()
	{
		return children != null && children.length > 0;
	}

	public RemoteItem getSourceLocation ()
	{
		return toRevision (selectedEntry ());
	}

	public Object getSelectedItem ()
	{
		return selectedEntry ();
	}

	private RemoteItem selectedEntry ()
	{
		AbstractItem item = tree.getSelectedItem ();
		// The source entry never counts as a selection, so selecting the root leaves both
		// getSourceLocation and getSelectedItem null.
		if (item instanceof ProjectEntry && !source.equals (item))
			return (ProjectEntry) item;
		return null;
	}

	void createRangePanel ()
	{
		RemoteItem selected = selectedEntry ();
		getActionButton ().setEnabled (selected != null);
	}
}
