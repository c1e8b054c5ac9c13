/*
 * Abstract base for a displayable item owned by a ModelContext. Subclasses supply the name, state
 * flags, three content values, and the views and editors. getDisplayName, getTitle and getLabel
 * format the content, alternate content and source through ActionDispatcher.formatValue, using
 * getKey and the context's model index. The other methods give defaults: not draggable, red
 * highlight, unlocked, and a null tooltip, icons, subtitle and actions.
 */
package app.model7;

import java.awt.Color;

import javax.swing.Action;

import app.conflict.DetailPanel;
import app.project.Project2;
import app.undo2.EditAction;
import app.undo2.Lifecycle;

public abstract class ItemBase {

	/**
	 * Owner managing this item.
	 */
	private final ModelContext context;

	/**
	 * Constructor. Creates new item.
	 */
	public ItemBase(final ModelContext owner) {
		context = owner;
	}

	protected final ModelContext getContext() {
		return context;
	}

	public abstract String getName();

	public abstract boolean isReadOnly();

	public abstract boolean isPresent();

	/**
	 * Unless overridden, an item counts as available exactly when it is present.
	 */
	public boolean isAvailable() {
		return isPresent();
	}

	public abstract Object getContent();

	public abstract Object getAltContent();

	public abstract Object getSource();

	public String getDisplayName() {
		return ActionDispatcher.formatValue(getKey(), getContent(), context
				.getModelIndex());
	}

	public String getTitle() {
		return ActionDispatcher.formatValue(getKey(), getAltContent(), context
				.getModelIndex());
	}

	public String getLabel() {
		return ActionDispatcher.formatValue(getKey(), getSource(), context
				.getModelIndex());
	}

	/**
	 * Passed to formatValue by the three formatting methods above. A subclass that overrides all
	 * three need not return a meaningful key.
	 */
	protected abstract String getKey();

	public abstract int getPriority();

	public abstract int getIndex();

	public abstract app.checkin.ModelProperty[] getChildren();

	public abstract boolean canEdit();

	public abstract boolean canDelete();
	
	public abstract boolean isDirty();

	public abstract boolean hasContent();

	public abstract boolean hasPreview();

	public abstract boolean hasFile();
	
	public boolean isDraggable() {
		return false;
	}

	public Color getHighlightColor() {
		return Color.RED;
	}

	public String getTooltip() {
		return null;
	}

	public boolean isLocked() {
		return false;
	}

	public Project2 getIcon() {
		return null;
	}

	public Project2 getSecondaryIcon() {
		return null;
	}

	public String getSubtitle() {
		return null;
	}
	
	public abstract EditAction createViewModel();

	public abstract EditAction createSecondaryView();

	/** The action a forced overwrite applies: the secondary view's. */
	public EditAction createForceOverwriteAction() {
		return createSecondaryView();
	}

	public abstract EditAction createEditor();
	
	public abstract Lifecycle createRenderer();
	
	public Action[] getActions(ActionDispatcher list, DetailPanel panel) {
		return null;
	}
}
