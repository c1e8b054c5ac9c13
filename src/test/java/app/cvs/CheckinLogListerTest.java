package app.cvs;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.checkin.serial.CheckinLog;

public class CheckinLogListerTest {

    private static final String[] LOG = {"RCS file: /repo/models/Shop/Shop.vpp,v", "Working file: Shop.vpp", "head: 1.3",
        "symbolic names:", "\tvptw_version_2: 1.3", "\tvptw_version_1: 1.1", "keyword substitution: b", "description:",
        "----------------------------", "revision 1.3", "date: 2026-12-13 12:03:06 +0000;  author: bob;  state: Exp;", "second",
        "----------------------------", "revision 1.2", "date: 2026-12-13 12:00:00 +0000;  author: ann;  state: Exp;", "untagged",
        "----------------------------", "revision 1.1", "date: 2026-12-13 11:49:36 +0000;  author: ann;  state: Exp;", "first import",
        "============================================================================="};

    /** The check-in log of a checked-out project lists its tagged versions, oldest first. */
    @Test
    public void listsTheTaggedVersionsOfTheWorkingProject() {
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> method.getName().equals("listRevisions") ? LOG : null);
        CheckinLogLister lister = new CheckinLogLister(new CvsProvider(client, null));
        BranchItem project = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "models/Shop", "Shop.vpp"));
        project.setLocalPath("work/Shop.vpp");
        assertEquals(null, lister.listCheckinLogs(project).getEntries());

        project.setDirty(true);
        CheckinLog[] logs = lister.listCheckinLogs(project).getEntries();
        assertEquals(2, logs.length);
        assertEquals(1, logs[0].getVersion());
        assertEquals("ann", logs[0].getUserName());
        assertEquals("first import", logs[0].getDescription().trim());
        assertEquals(2, logs[1].getVersion());
        assertEquals("bob", logs[1].getUserName());
    }
}
