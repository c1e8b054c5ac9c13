/*
 * Callback that receives a notification detail once it has been loaded.
 */
package app.notification;

import com.vp.selritia.model.TWKNotificationDetail;

public interface DetailListener {
	void onDetailLoaded(TWKNotificationDetail detail);
}
