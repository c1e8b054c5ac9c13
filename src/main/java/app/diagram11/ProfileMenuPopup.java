/*
 * Builds the popup behind the profile toolbar button and handles clicks on its entries.
 * getPopupPanel lists every Profile element of the project, sorted by nickname, then may add New
 * Profile and New Default Profile entries, and registers this object as the listener of each entry
 * it adds. actionPerformed tells the entries apart by the type of the event source. A profile
 * entry opens that profile's diagram. The New Profile entry either triggers newProfileAction or
 * opens a dialog, and so does the default-profile entry. Opening is done either directly or
 * through a task deferred with SwingUtilities.invokeLater.
 */
package app.diagram11;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.config2.PlatformFlags;
import app.dependents.ExplorerEvents;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.RibbonMenuBuilder;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ProfileNode;
import app.dialog.Dialogs;
import app2.dialogs.Refreshable;
import app.diagram.Diagram2;
import generated.ProfileDiagramUI;
import ui.model.Item;

class ProfileMenuPopup extends AbstractPopupContent implements ActionListener, Refreshable
{
	private final Project2 project;
	private final Item newProfileAction, openDiagramAction;
	final ProfileButton owner;
	private ToolbarPopupMenu popupHandler;
	
	public ProfileMenuPopup(ProfileButton owner, ProfileButton button, Item newProfileAction, Item openDiagramAction, Project2 project, ToolbarPopupMenu popupHandler)
	{
		super(button);
		this.owner = owner;
		this.newProfileAction = newProfileAction;
		this.openDiagramAction = openDiagramAction;
		this.project = project;
		this.popupHandler = popupHandler;
	}
	
	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		RibbonMenuBuilder builder = RibbonBuilder.buildPopupMenu(commandButton, getName(), popupHandler);
		// Tracks whether any clickable entry was added, so that an otherwise empty menu gets a
		// placeholder instead.
		boolean created = false;
		ModelElement3[] profiles = project.getModelRoot().findByType("Profile");
		// findByType may return null or an empty array; both cases skip the profile list.
		if (profiles != null && profiles.length > 0)
		{
			// Sorting happens in place on the array that findByType returned.
			Arrays.sort(profiles, new NicknameStringConverter(this));
			for (ModelElement3 profile : profiles)
			{
				ProfileEntryItem item = new ProfileEntryItem(owner, (ProfileNode)profile);
				builder.addButton(item);
				item.addActionListener(this);
				created = true;
			}
		}
		// The separator is added whether or not any profiles were listed.
		builder.addSeparator("__NewProfile");
		// The creation entries appear only when the project is not locked and either the enabledEL
		// flag or the general profile option is on.
		if (!RibbonBuilder.isProjectLocked(project) && (PlatformFlags.enabledEL || OptionsRegistry.getInstance().getGeneralOptions().isProfileEnabled()))
		{
			ProfileSubMenuItem item = new ProfileSubMenuItem(owner, LanguageManager.getInstance().translate("New Profile"), null);
			builder.addButton(item, "NewProfile");
			item.addActionListener(this);
			created = true;
			// The New Default Profile entry is offered only when this lookup finds no profile.
			ProfileNode profile = NameUtil.findProfile(null, project, false);
			if (profile == null)
			{
				JCommandMenuButton defaultItem = new JCommandMenuButton(LanguageManager.getInstance().translate("New Default Profile"), null);
				builder.addButton(defaultItem, "NewDefaultProfile");
				defaultItem.addActionListener(this);
				created = true;
			}
		}
		// For example, a locked project with zero profiles gets only the separator and a
		// disabled-looking "<Empty>" entry, which has no listener attached.
		if (!created)
		{
			JCommandMenuButton empty = new JCommandMenuButton("<" + Translator.translate("Empty") + '>', null);
			builder.addButton(empty, "Empty");
		}
		builder.applyOrientation(commandButton.getComponentOrientation());
		return builder.build(getItems());
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source instanceof ProfileEntryItem)
		{
			ProfileNode node = ((ProfileEntryItem)source).getProfile();
			// Collects only those sub-diagrams that are ProfileDiagramUI instances; other diagram
			// types under the profile are ignored.
			ArrayList<ProfileDiagramUI> list = new ArrayList<ProfileDiagramUI>();
			Iterator iterator = node.subDiagramIterator();
			if (iterator != null)
				while (iterator.hasNext())
				{
					Diagram2 diagram = (Diagram2)iterator.next();
					if (diagram instanceof ProfileDiagramUI)
						list.add((ProfileDiagramUI)diagram);
				}
			// a single profile diagram is opened directly
			if (list.size() == 1)
			{
				ProfileDiagramUI diagram = list.get(0);
				diagram.getController().open(diagram);
			}
			else
			{
				openDiagramAction.activate();
				SwingUtilities.invokeLater(new OpenDiagramInWindowTask(this, node));
			}
		}
		else
		{
			if (PlatformFlags.enabledEL)
			{
				if (source instanceof ProfileSubMenuItem)
					newProfileAction.activate();
				else
				{
					Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
					ProfileNode node = NameUtil.findProfile(window, project, true);
					openDiagramAction.activate();
					SwingUtilities.invokeLater(new OpenDiagramInCurrentTask(this, node));
				}
			}
			else
			{
				Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
				Dialogs.showDialog(7, window, this);
			}
		}
	}
	
	@Override
	public void refreshProfiles()
	{
		// Refreshing profiles is done by firing a full application reset, not by rebuilding this
		// popup.
		ExplorerEvents explorerEvents = ExplorerEvents.getInstance();
		explorerEvents.fireAppReset();
	}
}
