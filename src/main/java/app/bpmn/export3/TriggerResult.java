/*
 * Pair returned by the trigger and result writers: kind, detail.
 */
package app.bpmn.export3;

public class TriggerResult {
	public final String kind;
	public final String detail;

	public TriggerResult(String kind, String detail) {
		this.kind = kind;
		this.detail = detail;
	}
}
