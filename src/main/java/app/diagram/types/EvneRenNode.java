/*
 * Builds a tree node for one diagram element type. The constructor keeps the type name as the
 * node's user object, looks up a translated description and picks a large or small icon. The
 * getters then return these stored values, and a selection flag is kept beside them.
 */
package app.diagram.types;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.ui.Labeled;

public class EvneRenNode extends DefaultMutableTreeNode implements Labeled, Selectable	
{
	private boolean selected = false;
	
	private String description = "";
	private Icon icon = null;
	
	// Types that use the large icon instead of the small one
	private static final String[] excludedTypes =
	{
		"DiagramInfo",	// NOI18N
		"TextBox",	// NOI18N
		"ConstraintElement",	// NOI18N
		"StructuredActivityRegion",	// NOI18N
	};
	
	public EvneRenNode(String typeName, byte size)
	{
		super(typeName);
		
		// This one translated string is returned by the tooltip, description and sort key getters
		// alike.
		description = LanguageManager.getInstance().translate(IconProvider.getInstance().getTranslationKey(typeName, true));

		if (isExcludedType(typeName))
		{
			icon = IconProvider.getInstance().getLargeIcon(typeName);
		}					
		else
		{
			icon = IconProvider.getInstance().getSmallIcon(typeName);
		}
	}
	
	public String getLabel()
	{
		// The label is the untranslated type name given to super, unlike the translated tooltip.
		return this.getUserObject().toString();
	}
		
	public void setSelected(boolean select)	
	{
		selected = select;
	}

	public boolean isSelected()	
	{
		return selected;
	}
		
	public String getTooltip()	
	{
		return description;
	}
		
	public Icon getIcon()	
	{
		return icon;
	}
	
	public String getDescription()	
	{
		return description;
	}

	/** The rows are kept in the order of the text they show, the translated description. */
	public String getSortKey()
	{
		return description;
	}

	private boolean isExcludedType(String typeName)
	{
		boolean excluded = false;
		
		// Names must match exactly and case-sensitively, so "textbox" would still get the small
		// icon.
		for (int i = 0; i < excludedTypes.length; ++i)
		{
			if (excludedTypes[i].equals(typeName))
			{
				excluded = true;
				break;
			}
		}
		
		return excluded;
	}	
}
