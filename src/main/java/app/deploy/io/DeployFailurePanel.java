/*
 * Swing panel shown after a failed deployment. It holds an icon and a message at the top, the
 * collected deploy output in a read-only scrolling text area, and a right-aligned Close button at
 * the bottom. All content is built once in the constructor from the given DeployInfoDialog. That
 * dialog's deploy info supplies the text, and its dismiss method is what the Close button reaches
 * through CloseListener.
 */
package app.deploy.io;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class DeployFailurePanel extends JPanel
{
    private JPanel buildPanel;

    private JButton closeButton;

    private JLabel messageLabel;

    private JPanel labelPanel;

    private JPanel textPanel;

    private JTextArea textArea;

    private JPanel contentPanel;

    private JScrollPane scrollPane;

    /**
     * Supplies the deploy output and receives the dismiss call. buildUi dereferences it, so it
     * must be non-null when the panel is constructed.
     */
    private DeployInfoDialog listener = null;

    public DeployFailurePanel(DeployInfoDialog listener)
    {
        this.listener = listener;
        // buildUi reads the dialog, so the field has to be assigned first.
        buildUi();
    }

    public JButton getCloseButton()
    {
        return closeButton;
    }

    private void buildUi()
    {
        buildPanel = new JPanel();
        closeButton = new JButton();
        contentPanel = new JPanel();
        textPanel = new JPanel();
        scrollPane = new JScrollPane();
        textArea = new JTextArea();
        labelPanel = new JPanel();
        messageLabel = new JLabel();
        //======== this ========
        textArea.setEditable(false);
        setLayout(new BorderLayout());
        //======== buildPanel ========
        {
            buildPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

            //---- closeButton ----
            closeButton.setText("Close");
            buildPanel.add(closeButton);
        }
        add(buildPanel, BorderLayout.SOUTH);
        //======== contentPanel ========
        {
            contentPanel.setLayout(new BorderLayout(10, 10));
            // Leaves a 10-pixel margin on all four sides around the message and the text.
            contentPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10,  10)));
            //======== textPanel ========
            {
                textPanel.setLayout(new BorderLayout());
                //---- textArea ----
                scrollPane.setViewportView(textArea);
                textPanel.add(scrollPane, BorderLayout.CENTER);
            }
            contentPanel.add(textPanel, BorderLayout.CENTER);
            //======== labelPanel ========
            {
                labelPanel.setLayout(new BorderLayout());
                // Only the height of 45 takes effect here; in the NORTH slot of a BorderLayout,
                // the width is stretched to the panel's width.
                labelPanel.setPreferredSize(new Dimension(10, 45));
                labelPanel.add(messageLabel, BorderLayout.CENTER);
            }
            contentPanel.add(labelPanel, BorderLayout.NORTH);
        }
        add(contentPanel, BorderLayout.CENTER);
        //===========================

        closeButton.addActionListener(new CloseListener(this));

        messageLabel.setIcon(DeployInfoDialog.getInformationIcon());
        messageLabel.setText("Deployment failed! Please see the information below.");

        textArea.setText(listener.getDeployInfo().getOutput());
        // Moves the caret to the start so the scroll pane shows the beginning of the output rather
        // than its end.
        textArea.setCaretPosition(0);
    }

    protected void close()
    {
        if (listener != null)
        {
            listener.dismiss();
        }
    }
}
