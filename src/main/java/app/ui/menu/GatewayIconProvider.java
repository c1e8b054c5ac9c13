/*
 * Supplies the icons for the gateway Type property item that GatewayMenu adds: getIcon maps a
 * gateway type value to an icon resource loaded through IconLoader, and the two property callbacks
 * do nothing.
 */
package app.ui.menu;

import javax.swing.Icon;

import app.altalix.IconLoader;
import app.model.ModelElement3;
import app.dependents.ModelPropertyListener;

class GatewayIconProvider implements ModelPropertyListener {
	final GatewayMenu owner;
	GatewayIconProvider(GatewayMenu owner) {
		super();
		this.owner = owner;
	}
	public Icon getIcon(final String propertyValue) {
		String resource = null;
		if ("BPGatewayDataBasedXOR".equals(propertyValue)) {
			resource = "icons/JALTATOR/diagram/bpmn/GatewayExDescMergeDataBased.png";
		} else if ("BPGatewayEventBasedXOR".equals(propertyValue)) {
			resource = "icons/JALTATOR/diagram/bpmn/GatewayExDecMergeEventBased.png";
		} else if ("BPGatewayOR".equals(propertyValue)) {
			resource = "icons/JALTATOR/diagram/bpmn/GatewayInclusiveDecMergeOr.png";
		} else if ("BPGatewayComplex".equals(propertyValue)) {
			resource = "icons/JALTATOR/diagram/bpmn/GatewayComplexDecMerge.png";
		} else if ("BPGatewayAND".equals(propertyValue)) {
			resource = "icons/JALTATOR/diagram/bpmn/GatewayParallelForkJoin.png";
		} else {
			resource = "icons/JALTATOR/diagram/bpmn/GatewayExDescMergeDataBased.png";
		}
		return IconLoader.load(resource);
	}
    /**
     * Property changes need no handling here, so both callbacks are empty.
     */
    public void propertyRemoved(ModelElement3 arg0, String arg1, ModelElement3 arg2) {
    }
    public void propertyAdded(ModelElement3 arg0, String arg1, ModelElement3 arg2) {
    }
}
