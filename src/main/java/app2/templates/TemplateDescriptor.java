package app2.templates;

import app.model.TemplateIcon;
import app.model.TemplateKind;
import app.project.Project2;

/**
 * What a report template is: its id, the scope (diagram, element or project) and the model type it
 * belongs to (its owner), its title and icon kind, and whether it is hidden or visible.
 */
public class TemplateDescriptor {

	private final String id;
	private final TemplateKind scope;
	private final String owner;
	private final String title;
	private final TemplateIcon kind;
	private final boolean hidden;
	private final boolean visible;

	public TemplateDescriptor(String id, TemplateKind scope, String owner, String title, TemplateIcon kind, boolean hidden,
			boolean visible) {
		this.id = id;
		this.scope = scope;
		this.owner = owner;
		this.title = title;
		this.kind = kind == null ? TemplateIcon.DEFAULT : kind;
		this.hidden = hidden;
		this.visible = visible;
	}

	public String getId() {
		return id;
	}

	public TemplateKind getScope() {
		return scope;
	}

	public String getOwner() {
		return owner;
	}

	public String getTitle() {
		return title;
	}

	public TemplateIcon getKind() {
		return kind;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Whether the template is listed by default in the project: a visible one that is not hidden. */
	public boolean isDefaultFor(Project2 project) {
		return visible && !hidden;
	}
}
