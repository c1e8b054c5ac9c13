/*
 * Holds a chosen import file name and a flag for replacing existing elements, both final and set
 * once by the constructor.
 */
package app.diagram3;

class ImportSelection
{
	public final String fileName;
	public final boolean replaceExisting;

	public ImportSelection(String fileName, boolean replaceExisting)
	{
		this.fileName = fileName;
		this.replaceExisting = replaceExisting;
	}
}
