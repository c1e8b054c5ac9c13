/*
 * Holds a name and a key and caches the text resolved from the key on first request; setText
 * replaces the cached value.
 */
package diagram.resource;

import app.util.Checksums;
import app.util.Logger;

/**
 * Named resource whose text is resolved lazily from its key.
 */
public class TextResource
{
	private String name, key;
	private String text;

	public TextResource(String name, String key)
	{
		setName(name);
		setKey(key);
	}

	private void setName(String name)
	{
		this.name = name;
	}
	public String getName()
	{
		return name;
	}

	private void setKey(String key)
	{
		this.key = key;
	}
	public String getKey()
	{
		return key;
	}

	public String getText()
	{
		try
		{
			// While text stays null, resolution is retried on every call; any Throwable is logged
			// and null is returned.
			if(text==null)
				text = Checksums.resolveText(key);
		}
		catch(Throwable throwx)
		{
			Logger.log(throwx);
		}
		return text;
	}
	
	public void setText(String textx)
	{
		this.text = textx;
	}
}
