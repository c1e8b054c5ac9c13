/*
 * Imports an element as either an "EntryPoint" or an "ExitPoint" model. prepare picks the kind
 * from the first supported XMI.extension, and createCore then builds a model of that kind with the
 * element's name and visibility, so prepare must run before createCore for each element.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;
import xmi.tags.ExtenderChecker;

public class EntryExitPointHandler 
extends ModelElementImporter 
{
    private String entryKind;
    
    @Override
    protected void prepare(XmlElement item, DiagramContext importer) {
        // The kind is reset on every prepare, so an exit point handled earlier by the same
        // instance does not carry over to the next element.
        entryKind = "EntryPoint";
        for(java.util.Iterator i = item.getChildrenByName("XMI.extension"); i!=null&&i.hasNext(); ){
            XmlElement xmiExtension = (XmlElement)i.next();
            if(ExtenderChecker.isSupportedExtender(xmiExtension)){
                // <XMI.extension>
                // 	<exitPoint/>
                // </XMI.extension>
                if(xmiExtension.hasChild("exitPoint")){
                    entryKind = "ExitPoint";
                }
                
                // Only the first extension accepted by ExtenderChecker is examined; later
                // extensions are ignored even if they hold exitPoint.
                break;
            }
        }
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement modelHandle, ModelElement3 importedBy, ModelProperty importedByProperty, DiagramContext importer) {
        ModelElement3 model =
            createForHandle(
                modelHandle,
                entryKind,
                UseCaseXmiReader.readName(modelHandle),
                importer,
                importedBy,
                importedByProperty,
                this);
        
        UseCaseXmiReader.importName(modelHandle, model, importer);
        UseCaseXmiReader.importVisibility(modelHandle, model);
        
        return model;
    }
    @Override
    protected void resolveReferences(DiagramContext importer) {
    }
    
}
