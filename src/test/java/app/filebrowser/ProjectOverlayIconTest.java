package app.filebrowser;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.FileRepository;

public class ProjectOverlayIconTest {

	@Test
	public void showsTheUpdatedOverlayOnceAFileOfTheProjectHasAnAction() {
		FileRepository project = new FileRepository("overlay-" + System.nanoTime());
		FileNode file = new FileNode(false);
		file.setParent(project);
		assertNull(new ProjectOverlayIcon(project).overlayIcon);

		file.addAction(new FileAction('C'));
		assertSame(OverlayIcon.updatedIcon, new ProjectOverlayIcon(project).overlayIcon);
	}
}
