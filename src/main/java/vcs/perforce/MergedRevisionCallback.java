package vcs.perforce;

import java.io.File;

import app.vcs.model.ItemListener2;
import app.vcs.model.RemoteItem;

/**
 * Rewrites the prop file of each merged project with the server version of the project it was
 * merged from.
 */
public class MergedRevisionCallback implements ItemListener2 {

	private final MergedRevisionStorer storer;

	private final String fromFileName;

	private final boolean withComments;

	public MergedRevisionCallback(MergedRevisionStorer storer, String fromFileName, boolean withComments) {
		this.storer = storer;
		this.fromFileName = fromFileName;
		this.withComments = withComments;
	}

	public void onItem(RemoteItem item) {
		PerforceFile file = (PerforceFile) item;
		File propertyFile = storer.context.getFileWithExtension(new File(file.getLocalPath()), file.getDisplayName(), "prop");
		PropertyFileReader reader = new PropertyFileReader();
		reader.read(propertyFile);
		storer.setServerVersion(reader, fromFileName, file.getLocation().getConnection(), file.getLocation().getFullPath());
		storer.storeProperties(file, reader, propertyFile, withComments);
	}
}
