/*
 * Runnable that reruns RibbonBandTabFilter.refreshBandVisibility once posted to the Swing event
 * thread.
 */
package app.diagram11;

class BandRefreshTask2 implements Runnable {

	final RibbonBandTabFilter owner;

	BandRefreshTask2(RibbonBandTabFilter owner) {

		this.owner = owner;

	}

	@Override
	public void run() {

		owner.refreshBandVisibility();

	}

}
