/*
 * Builds the server's orion-ejb-jar descriptor as one XML string from the bean model in beanSet,
 * with a deployment-version attribute on the root. generateXml wraps the session, entity and
 * message-driven sections, in that order, inside enterprise-beans. Each section reads its own bean
 * array from beanSet and returns an empty string when that array is null. setBeanSet,
 * setDeploymentVersion and setDataSourceName should be called first, since an unset string is
 * appended as the text null.
 */
package deploy.orion;

import app.zenravo.AttributeWrapper;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.generator.AsyncCommand;

/**
 * 生成Orion Application Server使用的orion-ejb-jar.xml文件
 */
public class OrionEjbJarXml extends AsyncCommand{
    /**
     * 文件doctype
     */
    private static final String doctype = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<!DOCTYPE orion-ejb-jar PUBLIC \"-//Evermind//DTD Enterprise JavaBeans 1.1 runtime//EN\" \"http://xmlns.oracle.com/ias/dtds/orion-ejb-jar.dtd\">";
    
    /**
     * Written verbatim as the deployment-version attribute of the root element.
     */
    private String deploymentVersion;
    
    /**
     * Data source attribute given to every entity-deployment.
     */
    private String dataSourceName;
    /**
     * 所有Bean的模型
     */
    private ZenraVo beanSet;
    
    public void setDeploymentVersion(String ver){
        deploymentVersion = ver;
    }
    
    public void setDataSourceName(String ds){
        dataSourceName = ds;
    }
    
    /**
     * 设置所有Bean的模型
     */
    public void setBeanSet(ZenraVo beanSet){
        this.beanSet = beanSet;
    }
    
    /**
     * 生成XML文件
     */
    public String generateXml(){
        StringBuffer xmlBuff = new StringBuffer();
        xmlBuff.append(doctype);
        xmlBuff.append("<orion-ejb-jar deployment-version=\"");
        xmlBuff.append(deploymentVersion);
        xmlBuff.append("\">");
        xmlBuff.append("<enterprise-beans>");
        xmlBuff.append(sessionDeploymentsXml());
        xmlBuff.append(entityDeploymentsXml());
        xmlBuff.append(messageDrivenDeploymentsXml());
        xmlBuff.append("</enterprise-beans>");
        xmlBuff.append("</orion-ejb-jar>");
        return xmlBuff.toString();
    }
    
    private String messageDrivenDeploymentsXml(){
        BeanWrapper beans[] = beanSet.getLocalRemoteBeans();
        if(beans != null){
            int n = beans.length;
            StringBuffer xmlBuff = new StringBuffer();
            for(int i = 0; i < n; i++){
                // Message-driven deployments carry only the bean name, with an empty body.
                xmlBuff.append("<message-driven-deployment name=\"");
                xmlBuff.append(beans[i].getName());
                xmlBuff.append("\">");
                
                xmlBuff.append("</message-driven-deployment>");
            }
            return xmlBuff.toString();
        }
        return "";
    }
    
    private String sessionDeploymentsXml(){
        BeanWrapper beans[] = beanSet.getRemoteBeans();
        if(beans != null){
            int n = beans.length;
            StringBuffer xmlBuff = new StringBuffer();
            for(int i = 0; i < n; i++){
                // Each bean from getRemoteBeans gives an empty session-deployment whose location
                // is its JNDI name.
                xmlBuff.append("<session-deployment name=\"");
                xmlBuff.append(beans[i].getName());
                xmlBuff.append("\" location=\"");
                String tmpJndi = beans[i].getJndiName();
                xmlBuff.append(tmpJndi);
                xmlBuff.append("\">");
                
                
                xmlBuff.append("</session-deployment>");
            }
            return xmlBuff.toString();
        }
        return "";
    }
    
    private String entityDeploymentsXml(){
        BeanWrapper beans[] = beanSet.getLocalBeans();
        if(beans != null){
            int n = beans.length;
            StringBuffer xmlBuff = new StringBuffer();
            for(int i = 0; i < n; i++){
                // Attributes are built by concatenation, and each optional piece starts by closing
                // the previous value's quote. For a bean A without EJB detail, data source jdbc/DS
                // and JNDI name ejb/A, the result is <entity-deployment name="A"
                // data-source="jdbc/DS" location="ejb/A">.
                xmlBuff.append("<entity-deployment name=\"");
                xmlBuff.append(beans[i].getName());
                xmlBuff.append("\" data-source=\"");
                xmlBuff.append(dataSourceName);
                boolean hasEjbDetail = beans[i].hasEjbDetail();
                if(hasEjbDetail){
                    // The table attribute appears only for beans with EJB detail.
                    xmlBuff.append("\" table=\"");
                    xmlBuff.append(beans[i].getDetailName());
                }
                xmlBuff.append("\" location=\"");
                String tmpJndi = beans[i].getJndiName();
                xmlBuff.append(tmpJndi);
                xmlBuff.append("\">");
                AttributeWrapper cmps[] = beans[i].getAttributes();
                
                for(int j = 0; j < cmps.length; j++){
                    AttributeWrapper attr = cmps[j];
                    xmlBuff.append("<cmp-field-mapping name=\"");
                    xmlBuff.append(attr.getName());
                    xmlBuff.append("\" persistence-name=\"");
                    xmlBuff.append(attr.getColumnName());
                    String sqlType = attr.getSqlTypeDefinition();
                    // persistence-type is added only when the bean has EJB detail and the
                    // attribute has a SQL type definition; otherwise the field mapping holds just
                    // name and persistence-name.
                    if(hasEjbDetail && sqlType != null){
                        xmlBuff.append("\" persistence-type=\"");
                        xmlBuff.append(sqlType);
                    }
                    // Closes the last attribute's quote and self-closes the cmp-field-mapping
                    // element.
                    xmlBuff.append("\"/>");
                }
                xmlBuff.append("</entity-deployment>");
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
        return "orion-ejb-jar.xml";
    }
}
