/*
 * Predicate over AltaLix editors; an implementation returns true to accept the given editor.
 */
package app.stencil.frame;

public interface EditorFilter
{
	boolean accept(AltaLix editor);
}
