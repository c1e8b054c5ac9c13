/*
 * Makes one toolbar drop-down button from a list of child definitions. The first ActionDefinition
 * child becomes the primary, and the button takes on its name, tooltip, key, icon and handler; the
 * menu creator lists all children.
 */
package app.menu.contrib;

import org.eclipse.jface.action.IAction;

public class DropDownAction extends ContributionAction {
	private ActionDefinition primary;
	final ContributionDef[] children;
	public DropDownAction(String id, ContributionDef[] children) {
		// Empty label and no handler until a primary is set.
		super("",IAction.AS_DROP_DOWN_MENU,id,null,null,0,null);
		this.children = children;
		setMenuCreator(new DropDownMenuCreator(this));
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof ActionDefinition) {
				setPrimary((ActionDefinition) children[i]);
				break;
			}
		}
	}
	public void setPrimary(ActionDefinition primary) {
		this.primary = primary;
		setText(this.primary.getName());
		setToolTipText(this.primary.getTooltip());
		setAccelerator(this.primary.getKey());
		setImageDescriptor(this.primary.getIcon());
		setHandler(this.primary.getHandler());
	}
	public ActionDefinition getPrimary() {
		return primary;
	}
	public ContributionDef[] getChildren() {
		return children;
	}
}
