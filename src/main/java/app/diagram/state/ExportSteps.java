package app.diagram.state;

/**
 * The progress steps that every document generation takes before its generator's own steps:
 * exporting the project and preparing its images.
 */
public final class ExportSteps {

	private static final int EXPORT_PROJECT = 1;

	private static final int PREPARE_IMAGES = 1;

	private ExportSteps() {
	}

	public static int count() {
		return EXPORT_PROJECT + PREPARE_IMAGES;
	}
}
