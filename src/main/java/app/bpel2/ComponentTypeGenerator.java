/*
 * Builds a componentType document from the components reported during a round. Each onStatus call
 * queues a PendingComponent and onMessage sets the name. onItems then writes one service element
 * per queued component, in arrival order, and adds a ComponentTypeArtifact named name +
 * ".componentType". onItems clears the queue and the name so the next round starts empty, and
 * components reported before a round's onMessage still belong to that round.
 */
package app.bpel2;

import java.util.ArrayList;

import listener2.NoOpListener;
import app.model.ContainerElement;
import app.model.DefinitionsModel;
import app.model.PortRoleModel;
import v.model.PortTypeReference;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ComponentTypeGenerator extends NoOpListener
{
  private String componentName;
  private ArrayList components = new ArrayList();
  
  @Override
  public void onMessage(String s)
  {
    componentName = s;
  }
  
  @Override
  public void onStatus(ContainerElement element, boolean isPrimary)
  {
    components.add(new PendingComponent(this, element, isPrimary));
  }
  
  @Override
  public void onItems(ArrayList items)
  {
    String name = componentName;
    // Copied to an array before components.clear(), because the loop below must still see this
    // round's entries.
    PendingComponent[] list = new PendingComponent[components.size()];
    components.toArray(list);
    componentName = null;
    components.clear();

    XmlDocument2 doc = new XmlDocument2();
    XmlElement root = doc.getRoot().addElement("componentType");
    
    root.setAttribute("xmlns", "http://xmlns.oracle.com/sca/1.0");
    root.setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema");
    root.setAttribute("xmlns:ui", "http://xmlns.oracle.com/soa/designer");
    
    for(int x = 0; x < list.length; x++)
    {
      writeService(list[x], root, name);
    }
    
    String text = doc.format(true);
    items.add(new ComponentTypeArtifact(this, name + ".componentType", text));
  }
  
  private void writeService(PendingComponent pending, XmlElement root, String serviceLocation)
  {
    ContainerElement element = pending.getComponent();
    boolean primary = pending.isPrimary();
    XmlElement service = root.addElement("service");
    
    setNameAttribute(service, getSafeName(element));
    DefinitionsModel model = (DefinitionsModel)element.getModel();
    
    // the primary component points at the generated WSDL
    if(primary)
    {
      // For example, a composite named Order gives Order.wsdl.
      service.setAttribute("ui:wsdlLocation", serviceLocation + ".wsdl");
    }
    else
    {
      service.setAttribute("ui:wsdlLocation", model.getLocation());
    }
    
    String serviceNamespace = model.getTargetNamespace();
    PortRoleModel inRole = element.getInRole();
    PortRoleModel outRole = element.getOutRole();
     
    XmlElement iface = service.addElement("interface.wsdl");
    if(inRole != null)
    {
      PortTypeReference portType = inRole.getPortType();
      // With target namespace urn:a and a port type whose getSafeName is Pay, this yields
      // urn:a#wsdl.interface(Pay). The callback attribute below follows the same pattern. A null
      // role leaves its attribute out, and with both roles null the interface.wsdl element stays
      // empty.
      iface.setAttribute("interface", 
          serviceNamespace + "#wsdl.interface(" + getSafeName(portType) + ")");
    }
      
    if(outRole != null)
    {
      PortTypeReference portType = outRole.getPortType();
      iface.setAttribute("callbackInterface", 
          serviceNamespace + "#wsdl.interface(" + getSafeName(portType) + ")");
    }
  }
}
