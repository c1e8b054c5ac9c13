package app.gridui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.CRCCardDiagramUI;
import app.model.CrcCard;
import app.model.ModelElement3;
import v.workbench.WorkbenchActions;
import v.workbench.WorkbenchStarter;

public class CrcCardDiagramPanelTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * A new CRC card diagram of the workbench opens its card panel; two cards added there are CRC
	 * cards of the project's model, shapes of the diagram, and an attribute added to a card's
	 * element shows as a row of its table, written back with the card.
	 */
	@Test
	public void cardsOfANewCrcCardDiagram() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final CrcCardDiagramPanel[] panel = new CrcCardDiagramPanel[1];
		final int[] rows = new int[2];
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			CRCCardDiagramUI diagram = (CRCCardDiagramUI) actions.newDiagram("CRCCardDiagram", "CRC Card Diagram");
			panel[0] = actions.openCrcCardDiagram(diagram);
			panel[0].addCardAt(20, 20);
			panel[0].addCardAt(360, 20);
			CardPanel card = panel[0].getCards()[0];
			card.setCardName("Order");
			rows[0] = card.getTable().getRowCount();
			ModelElement3 attribute = card.getCardModel().getElement().createChild("CRCAttribute");
			attribute.setNickname("total");
			rows[1] = card.getTable().getRowCount();
			card.saveToModel();
		});
		CardPanel[] cards = panel[0].getCards();
		assertEquals(2, cards.length);
		assertEquals(2, panel[0].getDiagram().getDiagramElements().length);
		assertTrue(cards[0].getCardModel().getElement() instanceof CrcCard);
		assertEquals(rows[0] + 1, rows[1]);
		assertEquals("total", cards[0].getCardModel().getElement().toChildrenArray("CRCAttribute")[0].getNickname());
	}
}
