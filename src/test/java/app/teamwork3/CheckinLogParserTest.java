package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogCodec2;
import app.checkin.serial.ResultBase;
import app.model8.ChangeGroup;
import app.model8.ValueItem;

public class CheckinLogParserTest {

	private static ResultBase entry(String id, String name, String type) {
		ResultBase entry = new ResultBase();
		entry.setName(id);
		entry.setFromRevision(name);
		entry.setErrorMessage(type);
		return entry;
	}

	private static ValueItem<ChangeGroup> parse(CheckinLog2 log) throws Exception {
		String xml = new CheckinLogCodec2().toXml(log);
		return new CheckinLogParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	/** A revision's check-in log becomes its added, modified and removed elements and diagrams; a server error becomes the result's error. */
	@Test
	public void checkinLogBecomesTheRevisionsChanges() throws Exception {
		CheckinLog2 log = new CheckinLog2();
		log.setDescription("fix order model");
		log.setAddedModelElems(new ResultBase[] {entry("c1", "Order", "Class")});
		log.setModifiedDiagrams(new ResultBase[] {entry("d1", "Orders", "ClassDiagram")});
		log.setRemovedDiagramElems(new ResultBase[] {entry("s1", "Old", "Shape")});

		ValueItem<ChangeGroup> result = parse(log);

		assertTrue(result.isSuccess());
		ChangeGroup group = result.getValue();
		assertEquals("fix order model", group.getName());
		assertEquals(1, group.getAdded().length);
		assertEquals("c1", group.getAdded()[0].getId());
		assertEquals("Order", group.getAdded()[0].getName());
		assertEquals("Class", group.getAdded()[0].getType());
		assertEquals("d1", group.getModified()[0].getId());
		assertEquals("s1", group.getDeleted()[0].getId());

		CheckinLog2 failed = new CheckinLog2();
		failed.setErrorMessage("Project not found");
		ValueItem<ChangeGroup> error = parse(failed);
		assertNull(error.getValue());
		assertEquals("Project not found", error.getError());
	}
}
