/*
 * Adapts a stored template record into a template-list entry. The constructor copies the record's
 * descriptor and three flags, builds both icons from the descriptor's kind for the given project,
 * and asks the descriptor whether it is the default for that project. After that, the getters
 * return these captured values or forward to the descriptor, so later changes to the record's
 * flags are not seen.
 */
package app.templates.gui;

import javax.swing.Icon;

import app.project.Project2;
import app.templatestore.TemplateRecord;
import app.model.TemplateIcon;
import app.model.TemplateKind;
import app2.templates.TemplateDescriptor;

public class ToolItemInfo implements TemplateItem
{
	private final TemplateDescriptor descriptor;
	private final Icon icon, altIcon;
	/**
	 * Despite the names, selectable holds the record's editable flag, visible holds its legacy
	 * flag and editable holds its recommended flag. Each getter below returns the matching record
	 * flag.
	 */
	private final boolean selectable, visible, editable;
	private final boolean applicable;

	public ToolItemInfo(TemplateRecord theTemplate, Project2 theProject)
	{
		this.descriptor = theTemplate.template;
		this.selectable = theTemplate.isEditable();
		this.visible = theTemplate.isLegacy();
		this.editable = theTemplate.isRecommended();
		// The icons and the applicable flag depend on the project passed in and are computed only
		// once, here.
		this.icon = descriptor.getKind().getLargeIcon(descriptor, theProject);
		this.altIcon = descriptor.getKind().getSmallIcon(descriptor, theProject);
		this.applicable = descriptor.isDefaultFor(theProject);
	}

	/**
	 * Unlike the loop entry, items built from records are never locked.
	 */
	public boolean isLocked()
	{
		return false;
	}

	public String getId()
	{
		return descriptor.getId();
	}

	public String getTitle()
	{
		return descriptor.getTitle();
	}

	public TemplateIcon getKind()
	{
		return descriptor.getKind();
	}

	public TemplateKind getScope()
	{
		return descriptor.getScope();
	}

	public String getOwner()
	{
		return descriptor.getOwner();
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
		return this.selectable;
	}

	public boolean isLegacy()
	{
		return this.visible;
	}

	public boolean isRecommended()
	{
		return this.editable;
	}

	public boolean isShownByDefault()
	{
		return this.applicable;
	}
}
