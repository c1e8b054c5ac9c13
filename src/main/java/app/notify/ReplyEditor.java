/*
 * Abstract reply box that starts as a single hint area and, when clicked, expands into a form with
 * a recipient picker, the text area, an attachment list and Post and Cancel buttons. setExpanded
 * rebuilds the component tree in both directions and lays out the parent chain again, driven by
 * mouse clicks, keys and the two buttons. Posting checks the recipients and the text, uploads each
 * attached file through the session, then sends the reply with upload ids, anchor bounds, parent
 * reply id and recipient ids while the poller is held idle. Subclasses supply the topic, anchor,
 * parent reply and user index, and decide how the returned replies are shown.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;
import com.vp.selritia.model.TWKSelritiaPostReplyResultData;
import com.vp.selritia.model.TWKTopicReply;
import com.vp.task.model.TWKTaskManagerUploadFileResult;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dependents.HoverButton;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ListItem2;
import app.teamwork3.InvalidSessionException;
import app.teamwork3.ServerResponseException;
import app.sync2.TeamworkManager;
import app.widgets.HintTextArea;
import app.format.panel.ButtonBar;
import app.util.IdGenerator;
import app.util.Logger;
import app.util.UiScale;

public abstract class ReplyEditor extends JComponent implements ActionListener, KeyListener, MouseListener {
   /**
    * ReplyScrollWrapper uses this as the base preferred height of the expanded form, scaled from
    * 125 for the display.
    */
   static final int BASE_WIDTH = UiScale.getInstance().scale(125);
   private final HintTextArea textArea;
   /**
    * Package-visible so ReplyScrollWrapper and ReplyTextField can read it; true only while the
    * form is shown.
    */
   boolean expanded = false;
   private FocusRingPanel scrollWrapper;
   private final TeamworkManager session;
   private JPanel recipientPanel;
   private TagField userPicker;
   private final JScrollPane scrollPane;
   private HoverButton postButton;
   private HoverButton cancelButton;
   private JPanel formPanel;
   AttachmentPanel attachmentList;
   /**
    * Preferred height of the attachment list taken right after expanding; the wrapper subtracts it
    * so only growth of the list adds height. With a base of 125, an initial height of 20 and a
    * later list height of 60, the wrapper asks for 125 - 20 + 60 = 165.
    */
   int attachmentHeight = 0;

   protected ReplyEditor(TeamworkManager session) {
      this.session = session;
      this.setLayout(new BorderLayout());
      // ReplyTextField hides its placeholder while the editor is expanded.
      this.textArea = new ReplyTextField(this, this.getPlaceholder());
      this.textArea.setPlaceholderColor(SelritiaPanel.lavenderColor);
      this.textArea.setPlaceholderFont(SelritiaPanel.boldSmallFont);
      this.textArea.setLineWrap(true);
      this.textArea.setWrapStyleWord(true);
      this.textArea.setBorder(null);
      // The text area is detached as its own focus and mouse listener, and this editor is added
      // instead, so a click reaches mouseClicked, which decides about expanding.
      this.textArea.removeFocusListener(this.textArea);
      this.textArea.removeMouseListener(this.textArea);
      this.textArea.addMouseListener(this);
      // The same scroll pane is later moved into formPanel when expanding and handed back to this
      // wrapper when collapsing.
      this.add("Center", this.scrollWrapper = new ReplyScrollWrapper(this, this.scrollPane = new JScrollPane(this.textArea), this.textArea));
      this.setBorder(BorderFactory.createEmptyBorder(0, SelritiaPanel.rowHeight, 0, SelritiaPanel.rowHeight));
   }

   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      // Recursion makes buttons and fields nested in inner panels follow the editor's enabled
      // state.
      this.setChildrenEnabled(this, enabled);
   }

   /**
    * Walks every descendant depth-first; leaf components simply have no children to visit.
    */
   private void setChildrenEnabled(Container container, boolean enabled) {
      int count = container.getComponentCount();

      for(int i = 0; i < count; ++i) {
         Component component = container.getComponent(i);
         component.setEnabled(enabled);
         if (component instanceof Container) {
            this.setChildrenEnabled((Container)component, enabled);
         }
      }

   }

   protected String getPlaceholder() {
      return LanguageManager.getInstance().translate("Click here to reply");
   }

   public void setExpanded(boolean expanded) {
      // Calls that do not change the state do nothing, so no components are built or added twice.
      if (expanded != this.expanded) {
         this.expanded = expanded;
         if (this.expanded) {
            // The wrapper leaves the centre and is re-added inside recipientPanel at row 2, below
            // the "To:" label and the user picker.
            this.remove(this.scrollWrapper);
            this.recipientPanel = new JPanel();
            this.recipientPanel.setOpaque(false);
            this.recipientPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1.0D;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            LanguageManager lang = LanguageManager.getInstance();
            this.recipientPanel.add(new JLabel(lang.translate("To: ")), gbc);
            gbc.gridy++;
            gbc.insets.top = SelritiaPanel.gapSize;
            // The picker offers the authors returned by findAuthors, and searchAuthors supplies
            // its alternate items.
            this.recipientPanel.add(new FocusRingPanel(this.userPicker = new TagField(SelritiaPanel.findAuthors(this.session, this.getTopicKey()), LanguageManager.getInstance().translate("Select users"), null)), gbc);
            this.userPicker.setAlternateItems(SelritiaPanel.searchAuthors(this.session, this.getTopicKey()));
            gbc.gridy++;
            gbc.insets.top = UiScale.getInstance().scale(8);
            this.recipientPanel.add(this.scrollWrapper, gbc);
            // The same constraints object is reused for formPanel: row 0 spans two columns with
            // weighty 1, so the scroll pane takes all spare height.
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = 2;
            gbc.insets.top = 0;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.weighty = 1.0D;
            this.formPanel = new JPanel();
            this.formPanel.setOpaque(false);
            this.formPanel.setLayout(new GridBagLayout());
            this.formPanel.add(this.scrollPane, gbc);
            gbc.gridwidth = 1;
            gbc.gridwidth = 2;
            gbc.weighty = 0.0D;
            gbc.gridy++;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0D;
            // Row 1 holds the attachment list across both columns, with a small scaled bottom gap.
            gbc.insets = UiScale.getInstance().scale(new Insets(0, 0, 3, 0));
            this.attachmentList = new AttachmentPanel();
            this.formPanel.add(this.attachmentList, gbc);
            gbc.gridwidth = 1;
            gbc.weightx = 0.0D;
            // Row 2 puts Post in column 0 at the west edge and Cancel in column 1 at the east
            // edge.
            ++gbc.gridy;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = UiScale.getInstance().scale(new Insets(0, 0, 3, 0));
            this.postButton = new HoverButton(lang.translate("Post"));
            this.postButton.addActionListener(this);
            this.formPanel.add(this.postButton, gbc);
            ++gbc.gridx;
            gbc.anchor = GridBagConstraints.EAST;
            this.cancelButton = new HoverButton(lang.translate("Cancel"));
            this.cancelButton.addActionListener(this);
            this.formPanel.add(this.cancelButton, gbc);
            ButtonBar bbar = new ButtonBar();
            bbar.setButtons(new JComponent[]{this.postButton, this.cancelButton});
            bbar.setMinimumWidth(UiScale.getInstance().scale(75));
            // Minimum sizes are pinned to the preferred sizes so GridBagLayout does not shrink the
            // buttons when space is short.
            this.postButton.setMinimumSize(this.postButton.getPreferredSize());
            this.cancelButton.setMinimumSize(this.cancelButton.getPreferredSize());
            // The wrapper now frames the whole form, not just the scroll pane.
            this.scrollWrapper.setContent(this.formPanel);
            this.add("Center", this.recipientPanel);
            this.textArea.requestFocusInWindow();
            // Preselect the current user as a recipient when possible
            int n = this.findCurrentUserIndex();
            // A result of -1 from indexOfUser skips the preselection, and a null lookup adds
            // nothing.
            if (n != -1) {
               TWKAuthorLookup user = this.findLookupById(n, AssigneeSelectorField.getAuthors(this.session, this.getTopicKey()));
               if (user != null) {
                  this.userPicker.addItem(SelritiaPanel.toAuthor(user));
               }
            }

            // Read after the list is in place; it is the baseline that ReplyScrollWrapper
            // subtracts.
            this.attachmentHeight = this.attachmentList.getPreferredSize().height;
            // Keys are handled only while expanded; the listener is removed again on collapse.
            this.textArea.addKeyListener(this);
         } else {
            // Collapsing clears the text, hands the scroll pane back to the wrapper and puts the
            // wrapper back in the centre.
            this.textArea.setText(null);
            this.scrollWrapper.setContent(this.scrollPane);
            this.remove(this.recipientPanel);
            this.add("Center", this.scrollWrapper);
            this.recipientPanel = null;
            this.textArea.removeKeyListener(this);
         }

         // Layout is redone here and on the grandparent so the height change reaches the
         // containers around this editor.
         this.invalidate();
         this.validate();
         Container container = this.getParent();
         Container node;
         if (container != null && (node = container.getParent()) != null) {
            node.invalidate();
            node.validate();
            this.repaint();
         }

         // The bounds are grown by 10 scaled pixels before scrolling into view; the parent must be
         // a non-null JComponent or the cast and call throw.
         Rectangle viewbounds = this.getBounds();
         viewbounds.height += UiScale.getInstance().scale(10);
         ((JComponent)this.getParent()).scrollRectToVisible(viewbounds);
         // Applies the current enabled state again so the children just created match it.
         this.setEnabled(this.isEnabled());
      }

   }

   protected abstract String getTopicKey();

   /**
    * Linear scan that stops at the first match; a null or empty list, or no match, gives null.
    */
   public TWKAuthorLookup findLookupById(int id, TWKAuthorLookup[] list) {
      TWKAuthorLookup found = null;
      if (list != null && list.length > 0) {
         int n = list.length;

         for(int i = 0; found == null && i < n; ++i) {
            TWKAuthorLookup userLookup = list[i];
            if (userLookup.getId() == id) {
               found = userLookup;
            }
         }
      }

      return found;
   }

   private int findCurrentUserIndex() {
      return this.indexOfUser(SelritiaManager.getInstance(this.session).getInitData().getUserInfoId());
   }

   /**
    * Returning -1 means the user has no index, and preselection is skipped.
    */
   protected abstract int indexOfUser(int userId);

   // Escape collapses the editor, Ctrl+Enter posts the reply
   public void keyPressed(KeyEvent e) {
      if (e.getSource() == this.textArea) {
         int key = e.getKeyCode();
         // 27 and 10 are the Escape and Enter key codes; Enter posts only together with Ctrl.
         if (27 == key) {
            this.setExpanded(false);
         } else if (10 == key && e.isControlDown()) {
            this.submitReply();
         }
      }

   }

   public void keyReleased(KeyEvent e) {
   }

   public void keyTyped(KeyEvent e) {
   }

   public void mouseClicked(MouseEvent e) {
      // Only a single left click on an enabled, collapsed editor expands it; a double click, with
      // a count of 2, is ignored.
      if (this.isEnabled() && !this.expanded && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
         this.setExpanded(true);
      }

   }

   public void mousePressed(MouseEvent e) {
   }

   public void mouseReleased(MouseEvent e) {
   }

   public void mouseEntered(MouseEvent e) {
   }

   public void mouseExited(MouseEvent e) {
   }

   private void showError(String message) {
      LanguageManager lang = LanguageManager.getInstance();
      Dialogs.showMessage(this, lang.formatOne("Error when post reply: {0}", message), lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
   }

   public void actionPerformed(ActionEvent e) {
      Object eventSource = e.getSource();
      // Both buttons stay null until the first expansion, so the checks avoid matching a null
      // source.
      if (this.cancelButton != null && eventSource == this.cancelButton) {
         this.setExpanded(false);
      } else if (this.postButton != null && eventSource == this.postButton) {
         this.submitReply();
      }

   }

   private void submitReply() {
      if (this.userPicker.validateInput()) {
         // Text made only of whitespace counts as empty and shows a warning instead of posting.
         if (this.textArea.getText().trim().length() == 0) {
            LanguageManager lang = LanguageManager.getInstance();
            Dialogs.showMessage(this, lang.translate("Reply content is missing."), lang.translate("Reply"), JOptionPane.WARNING_MESSAGE);
         } else {
            // Without a session, tracking data or an attached diagram, the post is skipped with no
            // message.
            if (this.session != null && this.session.getTrackingData() != null && this.isDiagramAttached()) {
               int x = 0;
               int y = 0;
               int width = 0;
               int height = 0;
               // When the subclass returns null bounds, the anchor is sent as 0, 0, 0, 0.
               Rectangle bounds = this.getAnchorBounds();
               if (bounds != null) {
                  x = bounds.x;
                  y = bounds.y;
                  width = bounds.width;
                  height = bounds.height;
               }

               try {
                  ListItem2[] selection = this.userPicker.getSelectedItems();
                  int[] uids = null;
                  // With no recipients selected, uids stays null and is passed to postReply as
                  // null, not as an empty array.
                  if (selection != null && selection.length > 0) {
                     uids = new int[selection.length];

                     for(int i = 0; i < uids.length; ++i) {
                        ListItem2 item = selection[i];
                        uids[i] = item.getId();
                     }
                  }

                  SelritiaPoller poller = SelritiaManager.getInstance(this.session).getRefresher();
                  // The poller is idle during the uploads and the post; the finally restores it
                  // even when an upload failure returns early or an exception escapes.
                  poller.setIdle(true);

                  TWKSelritiaPostReplyResultData result;
                  try {
                     List list = this.attachmentList.getFiles();
                     List uploadIds = new ArrayList();
                     List names = new ArrayList();
                     List mimeTypes = new ArrayList();
                     // Files are uploaded in list order; the first failure shows an error and
                     // returns, so the reply is not posted.
                     if (!list.isEmpty()) {
                        Iterator it = list.iterator();

                        while(it.hasNext()) {
                           File file = (File)it.next();

                           TWKTaskManagerUploadFileResult ur;
                           try {
                              // Each upload gets a fresh id from IdGenerator.
                              ur = this.session.getSessionData().upload(this, IdGenerator.generate(), file, file.getName(), null);
                           } catch (ServerResponseException ex) {
                              Logger.error(ex);
                              this.showError(ex.getMessage());
                              return;
                           }

                           // Success appends to three parallel lists, so index i in each list
                           // describes the same file.
                           if (ur != null && ur.getErrorMessage() == null) {
                              uploadIds.add(ur.getUploadId());
                              names.add(ur.getName());
                              mimeTypes.add(ur.getMimeType());
                           } else if (ur == null) {
                              this.showError(LanguageManager.getInstance().format("Failed to upload file {0}", new String[]{file.getName()}));
                              return;
                           } else {
                              this.showError(LanguageManager.getInstance().format("Failed to upload file {0}: {1}", new String[]{file.getName(), ur.getErrorMessage()}));
                              return;
                           }
                        }
                     }

                     // With no attachments, the three arrays are empty, not null.
                     result = this.session.getTrackingData().postReply(this.getTopicId2(), this.textArea.getText(), (String[])uploadIds.toArray(new String[uploadIds.size()]), (String[])names.toArray(new String[names.size()]), (String[])mimeTypes.toArray(new String[mimeTypes.size()]), x, y, width, height, this.getParentReplyId(), uids);
                  } finally {
                     poller.setIdle(false);
                  }

                  // A null result does nothing and leaves the form open; an error message is shown
                  // with the text kept; on success the form collapses, clearing the text, and then
                  // the returned replies are shown.
                  if (result != null) {
                     String errorMsg = result.getErrorMessage();
                     if (errorMsg != null) {
                        this.showError(errorMsg);
                        return;
                     }

                     this.setExpanded(false);
                     this.showReplies(result.getReplies());
                  }
               } catch (InvalidSessionException ex) {
                  Logger.error(ex);
                  this.showError(ex.getMessage());
               }

            }
         }
      }
   }

   /**
    * Passed to postReply to tell which reply is being answered.
    */
   protected abstract int getParentReplyId();

   /**
    * May return null, in which case zeros are sent.
    */
   protected abstract Rectangle getAnchorBounds();

   /**
    * Gate for posting: false means submitReply sends nothing.
    */
   protected abstract boolean isDiagramAttached();

   /**
    * Receives the replies from a successful post, after the editor has collapsed.
    */
   protected abstract void showReplies(TWKTopicReply[] replies);

   /**
    * Topic id passed to postReply; getTopicKey is used only for the author lookups.
    */
   protected abstract int getTopicId2();
}
