/*
 * Stand-in for cb.petal.QuidObject of the Rose "petal" file parser library: a model object that
 * carries a unique id in its "quid" property and is named by its first parameter.
 */
package cb.petal;

public class QuidObject extends PetalObject implements Named
{
	public QuidObject(String kind)
	{
		super(kind);
	}

	public String getQuid()
	{
		return getPropertyAsString("quid");
	}

	public String getNameParameter()
	{
		return params().isEmpty() ? null : params().get(0);
	}

	public String getStereotype()
	{
		return getPropertyAsString("stereotype");
	}

	public String getExportControl()
	{
		return getPropertyAsString("exportControl");
	}

	public void setQuid(String quid)
	{
		setProperty("quid", new StringLiteral(quid));
	}
}
