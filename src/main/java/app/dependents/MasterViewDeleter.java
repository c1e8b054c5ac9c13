package app.dependents;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import app.dialog.DialogWindow;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.undo.CompoundEdit;
import v.events.DeleteEvent;
import v.model.Command;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.undo4.UndoManager2;

public class MasterViewDeleter
{
	protected static MasterViewDeleter create()
	{
		return new MasterViewDeleter();
	}

	public static Boolean delete(DiagramElement[] sNodes,
		DeleteContext context)
	{
		return create().deleteElements(sNodes, context);
	}

	protected MasterViewDeleter()
	{
	}

	protected Boolean deleteElements(DiagramElement[] sNodes,
		DeleteContext context)
	{
		Vector svdNodes = context.getElements();
		DiagramElement[] sNodes2 = filterDeletable(sNodes, svdNodes);
		if (sNodes2.length > 0)
		{
			boolean bUndoRunning = false;
			boolean bDidUndo = false;
			CompoundEdit xEdit = new CompoundEdit();
			xEdit.begin(0);
			try
			{
				ModelElement3[] sModelNodes = new ModelElement3[sNodes2.length];
				{
					for (int i = 0; i < sNodes2.length; i++)
					{
						if (sNodes2[i] != null)
						{
							sModelNodes[i] = sNodes2[i].getModelElement();
						}
					}
				}

				Component xDialogRoot = context.getComponent();

				for (int i = 0; i < sNodes2.length; i++)
				{
					if (sModelNodes[i] != null)
					{
						DeleteResult xResult = checkDelete(xDialogRoot, sModelNodes[i], sNodes2[i], svdNodes);
						if (xResult.isConfirmed())
						{
							char cAction = xResult.getAction();

							if (DeleteResult.CANCEL == cAction)
							{
								return new Boolean(false);
							}

							if (!bUndoRunning)
							{
								context.beginUndo();
								bUndoRunning = true;
							}

							// handle action
							int iActionID;
							if (cAction == DeleteResult.DELETE_MODEL_TOO)
							{
								iActionID = 51;
							}
							else if (cAction == DeleteResult.DELETE_VIEW_ONLY)
							{
								iActionID = 50;
							}
							else if (cAction == DeleteResult.ASK)
							{
								iActionID = 49;
							}
							else
							{
								iActionID = 4;
							}

							Command xAction = context.createAction((char)iActionID);

							if ('\u0001' == xResult.getOption())
							{
								// apply to remaining elements
								for (int j = i; j < sNodes2.length; j++)
								{
									DiagramElement sNode = sNodes2[j];

									if (DeleteResult.DELETE_MODEL_TOO == cAction)
									{
										deleteModelAndViews(sNode, xAction);
									}
									else if (DeleteResult.DELETE_VIEW_ONLY == cAction)
									{
										context.markForDeletion(sNode);
										applyToElement(sNode, xAction);
									}
								}

								context.finishAction((char)iActionID, bUndoRunning, bUndoRunning && !bDidUndo);
								return new Boolean(false);
							}
							else
							// apply to this element only
							{
								DiagramElement sNode = sNodes2[i];

								if (DeleteResult.DELETE_MODEL_TOO == cAction)
								{
									deleteModelAndViews(sNode, xAction);
								}
								else if (DeleteResult.DELETE_VIEW_ONLY == cAction)
								{
									context.markForDeletion(sNode);
									applyToElement(sNode, xAction);
								}
							}

						}
					}
				}

				context.finishAction(DeleteResult.ASK, bUndoRunning, bUndoRunning && !bDidUndo);
			}
			finally
			{
				if (bUndoRunning && !bDidUndo)
				{
					context.endUndo();
					bDidUndo = true;
				}

				xEdit.end();
			}
			return new Boolean(false);
		} // if there are masters
		else
		{
			return null; // pass-through
		}
	}

	protected void applyToElement(DiagramElement xElement, Command xDeleteMaster)
	{
		if (xElement != null && !xElement.isDeleted())
		{
			// record the deletion for undo
			UndoManager2 xManager = UndoManager2.getCurrent();
			if (xManager != null && xManager.isEnabled() && !xManager.isRunning())
			{
				xManager.remember(new DeleteEvent(xElement,
					false));
			}

			// apply to main element
			xElement.delete(xDeleteMaster);
		}
	}

	protected void deleteModelAndViews(DiagramElement xElement, Command xDeleteMaster)
	{
		if (xElement != null)
		{
			// remember model element
			ModelElement3 xModel = xElement.getModelElement();

			if (xModel != null)
			{
				// delete associated views
				ModelView[] sViews = xModel.toModelViewArray();
				if (sViews != null)
				{
					for (int i = 0; i < sViews.length; i++)
					{
						ModelElement2 xOwner = sViews[i].getOwner();
						if (xOwner instanceof DiagramElement)
						{
							DiagramElement xOwnerNode = (DiagramElement)xOwner;

							// avoid deleting main node twice
							if (xElement != xOwnerNode)
							{
								applyToElement(xOwnerNode, xDeleteMaster);
							}
						}
					}
				}
			}

			// delete main element
			applyToElement(xElement, xDeleteMaster);

			// process model if any
			if (xModel != null && !xModel.isDeleted())
			{
				xModel.delete(xDeleteMaster);
			}
		}
	}

	protected DiagramElement[] filterDeletable(DiagramElement[] sNodes)
	{
		return filterDeletable(sNodes, (Vector)null);
	}

	protected DiagramElement[] filterDeletable(DiagramElement[] sNodes,
		Vector svdNodesToDeleteFirst)
	{
		ArrayList xList = new ArrayList();
		for (int i = 0; i < sNodes.length; i++)
		{
			if (canDelete(sNodes[i].getModelElement(),
					sNodes[i],
					svdNodesToDeleteFirst))
			{
				xList.add(sNodes[i]);
			}
		}
		DiagramElement[] sRet = new DiagramElement[xList.size()];
		xList.toArray(sRet);
		return sRet;
	}

	protected boolean canDelete(ModelElement3 xModel,
		DiagramElement xElement)
	{
		return canDelete(xModel, xElement, null);
	}

	protected boolean canDelete(ModelElement3 xModel,
		DiagramElement xElement,
		Vector svdNodesToDeleteFirst)
	{
		if (xModel != null && xElement != null && !xModel.isDeleted() && xElement.isOperational())
		{
			int iViews = xModel.modelViewCount();

			if (iViews == 0)
			{
				return false; // can't delete because there is no master
			}
			else // there is a master

			if (iViews == 1)
			{
				ModelView xView = xModel.getModelView(0);
				if (xElement.getId().equals(xView.getElementId()))
				{
					return false; // only the master exists so don't allow its deletion
				}
			} // more than one view starting with the master
			else if (svdNodesToDeleteFirst != null)
			{
				Diagram2 xOwner = xElement.getDiagram();

				if (xOwner != null)
				{
					String strElementID = xElement.getId();

					boolean bOnlyMasterLeft = true;

					// check whether it's OK to delete master
					for (Iterator iterator = xModel.modelViewIterator(); bOnlyMasterLeft && iterator.hasNext();)
					{
						ModelView xView = (ModelView)iterator.next();
						String strViewID = xView.getElementId();
						if (!strElementID.equals(strViewID))
						{
							DiagramElement xOther = xOwner.findElement(strViewID);
							if (xOther != null)
							{
								bOnlyMasterLeft = svdNodesToDeleteFirst.contains(xOther);
							} // if can be deleted
							else
							{
								bOnlyMasterLeft = false;
							}
						} // if not master node
					}

					if (bOnlyMasterLeft)
					{
						return false;
					}
				}
			}
		} // if is operational node
		else
		{
			return false;
		}

		return true;
	}

	protected DeleteResult checkDelete(Component xDialogParent,
		ModelElement3 xModel,
		DiagramElement xElement)
	{
		return checkDelete(xDialogParent, xModel, xElement, null);
	}

	protected DeleteResult checkDelete(Component xDialogParent,
		ModelElement3 xModel,
		DiagramElement xElement,
		Vector svdNodesToDeleteFirst)
	{
		DeleteResult xRet = new DeleteResult();

		if (xDialogParent != null && xModel != null && xElement != null)
		{
			if (!canDelete(xModel, xElement, svdNodesToDeleteFirst))
			{
				return xRet;
			}

			DeleteViewDialog xDialog = new DeleteViewDialog(this,
				xDialogParent,
				xModel,
				xRet);

			DialogWindow xWindow = DialogWindow.create(xDialogParent,
				true,
				4);
			xWindow.setContent(xDialog);
			xWindow.showWindow();
		}

		return xRet;
	}
}
