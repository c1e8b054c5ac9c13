/*
 * Shows one conflicting versioned item in a Swing panel: its local actions, the conflict message
 * and the server revision, with buttons to open the local file or a downloaded server copy and to
 * resolve the conflict. setConflict builds the controls on first use, moves a change listener onto
 * the new conflict and calls refresh. refresh fills the fields and, through updateResolveButtons,
 * picks which resolve buttons show. Button clicks come back through small listener classes to the
 * package-level action methods. Downloaded server revisions are cached by item name and handed to
 * the revert settings in dispose.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.checkin.serial.ConflictInfo;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.TwFileValue;
import app.dependents.FileOpener;
import app.tree5.FileUtils;
import app.filetree2.RevertSettings;
import app.filetree2.StatusCode;
import app.filetree2.StatusRules;
import app.filetree2.VersionedItem;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import merge.ActionNode;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * GUI panel to show details and actions for a conflict.
 */
public class ConflictPanel3 extends JPanel 
{
	/**
	 * Project context handed to ProjectFiles when a server revision has to be downloaded.
	 */
	private final ProjectContext context;
	/**
	 * Supplies the server for downloads and receives the revision cache in dispose.
	 */
	private final RevertSettings revisions;
	/**
	 * Performs the rename resolution, given the conflict and this panel.
	 */
	private final NameValidator handler;
   
   /**
    * Stays null until the first setConflict call, so it doubles as the flag that the controls have
    * been built; refresh needs it non-null.
    */
   private JPanel mainPanel;
   
   private JButton viewLocalButton;
   private JButton viewServerButton;
   
   private JLabel localActionLabel;
   private JTextField localActionField;
   
   private JLabel conflictMessageLabel;
   private JTextField conflictMessageField;

   private JLabel serverRevisionLabel;
   private JTextField serverRevisionField;

   private JButton overwriteButton;
   private JButton revertButton;
   private JButton renameButton;
   private JButton resetButton;

   /**
    * Holds the header and the four resolve buttons; it is shown only for a conflict with a nonzero
    * type.
    */
   private JPanel resolvePanel;

   // server revisions already fetched, keyed by file name
   private HashMap<String, FileServerResult> revisionCache;
   
   /**
    * Item currently displayed; null hides the whole panel content.
    */
   private ActionNode conflict;
   /**
    * Created once with the controls and moved between conflicts, so only the displayed item
    * triggers refresh.
    */
   private PropertyChangeListener changeListener;

	/**
	 * Maps a one-letter status code to the action word shown in the local action field; any other
	 * code returns null.
	 */
	public static String actionName(char code)
	{
		String name = null;
		switch(code) 
		{
			case 'C': name = "Create"; break;
			case 'D': name = "Delete"; break;
			case 'U': name = "Update"; break;
			case 'M': name = "Move"; break;
			case 'R': name = "Rename"; break;
			case 'N': name = "None"; break;
		}

		return name;
	}

	public ConflictPanel3(ProjectContext context, RevertSettings settings, NameValidator handler) {
		this.context = context;
		this.revisions = settings;
		this.handler = handler;
	}
   
   /**
     * Set the conflict represented by this panel.
     */
   public void setConflict(ActionNode conflict) {
      // The controls are built only once; later calls reuse them and the existing listener.
      if(mainPanel == null) {
         initComponents();
         
         changeListener = new RefreshListener(this);
      }
      
      // The previous item is detached first, otherwise its changes would keep refreshing a panel
      // that now shows something else.
      if(this.conflict != null)
         this.conflict.removeChangeListener(changeListener);
      
      this.conflict = conflict;
      
      if(this.conflict != null)
         this.conflict.addChangeListener(changeListener);
      
      // Refresh also runs for a null conflict, which hides the main panel.
      refresh();
   }

	/** Refresh the panel state */
	final void refresh() {
		// Relies on initComponents having run, which setConflict guarantees before any listener
		// can call this.
		ActionNode action = conflict;
		if(action != null) {
			mainPanel.setVisible(true);

			VersionedItem item = action.getChange();
			ConflictInfo conflict = action.getRecord();
			TwFileValue valueInput = action.getEntry();

			// The server copy can be viewed only for a non-directory item with a server entry, and
			// the local copy only for one whose name exists on disk, resolved as a java.io.File
			// path.
			boolean enabled = !action.isDirectory() && valueInput != null;  // turn on 'view server'
			viewServerButton.setEnabled(enabled);
         
			enabled = !action.isDirectory() && item != null && new File(item.getName()).exists();
			viewLocalButton.setEnabled(enabled);

			String s = null;
			// Action names are joined in order, e.g. codes U and M give "Update, Move"; an item
			// with no actions shows "None".
			if(item != null && item.hasActions()) {
				StatusCode[] codes = item.getActions();
				for(int i = 0; i < codes.length; i++) {
					StatusCode c = codes[i];
					char code = c.getCode();
					String name = actionName(code);
					if(s == null)
						s = "" + name;
					else
						s += ", " + name;
				}
			} else
				s = "None";
			localActionField.setText(s);

			boolean flag = false;
			String message = null;
			int id = 0;
			// A missing record or a type of 0 hides the message row; the field keeps its old text
			// but is not visible.
			if(conflict != null) {
				id = conflict.getConflictType();
				message = describeConflict(conflict);

				flag = id != 0;
			}

			if(flag) {
				conflictMessageField.setText(message);
			}
			conflictMessageLabel.setVisible(flag);
         conflictMessageField.setVisible(flag);

			// The revision row shows only for a positive revision, e.g. 7 is shown as "7" while 0
			// hides the row.
			int revision = action.getRevision();
			flag = revision > 0;
			if(flag) {
				serverRevisionField.setText("" + revision);
         }
			serverRevisionLabel.setVisible(flag);
         serverRevisionField.setVisible(flag);
         
         // Resolve button visibility depends on the same record, so it is recalculated on every
         // refresh.
         updateResolveButtons();
		} else {
			// With no conflict set, the whole panel is hidden instead of each field being cleared.
			mainPanel.setVisible(false);
      }
	}
	
	/**
	 * Returns the record's own message when it is non-empty. Only for a nonzero type with a null
	 * or empty message is the text taken from the switch, e.g. type 9 gives "Update Delete
	 * Conflict". Types outside 1 to 12 keep the original, possibly null or empty, message.
	 */
	private String describeConflict(ConflictInfo conflict) {
      String message = conflict.getMessage();
      
      if(conflict.getConflictType() != 0 && (message == null || "".equals(message))) {
         switch(conflict.getConflictType()) {
         case 2:
            message = "Rename Rename Conflict";
            break;
         case 3:
            message = "Rename Move Conflict";
            break;
         case 4:
            message = "Rename Delete Conflict";
            break;
         case 5:
            message = "Move Rename Conflict";
            break;
         case 6:
            message = "Move Move Conflict";
            break;
         case 7:
            message = "Move Delete Conflict";
            break;
         case 8:
            message = "Update Update Conflict";
            break;
         case 9:
            message = "Update Delete Conflict";
            break;
         case 10:
            message = "Delete Rename Conflict";
            break;
         case 11:
            message = "Delete Move Conflict";
            break;
         case 12:
            message = "Delete Update Conflict";
            break;
         case 1:
            message = "location already exist";
            break;
         default:
            break;
         }  //end-switch
      }  //end-if
      
      return message;
	}
   
   /**
    * Needs a non-null current conflict, because it dereferences it directly; refresh and the three
    * resolve actions call it after the item's state may have changed.
    */
   private void updateResolveButtons() {
      ActionNode action = this.conflict;
      ConflictInfo conflict = action.getRecord();
      int id = 0;
      if(conflict != null) {
         id = conflict.getConflictType();
      }
      boolean flag = id != 0;
		resolvePanel.setVisible(flag);

      if(flag) {
         // Each button's visibility comes from a fresh StatusRules check against the current item.
         StatusRules rules = new StatusRules();
         boolean special;

         special = rules.isUnversioned(action);
         overwriteButton.setVisible(special);

         special = rules.isAddable(action, false);
         revertButton.setVisible(special);

         special = rules.isAdded(action);
         renameButton.setVisible(special);

         special = rules.hasParent(action);
         resetButton.setVisible(special);
			// This assignment replaces the one made from isAdded above, so the rename button ends
			// up visible only for conflict type 1 when hasParent is false.
			renameButton.setVisible(id == 1 && !special);
      }
   }
   
	/** View local file revision */
	final void viewLocalRevision() {
		// Opens the item's local path with the window that contains this panel as parent.
		VersionedItem item = conflict.getChange();
		if(item != null)
			FileOpener.openPath(item.getName(), SwingUtilities.getRoot(this));
	}

	/** View server file revision */
	final void viewServerRevision() {
		ConflictInfo conflict = this.conflict.getRecord();
		TwFileValue valueInput = this.conflict.getEntry();
		// Directories are skipped; otherwise either a record or a server entry is enough to try.
		if(!this.conflict.isDirectory() && (conflict != null || valueInput != null)) {
         
			FileServerResult svrFile = null;
         
         // try checking cache for file
         String filename = this.conflict.getName();
			// Looks up a revision already fetched for this item name, avoiding a second download.
			if(revisionCache != null)
				svrFile = revisionCache.get(filename);
         
         // if cache does not have file, then retrieve it from server
         if(svrFile == null) {
            int version = this.conflict.getRevision();
            // Without a positive revision there is nothing to download, so svrFile stays null and
            // the error dialog below is shown.
            if(version > 0) {
  				ProjectFiles client = new ProjectFiles(context);
  				svrFile =  client.downloadRevision(revisions.getServer(), filename, version);
            }
         }

			if(svrFile != null && svrFile.isSuccess()) {
            // got file from server, so copy it to a temp file and then display it
            File tempCopy = null;
            try {
               // keep the current file name's extension for the temp copy
               String filename_ = new File(this.conflict.getCurrentName()).getName();
               int index = filename_.lastIndexOf('.');
               String prefix = filename_;
               String suffix = "";
					if(index != -1) {
						prefix = filename_.substring(0, index);
						suffix = filename_.substring(index);
					}
               // Appending "tmp" keeps the prefix at the three characters File.createTempFile
               // requires, even for a name such as ".project", where the dot is at index 0 and the
               // prefix would be empty.
               tempCopy = File.createTempFile(prefix + "tmp", suffix);
               // The copy is removed when the JVM exits normally, not when the viewer closes.
               tempCopy.deleteOnExit();
            } catch(Exception e) {
               // A failure here leaves tempCopy null, so nothing is cached or opened and no dialog
               // is shown.
               Logger.logError(e);
            }
            if(tempCopy != null) {
               // The server result's file is copied again on every view, including cache hits.
               FileUtils.copyFile(svrFile.getFile(), tempCopy);
               
               // add to cache (but only if we have temp copy)
               if(revisionCache == null)
                  revisionCache = new HashMap<String, FileServerResult>();
               revisionCache.put(filename, svrFile);
               
					FileOpener.openPath(tempCopy.getAbsolutePath(), SwingUtilities.getRoot(this));
            }
			} else {
				// The server's error text is used when there is one, else a fixed fallback; a null
				// result from a skipped download also ends up here.
				String message = null;
				if(svrFile != null) {
					message = svrFile.getErrorMessage();
         }
				if(message == null || message.equals("")) {
					message = "Export file fialed.";
            }
				Dialogs.showMessageDialog(SwingUtilities.getRoot(this), message, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
   
   /**
    * Each resolve action applies a StatusRules resolution to the current conflict and then
    * recomputes which buttons remain, since the item's status may have changed.
    */
   final void overwrite() {
      StatusRules rules = new StatusRules();
      rules.resolveOverwrite(conflict);
      updateResolveButtons();
   }
   
   final void revert() {
      StatusRules rules = new StatusRules();
      rules.resolveRevert(conflict);
      updateResolveButtons();
   }
   
   final void reset() {
      StatusRules rules = new StatusRules();
      rules.resolveReset(conflict);
      updateResolveButtons();
   }
   
   /**
    * Rename is delegated to the handler along with this panel; the buttons are not recalculated
    * here.
    */
   final void rename() {
      handler.resolveRename(conflict, this);
   }

	/** Initialize the swing controls */
	private void initComponents() 
	{
		// Every visible text goes through LanguageManager translation.
		LanguageManager m = LanguageManager.getInstance();

		// create buttons to view local and server revisions
		viewLocalButton = createButton(m.translate("View local revision..."), 
			new ViewLocalListener(this));
		viewServerButton = createButton(m.translate("View server revision..."), 
			new ViewServerListener(this));

		// create labels and fields for conflict info
		conflictMessageLabel = new JLabel(m.translate("Conflict message: "));
		conflictMessageField = createReadOnlyField();
		conflictMessageLabel.setLabelFor(conflictMessageField);
		
      localActionLabel = new JLabel(m.translate("Local action: "));
      localActionField = createReadOnlyField();
      localActionLabel.setLabelFor(localActionField);

		serverRevisionLabel = new JLabel(m.translate("Server revision: "));
		serverRevisionField = createReadOnlyField();
		serverRevisionLabel.setLabelFor(serverRevisionField);

		// create main panel
		mainPanel = new JPanel(new BorderLayout());

		// Two-column grid: labels in column 0 get no extra width, and fields in column 1 take all
		// spare width; rows 0 to 2 hold local action, conflict message and server revision.
		JPanel info = new JPanel();
		info.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(2, 2, 2, 2);
		constraints.weightx = 1;
		constraints.weighty = 1;

		constraints.gridy = 0; constraints.gridx = 0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridx = 0; constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		info.add(localActionLabel, constraints);
		constraints.gridy++;
		info.add(conflictMessageLabel, constraints);
      constraints.gridy++;
		info.add(serverRevisionLabel, constraints);
      
		constraints.gridy = 0; constraints.gridx = 1;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		info.add(localActionField, constraints);
		constraints.gridy++;
		info.add(conflictMessageField, constraints);
		constraints.gridy++;
		info.add(serverRevisionField, constraints);

		// Row 3 holds the resolve panel across both columns; createResolvePanel also stores it in
		// resolvePanel, which updateResolveButtons needs.
		constraints.gridy++;
		constraints.gridx = 0;
      constraints.gridwidth = 2;
		constraints.fill = GridBagConstraints.HORIZONTAL;
      info.add(createResolvePanel(), constraints);
      constraints.gridy++;
      
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(viewLocalButton);
		buttonPanel.add(viewServerButton);

		mainPanel.add(buttonPanel, BorderLayout.NORTH);
		mainPanel.add(info, BorderLayout.CENTER);

		// The main panel sits at the top with glue filling the center, so extra height goes below
		// the content instead of stretching it.
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.NORTH);
		add(Box.createGlue(), BorderLayout.CENTER);
		
		revalidate();
		repaint();
	}
   
   private Component createResolvePanel() {
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(createHeader(), BorderLayout.NORTH);
      panel.add(createActionButtons(), BorderLayout.CENTER);
      
      resolvePanel = panel;
      
      return panel;
   }
   
   /**
    * Buttons are added right-aligned in the order overwrite, revert, reset, rename.
    */
   private Component createActionButtons() {
      LanguageManager m = LanguageManager.getInstance();
      
      overwriteButton = createButton(m.translate("Overwrite"), new OverwriteListener2(this));
      revertButton = createButton(m.translate("Revert"), new RevertListener2(this));
      renameButton = createButton(m.translate("Rename..."), new RenameListener(this));
      resetButton = createButton(m.translate("Reset"), new ResetListener2(this));
      
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      panel.add(overwriteButton);
      panel.add(revertButton);
      panel.add(resetButton);
      panel.add(renameButton);
      
      return panel;
   }

	/**
	 * Lays out a short 10-pixel line, then the header text, then a line that stretches across the
	 * remaining width.
	 */
	private Component createHeader() {
		LanguageManager m = LanguageManager.getInstance();

		JLabel header = new JLabel(m.translate("Resolve conflict"));
		
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		panel.add(new SeparatorPanel(this, header, 10), constraints);
		constraints.gridx++;
		panel.add(header, constraints);
		constraints.gridx++;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		panel.add(new SeparatorPanel(this, header, 0), constraints);
		
		return panel;
	}

	private JButton createButton(String name, ActionListener listener) 
	{
		JButton b = new JButton(name);
		b.addActionListener(listener);
		return b;
	}

	private JTextField createReadOnlyField() 
	{
		JTextField f = new JTextField();
		f.setEditable(false);
      
		return f;
	}
   
   /**
    * Stops listening to the current conflict and gives the cache to the settings via setPathMap;
    * the cache is null if no server revision was opened.
    */
   public void dispose() {
      if(conflict != null)
         conflict.removeChangeListener(changeListener);
      
      // hand the cached server revisions over to the settings
      revisions.setPathMap(revisionCache);
   }
}
