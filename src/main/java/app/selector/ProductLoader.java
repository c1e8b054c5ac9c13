/*
 * Fetches products from the given sources via Launcher2.fetchProducts, keeps any error message and
 * title in fields, then posts a LoadCallback to the Swing event thread.
 */
package app.selector;

import javax.swing.SwingUtilities;

/**
 * Load product info from product source
 */ 
class ProductLoader implements Runnable
{
	private final ProductSource[] configs;

	ProductInfo[] products;
	String errorMessage;
	String errorTitle;

	public ProductLoader(ProductSource[] source)
	{
		configs = source;
	}

	public void run()
	{
		// One-element arrays serve as out-parameters that fetchProducts may fill with an error
		// message and title.
		String[] names = new String[1];
		String[] titles = new String[1];
		try
		{
			products = Launcher2.fetchProducts(configs, names, titles);
		}
		catch (Exception e)
		{
			StringBuffer buf = new StringBuffer(128);
			buf.append(e.toString());
			StackTraceElement[] els = e.getStackTrace();
			final int len = els == null ? 0 : els.length;
			for (int i = 0; i < len; i++)
			{
				buf.append("\n   ");
				buf.append(els[i].toString());
			}
			names[0] = buf.toString();
			titles[0] = "Exception thrown";
		}

		errorMessage = names[0];
		errorTitle = titles[0];
		SwingUtilities.invokeLater(new LoadCallback(this));
	}
}
