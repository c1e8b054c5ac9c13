/*
 * Checkable leaf for one use case. It holds its UseCaseWrapper as user object and a selected flag
 * that both checking and selection matching set. Its caption is the use case's qualified name
 * joined with dots, and notifyChanged recomputes it.
 */
package app.tree6;

import javax.swing.tree.TreePath;

import app.model.ModelElement4;
import app.model.NameUtil;
import app.altalix.IconLoader;

public class UseCaseNode extends ResourceNode
{
	private ModelElement4 useCase;
	private boolean selected = false;

	public void notifyChanged() {
		updateDisplayName();
	}
	
	public boolean isCheckable() {
		return true;
	}
	
	public void setResource(Object object) {
		if(object instanceof UseCaseWrapper) {
			UseCaseWrapper wrapper = (UseCaseWrapper)object;
			setUserObject(wrapper);
			useCase = wrapper.getUseCase();
			icon = IconLoader.loadIcon("icons/JALTATOR/diagram/usecasediagram/UseCase.png");
			updateDisplayName();
		}
	}

	private void updateDisplayName()
	{
		caption = NameUtil.getQualifiedName(useCase,".");
	}

	public void setSelected(boolean flag)
	{
		selected = flag;
	}
	
	public boolean isSelected()
	{
		return selected;
	}

	public void setChecked(boolean flag)
	{
		setSelected(flag);
	}
	
	public boolean isPartial() {
		return true;
	}
	
	public void setSelectedObjects(Object[] objtSet)
	{
		boolean selected = false;
		// A null or empty set clears the selection.
		if(objtSet != null && objtSet.length > 0) {
			Object userObject = getUserObject();
			int count = objtSet.length;
			for(int i=0; !selected && i < count; ++i) {
				Object obj = objtSet[i];
				// Matching uses UseCaseWrapper.equals, so another wrapper around a use case with
				// the same id also selects this node.
				selected = (userObject == obj || (userObject != null && userObject.equals(obj)));
			}
		}
		setSelected(selected);
	}
	
	public Object[] getSelectedObjects()
	{
		// Gives the one wrapper when selected, and null otherwise.
		return isSelected() ? new Object[] {getUserObject()} : null;
	}
	
	public TreePath[] getSelectedPaths() {
		return isSelected() ? new TreePath[] { new TreePath(getPath())} : null;
	}

	public String getTooltip() {
		return caption;
	}	
}
