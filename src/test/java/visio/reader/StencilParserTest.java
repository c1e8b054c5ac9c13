package visio.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.File;
import java.util.List;

import org.junit.Test;

import visio.model.Anchor2;
import visio.model.ElementList;
import visio.model.FirstIndexed;
import visio.model.Master;
import visio.model.Offset;
import visio.model.Page;
import visio.model.Shape2;
import visio.model.VisioDocument;

public class StencilParserTest {

	@Test
	public void readsMastersAndPageShapesOfPlainVisioXml() throws Exception {
		File file = new File(getClass().getResource("box.vdx").toURI());
		VisioDocument document = new StencilParser().read(file);

		Master master = (Master) document.getMasters().iterateMasters().next();
		assertEquals("Box", master.getUniqueId());
		Shape2 box = master.getFirstShape();
		int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		assertEquals(2.0 * dpi, box.getGeometry().getWidth(), 1e-9);
		assertEquals(new Color(0xFF8000), box.getShapeStyle().getLineColor());
		assertEquals(0.2, box.getSource().getRightMargin(), 1e-9);
		assertEquals(0.01 * dpi, box.getLineStyle().getWeight(), 1e-9);
		assertEquals(2, box.getLineStyle().getStrokeIndex());

		List<ElementList> containers = box.getContainers();
		assertEquals(1, containers.size());
		List elements = containers.get(0).getElements();
		assertEquals(4, elements.size());
		assertEquals(FirstIndexed.class, elements.get(0).getClass());
		assertEquals(0.0, ((Anchor2) elements.get(1)).getX(), 1e-9);
		assertEquals(1.0, ((Offset) elements.get(3)).getY(), 1e-9);

		Page page = (Page) document.getPages().getPages().get(0);
		assertEquals("Page-1", page.getName());
		Shape2 order = page.getShapes().get(0);
		assertSame(master, order.getMaster());
		assertEquals(3.0 * dpi, order.getGeometry().getPinX(), 1e-9);
		// the page shape takes the master shape's styles and outline, having none of its own
		assertSame(box.getShapeStyle(), order.getShapeStyle());
		assertSame(containers.get(0), order.getContainers().get(0));
	}

	@Test
	public void pageSubShapeTakesItsMasterShapeAsParent() throws Exception {
		File file = new File(getClass().getResource("group.vdx").toURI());
		VisioDocument document = new StencilParser().read(file);

		Master master = (Master) document.getMasters().iterateMasters().next();
		Shape2 masterLine = master.getFirstShape().getChildren().get(0);
		Page page = (Page) document.getPages().getPages().get(0);
		Shape2 pageLine = page.getShapes().get(0).getChildren().get(0);
		// the sub-shape names master shape 6 through MasterShape and has no line of its own
		assertSame(masterLine, pageLine.getParent());
		assertSame(masterLine.getLineStyle(), pageLine.getLineStyle());
	}
}
