/*
 * Asks whether an existing file should be overwritten and offers Yes, Yes to all, No and No to
 * all. Yes and No go through onOk and onCancel, while the two "to all" buttons go through
 * YesToAllListener and NoToAllListener, which write the package-visible result field directly.
 * Every button path sets result, deactivates the dialog and closes it; callers then read
 * getResult.
 */
package app.instant.preview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import app.dialog.BaseDialog;
import app.dialog.DialogButton;

public class OverwriteDialog extends BaseDialog {

	public static final DialogButton YES_TO_ALL = new DialogButton(messages.translate("Yes to all"),
            'a', new YesToAllListener(), false, false);
	public static final DialogButton NO_TO_ALL = new DialogButton(messages.translate("No to all"),
            'o', new NoToAllListener(), false, false);

	/**
	 * The "to all" codes, 100 and 200, differ from the single answers, 0 and 1, so a caller can
	 * tell the two kinds of answer apart.
	 */
	public static final int RESULT_YES = 0;
	public static final int RESULT_NO = 1;
	public static final int RESULT_YES_TO_ALL = 100;
	public static final int RESULT_NO_TO_ALL = 200;
	private static final long serialVersionUID = 4770201645431426877L;

	/**
	 * Starts at 0, the value of RESULT_YES, until a button path sets it.
	 */
	int result;
	private File file;

    public OverwriteDialog(File file) {
		super(null, null, new DialogButton[] { YES_BUTTON, YES_TO_ALL,
				NO_BUTTON, NO_TO_ALL }, new Object[] { file });
	}

	@Override
	protected void applyArguments(Object[] savedElements) {
        this.file = (File) savedElements[0];
	}

	public Component createMessagePanel() {
		JPanel panel = new JPanel(new BorderLayout(10, 0));
		// The message is the quoted absolute path followed by the translated question, whose text
		// begins with a space.
		JLabel filenameLabel = new JLabel( "\"" + file.getAbsolutePath() + 
                "\"" + messages.translate(" already exists, do you want to overwrite it?") );
		panel.add(new JLabel(UIManager.getIcon("OptionPane.questionIcon")),
                BorderLayout.WEST);
		panel.add(filenameLabel);
		return panel;
	}

	@Override
	protected void onOk() {
		setActive(false);
		this.result = RESULT_YES;
		closeDialog();
	}

	@Override
	protected int getButtonSpacing() {
		return 10;
	}

	@Override
	protected void onCancel() {
		setActive(false);
		this.result = RESULT_NO;
		closeDialog();
	}

	@Override
	public void setActive(boolean value) {
		super.setActive(value);
	}

	/**
	 * No button is narrower than the preferred width of the "Yes to all" button.
	 */
	protected int getMinimumButtonWidth() {
		return getButton(YES_TO_ALL).getPreferredSize().width;
	}

	public int getResult() {
		return this.result;
	}

}
