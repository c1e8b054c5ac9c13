/*
 * Builds the weblogic-ejb-jar descriptor as one XML string from the bean model in beanSet. It
 * writes an empty description, then entity, session and message-driven entries, each a
 * weblogic-enterprise-bean named by ejb-name. Each section reads its own bean array from beanSet
 * and returns an empty string when that array is null, so setBeanSet must be called before
 * generateXml. Entity entries point their persistence at the weblogic-cmp-rdbms-jar.xml file that
 * WeblogicCmpRdbmsXml produces.
 */
package deploy.weblogic;

import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.generator.AsyncCommand;

/**
 * 生成Weblogic Server使用的weblogic-ejb-jar.xml文件
 */
public class WeblogicEjbJarXml extends AsyncCommand{
	/**
	 * 文件doctype
	 */
	private static final String doctype = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE weblogic-ejb-jar PUBLIC \"-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB//EN\" \"http://www.bea.com/servers/wls810/dtd/weblogic-ejb-jar.dtd\">";

	/**
	 * 所有Bean的模型
	 */
	private ZenraVo beanSet;

	/**
	 * 生成XML文件
	 */
	public String generateXml(){
		StringBuffer xmlBuff = new StringBuffer();
		xmlBuff.append(doctype);
		xmlBuff.append("<weblogic-ejb-jar>");
		// The description element is always present and empty.
		xmlBuff.append("<description></description>");
		xmlBuff.append(entityXml());
		xmlBuff.append(sessionXml());
		xmlBuff.append(messageDrivenXml());
		xmlBuff.append("</weblogic-ejb-jar>");
		return xmlBuff.toString();
	}

	private String messageDrivenXml(){
		BeanWrapper beans[] = beanSet.getLocalRemoteBeans();
		if(beans != null){
			int n = beans.length;
			StringBuffer xmlBuff = new StringBuffer();
			for(int i = 0; i < n; i++){
				xmlBuff.append("<weblogic-enterprise-bean>");
				xmlBuff.append("<ejb-name>");
				xmlBuff.append(beans[i].getName());
				xmlBuff.append("</ejb-name>");
				// Message-driven entries get only empty descriptor and reference elements.
				xmlBuff.append("<message-driven-descriptor>");
				xmlBuff.append("</message-driven-descriptor>");
				xmlBuff.append("<reference-descriptor>");
				xmlBuff.append("</reference-descriptor>");
				xmlBuff.append("</weblogic-enterprise-bean>");
			}
			return xmlBuff.toString();
		}
		return "";
	}

	private String sessionXml(){
		BeanWrapper beans[] = beanSet.getRemoteBeans();
		if(beans != null){
			int n = beans.length;
			StringBuffer xmlBuff = new StringBuffer();
			for(int i = 0; i < n; i++){
				xmlBuff.append("<weblogic-enterprise-bean>");
				xmlBuff.append("<ejb-name>");
				xmlBuff.append(beans[i].getName());
				xmlBuff.append("</ejb-name>");
				// The descriptor kind follows isStatefulSession: true gives
				// stateful-session-descriptor, false gives stateless-session-descriptor.
				if(beans[i].isStatefulSession()){
					xmlBuff.append("<stateful-session-descriptor>");
					xmlBuff.append("</stateful-session-descriptor>");
				}else{
					xmlBuff.append("<stateless-session-descriptor>");
					xmlBuff.append("</stateless-session-descriptor>");
				}
				xmlBuff.append("<reference-descriptor>");
				xmlBuff.append("</reference-descriptor>");

				// Remote and local JNDI names are independent: a bean with both views gets both
				// elements, and one with neither gets none.
				if(beans[i].hasRemote()){
					xmlBuff.append("<jndi-name>");
					String tmpJndi = beans[i].getJndiName();
					xmlBuff.append(tmpJndi);
					xmlBuff.append("</jndi-name>");
				}
				if(beans[i].hasLocal()){
					xmlBuff.append("<local-jndi-name>");
					String tmpJndi = beans[i].getJndiLocalName();
					xmlBuff.append(tmpJndi);
					xmlBuff.append("</local-jndi-name>");
				}
				xmlBuff.append("</weblogic-enterprise-bean>");
			}
			return xmlBuff.toString();
		}
		return "";
	}

	private String entityXml(){
		BeanWrapper beans[] = beanSet.getLocalBeans();
		if(beans != null){
			int n = beans.length;
			StringBuffer xmlBuff = new StringBuffer();
			for(int i = 0; i < n; i++){
				xmlBuff.append("<weblogic-enterprise-bean>");
				xmlBuff.append("<ejb-name>");
				xmlBuff.append(beans[i].getName());
				xmlBuff.append("</ejb-name>");
				// Every entity uses container-managed RDBMS persistence with a fixed type
				// identifier and version, and type-storage gives the path of the persistence file
				// inside the jar.
				xmlBuff.append("<entity-descriptor>");
				xmlBuff.append("<persistence>");
				xmlBuff.append("<persistence-use>");
				xmlBuff.append("<type-identifier>WebLogic_CMP_RDBMS</type-identifier>");
				xmlBuff.append("<type-version>7.0</type-version>");
				// This path equals META-INF plus the name returned by
				// WeblogicCmpRdbmsXml.getFileName, so renaming that file requires changing this
				// string.
				xmlBuff.append("<type-storage>META-INF/weblogic-cmp-rdbms-jar.xml</type-storage>");
				xmlBuff.append("</persistence-use>");
				xmlBuff.append("</persistence>");
				xmlBuff.append("</entity-descriptor>");
				// As for sessions, jndi-name is written only with a remote view and
				// local-jndi-name only with a local one.
				if(beans[i].hasRemote()){
					xmlBuff.append("<jndi-name>");
					String tmpJndi = beans[i].getJndiName();
					xmlBuff.append(tmpJndi);
					xmlBuff.append("</jndi-name>");
				}
				if(beans[i].hasLocal()){
					xmlBuff.append("<local-jndi-name>");
					String tmpJndi = beans[i].getJndiLocalName();
					xmlBuff.append(tmpJndi);
					xmlBuff.append("</local-jndi-name>");
				}
				xmlBuff.append("</weblogic-enterprise-bean>");
			}
			return xmlBuff.toString();
		}
		return "";
	}

	/**
	 * 设置所有Bean的模型
	 */
	public void setBeanSet(ZenraVo beanSet){
		this.beanSet = beanSet;
	}

	/**
	 * 文件名
	 */
	@Override
	public String getFileName(){
		return "weblogic-ejb-jar.xml";
	}
}
