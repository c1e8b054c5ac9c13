package app.stencil.frame;

/**
 * Editor modes and property keys shared by AltaLix.
 */
public interface EditorConstants
{
	public static final int MODE_NONE = 0;
	public static final int MODE_ACTIVE = 1;
	public static final String STENCIL_KEY = "stencil";
	
}
