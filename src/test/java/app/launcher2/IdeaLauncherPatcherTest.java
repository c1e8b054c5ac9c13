package app.launcher2;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IdeaLauncherPatcherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void addsThePluginJarToTheLaxClassPathOnce() throws Exception {
        File home = folder.newFolder("idea");
        File lax = new File(home, "bin/idea.lax");
        lax.getParentFile().mkdirs();
        String sep = System.getProperty("line.separator");
        Files.write(lax.toPath(), ("lax.class.path=../lib/idea.jar" + sep + "lax.main.class=Main" + sep).getBytes("UTF-8"));
        new IdeaLauncherPatcher(home.getPath()).patch();
        new IdeaLauncherPatcher(home.getPath()).patch();
        assertEquals("lax.class.path=../lib/idea.jar" + File.pathSeparator + "../plugins/sdeIJ/lib/vpsdeij.jar" + sep
                + "lax.main.class=Main" + sep, new String(Files.readAllBytes(lax.toPath()), "UTF-8"));
    }

    @Test
    public void addsThePluginJarToTheMacInfoPlistOnce() throws Exception {
        File home = folder.newFolder("idea");
        new File(home, "bin").mkdirs();
        File plist = new File(home, "Contents/Info.plist");
        plist.getParentFile().mkdirs();
        Files.write(plist.toPath(), "<string>$APP_PACKAGE/lib/idea.jar:$APP_PACKAGE/lib/boot.jar</string>\n".getBytes("UTF-8"));
        new IdeaLauncherPatcher(home.getPath()).patch();
        new IdeaLauncherPatcher(home.getPath()).patch();
        assertEquals("<string>$APP_PACKAGE/lib/idea.jar:$APP_PACKAGE/plugins/sdeIJ/lib/vpsdeij.jar" + File.pathSeparator
                + "$APP_PACKAGE/lib/boot.jar</string>\n", new String(Files.readAllBytes(plist.toPath()), "UTF-8"));
    }
}
