/*
 * Runnable passed to the model tree that re-runs validateInput(false) with no message.
 */
package app.alvotor.importer2;

class ExportDialogRefreshTask implements Runnable {
	final AlvotorExportDialog dialog;
	
	ExportDialogRefreshTask(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run(){
		dialog.validateInput(false);			
	}
}
