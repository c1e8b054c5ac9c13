/*
 * Defines a flat toolbar group: each contribute call wraps a new ToolBarManager in a
 * ToolBarContributionItem, appends it to the given manager, and returns that toolbar manager so
 * the group's children are added into it.
 */
package app.menu.contrib;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;

import app.xml.XmlElement;

public class ToolBarDefinition extends ContributionGroup {

	private String toolbarId;
	

	public ToolBarDefinition(XmlElement xa) {
		super(xa);
		this.toolbarId = readProperty(xa,"id");
	}

	@Override
	public IContributionManager createManager(IContributionManager menu) {
		ToolBarContributionItem item = new ToolBarContributionItem(new ToolBarManager(SWT.FLAT));
		menu.add(item);
		return item.getToolBarManager();
	}

	/**
	 * @return Returns the toolbarId.
	 */
	public String getToolbarId() {
		return toolbarId;
	}
	/**
	 * @param toolbarId The toolbarId to set.
	 */
	public void setToolbarId(String toolbarId) {
		this.toolbarId = toolbarId;
	}
}
