package teamwork.ui;

import java.awt.Component;

import app.model8.ChangeRecord;

/**
 * Used to generalize and disconnect certain history panel actions. 
 */
public interface HistoryActions
{
	/**
	 * Dispatch event to compare object differences throughout history.
	 * @param root The root component context for message boxes.
	 * @param revisionA The beginning revision point to compare to the ending point.
	 * @param revisionB The ending revision point to compare to the beginning point.
	 * @param paths The paths to compare.
	 * @param baseKey The revision context for the paths selected.
	 * @param range List of revisions between both extremes selected.
	 */
	public void openComparison(Component root, ChangeRecord revisionA, ChangeRecord revisionB, 
			String[] paths, String baseKey, ChangeRecord[] range);

	/**
	 * Dispatch event to open the root object and view paths resident
	 * at the specified revision point in history.
	 * @param root The root component for dialog context.
	 * @param revisionNumber The specific revision to look up.
	 * @param key The path of interest in revision data.
	 */
	public void openView(Component root, int revisionNumber, String key);
    
}
