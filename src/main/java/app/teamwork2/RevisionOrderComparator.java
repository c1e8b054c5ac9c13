package app.teamwork2;

import java.util.Comparator;

import app.checkin.serial.CheckinLog;
import app.util.Logger;

/**
 * Orders check-in logs by version, highest first.
 */
class RevisionOrderComparator implements Comparator {
	final TeamworkClientActions owner;

	RevisionOrderComparator(TeamworkClientActions owner) {
		this.owner = owner;
	}

	public int compare(Object arg1, Object arg2) {
		try {
			CheckinLog logarg1 = (CheckinLog) arg1;
			CheckinLog logarg2 = (CheckinLog) arg2;
			// For versions 3 and 5 this returns 2, so 5 sorts ahead. Arguments that are not logs
			// make the cast fail and compare as equal.
			return logarg2.getVersion() - logarg1.getVersion();
		} catch (Exception ex) {
			Logger.debug(ex);
			return 0;
		}
	}
}
