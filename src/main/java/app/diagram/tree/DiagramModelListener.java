/*
 * Project observer that keeps an EvneRenModel in step with its project. Diagram changes refresh
 * the root, a model change outside loading replaces the project, and load, start/end and close
 * events send a node-changed notice for the root. Notices go out on the Swing event thread,
 * directly when already there and otherwise queued through NodeChangedTask; project replacement
 * does the same through DiagramReplaceTask, except in the synchronous non-IDE case.
 */
package app.diagram.tree;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import app.config.AppSettings;
import app.diagram.DiagramModel2;
import app.project.Project2;
import app.project.ProjectAdapter;
import app.streams.AsyncEvents;

class DiagramModelListener extends ProjectAdapter
{

	final EvneRenModel owner;
						
	DiagramModelListener(EvneRenModel model)
	{
		super();
		owner = model;
	}

	public void onChange(Project2 source, DiagramModel2 diagram)
	{
		owner.refreshRoot();
	}

	public void onLoaded(Project2 source)
	{
		Object root = owner.getRoot();
		if(root instanceof TreeNode)
		{
			notifyTreeChanged(root);
		}
	}

	public void onModelChanged(Project2 source)
	{
		if(!source.isLoading())
		{
			// Runs at once outside IDE mode when AsyncEvents is not async, or when already on the
			// event thread; otherwise the call is queued.
			if((!AppSettings.getInstance().
							 isIdeMode() && 
				!AsyncEvents.isAsync()) ||
			   SwingUtilities.isEventDispatchThread())
			{
				owner.setProject(source);
			}
			else
			{
				SwingUtilities.invokeLater(
										   new DiagramReplaceTask(this, source));
			}
		}
	}

	private void notifyTreeChanged(Object root)
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			owner.nodeChanged((TreeNode)root);
		}
		else
		{
			SwingUtilities.invokeLater(
							new NodeChangedTask(this, root));
		}
	}

	/**
	 * Pairs onStart with onEnd: only the first start and the first end after it send a notice, so
	 * repeated starts give one notice each way.
	 */
	private boolean changePending = false;

	public void onStart(Project2 source)
	{
		if(!changePending)
		{
			changePending = true;
			Object root = owner.getRoot();
			if(root instanceof TreeNode)
			{
				notifyTreeChanged(root);
			}
		}
	}

	public void onEnd(Project2 source)
	{
		if(changePending)
		{
			changePending = false;
			Object root = owner.getRoot();
			if(root instanceof TreeNode)
			{
				notifyTreeChanged(root);
			}
		}
	}

	public void onClose(Project2 source)
	{
		notifyTreeChanged(owner.getRoot());
	}
}
