package app.toolbar5;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DefaultToolBarModelTest {

	@Test
	public void movingASectionToItsOwnPlaceKeepsTheOrder() {
		DefaultToolBarModel model = new DefaultToolBarModel();
		ToolBarSection a = new DefaultToolBarSection();
		ToolBarSection b = new DefaultToolBarSection();
		ToolBarSection c = new DefaultToolBarSection();
		model.addSection(a, 0, new ToolBarItem[0]);
		model.addSection(b, 1, new ToolBarItem[0]);
		model.addSection(c, 2, new ToolBarItem[0]);

		model.moveSection(a, 0);
		model.moveSection(b, 1);

		assertSame(a, model.getSection(0));
		assertSame(b, model.getSection(1));
		assertSame(c, model.getSection(2));
	}
}
