package app.lorvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import org.junit.Test;

public class LorviRioSerializerTest
{
	@Test
	public void savedFiltersComeBackFromTheWrittenXml()
	{
		FilterHolder holder = new FilterHolder();
		FilterSectionList list = holder.getSectionList(true);
		FilterSection section = list.findSection("Classes", true);
		section.setVisible(false);
		section.addChild("Attributes", true);
		list.findSection("Diagrams", true);
		XmlDocument2 doc = new XmlDocument2();
		new LorviRioSerializer().saveFilters(doc.createRootElement("plugin"), holder);

		XmlElement plugin = new XmlDocument2().parse(doc.toXmlString()).getRoot();
		FilterHolder loaded = new FilterHolder();
		new LorviRioSerializer().loadFilters(plugin, loaded);

		FilterSectionList read = loaded.getSectionList(false);
		assertEquals(2, read.size());
		assertEquals("Classes", read.getSection(0).getName());
		assertFalse(read.getSection(0).isVisible());
		assertTrue(read.getSection(0).getChild("Attributes", false).isVisible());
		assertEquals("Diagrams", read.getSection(1).getName());
	}
}
