package app.teamwork3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogCodec2;
import app.checkin.serial.ResultBase;
import app.model8.ChangeGroup;
import app.model8.ProcessStatus;
import app.model8.ValueItem;

/**
 * Reads the server's check-in log of a revision (ReadCheckinLogResult) into the changes of that
 * revision: the model elements, diagrams and diagram elements it added, modified and removed.
 */
public class CheckinLogParser {

	public ValueItem<ChangeGroup> parse(InputStream in) {
		ValueItem<ChangeGroup> result = new ValueItem<ChangeGroup>();
		CheckinLog2 log = new CheckinLogCodec2().fromXml(in);
		if (log == null || log.getErrorMessage() != null) {
			result.setError(log == null ? "Cannot read the check-in log." : log.getErrorMessage());
			return result;
		}
		ChangeGroup group = new ChangeGroup();
		group.setName(log.getDescription());
		group.setAdded(toStatus(log.getAddedModelElems(), log.getAddedDiagrams(), log.getAddedDiagramElems()));
		group.setModified(toStatus(log.getModifiedModelElems(), log.getModifiedDiagrams(), log.getModifiedDiagramElemIds()));
		group.setDeleted(toStatus(log.getRemovedModelElems(), log.getRemovedDiagrams(), log.getRemovedDiagramElems()));
		result.setValue(group);
		result.setSuccess(true);
		return result;
	}

	/** The codec keeps an entry's id as its name, its name as its from-revision and its type as its error message. */
	private ProcessStatus[] toStatus(ResultBase[]... groups) {
		List<ProcessStatus> list = new ArrayList<ProcessStatus>();
		for (ResultBase[] entries : groups) {
			if (entries != null) {
				for (ResultBase entry : entries) {
					ProcessStatus status = new ProcessStatus();
					status.setId(entry.getName());
					status.setName(entry.getFromRevision());
					status.setType(entry.getErrorMessage());
					list.add(status);
				}
			}
		}
		return list.toArray(new ProcessStatus[list.size()]);
	}
}
