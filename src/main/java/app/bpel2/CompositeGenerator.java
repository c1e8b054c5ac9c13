/*
 * Builds the SCA composite document for one round. onMessage supplies the composite name, onStatus
 * keeps only the element reported as primary, and onItems assembles the XML and adds it to items
 * as a CompositeWriter. The document imports name.wsdl and declares two services for the primary
 * element, one using binding.ws and one using binding.adf. It also declares a BPEL component
 * implemented by name.bpel and a wire from each service to that component. onItems reads the
 * primary element's model, so a primary element must have been reported first; onItems clears both
 * fields afterwards.
 */
package app.bpel2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import listener2.NoOpListener;
import app.model.ContainerElement;
import app.model.DefinitionsModel;
import app.model.PortRoleModel;
import v.model.PortTypeReference;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class CompositeGenerator extends NoOpListener
{
  private String compositeName;
  /**
   * Last element reported with isPrimary true. A later primary report replaces an earlier one, and
   * non-primary reports are ignored.
   */
  private ContainerElement primaryComponent;
  
  @Override
  public void onMessage(String s)
  {
    compositeName = s;
  }

  @Override
  public void onStatus(ContainerElement element, boolean isPrimary)
  {
    if(isPrimary)
    {
      primaryComponent = element;
    }
  }

  @Override
  public void onItems(ArrayList items)
  {
    String name = compositeName;
    ContainerElement serviceModel = primaryComponent;
    compositeName = null;
    primaryComponent = null;

    XmlDocument2 doc = new XmlDocument2();
    XmlElement e, root;
    
    root = doc.getRoot().addElement("composite");
    setNameAttribute(root, sanitizeName(name) + "Project");
    root.setAttribute("revision", "1.0");
    // The label comes from the local clock at generation time, formatted down to milliseconds, so
    // it changes between runs made at different times.
    root.setAttribute("label", new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_S").format(new Date()));
    root.setAttribute("mode", "active");
    root.setAttribute("state", "on");

    root.setAttribute("xmlns", "http://xmlns.oracle.com/sca/1.0");
    root.setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema");
    root.setAttribute("xmlns:wsp", "http://schemas.xmlsoap.org/ws/2001/09/policy");
    root.setAttribute("xmlns:orawsp", "http://schemas.oracle.com/ws/2006/01/policy");
    root.setAttribute("xmlns:ui", "http://xmlns.oracle.com/soa/designer");

    String serviceNamespace = ((DefinitionsModel)serviceModel.getModel()).getTargetNamespace();
    PortRoleModel inRole = serviceModel.getInRole();
    PortRoleModel outRole = serviceModel.getOutRole();

    e = root.addElement("import");
    e.setAttribute("namespace", serviceNamespace);
    e.setAttribute("location", name + ".wsdl");
    e.setAttribute("importType", "wsdl");

    String serviceName = writeEndpoint(
        name, 
        serviceModel, 
        serviceNamespace, 
        inRole, 
        outRole, 
        root);
    
    String adfServiceName = writeAdfEndpoint(
        name,
        serviceModel,
        serviceNamespace,
        inRole,
        outRole,
        root);

    // component
    XmlElement componentElement = root.addElement("component");
    // The component takes the raw composite name, and writeWire builds each target.uri from that
    // same raw name: for name Order and an element whose getSafeName is Svc, that is Order/Svc.
    setNameAttribute(componentElement, name);
    e = componentElement.addElement("implementation.bpel");
    e.setAttribute("src", name + ".bpel");
    
    // wire
    writeWire(name, serviceModel, root, serviceName);
    writeWire(name, serviceModel, root, adfServiceName);
    
    String text = doc.format(true);
    items.add(new CompositeWriter(this, text));
  }
  
  private String writeEndpoint(
    String name,
    ContainerElement serviceModel,
    String serviceNamespace,
    PortRoleModel inRole,
    PortRoleModel outRole,
    XmlElement root)
  {
    // For an element whose getSafeName is Svc, this gives Svc_EndPoint. That string is both the
    // service name and the first part of its endpoint references.
    String serviceName = getSafeName(serviceModel) + "_EndPoint";
    XmlElement e;
    
    e = root.addElement("service");
    setNameAttribute(e, serviceName);
    e.setAttribute("ui:wsdlLocation", name + ".wsdl");
    
    XmlElement iface = e.addElement("interface.wsdl");
    if(inRole != null)
    {
      PortTypeReference portType = inRole.getPortType();
      iface.setAttribute("interface", 
          serviceNamespace + "#wsdl.interface(" + getSafeName(portType) + ")");
    }
      
    if(outRole != null)
    {
      PortTypeReference portType = outRole.getPortType();
      iface.setAttribute("callbackInterface", 
          serviceNamespace + "#wsdl.interface(" + getSafeName(portType) + ")");
    }
      
    if(inRole != null)
    {
      // With namespace urn:a, service Svc_EndPoint and sanitizeName(name) returning Order, the
      // port is urn:a#wsdl.endpoint(Svc_EndPoint/OrderEndPoint). The callback port below ends in
      // OrderCallbackEndPoint instead.
      e.addElement("binding.ws").setAttribute("port", serviceNamespace + "#wsdl.endpoint(" + serviceName + 
          "/" + sanitizeName(name) + "EndPoint)");
    }
      
    if(outRole != null)
    {
      e.addElement("callback").addElement("binding.ws").setAttribute("port", serviceNamespace + "#wsdl.endpoint(" + serviceName + 
          "/" + sanitizeName(name) + "CallbackEndPoint)");
    }
    return(serviceName);
  }
  
  private String writeAdfEndpoint(
    String name,
    ContainerElement serviceModel,
    String serviceNamespace,
    PortRoleModel inRole,
    PortRoleModel outRole,
    XmlElement root)
  {
    String serviceName = getSafeName(serviceModel) + "_AdfEndPoint";
    XmlElement e;
    
    e = root.addElement("service");
    setNameAttribute(e, serviceName);
    e.setAttribute("ui:wsdlLocation", name + ".wsdl");
    
    XmlElement iface = e.addElement("interface.wsdl");
    if(inRole != null)
    {
      PortTypeReference portType = inRole.getPortType();
      iface.setAttribute("interface", 
          serviceNamespace + "#wsdl.interface(" + getSafeName(portType) + ")");
    }
      
    if(outRole != null)
    {
      PortTypeReference portType = outRole.getPortType();
      iface.setAttribute("callbackInterface", 
          serviceNamespace + "#wsdl.interface(" + getSafeName(portType) + ")");
    }
      
    if(inRole != null)
    {
      XmlElement adf = e.addElement("binding.adf");
      // The name is qualified in braces, e.g. {urn:a}Svc_AdfEndPoint, and registryName is left
      // empty.
      adf.setAttribute("serviceName", "{" + serviceNamespace + "}" + serviceName);
      adf.setAttribute("registryName", "");
    }
      
    if(outRole != null)
    {
      // The callback still uses binding.ws, built as in writeEndpoint but with this service's
      // name, e.g. urn:a#wsdl.endpoint(Svc_AdfEndPoint/OrderCallbackEndPoint).
      e.addElement("callback").addElement("binding.ws").setAttribute("port", serviceNamespace + "#wsdl.endpoint(" + serviceName + 
        "/" + sanitizeName(name) + "CallbackEndPoint)");
    }
    
    return(serviceName);
  }
  
  /**
   * Adds one wire per call. onItems calls it once for each of the two services, so both lead to
   * the same component.
   */
  private void writeWire(String name, ContainerElement serviceModel, XmlElement root, String serviceName)
  {
    XmlElement e;
    
    e = root.addElement("wire");
    e.addElement("source.uri").setText(serviceName);
    e.addElement("target.uri").setText(name + "/" + getSafeName(serviceModel));
  }
}
