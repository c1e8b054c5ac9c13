package app.stencil.listener;

import app.diagram.target.Item;

/**
 * Represents the gallery callback listener.
 */
public interface StencilListener
{
	/**
	 * Sets the flag of the <code>stencil</code>.
	 */
	void setStencilFlag(Item stencil, boolean flag);

	/**
	 * Rename the <code>stencil</code>.
	 */
	void renameStencil(Item stencil, String name);

	/**
	 * Update the <code>stencil</code> name.
	 */
	void updateStencilName(Item stencil, String name);

}
