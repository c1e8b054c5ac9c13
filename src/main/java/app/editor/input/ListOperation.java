/*
 * An operation that OperationRunner applies to the list of selected images.
 */
package app.editor.input;

import java.util.List;

interface ListOperation 
{
	void apply(List list);
}
