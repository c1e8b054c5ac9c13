package app.notifications.ui;

import com.vp.selritia.model.TWKTopicReply;

/**
 * Interface that defines the callbacks for panels attached to the {@link SharePanel}
 * class.
 * 
 */
public interface SharePanelListener {

    /**
     * Handles the attaching of the listener to the given {@link SharePanel}.
     * 
     * @param panel the target panel the listener is being attached to
     */
    void onAttached(SharePanel panel);
    
    /**
     * Handles the removal of the listener from the given {@link SharePanel}.
     * 
     * @param panel the target panel the listener is being detached from
     */
    void onDetached(SharePanel panel);
    
    /**
     * These three callbacks reach only the currently attached listener. SharePanel skips them when
     * none is attached.
     */
    void onReplies(TWKTopicReply[] replies);
    
    void onActivate();
    
    void onDeactivate();
}
