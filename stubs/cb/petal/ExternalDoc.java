/*
 * Stand-in for cb.petal.ExternalDoc of the Rose "petal" file parser library: a link to an outside document.
 */
package cb.petal;

public class ExternalDoc extends PetalObject
{
	public ExternalDoc(String kind)
	{
		super(kind);
	}

	public String getExternalDocPath()
	{
		return getPropertyAsString("external_doc_path");
	}

	public String getExternalDocUrl()
	{
		return getPropertyAsString("external_doc_url");
	}
}
