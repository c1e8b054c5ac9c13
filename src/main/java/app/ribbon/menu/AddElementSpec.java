package app.ribbon.menu;

/**
 * The keys of a user story tab's References band: the band, its Open, Add References, Details and
 * Referenced By buttons, and the entries of the Add References pop-up (file, folder, URL, diagram,
 * shape, model element).
 */
public class AddElementSpec {
	public final String bandId;
	public final String openKey;
	public final String addReferencesKey;
	public final String fileKey;
	public final String folderKey;
	public final String urlKey;
	public final String diagramKey;
	public final String shapeKey;
	public final String modelElementKey;
	public final String detailsKey;
	public final String referencedByKey;

	public AddElementSpec(final String bandId, final String openKey, final String addReferencesKey,
			final String fileKey, final String folderKey, final String urlKey, final String diagramKey,
			final String shapeKey, final String modelElementKey, final String detailsKey,
			final String referencedByKey) {
		this.bandId = bandId;
		this.openKey = openKey;
		this.addReferencesKey = addReferencesKey;
		this.fileKey = fileKey;
		this.folderKey = folderKey;
		this.urlKey = urlKey;
		this.diagramKey = diagramKey;
		this.shapeKey = shapeKey;
		this.modelElementKey = modelElementKey;
		this.detailsKey = detailsKey;
		this.referencedByKey = referencedByKey;
	}
}
