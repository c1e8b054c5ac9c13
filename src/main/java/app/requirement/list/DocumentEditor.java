package app.requirement.list;

import java.awt.Component;

import app.data.ElementColumn;
import app.model.ModelRepository2;
import app.search.ElementActions;
import ui.table.ElementEditorComponent;

/**
 * A DocumentEditor is an element editor whose items follow the editor's font.
 */
class DocumentEditor extends ElementEditorComponent
{
	/**
	 * The owner
	 */
	final ElementPropertiesPanel owner;
	
	/**
	 * Create the editor.
	 */
	DocumentEditor(ElementPropertiesPanel owner, ElementColumn column, boolean stretch, ModelRepository2 repository, Component fontContext, ElementActions copier)
	{
		super(column, stretch, repository, fontContext, copier);
		this.owner = owner;
	}
	
	/**
	 * Binds the arguments and installs a font provider that follows this
	 * editor's font.
	 */
	@Override
	protected void bindArgs(Object[] args)
	{
		super.bindArgs(args);

		// Installed after the superclass binding so this provider is the one that stays in effect.
		super.setFontProvider(new FontSupplier(this));
	}
}
