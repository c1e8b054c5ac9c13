package diagram.share;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import app.format.panel.ButtonBar;
import app.layout.ConstraintBuilder;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.license3.LicenseManager;
import app.util.UiScale;
import app.widgets.WatermarkNote;

/**
 * Create the session form
 */
public class ShareSession extends BaseDialog2 {

    /**
     * The message field.
     */
    private InviteForm messageField;
    
    /**
     * @return the messageField
     */
    public final InviteForm getMessageField() {
        // Set in the constructor, so non-null once construction finishes.
        return messageField;
    }

    /**
     * Handles sending and lays out additional form parts.
     */
    final ShareHandler listener;

    /**
     * @return the message
     */
    public final String getMessage() {
        return messageField.getNote();
    }


    /**
     * @param listener
     * @throws app.teamwork3.InvalidSessionException
     *
     */
    protected ShareSession( ShareHandler listener ) throws app.teamwork3.InvalidSessionException {
        // Must be set before the prompt below, which reads its label text.
        this.listener = listener;

        // Create the layout manager
        setLayout(new GridBagLayout());
        setBorder( UiScale.getInstance().createBorder( 10, 15, 10, 15));

        // Create the constraints
        ConstraintBuilder builder = ConstraintBuilder.create();
        builder.direction(0);
        builder.insets(3, 0, 3, 0);

        // Build the prompt
        JLabel prompt = new JLabel(this.listener.getLabelText());
        add(prompt, builder);

        // Add the input form
        messageField = new InviteForm("");
        // The 25-px bottom inset separates the invitee field from the message label.
        add(messageField.getPanel(), builder.nextRow().reset().fillHorizontal().insets(3, 0, 25, 0));

        JLabel optional = new JLabel(LanguageManager.getInstance().translate("Message (optional)"));
        add(optional, builder.nextRow());

        // Add the message area
        JScrollPane field = messageField.getScrollPane();
        // The message area starts at 550x150 scaled and, with weightY 1, takes any extra height.
        field.setPreferredSize(UiScale.getInstance().scaleSize(new Dimension(550, 150)));
        add(field, builder.nextRow().reset().weightX(1.0).weightY(1.0).fillBoth().insets(3, 0, 15, 0));

        // The evaluation note is added only for license type 2.
        if (LicenseManager.getInstance().getLicenseType() == 2) {
            WatermarkNote note = new WatermarkNote("The capability to browse diagram is only available to licensed version. Because you are using an evaluation copy of Northwind Modeler, an evaluation watermark will be added to this diagram when being viewed in SelriTia.");
            // Width matches the 550 scaled px of the message area.
            note.setSize(UiScale.getInstance().scale(550), 0);

            // Add the evaluation note
            add(note, builder.nextRow().reset().weightX(1.0).fillHorizontal());
        }
        JButton continueButton = new JButton(LanguageManager.getInstance().translate("Send Invitation Email"));
        // Sending closes the dialog only when the handler's confirmSend accepts.
        continueButton.addActionListener(new SendInvitationListener(this));


        // Create the cancel button
        JButton cancel = new JButton(LanguageManager.getInstance().translate("Cancel"));

        cancel.addActionListener(new CancelInvitationListener(this));

        // Create the button bar
        ButtonBar buttons = new ButtonBar();
        buttons.addItem( cancel );
        buttons.addItem( ButtonBar.FILLER );

        // Setup the constraints
        builder.direction(1);

        // Glue with weightX 1 fills the first column, pushing both buttons to the right.
        add(Box.createGlue(), builder.nextRow().reset().weightX(1.0));
        add(continueButton, builder.nextColumn());
        add(cancel, builder.nextColumn().insets(3, 10, 3, 0));

        setCancelButton(cancel);
        // Called last, so handler rows continue from the builder's current position below the
        // buttons; an InvalidSessionException here aborts construction.
        this.listener.layoutForm(this,builder);
    }

    /**
     * Check the data entry.
     *
     * @return TRUE if the data if valid, else FALSE.
     */
    public boolean isInputValid() {
        // Validity is left entirely to the invite form.
        return ( messageField.validateInput() );
    }

    /**
     * Return the list of possible recipients.
     *
     * @return An array of recipient names.
     */
    public String[] getRecipients() {
        return ( messageField.getInviteeNames() );
    }

} // end ShareSession class
