/*
 * Holds a commit reply's file records keyed by TW id; the map stays null when the reply had no map
 * element.
 */
package app.teamwork3;

import app.model8.BaseItem;
import app.bug.FileRecord;
import java.util.Map;

public class TwFileCommitResult extends BaseItem {

	private Map<String, FileRecord> twFileDataMap;

	public Map<String, FileRecord> getTwFileDataMap()
	{
		return this.twFileDataMap;
	}
	public void setTwFileDataMap(Map<String, FileRecord> twFileDataMap)
	{
		this.twFileDataMap = twFileDataMap;
	}
}
