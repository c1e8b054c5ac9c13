/*
 * Hands a finished ProductLoader's products, error message and title to
 * ProductSelector.showResult.
 */
package app.selector;

class LoadCallback implements Runnable
{
	final ProductLoader loader;

	LoadCallback(ProductLoader loader)
	{
		this.loader = loader;
	}

	public void run()
	{
		ProductSelector.showResult(loader.products, loader.errorMessage, loader.errorTitle);
	}
}
