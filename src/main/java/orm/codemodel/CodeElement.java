package orm.codemodel;

import app.model.Workspace2;

/**
 * An element of the code model that the ORM mapping builds from the class model: a type, field,
 * property or operation, with its name, documentation, visibility, modifiers and flags.
 */
public abstract class CodeElement {
	private final Workspace2 workspace;
	private String name;
	private String documentation;
	private String visibility;
	private int modifiers;
	private int flags;
	private CodeElement owner;

	protected CodeElement(Workspace2 workspace) {
		this.workspace = workspace;
	}

	public Workspace2 getWorkspace() {
		return workspace;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDocumentation() {
		return documentation;
	}

	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public int getModifiers() {
		return modifiers;
	}

	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public boolean isAbstract() {
		return (modifiers & Modifiers.ABSTRACT) != 0;
	}

	public void setAbstract(boolean isAbstract) {
		modifiers = isAbstract ? modifiers | Modifiers.ABSTRACT : modifiers & ~Modifiers.ABSTRACT;
	}

	/** The type that declares this element. */
	public CodeElement getOwner() {
		return owner;
	}

	public void setOwner(CodeElement owner) {
		this.owner = owner;
	}

	public String toString() {
		return getClass().getSimpleName() + "[" + name + "]";
	}
}
