package app.teamwork3;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import app.vcs.sync.Credentials;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/** The merge request carries the values that the merge task puts into its Credentials. */
public class MergeProjectRequestTest {

    @Test
    public void requestCarriesProjectsAndRevisionRange() throws Exception {
        Credentials credentials = new Credentials();
        credentials.setUser("P-from");
        credentials.setPassword("P-to");
        credentials.setStart(3);
        credentials.setEnd(9);
        credentials.setSelected(true);
        credentials.setIndex(7);

        String xml = new MergeProjectRequest().toXmlString(credentials);
        XmlElement info = new XmlDocument2().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getRootElement();

        assertEquals("MergeProjectInfo", info.getName());
        assertEquals("P-from", info.getAttribute("fromProjectId"));
        assertEquals("P-to", info.getAttribute("toProjectId"));
        assertEquals(3, info.getIntAttribute("fromVersion"));
        assertEquals(9, info.getIntAttribute("toVersion"));
        assertEquals("true", info.getAttribute("isAllVersionExcludeMerged"));
        assertEquals(7, info.getIntAttribute("isAllVersionExcludeMergedMaxRevision"));
    }
}
