package v.workbench;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.model.Displayable;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ReferenceUtils;
import app.project.Project2;
import app.requirement.list.ElementPropertiesPanel;
import app.ui.property.ChoicePropertyEditor;

/**
 * Modeling's configuration lists in the workbench run the IDE menu actions of app.menu2 through the
 * workbench's controller: what OK confirms in each list's table is what the project's menus, property
 * editors and lookups then offer.
 */
public class ConfigureListsMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static WorkbenchActions actions;

	@BeforeClass
	public static void open() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		actions = WorkbenchStarter.getActions();
	}

	@Before
	public void newProject() throws Exception {
		Gui.edt(() -> actions.getItem("a1").activate());
	}

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	/** A stereotype added under Edit Stereotypes is offered to classes; a default tagged value is kept under its type. */
	@Test
	public void stereotypesAndDefaultTaggedValues() throws Exception {
		Project2 project = actions.getProject();
		edit("e5", "entity", "Class");
		assertTrue(names(NameUtil.getStereotypes("Class", project.getRepository(), false)).contains("entity"));

		edit("e84", "Class", "author", "Ann");
		ModelElement3 container = project.getRepository().findElement("DefaultTaggedValueContainer", "Class");
		assertEquals("Class", container.getModelPropertyAsString("baseType"));
		ModelElement3 value = container.getChildByName("author");
		assertEquals("Ann", value.getModelPropertyAsString("value"));
		// the list shows it again, and clearing the name drops it
		SwingUtilities.invokeLater(() -> actions.getItem("e84").activate());
		JDialog dialog = Gui.showing();
		JTable table = Gui.find(dialog, JTable.class);
		assertEquals("author", table.getValueAt(0, 1));
		Gui.edt(() -> table.setValueAt("", 0, 1));
		ok(dialog);
		assertEquals(null, project.getRepository().findElement("DefaultTaggedValueContainer", "Class"));

		// an enumeration of the requirement stereotype is what the requirement list offers for its risk
		edit("e117", "requirement", "risk", "High, Low");
		assertArrayEquals(new String[] { "High", "Low" }, ElementPropertiesPanel.findRequirementEnumerations(project, "risk"));
	}

	/** Requirement kinds edited under Configure Requirements are a requirement's kind choices; user story statuses and tags are kept. */
	@Test
	public void requirementsAndUserStories() throws Exception {
		Project2 project = actions.getProject();
		SwingUtilities.invokeLater(() -> actions.getItem("e38").activate());
		JDialog dialog = Gui.showing();
		JTable table = Gui.find(dialog, JTable.class);
		assertEquals("Requirement Kind", table.getValueAt(0, 0));
		assertEquals("Functional, Performance, Interface", table.getValueAt(0, 1));
		Gui.edt(() -> table.setValueAt("Functional, Safety", 0, 1));
		ok(dialog);
		ModelElement3 requirement = project.getRepository().createElement("Requirement", "R1");
		assertArrayEquals(new String[] { "Functional", "Safety" },
				new ChoicePropertyEditor(project, requirement, "kind", "RequirementKind").getChoices());
		assertArrayEquals(new String[] { "Performance", "Interface" },
				project.getRequirementEnumerations(false).find("RequirementKind").getDeletedItems());

		edit("e115", "Done", "true");
		Displayable[] statuses = ReferenceUtils.getStatuses(project);
		assertEquals("Done", statuses[0].getName());
		assertEquals(true, statuses[0].requiresConfirmation());

		edit("e107", "urgent", "needs work now");
		assertTrue(names(NameUtil.getStereotypes("UserStory", project.getRepository(), false)).contains("urgent"));
		assertFalse(names(NameUtil.getStereotypes("Class", project.getRepository(), false)).contains("urgent"));

		edit("e116", "", "points", "3");
		assertNotNull(project.getRepository().findElement("DefaultTaggedValueContainer", "UserStory").getChildByName("points"));
	}

	/** Business rule types and keywords added are found by their names, in their project containers. */
	@Test
	public void businessRuleTypesAndKeywords() throws Exception {
		edit("e114", "Constraint", "limits what may be done");
		ModelElement3 type = actions.getProject().getRepository().findElement("BusinessRuleType", "Constraint");
		assertEquals("limits what may be done", type.getModelPropertyAsString("documentation"));
		assertEquals("BusinessRuleTypeContainer", ((ModelElement3) type.getParent()).getModelType());

		edit("e82", "must", "");
		ModelElement3 keyword = actions.getProject().getRepository().findElement("BRKeyword", "must");
		assertEquals("BRKeywords", ((ModelElement3) keyword.getParent()).getModelType());
	}

	/** What each list keeps is in the project again after File > Save and opening the file anew. */
	@Test
	public void listsKeptOverSaveAndReopen() throws Exception {
		edit("e5", "control", "Class");
		edit("e84", "Class", "owner", "Bob");
		edit("e117", "requirement", "level", "One, Two");
		edit("e115", "Ready", "true");
		edit("e114", "Fact", "states what is");
		SwingUtilities.invokeLater(() -> actions.getItem("e38").activate());
		JDialog dialog = Gui.showing();
		JTable table = Gui.find(dialog, JTable.class);
		Gui.edt(() -> table.setValueAt("Functional, Usability", 0, 1));
		ok(dialog);
		java.io.File file = new java.io.File(home.getRoot(), "lists.vpp");
		Gui.edt(() -> assertTrue(actions.save(file)));
		Gui.edt(() -> actions.getItem("a1").activate());
		Gui.edt(() -> assertTrue(actions.open(file.getPath())));

		Project2 project = actions.getProject();
		assertTrue(names(NameUtil.getStereotypes("Class", project.getRepository(), false)).contains("control"));
		assertEquals("Bob", project.getRepository().findElement("DefaultTaggedValueContainer", "Class")
				.getChildByName("owner").getModelPropertyAsString("value"));
		assertArrayEquals(new String[] { "One", "Two" }, ElementPropertiesPanel.findRequirementEnumerations(project, "level"));
		assertEquals("Ready", ReferenceUtils.getStatuses(project)[0].getName());
		assertEquals(true, ReferenceUtils.getStatuses(project)[0].requiresConfirmation());
		assertEquals("states what is", project.getRepository().findElement("BusinessRuleType", "Fact")
				.getModelPropertyAsString("documentation"));
		assertArrayEquals(new String[] { "Functional", "Usability" },
				project.getRequirementEnumerations(false).find("RequirementKind").getItems());
	}

	/** Runs the command of that id, fills the list's last row with the cells and presses OK. */
	private static void edit(String id, String... cells) throws Exception {
		SwingUtilities.invokeLater(() -> actions.getItem(id).activate());
		JDialog dialog = Gui.showing();
		JTable table = Gui.find(dialog, JTable.class);
		Gui.edt(() -> {
			int last = table.getRowCount() - 1;
			for (int i = 0; i < cells.length; i++) {
				table.setValueAt(cells[i], last, i);
			}
		});
		ok(dialog);
	}

	private static List<String> names(ModelElement3[] elements) {
		List<String> names = new ArrayList<String>();
		for (ModelElement3 element : elements) {
			names.add(element.getName());
		}
		return names;
	}

	/** Presses the dialog's OK and waits until the command that showed it has gone on. */
	private static void ok(JDialog dialog) throws Exception {
		Gui.press(dialog, "OK");
		while (dialog.isShowing()) {
			Thread.sleep(50);
		}
		Gui.edt(() -> { });
	}
}
