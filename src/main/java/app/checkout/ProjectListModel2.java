/*
 * List model over a ProjectCollection that can show only the projects a ProjectFilter2 accepts.
 * The filtered array is rebuilt lazily: setFilter, refresh and the overridden fire methods mark it
 * dirty, and the next getSize call rebuilds it.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

public class ProjectListModel2 extends AbstractListModel 
{	
	private ProjectCollection projectSource = null;
	private ProjectFilter2 filter = null;
	/**
	 * Snapshot of accepted projects; null whenever no filter is set.
	 */
	private Object[] filteredItems;
	private boolean filterDirty;
	
	/**
	 * Constructor.
	 * @param projectSource
	 */
	public ProjectListModel2(ProjectCollection projectSource)
	{
		this.projectSource = projectSource;
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.ListModel#getSize()
	 */
	public int getSize()
	{
		// The rebuild happens here, so size reflects the current filter and collection.
		applyFilter();
		if (filter != null) {
			return filteredItems.length;
		}
		return projectSource.getCount();
	}
	
	/**
	 * Returns the element at the given index.
	 * @param index			The index.
	 * @return				The objects at the given index.
	 */
	public Object getElementAt(int index) 
	{
		if(filter != null) {
			// getElementAt does not rebuild, so the array it reads is the one from the last
			// getSize call.
			return filteredItems[index];
		}
		
		return projectSource.getItem(index);
	}
	
	@Override
	public void fireIntervalAdded(Object source, int index0, int index1)
	{
		markDirty();
		super.fireIntervalAdded(source, index0, index1);
	}
	
	@Override
	public void fireContentsChanged(Object source, int index0, int index1)
	{
		markDirty();
		super.fireContentsChanged(source, index0, index1);
	}
	
	public void refresh()
	{
		markDirty();
		// getSize runs here, so the array is rebuilt before the event goes out; an empty list
		// sends the range 0 to -1.
		super.fireContentsChanged(this, 0, getSize() - 1);
	}

	public ProjectFilter2 getFilter()
	{
		return filter;
	}
	
	public void setFilter(ProjectFilter2 filter)
	{
		this.filter = filter;
		markDirty();
	}
	
	private void markDirty()
	{
		filterDirty = true;
	}

	private void applyFilter()
	{
		if (!filterDirty) {
			return;
		}
		
		filterDirty = false;
		if (filter != null) {
			int cnt = projectSource.getCount();
			List list = new ArrayList();
			if (cnt > 0) {
				ProjectStatus project;
				for (int i = 0; i < cnt; i++) {
					project = projectSource.getItem(i);
					// Projects keep their collection order; any project the filter rejects is left
					// out.
					if (filter.accept(project)) {
						list.add(project);
					}
				}
			}
			this.filteredItems = list.toArray();
		} else {
			filteredItems = null;
		}
	}

}
