/*
 * Contract for a view that can refresh itself and report a title.
 */
package app.diagram.editor;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Layout;

public interface ModelView
{
	/**
	 * A single layout instance is shared by every user of this interface.
	 */
	public static final Layout FILL_LAYOUT = new FillLayout();

	public void refresh();

	public String getTitle();
}
