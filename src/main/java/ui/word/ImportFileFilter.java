package ui.word;

/**
 * The import dialog's file filter: the same .docx filter as the export dialog's.
 */
class ImportFileFilter extends ExportFileFilter {

	ImportFileFilter(ImportDialog dialog) {
		super(dialog);
	}
}
