package app.cvs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.checkin.serial.CheckUpdateInfo;

public class CvsUpdateCheckerTest {

    private static final String[] LOG = {"", "RCS file: /repo/models/Shop/Shop.vpp,v", "Working file: Shop.vpp", "head: 1.2",
        "branch:", "locks: strict", "access list:", "symbolic names:", "\tvptw_version_2: 1.2", "\tvptw_version_1: 1.1",
        "keyword substitution: b", "total revisions: 2;\tselected revisions: 2", "description:", "----------------------------",
        "revision 1.2", "date: 2026-12-13 12:03:06 +0000;  author: ann;  state: Exp;  lines: +1 -1;", "v2",
        "----------------------------", "revision 1.1", "date: 2026-12-13 11:49:36 +0000;  author: ann;  state: Exp;",
        "first import", "============================================================================="};

    @Test
    public void findsTheNewestTaggedVersionOfTheWorkingProject() {
        final List<String> logged = new ArrayList<String>();
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> {
                logged.add((String) args[1]);
                return LOG;
            });
        CvsUpdateChecker checker = new CvsUpdateChecker(new CvsProvider(client, null));
        BranchItem project = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "models/Shop", "Shop.vpp"));
        File local = new File("work", "Shop.vpp");
        project.setLocalPath(local.getPath());
        project.setRevisionNumber(1);

        CheckUpdateInfo info = checker.checkForUpdate(project);
        assertEquals(true, info.hasUpdate());
        assertEquals(2, info.getNewVersion());
        assertEquals(new File(new File("work", "CVSWorking"), "Shop.vpp").getAbsolutePath(), logged.get(0));
        project.setRevisionNumber(2);
        assertEquals(false, checker.checkForUpdate(project).hasUpdate());

        // A tag (kind 2) is fixed at its version 1 and the server is not asked.
        project.setBranchName("release1");
        project.setRevision(2);
        assertEquals(1, checker.checkForUpdate(project).getNewVersion());
        assertEquals(2, logged.size());
    }
}
