package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import app.model8.BaseItem;
import app.vcs.sync.ItemSource;
import app.vcs.sync.Permission2;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.ProjectSettings;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/** A project's settings go out as ProjectStruct XML, and the server's reply is read back. */
public class ProjectXmlCodecTest {

    @Test
    public void settingsAreWrittenAndTheReplyIsRead() throws Exception {
        ProjectSettings ps = new ProjectSettings();
        ps.setName("Shop");
        ps.setTitle("Shop");
        ps.setDescription("the shop");
        ps.setLocked(true);
        Permission2 commit = new Permission2("Commit");
        commit.setGranted(true);
        ItemSource group = new ItemSource();
        group.setId("g-1");
        group.setName("Designers");
        PermissionSet groupRights = new PermissionSet(group);
        groupRights.setPermissions(new Permission2[] {commit, new Permission2("Update project")});
        ps.setItems(new PermissionSet[] {groupRights});

        String xml = new ProjectXmlCodec().toXml(ps, "http://server/");
        XmlElement struct = new XmlDocument2().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")))
                .getRootElement();
        assertEquals("ProjectStruct", struct.tagName());
        assertEquals("Shop", struct.getAttribute(ProjectXmlCodec.NAME));
        assertEquals("Shop", struct.getAttribute(ProjectXmlCodec.RELATIVE_PROJ_DIR));
        assertEquals("the shop", struct.getAttribute(ProjectXmlCodec.DESCRIPTION));
        assertEquals("true", struct.getAttribute(ProjectXmlCodec.ENABLE_TASIFIER));
        XmlElement groupInfo = struct.getChild(ProjectXmlCodec.PROJECT_USER_GROUP_INFO);
        assertEquals("g-1", groupInfo.getChild(ProjectXmlCodec.USER_GROUP_INFO).getAttribute(ProjectXmlCodec.ID));
        XmlElement right = groupInfo.getChild(ProjectXmlCodec.USER_RIGHT_INFO, 0);
        assertEquals("Commit", right.getAttribute(ProjectXmlCodec.KEY));
        assertEquals("true", right.getAttribute(ProjectXmlCodec.ENABLE));
        assertEquals("false", groupInfo.getChild(ProjectXmlCodec.USER_RIGHT_INFO, 1).getAttribute(ProjectXmlCodec.ENABLE));

        BaseItem reply = new ProjectXmlCodec().fromXml(new ByteArrayInputStream(
                "<GeneralServerResult errorMessage=\"Project exists\" success=\"false\"/>".getBytes("UTF-8")));
        assertEquals("Project exists", reply.getLabel());
        assertFalse(reply.isEnabled());
    }
}
