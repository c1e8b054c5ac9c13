/*
 * Result that carries a single WorkingCopy reference.
 */
package app.vcs.model;

public class WidgetRef extends BaseItem {
	
	private WorkingCopy widget;

	public void setWidget(WorkingCopy widget) {
		this.widget = widget;
	}

	public WorkingCopy getWidget() {
		return widget;
	}
}
