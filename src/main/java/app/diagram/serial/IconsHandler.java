/*
 * Copies an element's icon list between the icon registry, keyed by the element id, and an "icons"
 * child holding one "icon" child per value. postLoad does nothing.
 */
package app.diagram.serial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.shape.IconOwner;
import app.nodes.IconReader;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class IconsHandler implements UmlXmiNames, WriteCodec
{
  public void writeTo(DiagramElement node, XmlElement definition, ExportContext diagram)
  {
    IconOwner current = (IconOwner) node;
    String[] icons = new IconReader().readIcons(current.getId(), diagram.getModel().getIconRegistry());
    // A null or empty list writes no "icons" child at all.
    int howMany = icons == null ? 0 : icons.length;

    if (howMany > 0)
    {
      XmlElement space = definition.addChild("icons");

      for (int i = 0; i < howMany; i++)
      {
        XmlElement element = space.addChild("icon");

          element.setString("value", icons[i]);
      }
    }
  }

  public void readFrom(DiagramElement node, XmlElement element, DiagramContext diagram, DiagramElementBuilder visited)
  {
    IconOwner current = (IconOwner) node;
    XmlElement points = element.getChild("icons", 0);

    if (points != null)
    {
      Collection iconList = new ArrayList();
      Iterator iterator = points.childrenNamed("icon");

      while (iterator.hasNext())
      {
        // Icons without a value attribute are skipped, and if none remain the registry is left
        // untouched.
        String projectId = ((XmlElement) iterator.next()).getString("value", (String) null);

        if (projectId != null)
          iconList.add(projectId);
      }

      if (iconList.size() > 0)
      {
        String root = current.getId();

        // merge the icons read here with the icons already stored for this element

        String[] preset = new IconReader().readIcons(root, diagram.getProject().getIconRegistry());
        int count = preset == null ? 0 : preset.length;

        // Stored icons that were not just read are appended after the read ones, so read values
        // keep their order and are not duplicated. For example, read [a, b] with stored [b, c]
        // gives [a, b, c].
        for (int i = 0; i < count; i++)
          if (!iconList.contains(preset[i]))
            iconList.add(preset[i]);

        // store the merged list

        String[] writethis = new String[iconList.size()];

        iconList.toArray(writethis);

        // The merged array is written back under the same element id.
        new IconReader().writeIcons(root, writethis, diagram.getProject().getIconRegistry());
      }
    }
  }

  @Override
  public void postLoad(DiagramElement target, DiagramContext context, XmlElement element)
  {
  }
}
