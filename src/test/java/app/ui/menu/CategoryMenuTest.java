package app.ui.menu;

import static org.junit.Assert.assertSame;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.InfluencerCategoryOwner;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.OrganizationUnitOwner;
import app.project.Project2;

public class CategoryMenuTest {

	/** Category, Internal on an organization unit's menu puts the unit in that category. */
	@Test
	public void chooseTheCategoryOfAnOrganizationUnit() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 container = project.getRepository().createElement("BMMOrganizationUnitCategoryContainer", "Categories");
		container.createChild("BMMOrganizationUnitCategory", "External");
		ModelElement3 internal = container.createChild("BMMOrganizationUnitCategory", "Internal");
		OrganizationUnitOwner unit = (OrganizationUnitOwner) project.getRepository().createElement("BMMOrganizationUnit", "Sales");
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		DiagramElement shape = diagram.createShape("Class");
		shape.setModelElement(unit);
		SwingUtilities.invokeAndWait(() -> {
			try {
				OrganizationUnitCategoryMenuBuilder menu = new OrganizationUnitCategoryMenuBuilder(new ApplicationContext(null, shape, null));
				menu.build();
				for (Component item : menu.getComponents()) {
					if ("category".equals(item.getName())) {
						((JMenu) item).setSelected(true);
						for (Component choice : ((JMenu) item).getMenuComponents()) {
							if ("Internal".equals(((JMenuItem) choice).getText())) {
								((JMenuItem) choice).doClick();
							}
						}
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertSame(internal, unit.getCategoryOwner());
	}

	/** Category, Regulation on an internal influencer's menu puts the influencer in the category of the influencer category container. */
	@Test
	public void chooseTheCategoryOfAnInfluencer() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 container = project.getRepository().createElement("BMMInfluencerCategoryContainer", "Influencer Categories");
		container.createChild("BMMInfluencerCategory", "Technology");
		ModelElement3 regulation = container.createChild("BMMInfluencerCategory", "Regulation");
		InfluencerCategoryOwner influencer = (InfluencerCategoryOwner) project.getRepository().createElement("BMMInternalInfluencer", "Audit");
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		DiagramElement shape = diagram.createShape("Class");
		shape.setModelElement(influencer);
		SwingUtilities.invokeAndWait(() -> {
			try {
				ModelCategoryMenuBuilder menu = new ModelCategoryMenuBuilder(new ApplicationContext(null, shape, null));
				menu.build();
				for (Component item : menu.getComponents()) {
					if ("category".equals(item.getName())) {
						((JMenu) item).setSelected(true);
						for (Component choice : ((JMenu) item).getMenuComponents()) {
							if ("Regulation".equals(((JMenuItem) choice).getText())) {
								((JMenuItem) choice).doClick();
							}
						}
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertSame(regulation, influencer.getCategory());
	}
}
