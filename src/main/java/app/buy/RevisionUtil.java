/*
 * Static helpers for the visual history views: the "Current Version" header panel, RevisionPanel
 * builders, a message for empty or failed history loads, and a step that appends one record from
 * the server's revision list. Many methods are aliases that forward unchanged to one of these.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.sync2.TeamworkManager;
import app.util.UiScale;
import teamwork.ui.ProjectItem;

public class RevisionUtil {

	public static JComponent createCurrentVersionPanel(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Styles.DARK_GRAY);
		panel.setBorder(UiScale.getInstance().createEmptyBorder(5,5,5,5));
		// The width of 300 is not scaled, unlike the border.
		panel.setPreferredSize(new Dimension(300,Styles.PANEL_HEIGHT));

		JLabel label = new JLabel(LanguageManager.getInstance().translate("Current Version"));
		label.setHorizontalAlignment(SwingConstants.CENTER);

		Font font = label.getFont();
		float size = font.getSize()*1.3f;
		// The font grows by 30% with a floor of 16: a 12 pt font gives 15.6, raised to 16, and a
		// 14 pt font gives 18.2.
		size = Math.max(16, size);
		label.setFont(font.deriveFont(size).deriveFont(Font.BOLD));
		label.setForeground(java.awt.Color.WHITE);
		panel.add(label, BorderLayout.CENTER);
		return panel;
	}

	/** The left pane's content: the current version stands where the right pane has its slider. */
	public static JComponent createPlaceholder(){
		return createCurrentVersionPanel();
	}

	public static RevisionPanel buildRevisionPanel(ChangeRecord[] records, int initIndex, ChangeListener listener){
		return createVisualHistory(records, initIndex, listener);
	}

	public static RevisionPanel createRevisionPanel(ChangeRecord[] records, int initIndex, ChangeListener listener){
		return createVisualHistory(records, initIndex, listener);
	}

	public static RevisionPanel createRevisionPanel(ChangeRecord[] records, int initIndex, ChangeListener left, ChangeListener right){
		return createVisualHistoryPair(records, initIndex, left, right);
	}

	public static RevisionPanel createVisualHistory(ChangeRecord[] records, int initIndex, ChangeListener listener){
		// Passes null as the right listener; every builder above ends in the RevisionPanel
		// constructor.
		return createVisualHistoryPair(records, initIndex, listener, null);
	}

	public static RevisionPanel createVisualHistoryPair(ChangeRecord[] records, int initIndex, ChangeListener left, ChangeListener right){
		return new RevisionPanel(records, initIndex, left, right);
	}

	/**
	 * Picks one of three cases. A null response reports a connection problem, and a response with
	 * an error message is shown as an error. Any other response is reported as no history found
	 * without looking at its value, so call this only when there are no records to show.
	 */
	public static void showHistoryMessage(Component parent, ValueItem<ChangeRecord[]> response){
		String message;
		int type;
		
		// error message
		if(response == null){
			message = LanguageManager.getInstance().translate("Unable to show Visual History. Please make sure the connection with server is active.");
			type = JOptionPane.ERROR_MESSAGE;
		}else if(response.getErrorMessage() != null){
			message = response.getErrorMessage();
			type = JOptionPane.ERROR_MESSAGE;
		}else{
			message = LanguageManager.getInstance().translate("No history found.");
			type = JOptionPane.INFORMATION_MESSAGE;
		}

		Dialogs.showMessage(parent, message, LanguageManager.getInstance().translate("Visual History"), type);
	}

	/** Tells the user why no history is shown (showHistoryMessage), under the names the loading tasks use. */
	public static void reportSearchResult(Component parent, ValueItem<ChangeRecord[]> response){
		showHistoryMessage(parent, response);
	}

	public static void applyHistory(Component parent, ValueItem<ChangeRecord[]> response){
		showHistoryMessage(parent, response);
	}

	public static void applyValue(Component parent, ValueItem<ChangeRecord[]> response){
		showHistoryMessage(parent, response);
	}

	public static ChangeRecord[] loadRevisions(ChangeRecord[] records, ProjectItem project, TeamworkManager conn){
		return appendMatchingRevision(records, project, conn);
	}

	public static ChangeRecord[] mergeLocalRecords(ChangeRecord[] records, ProjectItem project, TeamworkManager conn){
		return appendMatchingRevision(records, project, conn);
	}

	public static ChangeRecord[] addLocalRevisions(ChangeRecord[] records, ProjectItem project, TeamworkManager conn){
		return appendMatchingRevision(records, project, conn);
	}

	public static ChangeRecord[] appendMatchingRevision(ChangeRecord[] records, ProjectItem project, TeamworkManager conn){
		// The cast to Integer picks the overload with an Integer parameter, and null is passed
		// there.
		ValueItem response = conn.listRevisions(project, (Integer) null);
		
		// On a failed or null response, a null list or no match, records come back unchanged,
		// possibly null.
		if(response != null && response.isSuccess()){
			ChangeRecord[] list = (ChangeRecord[]) response.getValue();
			if(list != null){
				for(ChangeRecord rec : list){
					// Only the first record whose revision equals project.getFlags() is appended,
					// and the input array is never changed. For example, 2 records plus a match
					// give a new array of 3 with the match last; null or empty input gives an
					// array holding just the match.
					if(rec.getRevision() == project.getFlags()){
						if(records == null || records.length == 0){
							records = new ChangeRecord[]{rec};
						}else{
							ChangeRecord[] newList = new ChangeRecord[records.length+1];
							System.arraycopy(records, 0, newList, 0, records.length);
							newList[newList.length-1] = rec;
							records = newList;
						}
						break;
					}
				}
			}
		}

		return records;
	}
}
