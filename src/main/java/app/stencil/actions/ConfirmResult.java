/*
 * The three outcomes of the factory's delete confirmation dialog.
 */
package app.stencil.actions;

enum ConfirmResult
{

	Close, Delete, Cancel
}
