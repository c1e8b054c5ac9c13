package app.selector;

/**
 * Product source
 */
public class ProductSource
{
	private String url;
	private String name;
	private String path;
	private String version;
	/**
	 * Defaults to false until setEnabled is called.
	 */
	private boolean enabled;
	
	public ProductSource(String url, String name, String path, String verison)
	{
		// A null url is replaced with the fixed default below; the setter does no such
		// replacement.
		if (url == null)
		{
			url = "http//";
		}
		this.url = url;
		this.name = name;
		this.path = path;
		this.version = verison;
	}

	/**
	 * Set url
	 * 
	 * @param url
	 */
	public void setUrl(String url)
	{
		this.url = url;
	}

	/**
	 * Get url
	 */
	public String getUrl()
	{
		return url;
	}

	/**
	 * Set name
	 * 
	 * @param name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Get name
	 */
	public String getName()
	{
		return name;
	}
	/**
	 * Set path
	 * 
	 *@param path
	 */
	public void setPath(String path)
	{
		this.path = path;
	}

	/**
	 * Get path
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * Set version
	 * 
	 *@param version
	 */
	public void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * Get version
	 */
	public String getVersion()
	{
		return version;
	}
	
	public void setEnabled(boolean enable)
	{
		enabled = enable;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
}
