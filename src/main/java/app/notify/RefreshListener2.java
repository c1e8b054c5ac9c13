package app.notify;

import com.vp.selritia.model.TWKSelritiaRefreshResultData;

/**
 * Interface for hooking into the polling thread to process project data.
 */
public interface RefreshListener2 {
	/**
	 * Called on the poller thread for each non-null refresh result that did not need a reload.
	 */
	void onRefresh(TWKSelritiaRefreshResultData refreshData);
}
