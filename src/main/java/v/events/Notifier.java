/*
 * Contract for sending int-pair, string-pair and done notifications, setting the source element,
 * and clear().
 */
package v.events;

import app.model3.ModelElement2;

public interface Notifier {
	void notifyIntPair(int x, int y);
	void notifyStringPair(String x, String y);	
	void notifyDone();
	void setSource(ModelElement2 source);
	void clear();
}
