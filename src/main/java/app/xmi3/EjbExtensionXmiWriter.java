/*
 * Produces the EJB jar extension XMI document with one entity extension per local bean, each
 * carrying fixed structure, cache, locale and local transaction settings. setSchema must be called
 * before toXml.
 */
package app.xmi3;

import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.generator.AsyncCommand;

public class EjbExtensionXmiWriter extends AsyncCommand {
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private ZenraVo schema;

	public String toXml() {
		StringBuffer bf = new StringBuffer();
		bf.append(XML_HEADER);
		bf.append(
			"<ejbext:EJBJarExtension xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:ejbext=\"ejbext.xmi\" xmlns:ejb=\"ejb.xmi\" xmi:id=\"ejb-jar_ID_Ext\">");
		bf.append("<ejbJar href=\"META-INF/ejb-jar.xml#ejb-jar_1\"/>");

		BeanWrapper btw, beans[];
		String extId;
		beans = schema.getLocalBeans();
		// getLocalBeans must return a non-null array here, since no null check guards the loop. An
		// empty array yields only the outer elements.
		for (int i = 0; i < beans.length; i++) {
			btw = beans[i];
			// All ids in one extension share this 1-based position, so the first bean gets
			// ContainerManagedEntity_ext_1, ContainerManagedEntity__BeanCache_1 and so on; only
			// the structure id uses the bean name.
			extId = String.valueOf(i+1);
			bf.append(
				"<ejbExtensions xmi:type=\"ejbext:EntityExtension\" xmi:id=\"ContainerManagedEntity_ext_"
					+ extId
					+ "\">");

			bf.append("<enterpriseBean xmi:type=\"ejb:Entity\" href=\"META-INF/ejb-jar.xml#ContainerManagedEntity_" + extId + "\"/>");
			bf.append("<structure xmi:id=\"" + btw.getName() + "_BeanStructure\" inheritenceRoot=\"false\"/>");
			bf.append("<beanCache xmi:id=\"ContainerManagedEntity__BeanCache_" + extId + "\" activateAt=\"TRANSACTION\" loadAt=\"TRANSACTION\"/>");
			bf.append("<internationalization xmi:id=\"ContainerManagedEntity_BeanInternationalization_" + extId + "\" invocationLocale=\"CALLER\"/>");
			bf.append("<localTran xmi:id=\"ContainerManagedEntity_LocalTran_" + extId + "\" boundary=\"BEAN_METHOD\" unresolvedAction=\"ROLLBACK\"/>");
			bf.append("</ejbExtensions>");
		}
		bf.append("</ejbext:EJBJarExtension>");

		return bf.toString();
	}

	public void setSchema(ZenraVo schema) {
		this.schema = schema;
	}
	@Override
	public String getFileName() {
		return "ibm-ejb-jar-ext.xmi";
	}
}
