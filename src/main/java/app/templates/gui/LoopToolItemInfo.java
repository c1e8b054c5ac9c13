/*
 * A fixed, locked template-list entry for a loop that wraps no stored template. Its title is the
 * translation of "Loop", it has no id, and it shows the LOOP icon in large and small size. The
 * target kind given to the constructor is returned as the scope, and the tooltip text is returned
 * by getOwner. It is never editable, legacy or recommended, but it is shown by default.
 */
package app.templates.gui;

import javax.swing.Icon;

import app.model.TemplateIcon;
import app.model.TemplateKind;
import app.i18n.LanguageManager;

public class LoopToolItemInfo implements TemplateItem
{
	private TemplateKind target;
	private String tooltip;
	private Icon icon, altIcon;

	public LoopToolItemInfo(TemplateKind theTarget, String theTooltip)
	{
		this.target = theTarget;
		this.tooltip = theTooltip;
		this.icon = TemplateIcon.LOOP.getDefaultLargeIcon();
		this.altIcon = TemplateIcon.LOOP.getDefaultIcon();
	}

	public boolean isLocked()
	{
		return true;
	}

	public String getId()
	{
		return null;
	}

	public String getTitle()
	{
		return LanguageManager.getInstance().translate("Loop");
	}

	public TemplateIcon getKind()
	{
		return TemplateIcon.LOOP;
	}

	public TemplateKind getScope()
	{
		return this.target;
	}

	public String getOwner()
	{
		return this.tooltip;
	}

	public Icon getLargeIcon()
	{
		return this.icon;
	}

	public Icon getIcon()
	{
		return this.altIcon;
	}

	public boolean isEditable()
	{
		return false;
	}

	public boolean isLegacy()
	{
		return false;
	}

	public boolean isRecommended()
	{
		return false;
	}

	public boolean isShownByDefault()
	{
		return true;
	}
}
