package app.doc;

import app.model.ModelType;
import app.model.TemplateIcon;
import app.model.TemplateKind;

/**
 * A template of the shared document templates: its id and name, the icon and kind it is shown
 * with, the model type it applies to, whether it is the default and visible, the server revision
 * it was read at, where it comes from, whether it is deleted and its content.
 */
public class TemplateInfo {

	private final String id;
	private final String name;
	private final TemplateIcon icon;
	private final TemplateKind kind;
	private final String modelType;
	private final boolean defaultTemplate;
	private final boolean visible;
	private final int revision;
	private final ModelType origin;
	private final boolean deleted;
	private final String content;

	public TemplateInfo(String id, String name, TemplateIcon icon, TemplateKind kind, String modelType,
			boolean defaultTemplate, boolean visible, int revision, ModelType origin, boolean deleted, String content) {
		this.id = id;
		this.name = name;
		this.icon = icon;
		this.kind = kind;
		this.modelType = modelType;
		this.defaultTemplate = defaultTemplate;
		this.visible = visible;
		this.revision = revision;
		this.origin = origin;
		this.deleted = deleted;
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public TemplateIcon getIcon() {
		return icon;
	}

	public TemplateKind getKind() {
		return kind;
	}

	public String getModelType() {
		return modelType;
	}

	public boolean isDefault() {
		return defaultTemplate;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getRevision() {
		return revision;
	}

	public boolean isDeleted() {
		return deleted;
	}

	/** A template the program ships: its content is not sent to the server. */
	public boolean isBuiltIn() {
		return origin == ModelType.BUILT_IN;
	}

	public String getContent() {
		return content;
	}
}
