/*
 * Builds the revision footer: a slider across the top, a hidden commit-comment area in the middle,
 * and a row with the date, "by", the author and a documentation toggle. The ChangeRecord array
 * becomes slider entries in reverse order. The slider model notifies the caller's listener and a
 * RevisionChangeListener that calls updateDetails, while the optional selection listener gets
 * events from the bar. When revisions is null no components are built, so only findRevision is
 * usable then.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;

import app.buttons.FlatToggleButton;
import app.model8.ChangeRecord;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.settings2.OptionsRegistry;
import app.preferences.AppPreferences;
import app.slider.RevisionBar;
import app.source.RevisionEntry;
import app.slider.RevisionSliderModel;
import app.theme.ThemeConstants;
import app.util.UiScale;

/**
 * <p>
 * Revision slider with date, author and commit comment of the selected
 * revision. The details follow the {@link RevisionSliderModel slider model}</p>
 */
class RevisionPanel extends JPanel {

   /**
    * Kept so findRevision can map a selected revision number back to its record.
    */
   private ChangeRecord[] revisions;
   private RevisionSliderModel revisionModel;
   private JLabel dateLabel;
   private JLabel authorLabel;
   /**
    * Package-visible so CommentToggleListener can read the toggle and show the comment panel.
    */
   FlatToggleButton docToggle;
   JPanel commentPanel;
   private JTextArea commentArea;
   private RevisionBar revisionBar;

   RevisionPanel(ChangeRecord[] revisions, int selectedRevision, ChangeListener listener, ChangeListener selectionListener) {
      this.revisions = revisions;
      setLayout(new BorderLayout());
      setBackground(Styles.DARK_GRAY);
      setBorder(UiScale.getInstance().emptyBorder(5, 5, 5, 5));
      setPreferredSize(new Dimension(UiScale.getInstance().scale(300), Styles.PANEL_HEIGHT));
      if (revisions != null) {
         RevisionEntry[] entries = new RevisionEntry[revisions.length];
         for (int k = 0; k < revisions.length; k++) {
            // Reverses the order. With 3 records, record 0 goes to entries[2] and record 2 goes to
            // entries[0].
            entries[(revisions.length-1) - k] = new RevisionEntry(revisions[k].getRevision(), revisions[k].getModified());
         }
         // Picks the last entry reached before the first revision below selectedRevision. For
         // entries [5,4,3,2] and selectedRevision 3, index ends at 2 (revision 3). If the first
         // entry is already lower, or there are no entries, index stays 0.
         int index = 0;
         int end = entries.length;
         for (int k = 0; k < entries.length; k++) {
            if (entries[k].getRevision() < selectedRevision) {
               break;
            }
            index = k;
         }
         revisionModel = new RevisionSliderModel(entries);
         revisionBar = new RevisionBar(revisionModel);
         revisionBar.setPreferredSize(UiScale.getInstance().scale(new Dimension(250, 50)));
         revisionBar.setDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat());
         // The slider takes an entry index, not a revision number.
         revisionBar.setSelectedIndex(index);
         add(revisionBar, BorderLayout.NORTH);
         revisionModel.addChangeListener(listener);
         
         if (selectionListener != null) {
            revisionBar.addSelectionListener(selectionListener);
         }
         commentPanel = new JPanel();
         commentPanel.setLayout(new BorderLayout());
         commentPanel.setOpaque(false);
         TitledBorder comment = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Styles.MID_GRAY), LanguageManager.getInstance().translate("Commit comment"));
         comment.setTitleColor(Styles.LIGHT_GRAY);
         // Layers the borders from the outside in: a GAP of empty space above and below, then the
         // titled line border, then the inner border.
         commentPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(ThemeConstants.GAP, 0, ThemeConstants.GAP, 0), BorderFactory.createCompoundBorder(comment, ThemeConstants.INNER_BORDER)));
         commentArea = new JTextArea();
         commentArea.setOpaque(false);
         commentArea.setBorder(null);
         commentArea.setLineWrap(true);
         commentArea.setEditable(false);
         commentArea.setForeground(Styles.PALE_GRAY);
         JScrollPane scrollPane = new JScrollPane(commentArea);
         scrollPane.setOpaque(false);
         scrollPane.getViewport().setOpaque(false);
         scrollPane.setBorder(null);
         commentPanel.add(scrollPane);
         // Hidden until the documentation toggle is selected. CommentToggleListener then shows it
         // and doubles the panel height.
         commentPanel.setVisible(false);
         add(commentPanel, BorderLayout.CENTER);

         dateLabel = new JLabel();
         JLabel byLabel = new JLabel();
         authorLabel = new JLabel();
         docToggle = new FlatToggleButton(IconLoader.load("icons/teamworkserver/TWRevision/Documentation.png"));
         Font font = UiScale.getInstance().toBaseFont(dateLabel.getFont());
         // Font size is 1.16 × the base label size, but never below 14. A 12 pt base gives 14 and
         // a 16 pt base gives 18.56, bold for the date.
         dateLabel.setFont(UiScale.getInstance().toScaledFont(font.deriveFont(Math.max(14f, font.getSize() * 1.16f)).deriveFont(Font.BOLD)));
         dateLabel.setForeground(RevisionBar.TEXT_COLOR);
         byLabel.setFont(UiScale.getInstance().toScaledFont(font.deriveFont(Math.max(14f, font.getSize() * 1.16f))));
         byLabel.setForeground(Styles.MID_GRAY);
         authorLabel.setFont(UiScale.getInstance().toScaledFont(font.deriveFont(Math.max(14f, font.getSize() * 1.16f))));
         authorLabel.setForeground(RevisionBar.TEXT_COLOR);
         JPanel detailPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, UiScale.getInstance().scale(5), 0));
         detailPanel.setOpaque(true);
         detailPanel.setBackground(Styles.DARK_GRAY);
         byLabel.setText(LanguageManager.getInstance().translate("by"));

         // Comment toggle button:
         docToggle.addActionListener(new CommentToggleListener(this));
         detailPanel.add(dateLabel);
         detailPanel.add(byLabel);
         detailPanel.add(authorLabel);
         detailPanel.add(docToggle);
         revisionModel.addChangeListener(new RevisionChangeListener(this));
         add(detailPanel, BorderLayout.SOUTH);
         // Fills the labels for the initial selection, since no model change has arrived yet.
         updateDetails();
      }
   }

   void updateDetails() {
      // Maps the slider's selected entry to its record by revision number.
      ChangeRecord rev = findRevision(revisionModel.getSelectedEntry().getRevision());
      if (rev != null) {
         AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
         // Pattern is the preference date format, ", ", then the time format. The label reads
         // "<date>, <time> - Revision <n>".
         SimpleDateFormat formatter = new SimpleDateFormat(prefs.getDateFormat() + ", " + prefs.getTimeFormat());
         dateLabel.setText(formatter.format(rev.getModified()) + " - " + LanguageManager.getInstance().translate("Revision") + " " + rev.getRevision());
         authorLabel.setText(rev.getEffectiveName());
         commentArea.setText(rev.getChecksum());
      } else {
         // When no record matches, only the two labels change; the comment area keeps its earlier
         // text.
         dateLabel.setText("N/A");
         authorLabel.setText("N/A");
      }
   }

   /**
    * Linear search that returns the first record with the given revision number, or null when the
    * array is null or nothing matches.
    */
   ChangeRecord findRevision(int rev) {
      ChangeRecord data = null;
      if (revisions == null) {
         return data;
      }
      for (ChangeRecord d : revisions) {
         if (d.getRevision() == rev) {
            data = d;
            break;
         }
      }
      return data;
   }

   /**
    * Called by ScrollAndSelectTask so the slider has keyboard focus on startup.
    */
   public void focusRevisionBar() {
      revisionBar.requestFocus();
   }

   // Select revision in slider:
   public void selectRevision(int rev) {
      // Selection goes through the model, the same path SelectionUpdateTask uses to put the slider
      // back.
      revisionModel.setSelectedRevision(rev);
   }
}
