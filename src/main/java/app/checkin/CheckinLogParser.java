package app.checkin;

import app.checkin.serial.CheckinLog;
import app.cvs.ParsedTag;

/**
 * Turns the tags that the CVS log lists for a project file into check-in log entries: one entry
 * a tag, its version the version the tag marks and its description the tag.
 */
public class CheckinLogParser {

	public static CheckinLog[] parse(ParsedTag[] tags) {
		if (tags == null) {
			return null;
		}
		CheckinLog[] logs = new CheckinLog[tags.length];
		for (int i = 0; i < tags.length; i++) {
			CheckinLog log = new CheckinLog();
			log.setVersion(tags[i].getVersion());
			log.setDescription(tags[i].getTag());
			logs[i] = log;
		}
		return logs;
	}
}
