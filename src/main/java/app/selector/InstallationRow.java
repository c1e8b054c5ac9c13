/*
 * Pairs a product with one edition as a table row; product "X" with edition "Pro" reads "X Pro
 * Edition", and availability reads like "3/5".
 */
package app.selector;

class InstallationRow
{
	final app.selector.ProductInfo product;
	final app.selector.Edition edition;

	public InstallationRow(app.selector.ProductInfo product, app.selector.Edition edition)
	{
		this.product = product;
		this.edition = edition;
	}

	public String getDisplayName()
	{
		if (edition != null && edition.getName() != null && edition.getName().length() > 0)
		{
			return product.displayName + " " + edition.getName() + " Edition";
		}
		else
		{
			return product.displayName;
		}
	}

	public String getAvailability()
	{
		return edition.getAvailable() + "/" + edition.getTotal();
	}
}
