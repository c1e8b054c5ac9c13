/*
 * One-shot timer action that runs after the pointer has rested on a row. It passes the selected
 * ShareContent to handleHoverItem, but only while the owner's state is a SelriTiaTopicsPanel.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HoverDelayListener implements ActionListener {

        final ListHoverAdapter motionAdapter;

		HoverDelayListener(ListHoverAdapter hoverAdapter) {
            motionAdapter = hoverAdapter;
        }

        @Override public void actionPerformed(ActionEvent ae) {
            // Nulling the shared reference lets the next mouseMoved create a fresh timer instead
            // of restarting this spent one.
            motionAdapter.list.hoverTimer = null;
            if(motionAdapter.list.owner.state instanceof SelriTiaTopicsPanel)
            {
                Object obj = motionAdapter.list.getSelectedValue();
                if(obj instanceof ShareContent) {
                    ShareContent data = (ShareContent) obj;
                    motionAdapter.handleHoverItem(data);
                }
            }
        }
    }
