/*
 * Builds the CMP RDBMS persistence descriptor as one XML string. It writes one weblogic-rdbms-bean
 * per bean from getLocalBeans and one weblogic-rdbms-relation per association, then fixed flags
 * for ordered and batched database operations and table creation. ejbBeansXml maps each bean to
 * its table and columns and turns its finders into queries. relationsXml maps each association's
 * join columns to the columns they reference. setBeanSet and setDataSourceName must be called
 * before generateXml, since both sections dereference beanSet.
 */
package deploy.weblogic;

import app.deploy.descriptor.TypeNameMapper;
import app.zenravo.AssociationWrapper;
import app.zenravo.AttributeWrapper;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.zenravo.OperationWrapper;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.generator.AsyncCommand;

import java.util.Iterator;

/**
 * 生成Weblogic Server使用的weblogic-cmp-rdbms-jar.xml文件
 */
public class WeblogicCmpRdbmsXml extends AsyncCommand{
	/**
	 * 文件doctype
	 */
	private static final String doctype = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE weblogic-rdbms-jar PUBLIC \"-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB RDBMS Persistence//EN\" \"http://www.bea.com/servers/wls810/dtd/weblogic-rdbms20-persistence-810.dtd\">";
	
	/**
	 * 所有Bean的模型
	 */
	private ZenraVo beanSet;

	/**
	 * 数据源名称
	 */
	private String dataSourceName;

	/**
	 * 生成XML文件
	 */
	public String generateXml(){
		StringBuffer xmlBuff = new StringBuffer();
		xmlBuff.append(doctype);
		xmlBuff.append("<weblogic-rdbms-jar>");
		xmlBuff.append(ejbBeansXml());
		xmlBuff.append(relationsXml());
		xmlBuff.append("<order-database-operations>True</order-database-operations>");
		xmlBuff.append("<enable-batch-operations>True</enable-batch-operations>");
        //表处理的方式
        xmlBuff.append("<create-default-dbms-tables>CreateOnly</create-default-dbms-tables>");
		xmlBuff.append("</weblogic-rdbms-jar>");
		return xmlBuff.toString();
	}

	private String ejbBeansXml(){
		BeanWrapper beans[] = beanSet.getLocalBeans();
		if(beans == null)
			return "";
		// One mapper serves all finders of all beans, converting each parameter type name written
		// in method-param.
		TypeNameMapper nameMapper = new TypeNameMapper();
		StringBuffer xmlBuff = new StringBuffer();

		int n = beans.length;
		for(int i = 0; i < n; i++){
			xmlBuff.append("<weblogic-rdbms-bean>");

			xmlBuff.append("<ejb-name>");
			xmlBuff.append(beans[i].getName());
			xmlBuff.append("</ejb-name>");

			xmlBuff.append("<data-source-name>");
			xmlBuff.append(dataSourceName);
			xmlBuff.append("</data-source-name>");

			xmlBuff.append("<table-map>");
			xmlBuff.append("<table-name>");
			// The table name is written for every bean, with or without EJB detail.
			xmlBuff.append(beans[i].getDetailName());
			xmlBuff.append("</table-name>");
			AttributeWrapper cmps[] = beans[i].getAttributes();
			// A null attribute array yields a table-map holding just the table name.
			int m = cmps != null ? cmps.length : 0;
			for(int b = 0; b < m; b++){
				xmlBuff.append("<field-map>");
				xmlBuff.append("<cmp-field>");
				xmlBuff.append(cmps[b].getName());
				xmlBuff.append("</cmp-field>");
				xmlBuff.append("<dbms-column>");
				xmlBuff.append(cmps[b].getColumnName());
				xmlBuff.append("</dbms-column>");
				xmlBuff.append("</field-map>");
			}
			xmlBuff.append("</table-map>");

			OperationWrapper finders[] = beans[i].getFinders();
			// Each finder becomes one weblogic-query holding its finder name, its parameter types
			// in order after mapping, and its query text.
			for(int a = 0; a < finders.length; a++){
				xmlBuff.append("<weblogic-query>");
				xmlBuff.append("<query-method>");
				xmlBuff.append("<method-name>");
				xmlBuff.append(finders[a].getFinderName());
				xmlBuff.append("</method-name>");
				xmlBuff.append("<method-params>");
				String params[] = finders[a].getParameterTypes();
				for(int b = 0; b < params.length; b++){
					xmlBuff.append("<method-param>");
					xmlBuff.append(nameMapper.mapType(params[b]));
					xmlBuff.append("</method-param>");
				}
				xmlBuff.append("</method-params>");
				xmlBuff.append("</query-method>");
				// Query
				xmlBuff.append("<weblogic-ql><![CDATA[");
				xmlBuff.append(finders[a].getFinderQuery());
				xmlBuff.append("]]></weblogic-ql>");
				xmlBuff.append("</weblogic-query>");
			}
			xmlBuff.append("</weblogic-rdbms-bean>");
		}
		return xmlBuff.toString();
	}

	private String relationsXml(){
		AssociationWrapper relations[] = beanSet.getAssociations();
		if(relations == null)
			return "";
		StringBuffer xmlBuff = new StringBuffer();
		int n = relations.length;
		for(int i = 0; i < n; i++){
			xmlBuff.append("<weblogic-rdbms-relation>");
			xmlBuff.append("<relation-name>");
			// describe() names the relation and getToName() names the single relationship role
			// written for it.
			xmlBuff.append(relations[i].describe());
			xmlBuff.append("</relation-name>");
			xmlBuff.append("<weblogic-relationship-role>");
			xmlBuff.append("<relationship-role-name>");
			xmlBuff.append(relations[i].getToName());
			xmlBuff.append("</relationship-role-name>");
			xmlBuff.append("<relationship-role-map>");
			ModelElement3 ends[] = relations[i].getJoinColumns();
			Relationship2 foreignKey = relations[i].getForeignKey();
			// Each join column becomes one column-map, paired with the column it references under
			// the association's foreign key.
			for(int m = 0; m < ends.length; m++){
				ModelElement3 one = ends[m];
				xmlBuff.append("<column-map>");
				xmlBuff.append("<foreign-key-column>");
				xmlBuff.append(one.getName());
				xmlBuff.append("</foreign-key-column>");
				xmlBuff.append("<key-column>");
				
				// 找出属于本外键的约束所引用的列
				Iterator iterator = one.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints").metaModelElementIterator();
				for(;iterator.hasNext();){
					ModelElement3 theOne = (ModelElement3) iterator.next();
					// Compares by identity: among the column's foreign key constraints, the first
					// whose foreignKey is this association's foreign key supplies refColumn. If a
					// column's constraints belong to keys A and B and the association's key is B,
					// B's refColumn name is written; if none match, key-column stays empty.
					if(theOne.getModelPropertyAsMetaModelElement("foreignKey") == foreignKey){
						xmlBuff.append(theOne.getModelPropertyAsMetaModelElement("refColumn").getName());
						break;
					}
				}
				
				xmlBuff.append("</key-column>");
				xmlBuff.append("</column-map>");
			}
			xmlBuff.append("</relationship-role-map>");
			xmlBuff.append("</weblogic-relationship-role>");
			xmlBuff.append("</weblogic-rdbms-relation>");
		}
		return xmlBuff.toString();
	}

	/**
	 * 设置所有Bean的模型
	 */
	public void setBeanSet(ZenraVo beanSet){
		this.beanSet = beanSet;
	}

	/**
	 * 设置EJB实体Bean的数据源的JNDI名称
	 */
	public void setDataSourceName(String dataSourceName){
		this.dataSourceName = dataSourceName;
	}

	/**
	 * 文件名
	 */
	@Override
	public String getFileName(){
		// Matches the type-storage path that the ejb-jar descriptor's entity entries point to.
		return "weblogic-cmp-rdbms-jar.xml";
	}
}
