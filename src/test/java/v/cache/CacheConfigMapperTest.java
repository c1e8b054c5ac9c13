package v.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import org.junit.Test;

public class CacheConfigMapperTest
{
	@Test
	public void cacheSettingsComeBackFromTheWrittenXml()
	{
		CacheSettings settings = new CacheSettings();
		settings.getEhCache().setDiskStorePath("/tmp/store");
		settings.getEhCache().setTimeToLive(300);
		settings.getEhCache().setEternal(true);
		settings.getSysCache().setPriority("High");
		settings.getSysCache().setRelativeExpiration(60);
		XmlDocument2 doc = new XmlDocument2();
		new CacheConfigMapper().writeConfig(doc.createRootElement("Table"), settings);

		XmlElement table = new XmlDocument2().parse(doc.toXmlString()).getRoot();
		CacheSettings read = new CacheSettings();
		new CacheConfigMapper().readConfig(table.getChild("CacheConfiguration", 0), read);

		assertEquals("/tmp/store", read.getEhCache().getDiskStorePath());
		assertEquals(300, read.getEhCache().getTimeToLive());
		assertTrue(read.getEhCache().isEternal());
		assertEquals("High", read.getSysCache().getPriority());
		assertEquals(60, read.getSysCache().getRelativeExpiration());
	}
}
