package app.teamwork;

import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

import app.checkin.serial.ProjectUpdateResult;

public class UpdateConfirmerTest {

    /** An update for which the server sent no candidate project file is not confirmed. */
    @Test(timeout = 5000)
    public void anUpdateWithNoServerProjectFileIsNotConfirmed() {
        ProjectUpdateResult result = new ProjectUpdateResult();
        result.setChildren(new File[0]);

        assertNull(new UpdateConfirmer().confirmUpdate(null, result, null));
    }
}
