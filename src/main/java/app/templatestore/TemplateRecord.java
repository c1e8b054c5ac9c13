package app.templatestore;

import app.model.TemplateIcon;
import app.model.TemplateKind;
import app2.templates.TemplateDescriptor;

/**
 * A report template as the template store holds it: its descriptor, its XML content, and whether it
 * may be edited, is a legacy template or is recommended.
 */
public class TemplateRecord {

	public final TemplateDescriptor template;
	private final String content;
	private final boolean editable;
	private final boolean legacy;
	private final boolean recommended;

	public TemplateRecord(TemplateDescriptor template, String content, boolean editable, boolean legacy, boolean recommended) {
		this.template = template;
		this.content = content;
		this.editable = editable;
		this.legacy = legacy;
		this.recommended = recommended;
	}

	public String getId() {
		return template.getId();
	}

	public String getName() {
		return template.getTitle();
	}

	public TemplateIcon getKind() {
		return template.getKind();
	}

	public TemplateKind getScope() {
		return template.getScope();
	}

	public String getOwner() {
		return template.getOwner();
	}

	public String getContent() {
		return content;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isLegacy() {
		return legacy;
	}

	public boolean isRecommended() {
		return recommended;
	}
}
