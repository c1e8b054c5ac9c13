package app.branch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.vcs.model.ConnectionSettings;

public class CvsRepositoryDialogTest {

    @Test
    public void storedSettingsGiveTheCvsRootWithTheirConnectionType() {
        ConnectionSettings settings = new ConnectionSettings();
        settings.setSalt("bob");
        settings.setHost("ext");
        settings.setUser("cvs.example.org");
        settings.setPort("/repo/");
        CvsRepositoryDialog dialog = new CvsRepositoryDialog(settings);
        assertEquals(":ext:bob@cvs.example.org:/repo", dialog.getConnectionInfo().toCvsString());
    }

    @Test
    public void builtSettingsKeepTheConnectionType() {
        ConnectionSettings settings = new ConnectionSettings();
        settings.setSalt("bob");
        settings.setHost("ext");
        settings.setUser("cvs.example.org");
        settings.setPort("/repo/");
        assertEquals("ext", new CvsRepositoryDialog(settings).buildRepository().getHost());
    }
}
