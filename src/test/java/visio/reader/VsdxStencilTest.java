package visio.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import visio.model.Master;
import visio.model.Page;
import visio.model.Shape2;
import visio.model.VisioDocument;

public class VsdxStencilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String RELS = "http://schemas.openxmlformats.org/package/2006/relationships";

	private static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	@Test
	public void readsMasterPageAndPackagedBitmapOfVsdx() throws Exception {
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);

		File file = tmp.newFile("logo.vsdx");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			put(zip, "visio/document.xml", "<VisioDocument/>");
			put(zip, "visio/masters/masters.xml",
					"<Masters xmlns:r='" + R + "'><Master ID='2' Name='Logo'><Rel r:id='rId1'/></Master></Masters>");
			put(zip, "visio/masters/_rels/masters.xml.rels", "<Relationships xmlns='" + RELS + "'>"
					+ "<Relationship Id='rId1' Target='master1.xml'/></Relationships>");
			put(zip, "visio/masters/master1.xml", "<MasterContents xmlns:r='" + R + "'><Shapes>"
					+ "<Shape ID='5' Type='Foreign'><Cell N='Width' V='1.5'/><Cell N='ImgWidth' V='1.5'/>"
					+ "<ForeignData ForeignType='Bitmap'><Rel r:id='rId7'/></ForeignData></Shape>"
					+ "</Shapes></MasterContents>");
			put(zip, "visio/masters/_rels/master1.xml.rels", "<Relationships xmlns='" + RELS + "'>"
					+ "<Relationship Id='rId7' Target='../media/image1.png'/></Relationships>");
			put(zip, "visio/media/image1.png", png.toByteArray());
			put(zip, "visio/pages/pages.xml", "<Pages xmlns:r='" + R + "'><Page ID='0' NameU='Page-1'><Rel r:id='rId1'/></Page></Pages>");
			put(zip, "visio/pages/_rels/pages.xml.rels", "<Relationships xmlns='" + RELS + "'>"
					+ "<Relationship Id='rId1' Target='page1.xml'/></Relationships>");
			put(zip, "visio/pages/page1.xml", "<PageContents><Shapes>"
					+ "<Shape ID='1' Master='2' Type='Foreign'><Cell N='PinX' V='4'/></Shape>"
					+ "</Shapes></PageContents>");
		}

		VisioDocument document = new StencilParser().read(file);

		Master master = (Master) document.getMasters().iterateMasters().next();
		assertEquals("Logo", master.getUniqueId());
		Shape2 logo = master.getFirstShape();
		// lengths from cells are pixels, as those from an XForm element are
		int dpi = java.awt.Toolkit.getDefaultToolkit().getScreenResolution();
		assertEquals(1.5 * dpi, logo.getGeometry().getWidth(), 1e-9);
		// the bitmap is a separate part of the package, found through the master's relationships
		assertNotNull(logo.getPicture());
		assertEquals(3, logo.getPicture().image.getWidth(null));

		Page page = (Page) document.getPages().getPages().get(0);
		assertEquals("Page-1", page.getName());
		Shape2 placed = page.getShapes().get(0);
		assertSame(master, placed.getMaster());
		assertEquals(4.0 * dpi, placed.getGeometry().getPinX(), 1e-9);
		// the page shape holds no picture of its own and shows the master's
		assertSame(logo.getPicture(), placed.getPicture());
	}

	private static void put(ZipOutputStream zip, String name, String xml) throws Exception {
		put(zip, name, xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void put(ZipOutputStream zip, String name, byte[] data) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(data);
		zip.closeEntry();
	}
}
