package clearcase;

import java.io.File;

import app.checkin.serial.ProjectInfo;
import app.commit.ItemFactory;
import app.tree5.FileUtils;
import app.vcs.model.RemoteItem;

/**
 * Exports the project file of a given version into a temporary directory.
 */
public class ClearCaseExporter implements ItemFactory {

    private final ClearCaseVcs owner;

    /**
     * Creates a fully initialized exporter.
     */
    public ClearCaseExporter(ClearCaseVcs vcs) {
        this.owner = vcs;
    }

    @Override
	public ProjectInfo createItem(RemoteItem i, int version, boolean tip) {
        // A new temporary directory is created per call and not removed here.
        File temp = FileUtils.createTempDirectory("vptwcc");
        File vpp = owner.exportFile(i, temp, "vpp", version);
        ProjectInfo info = new ProjectInfo();
        // When export fails the info is returned empty, with no file and no version set.
        if (vpp != null) {
            info.setFile(vpp);
            info.setVersion(version);
        }
        return info;
    }
}
