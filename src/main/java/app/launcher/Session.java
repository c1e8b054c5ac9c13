package app.launcher;

/**
 * Implemented by the handler class that ClientLink creates reflectively.
 */
public interface Session {

	public void attach(ClientLink link);
	public int [] grabPixels(int width, int height);
	public int [] fetchImage(String name, int width, int height);
	public void finish();
	public void resize (int width, int height);
	public void setTitle(String title);
	public String getTitle();
}
