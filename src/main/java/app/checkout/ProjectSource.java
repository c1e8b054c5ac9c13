/*
 * Maps a repository tree node to its item and supplies the filter for initial items.
 */
package app.checkout;

import app.checkin.serial.TeamworkItem;
import ui.midavex.CvsFolderNode;

public interface ProjectSource {
	
	TeamworkItem getItemOf(CvsFolderNode node);
	
	ChangeFilter getFilter();
}
