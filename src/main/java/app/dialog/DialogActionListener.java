package app.dialog;

import java.util.EventListener;

/** Told when a {@link DialogButton} of a {@link BaseDialog} is pressed. */
public interface DialogActionListener extends EventListener {

	void actionPerformed(DialogActionEvent event);
}
