package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Date;

import org.junit.Test;

import app.model8.ChangeRecord;
import app.model8.Counter;
import app.model8.FileRevisionInfo;
import app.model8.ValueItem;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/** What the team server codecs write is read back as it was. */
public class ServerXmlCodecsTest {

    private static InputStream in(String xml) throws Exception {
        return new ByteArrayInputStream(xml.getBytes("UTF-8"));
    }

    @Test
    public void branchInfoKeepsBranchSideOnly() throws Exception {
        FileRevisionInfo info = new FileRevisionInfo();
        info.setRevision(12);
        info.setAuthor("3,5,8");
        info.setSize(8);
        BranchInfoXmlCodec codec = new BranchInfoXmlCodec();

        FileRevisionInfo read = codec.parse(in(codec.toXml(info)));

        assertEquals(12, read.getRevision());
        assertEquals("3,5,8", read.getAuthor());
        assertEquals(8, read.getSize());
        assertNull(read.getChecksum());
    }

    @Test
    public void projectInfoBranchesAreReadBack() throws Exception {
        Revision project = new Revision("p-1", "Shop", "Shop");
        project.setLog("the shop");
        project.setNumber(4);
        RevisionEntry branch = new RevisionEntry("b-1", "branches/fix", 7, project, true, "trunk", "u-9");
        branch.setVersion(2);
        project.addEntry(branch);

        String xml = new ProjectInfoXmlCodec().toXml(project);
        XmlElement info = new XmlDocument2().parse(in(xml)).getRootElement();
        assertEquals("p-1", info.getAttribute(ProjectInfoXmlCodec.idTag));
        assertEquals(4, info.getIntAttribute(ProjectInfoXmlCodec.versionTag));
        Revision read = new Revision("p-1", "Shop", "Shop");
        ProjectInfoXmlCodec.readBranchInfos(read, info, null);

        assertEquals(1, read.getEntries().length);
        RevisionEntry entry = read.getEntries()[0];
        assertEquals("b-1", entry.getId());
        assertEquals("branches/fix", entry.getPath());
        assertEquals(7, entry.getRevision());
        assertTrue(entry.isDeleted());
        assertEquals("trunk", entry.getNote());
        assertEquals("u-9", entry.getAuthor());
        assertEquals(2, entry.getVersion());
    }

    @Test
    public void diskSpaceAndTagCountAreReadBack() throws Exception {
        DiskSpaceXmlCodec disk = new DiskSpaceXmlCodec();
        DiskSpaceInfo space = disk.parse(in(disk.toXml(new DiskSpaceInfo(5000000000L, "http://example.invalid/buy"))));
        assertEquals(5000000000L, space.getDiskSpace());
        assertEquals("http://example.invalid/buy", space.getPurchaseLink());

        Counter count = new Counter();
        count.setCount(31);
        TagInfoXml tags = new TagInfoXml();
        assertEquals(31, tags.fromXml(in(tags.toXml(count))).getCount());
    }

    @Test
    public void checkinLogIsReadBack() throws Exception {
        ChangeRecord record = new ChangeRecord();
        record.setModified(new Date(1700000000000L));
        record.setPath("alice");
        record.setDisplayName("Alice A.");
        record.setChecksum("fixed the shop");
        record.setRevision(42);
        ValueItem<ChangeRecord[]> logs = new ValueItem<ChangeRecord[]>();
        logs.setValue(new ChangeRecord[] { record });
        CheckinLogXml xml = new CheckinLogXml();

        ValueItem<ChangeRecord[]> read = xml.fromXml(in(xml.toXml(logs)));

        assertEquals(1, read.getValue().length);
        ChangeRecord r = read.getValue()[0];
        assertEquals(1700000000000L, r.getModified().getTime());
        assertEquals("alice", r.getPath());
        assertEquals("Alice A.", r.getEffectiveName());
        assertEquals("fixed the shop", r.getChecksum());
        assertEquals(42, r.getRevision());
    }

    @Test
    public void aCutOffCheckinLogReadsAsAnError() throws Exception {
        ChangeRecord record = new ChangeRecord();
        record.setModified(new Date(1700000000000L));
        record.setPath("alice");
        record.setRevision(42);
        ValueItem<ChangeRecord[]> logs = new ValueItem<ChangeRecord[]>();
        logs.setValue(new ChangeRecord[] { record });
        CheckinLogXml xml = new CheckinLogXml();
        String text = xml.toXml(logs);

        ValueItem<ChangeRecord[]> read = xml.fromXml(in(text.substring(0, text.length() / 2)));

        assertNull(read.getValue());
        assertTrue(read.getLabel() != null && read.getLabel().length() > 0);
    }
}
