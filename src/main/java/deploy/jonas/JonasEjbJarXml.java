/*
 * Builds the server-specific ejb-jar deployment descriptor as one XML string from the bean model
 * in beanSet. generateXml writes the doctype, then the entity, session and message-driven sections
 * in that order. Each section draws its own bean array from beanSet and gives an empty string when
 * that array is null. Both setBeanSet and setDataSourceJndi should be called before generateXml:
 * every section dereferences beanSet, and dataSourceJndi fills the data source of each entity.
 * Values are appended as they come, so a null name or JNDI string becomes the text null.
 */
package deploy.jonas;

import app.zenravo.AttributeWrapper;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.generator.AsyncCommand;

/**
 * JOnAS使用的jonas-ejb-jar.xml文件生成器
 */
public class JonasEjbJarXml extends AsyncCommand{
    /**
     * 文件doctype
     */
    private static final String doctype = "<?xml version = \"1.0\" encoding = \"ISO-8859-1\"?>"
            + "<!DOCTYPE jonas-ejb-jar PUBLIC \"-//ObjectWeb//DTD JOnAS 3.2//EN\" "
            + "\"http://www.objectweb.org/jonas/dtds/jonas-ejb-jar_3_2.dtd\">";
    /**
     * 所有Bean的模型
     */
    private ZenraVo beanSet;
    /**
     * 数据源JNDI名
     */
    private String dataSourceJndi;
    
    /**
     * 设置所有Bean的模型
     */
    public void setBeanSet(ZenraVo beanSet){
        this.beanSet = beanSet;
    }
    
    /**
     * 设置EJB实体Bean的数据源的JNDI名称
     */
    public void setDataSourceJndi(String dataSourceJndi){
        this.dataSourceJndi = dataSourceJndi;
    }
    
    /**
     * 生成XML文件
     */
    public String generateXml(){
        StringBuffer xmlBuff = new StringBuffer();
        xmlBuff.append(doctype);
        xmlBuff.append("<jonas-ejb-jar>");
        xmlBuff.append(entityXml());
        xmlBuff.append(sessionXml());
        xmlBuff.append(messageDrivenXml());
        xmlBuff.append("</jonas-ejb-jar>");
        return xmlBuff.toString();
    }
    
    private String messageDrivenXml(){
        // Takes the beans from getLocalRemoteBeans and, unlike the other two sections, names each
        // destination with getJndiOrBeanName instead of getJndiName.
        BeanWrapper beans[] = beanSet.getLocalRemoteBeans();
        if(beans != null){
            int n = beans.length;
            StringBuffer xmlBuff = new StringBuffer();
            for(int i = 0; i < n; i++){
                xmlBuff.append("<jonas-message-driven>");
                xmlBuff.append("<ejb-name>");
                xmlBuff.append(beans[i].getName());
                xmlBuff.append("</ejb-name>");
                xmlBuff.append("<jonas-message-driven-destination>");
                xmlBuff.append("<jndi-name>");
                String tmpJndi = beans[i].getJndiOrBeanName();
                xmlBuff.append(tmpJndi);
                xmlBuff.append("</jndi-name>");
                xmlBuff.append("</jonas-message-driven-destination>");
                xmlBuff.append("</jonas-message-driven>");
            }
            return xmlBuff.toString();
        }
        return "";
    }

    private String sessionXml(){
        // Each bean from getRemoteBeans yields one jonas-session element holding only its ejb-name
        // and jndi-name.
        BeanWrapper beans[] = beanSet.getRemoteBeans();
        if(beans != null){
            int n = beans.length;
            StringBuffer xmlBuff = new StringBuffer();
            for(int i = 0; i < n; i++){
                xmlBuff.append("<jonas-session>");
                xmlBuff.append("<ejb-name>");
                xmlBuff.append(beans[i].getName());
                xmlBuff.append("</ejb-name>");
                xmlBuff.append("<jndi-name>");
                String tmpJndi = beans[i].getJndiName();
                xmlBuff.append(tmpJndi);
                xmlBuff.append("</jndi-name>");
                xmlBuff.append("</jonas-session>");
            }
            return xmlBuff.toString();
        }
        return "";
    }
    
    private String entityXml(){
        // Each bean from getLocalBeans becomes a jonas-entity. Its jdbc-mapping always carries the
        // shared data source JNDI name, optionally a table name, and one cmp-field-jdbc-mapping
        // per attribute.
        BeanWrapper beans[] = beanSet.getLocalBeans();
        if(beans != null){
            int n = beans.length;
            StringBuffer xmlBuff = new StringBuffer();
            for(int i = 0; i < n; i++){
                xmlBuff.append("<jonas-entity>");
                xmlBuff.append("<ejb-name>");
                xmlBuff.append(beans[i].getName());
                xmlBuff.append("</ejb-name>");
                xmlBuff.append("<jndi-name>");
                String tmpJndi = beans[i].getJndiName();
                xmlBuff.append(tmpJndi);
                xmlBuff.append("</jndi-name>");
                xmlBuff.append("<jdbc-mapping>");
                xmlBuff.append("<jndi-name>");
                xmlBuff.append(dataSourceJndi);
                xmlBuff.append("</jndi-name>");
                boolean hasEjbDetail = beans[i].hasEjbDetail();
                // The table name is written only for beans with EJB detail; without it the mapping
                // has no jdbc-table-name element.
                if(hasEjbDetail){
                    xmlBuff.append("<jdbc-table-name>");
                    xmlBuff.append(beans[i].getDetailName());
                    xmlBuff.append("</jdbc-table-name>");
                }
                AttributeWrapper cmps[] = beans[i].getAttributes();
                
                // getAttributes must return an array here, as its length is read without a null
                // check.
                for(int j = 0; j < cmps.length; j++){
                    AttributeWrapper attr = cmps[j];
                    xmlBuff.append("<cmp-field-jdbc-mapping>");
                    xmlBuff.append("<field-name>");
                    xmlBuff.append(attr.getName());
                    xmlBuff.append("</field-name>");
                    xmlBuff.append("<jdbc-field-name>");
                    xmlBuff.append(attr.getColumnName());
                    xmlBuff.append("</jdbc-field-name>");
                    String sqlType = attr.getSqlTypeDefinition();
                    // A sql-type is written only when the bean has EJB detail and the attribute
                    // has a type definition. For example, a detailed bean whose attribute has a
                    // null definition gets just field-name and jdbc-field-name.
                    if(hasEjbDetail && sqlType != null){
                        xmlBuff.append("<sql-type>");
                        xmlBuff.append(sqlType);
                        xmlBuff.append("</sql-type>");
                    }
                    xmlBuff.append("</cmp-field-jdbc-mapping>");
                }
                
                xmlBuff.append("</jdbc-mapping>");
                xmlBuff.append("</jonas-entity>");
            }
            
            return xmlBuff.toString();
        }
        return "";
    }
    
    /**
     * 文件名
     */
    @Override
    public String getFileName(){
        // Fixed name of the generated descriptor, independent of the bean model.
        return "jonas-ejb-jar.xml";
    }
}
