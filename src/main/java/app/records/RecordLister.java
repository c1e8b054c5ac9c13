package app.records;

import java.io.IOException;
import java.io.OutputStream;

import app.model.RecordEntry;
import app.project.Project2;
import app.project.ProjectFile;
import app.ui.ItemPersistence;

/**
 * The recorded voices of a project: the sound of a voice is kept in the project's file store as
 * "voices/<id>.voice".
 */
public class RecordLister {

	private final RecordEntry record;
	private final Project2 project;

	public RecordLister(RecordEntry record, Project2 project) {
		this.record = record;
		this.project = project;
	}

	/** The file the voice's sound is kept in. */
	public static String fileNameOf(RecordEntry record) {
		return "voices/" + record.getId() + ".voice";
	}

	/** The sound of the voice, to be written out; writing fails where the project keeps none. */
	public ItemPersistence build() {
		return new ItemPersistence() {
			public void write(OutputStream out) throws IOException {
				ProjectFile file = project == null ? null : project.getFileStore().getFile(fileNameOf(record));
				byte[] sound = file == null ? null : file.getBytes();
				if (sound == null) {
					throw new IOException("No recording of voice " + record.getId());
				}
				out.write(sound);
			}
		};
	}
}
