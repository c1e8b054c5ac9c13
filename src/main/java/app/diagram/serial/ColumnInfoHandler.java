/*
 * Saves and restores a column-based element's per-column width and filter settings, each keyed by
 * a column id. Export appends columnWidthInfo children with an integer value and columnFilterInfo
 * children with a string value under their own containers. afterImport merges these into the
 * element's existing entries by id, updating matches and appending new ones, and then sets both
 * arrays back. importEntry does nothing, so all reading happens in afterImport.
 */
package app.diagram.serial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram.DiagramElement;
import app.shapes.ColumnFilterInfo;
import app.shapes.ColumnInfos;
import app.shapes.ColumnWidthInfo;
import app.xmi.UmlXmiNames;
import v.fkconstraint.XmiContentLocator;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * Handler for import / export of ColumnWidths.
 */
public class ColumnInfoHandler implements UmlXmiNames, WriteCodec
{
    public void exportEntry(DiagramElement dObj, XmlElement parent, ExportContext exportContext)
    {
        ColumnInfos cNode = (ColumnInfos)dObj;
        ColumnWidthInfo[] widthInfos = cNode.getColumnWidthInfos();
        // A null array writes no container; a non-null array, even an empty one, still requests
        // the container.
        if (widthInfos != null)
        {
            XmlElement xmlElement = XmiContentLocator.getOrAddChild(parent, "columnWidthInfos");
            for (int i = 0, length = widthInfos.length; i < length; i++)
            {
                ColumnWidthInfo next = widthInfos[i];
                XmlElement eElem = xmlElement.addChild("columnWidthInfo");
                eElem.setAttribute("id", next.getColumnId());
                eElem.setIntAttribute("value", next.getValue());                
            }
        }
        ColumnFilterInfo[] filterInfos = cNode.getColumnFilterInfos();
        if (filterInfos != null)
        {
        	XmlElement xmlElement = XmiContentLocator.getOrAddChild(parent, "columnFilterInfos");
            for (int i = 0, length = filterInfos.length; i < length; i++)
            {
                ColumnFilterInfo next = filterInfos[i];
                XmlElement eElem = xmlElement.addChild("columnFilterInfo");
                eElem.setAttribute("id", next.getColumnId());
                eElem.setAttribute("value", next.getValue());
            }
        }
    }

    public void afterImport(DiagramElement dObj, DiagramContext openContext, XmlElement parent)
    {
        ColumnInfos cNode = (ColumnInfos)dObj;
        
        // The map finds entries by column id, while the list keeps their order for the final
        // array. Existing entries with a null id go into neither, so they are missing from the
        // rebuilt array.
        Map wMap = new HashMap();
        Collection widthInfos = new ArrayList();
        ColumnWidthInfo[] cwi = cNode.getColumnWidthInfos();
        if (cwi != null)
        {
            for (int i = 0, length = cwi.length; i < length; i++)
            {
                ColumnWidthInfo next = cwi[i];
                if (next.getColumnId() != null)
                {
                    wMap.put(next.getColumnId(), next);
                    widthInfos.add(next);
                }
            }
        }
        XmlElement xmlElement = parent.getChild("columnWidthInfos", 0);
        if (xmlElement != null)
        {
            Iterator it = xmlElement.getChildren("columnWidthInfo");
            while (it.hasNext())
            {
                XmlElement eElement = (XmlElement)it.next();
                String eId = eElement.getAttribute("id", (String)null);
                if (eId != null)
                {
                    ColumnWidthInfo newInfo = (ColumnWidthInfo)wMap.get(eId);

                    // An id not seen before creates an entry appended at the end. For example,
                    // existing [A=50] with XML A=80, C=30 yields [A=80, C=30]. A repeated id later
                    // in the XML overwrites the earlier value, because the map already holds that
                    // entry.
                    if (newInfo == null)
                    {
                        newInfo = new ColumnWidthInfo();
                        newInfo.setColumnId(eId);
                        widthInfos.add(newInfo);
                        wMap.put(eId, newInfo);
                    }
                    // A missing value attribute keeps the entry's current width.
                    newInfo.setValue(eElement.getIntAttribute("value", newInfo.getValue()));
                }
            }
        }
        // The array is always set, even when there is no XML, so a null array with nothing read
        // becomes an empty array.
        cNode.setColumnWidthInfos((ColumnWidthInfo[])widthInfos.toArray(new ColumnWidthInfo[widthInfos.size()]));

        Map fMap = new HashMap();
        Collection filterInfos = new ArrayList();
        ColumnFilterInfo[] cfi = cNode.getColumnFilterInfos();
        if (cfi != null)
        {
            for (int i = 0, length = cfi.length; i < length; i++)
            {
                ColumnFilterInfo next = cfi[i];
                if (next.getColumnId() != null)
                {
                    fMap.put(next.getColumnId(), next);
                    filterInfos.add(next);
                }
            }
        }
        xmlElement = parent.getChild("columnFilterInfos", 0);
        if (xmlElement != null)
        {
            Iterator it = xmlElement.getChildren("columnFilterInfo");
            while (it.hasNext())
            {
                XmlElement eElement = (XmlElement)it.next();
                String eId = eElement.getAttribute("id", (String)null);
                if (eId != null)
                {
                    ColumnFilterInfo newInfo = (ColumnFilterInfo)fMap.get(eId);

                    if (newInfo == null)
                    {
                        // Filter entries are constructed with the owning element, unlike width
                        // entries, and then receive their id and value the same way.
                        newInfo = new ColumnFilterInfo(cNode);
                        newInfo.setColumnId(eId);
                        filterInfos.add(newInfo);
                        fMap.put(eId, newInfo);
                    }
                    // The filter value is read as a string and falls back to the entry's current
                    // value.
                    newInfo.setValue(eElement.getAttribute("value", newInfo.getValue()));
                }
            }
        }
        cNode.setColumnFilterInfos((ColumnFilterInfo[])filterInfos.toArray(new ColumnFilterInfo[filterInfos.size()]));
    }

    public void importEntry(DiagramElement dObj, XmlElement diaElem, DiagramContext context, DiagramElementBuilder builder)
    {
    }

}
