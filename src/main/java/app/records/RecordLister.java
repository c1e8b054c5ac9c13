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

	/** The lister of the voices recorded for an element (the element itself where it is a voice). */
	public RecordLister(app.model.ModelElement3 element, Project2 project) {
		this(element instanceof RecordEntry ? (RecordEntry) element : null, project);
	}

	/** True where this machine has a line to record sound from (a microphone). */
	public static boolean isAvailable() {
		javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(16000f, 16, 1, true, false);
		return javax.sound.sampled.AudioSystem.isLineSupported(
				new javax.sound.sampled.DataLine.Info(javax.sound.sampled.TargetDataLine.class, format));
	}

	/** The voices recorded for the element: the ids of its "voices" property, as a diagram keeps them. */
	public RecordEntry[] listRecords(app.model.ModelElement3 element) {
		return recordsOf(element.getModelPropertyAsString("voices"), element.getModelRepository());
	}

	/**
	 * The voices recorded for a diagram: the diagram keeps their ids in its "voices" property,
	 * separated by ';', and its model repository holds them; ids it no longer holds are skipped.
	 */
	public static RecordEntry[] getRecords(app.diagram.Diagram2 diagram) {
		return recordsOf(diagram.getStringProperty("voices"), diagram.getModelRepository());
	}

	private static RecordEntry[] recordsOf(String ids, app.model.ModelRepository2 repository) {
		java.util.List<RecordEntry> records = new java.util.ArrayList<RecordEntry>();
		if (ids != null && repository != null) {
			for (String id : ids.split(";")) {
				app.model.ModelElement3 voice = id.length() == 0 ? null : repository.getModelElementById(id);
				if (voice instanceof RecordEntry) {
					records.add((RecordEntry) voice);
				}
			}
		}
		return records.toArray(new RecordEntry[records.size()]);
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
