/*
 * Produces the EJB jar binding XMI document. It writes one binding per remote bean as a session,
 * then one per local bean as a container-managed entity, then a default connection factory
 * carrying the name from setJndiName. setSchema must be called before toXml. jndiName is
 * concatenated as it stands, so an unset name prints as the text null.
 */
package app.xmi3;

import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.generator.AsyncCommand;

public class EjbBindingXmiWriter extends AsyncCommand {
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private ZenraVo schema;
	private String jndiName;

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public EjbBindingXmiWriter() {
		super();
	}

	public String toXml() {
		StringBuffer bf = new StringBuffer();
		bf.append(XML_HEADER);
		bf.append(
			"<ejbbnd:EJBJarBinding xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:ejbbnd=\"ejbbnd.xmi\" xmlns:ejb=\"ejb.xmi\" xmlns:commonbnd=\"commonbnd.xmi\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmi:id=\"ejb-jar_ID_Bnd\">");
		bf.append("<ejbJar href=\"META-INF/ejb-jar.xml#ejb-jar_1\"/>");
		bf.append(sessionBindingsXml());
		bf.append(entityBindingsXml());
		bf.append(defaultConnectionFactoryXml());
		bf.append("</ejbbnd:EJBJarBinding>");
		return bf.toString();
	}

	private String defaultConnectionFactoryXml() {
		return "<defaultCMPConnectionFactory xmi:id=\"CMPConnectionFactoryBinding_1\" jndiName=\""
			+ (jndiName)
			+ "\" resAuth=\"Per_Connection_Factory\"/>";
	}

	/**
	 * Binding ids count from 1 by array position, and sessions and entities are numbered
	 * separately. The third remote bean gets Session_bnd_3, while its href uses the bean name. A
	 * null array writes nothing.
	 */
	private String sessionBindingsXml() {
		BeanWrapper[] beans = schema.getRemoteBeans();
		if (beans != null) {
			int size = beans.length;
			StringBuffer bf = new StringBuffer();
			for (int i = 0; i < size; i++) {
				bf.append("<ejbBindings xmi:id=\"Session_bnd_");
				bf.append(String.valueOf(i + 1));
				bf.append("\" jndiName=\"");
				bf.append(beans[i].getJndiName());
				bf.append("\">");
				bf.append("<enterpriseBean xmi:type=\"ejb:Session\" href=\"META-INF/ejb-jar.xml#Session_");
				bf.append(beans[i].getName());
				bf.append("\" />");
				bf.append("</ejbBindings>");
			}
			return bf.toString();
		} else
			return "";
	}

	/**
	 * Same layout as sessionBindingsXml, but over local beans with the ContainerManagedEntity_bnd_
	 * prefix and the Entity type; the bean at index 0 gets ContainerManagedEntity_bnd_1.
	 */
	private String entityBindingsXml() {
		BeanWrapper[] beans = schema.getLocalBeans();
		if (beans != null) {
			int size = beans.length;
			StringBuffer bf = new StringBuffer();
			for (int i = 0; i < size; i++) {
				bf.append("<ejbBindings xmi:id=\"ContainerManagedEntity_bnd_");
				bf.append(String.valueOf(i + 1));
				bf.append("\" jndiName=\"");
				bf.append(beans[i].getJndiName());
				bf.append("\">");
				bf.append("<enterpriseBean xmi:type=\"ejb:Entity\" href=\"META-INF/ejb-jar.xml#ContainerManagedEntity_");
				bf.append(beans[i].getName());
				bf.append("\" />");
				bf.append("</ejbBindings>");
			}
			return bf.toString();
		} else
			return "";
	}

	public void setSchema(ZenraVo schema) {
		this.schema = schema;
	}
	@Override
	public String getFileName() {
		return "ibm-ejb-jar-bnd.xmi";
	}
}
