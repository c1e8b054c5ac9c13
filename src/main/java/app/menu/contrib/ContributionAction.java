/*
 * Wraps a JFace Action around an ActionHandler, taking label, style, id, icon, tooltip and
 * accelerator either from an ActionDefinition or from explicit arguments. update(selection) asks
 * the handler whether the action is enabled and checked, and run() hands the action itself to the
 * handler. The contribution item set after insertion lets callers reach the entry that shows this
 * action.
 */
package app.menu.contrib;

import com.vp.vpsde.ec.VPSDEECLogger;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;

import app.action.ActionHandler;

public class ContributionAction extends Action {

	private ActionHandler handler;
	private IContributionItem contributionItem;

	public ContributionAction(ActionDefinition def) {
		this(
			def.getName(), 
			def.getStyle(),
			def.getId(), 
			def.getIcon(),
			def.getTooltip(), 
			def.getKey(), 
			def.getHandler()
			);	
	}
	
	public ContributionAction(String label,int style, String id, ImageDescriptor icon, String toolTip, int keyBinding, ActionHandler runner) {
		super(label,style);
		setHandler(runner);
		if (id != null) setId(id);
		if (icon != null) setImageDescriptor(icon);
		setToolTipText(toolTip);
		setAccelerator(keyBinding);
		// Starts disabled until update runs; with no handler, update then enables it.
		setEnabled(false);
	}

	/**
	 * @return Returns the contributionItem.
	 */
	public IContributionItem getContributionItem() {
		return contributionItem;
	}
	/**
	 * @param contributionItem
	 *            The contributionItem to set.
	 */
	public void setContributionItem(IContributionItem contributionItem) {
		this.contributionItem = contributionItem;
	}

	public void update(Object selection) {
		try {
			if (handler != null)
				handler.setAction(this);
			// A missing handler means enabled and unchecked; any exception from the handler is
			// logged and disables the action instead of propagating.
			setEnabled(handler == null || handler.isEnabledFor(selection));
			setChecked(handler != null && handler.isCheckedFor(selection));
		} catch (Throwable e) {
			VPSDEECLogger.logError("Error while refreshing status of item[" + handler + "]");
			VPSDEECLogger.logException(e);
			setEnabled(false);
		}
	}

	public void run() {
		if (handler != null) {
			handler.runAction(this);
		}
	}
	public ActionHandler getHandler() {
		return handler;
	}
	/**
	 * The handler is told which action it serves, so it can read or change that action's state.
	 */
	protected void setHandler(ActionHandler runner) {
		this.handler = runner;
		if (this.handler != null) this.handler.setAction(this);
	}

}
