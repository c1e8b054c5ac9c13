/*
 * Pairs a log message with a flag that marks whether the source is Bizagi. Both fields are final.
 */
package app.importer3;

import app.report.LogMessage;

class ImportSource {
	public final LogMessage diagram;
	public final boolean fromBizagi;
	
	public ImportSource(LogMessage diagram, boolean fromBizagi) {
		this.diagram = diagram;
		this.fromBizagi = fromBizagi;
	}
}
