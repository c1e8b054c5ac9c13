/*
 * Generates an Ant build file for a composite project, once per round. onMessage stores the
 * composite name, and onItems turns it into an XML project with a compile target and a deploy
 * target. onItems adds the result to items as a BuildXmlArtifact, which writes build.xml. Both
 * targets hand their work to external Ant files whose location comes from build.properties.
 * onMessage must run before onItems, because onItems consumes the stored name and resets it to
 * null.
 */
package app.bpel2;

import java.util.ArrayList;

import listener2.NoOpListener;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class AntBuildGenerator extends NoOpListener
{
  /**
   * Name from the last onMessage, held only until the next onItems.
   */
  private String content;
  
  @Override
  public void onMessage(String s)
  {
    content = s;
  }
  
  @Override
  public void onItems(ArrayList items)
  {
    String name = content;
    // Cleared so that a later round without a fresh onMessage does not reuse this name.
    content = null;
    
    XmlDocument2 doc = new XmlDocument2();
    XmlElement e, prop, target, cond, ant;

    e = doc.getRoot().addElement("project");
    setNameAttribute(e, sanitizeName(name) + "Project");
    // Ant resolves this file against the project's base directory. Values used below, such as
    // composite.name and server.user, therefore come from the build.properties that
    // PropertiesGenerator writes next to build.xml.
    e.addElement("property").setAttribute("file", "build.properties");
    prop = e.addElement("property"); 
    setNameAttribute(prop, "deploy.dir"); 
    prop.setAttribute("location", "./deploy");

    // compile target
    target = e.addElement("target");
    setNameAttribute(target, "compile");
    prop = target.addElement("property"); 
    setNameAttribute(prop, "sca-inf.classes.dir"); 
    prop.setAttribute("value", "./SCA-INF/classes");
    target.addElement("mkdir").setAttribute("dir", "${sca-inf.classes.dir}");
    ant = target.addElement("ant");
    ant.setAttribute("antfile", "${oracle.home}/bin/ant-sca-package.xml");
    ant.setAttribute("target","package");
    // With inheritall false, the called build sees none of this project's properties except the
    // nested ones passed explicitly below.
    ant.setAttribute("inheritall", "false");
    
    prop = ant.addElement("property"); 
    setNameAttribute(prop, "oracle.home"); 
    prop.setAttribute("value", "${oracle.home}");
    
    prop = ant.addElement("property"); 
    setNameAttribute(prop, "compositeDir"); 
    prop.setAttribute("value", "${basedir}/");
    
    prop = ant.addElement("property"); 
    setNameAttribute(prop, "scac.application.home"); 
    prop.setAttribute("value", "${basedir}/../..");

    prop = ant.addElement("property"); 
    setNameAttribute(prop, "compositeName"); 
    prop.setAttribute("value", "${composite.name}");
    
    prop = ant.addElement("property"); 
    setNameAttribute(prop, "revision"); 
    prop.setAttribute("value", "${composite.revision}");
    
    prop = ant.addElement("property"); 
    setNameAttribute(prop, "java.passed.home"); 
    prop.setAttribute("value", "${java.home}");
    
    // deploy target
    target = e.addElement("target");
    setNameAttribute(target, "deploy");
    cond = target.addElement("condition");
    cond.setAttribute("property", "deploymentplan.name");
    cond.setAttribute("value","null");
    // If the isset test fails, the condition sets deploymentplan.name to the text null. Ant never
    // overwrites a property that is already set, so a configured plan name is kept.
    cond.addElement("not").addElement("isset").setAttribute("property", "${deploymentplan.name}");
    
    target.addElement("echo").setText("Deploying to http://${managed.server.host}:${managed.server.port}/soa-infra/deployer");

    ant = target.addElement("ant");
    ant.setAttribute("antfile", "${oracle.home}/bin/ant-sca-deploy.xml");
    ant.setAttribute("target","deploy");
    ant.setAttribute("inheritall", "false");

    prop = ant.addElement("property"); 
    setNameAttribute(prop, "user"); 
    prop.setAttribute("value", "${server.user}");    

    prop = ant.addElement("property"); 
    setNameAttribute(prop, "password"); 
    prop.setAttribute("value","${server.password}");    

    prop = ant.addElement("property"); 
    setNameAttribute(prop, "serverURL"); 
    prop.setAttribute("value","http://${managed.server.host}:${managed.server.port}/soa-infra/deployer");    

    prop = ant.addElement("property"); 
    setNameAttribute(prop, "sarLocation"); 
    // With composite.name=Order and composite.revision=1.0 from build.properties, this resolves to
    // deploy/sca_Order_rev1.0.jar under the project's base directory.
    prop.setAttribute("location","${deploy.dir}/sca_${composite.name}_rev${composite.revision}.jar");    

    prop = ant.addElement("property"); 
    setNameAttribute(prop, "overwrite"); 
    prop.setAttribute("value","true");    
    
    prop = ant.addElement("property"); 
    setNameAttribute(prop, "configplan"); 
    prop.setAttribute("value","${deploymentplan.name}");        
    
    String text = doc.format(true);
    items.add(new BuildXmlArtifact(this, text));
  }
}
