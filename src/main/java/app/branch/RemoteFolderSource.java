/*
 * Backs NewRemoteFolderDialog: validate returns an error message, or null to accept, and buildUrl
 * turns the typed name into the URL shown.
 */
package app.branch;

public interface RemoteFolderSource
{
	public String validate (String name, String comment);
	public String buildUrl (String name);
}
