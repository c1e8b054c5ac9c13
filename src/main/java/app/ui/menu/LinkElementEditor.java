/*
 * Editor for link elements. Its getTitle returns the base title unchanged and, as a side effect,
 * builds a format menu for the element into this menu.
 */
package app.ui.menu;

import app.project.Project2;
import app.diagram.DiagramElement;
import app.editor.ElementEditor;
import app.colors.FormatMenuBuilder;
import app.model.ModelElement3;
import app.dependents.ModelElementMenu;

public class LinkElementEditor extends ModelElementMenu implements ElementEditor
{
	public LinkElementEditor(ModelElement3 modelElement, DiagramElement de, Project2 context)
	{
		super(context, modelElement, de);
	}

	@Override
	protected String getTitle()
	{
		String oldTitle = super.getTitle();
		FormatMenuBuilder formatMenuBuilder = new FormatMenuBuilder(context, m_element, this);
		// The format menu is built on every getTitle call, before the saved base title is
		// returned.
		formatMenuBuilder.buildMenu();
		return oldTitle;
	}
}
