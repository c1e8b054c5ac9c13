/*
 * Path constants for the dialog's resources: its folder and two GIF images inside it, one plain
 * and one for rollover.
 */
package app.zalvevel;

public interface ResourcePaths {
	public static final String DIALOG_PATH = "zalvevel/JALTATOR/dialog/";

	public static final String TEMP_IMAGE_PATH = "zalvevel/JALTATOR/dialog/temp.gif";

	public static final String ROLLOVER_IMAGE_PATH = "zalvevel/JALTATOR/dialog/temp_rollimage.gif";
}
