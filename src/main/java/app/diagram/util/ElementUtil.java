/*
 * Static helpers for importing model elements and laying out diagrams. They rename an element and
 * report when the stored name differs from the requested one, and they mark or unmark an element
 * as an interface through stereotypes and language-specific code details. They also compute the
 * rectangle that links two diagram elements, and convert between integer type codes and type
 * names. The methods share no state, so they can be called in any order.
 */
package app.diagram.util;

import java.awt.Rectangle;

import app.diagram12.DiagramContext;
import app.diagram.DiagramElement;
import app.comment.CommentHelper;
import app.model.Generalization2;
import app.model.InterfaceModel;
import app.model.ModelBody;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.PackageElement;
import app.project.Project2;
import app.report.ImportError;
import app.util.Logger;
import app.xml.XmlElement;

public class ElementUtil {
    /**
     * With a null name, the name is only set to empty when the element exists and its schema
     * allows empty names. With a non-null name, the name is set and then read back, and any
     * difference is reported as an import error.
     */
    public static void renameElement(ModelElement3 element, String name, DiagramContext context, XmlElement source) {
        if (name == null) {
            try {
                if ((element != null) && (ModelRegistry.getInstance().getSchema(element.getModelType()).allowsEmptyName()))
                    CommentHelper.setName(element, "");
            } catch (Exception exception) {
                Logger.logException(exception);
            }
        } else {
            CommentHelper.setName(element, name);
            // Reading the name back shows whether setName stored something other than what was
            // asked for. Only then is the rename message built.
            if (!name.equals(CommentHelper.getName(element))) {
                ImportError importError = new ImportError(element, context.getProject().getElementFactory(), 2, null, source);
                // The message gives the model type, the formatted requested name, the name
                // actually stored, and the requested name again.
                StringBuffer message = new StringBuffer(64);
                message.append(element.getModelType());
                message.append(" ");
                message.append(ImportError.formatName(element, name));
                message.append(" is automatically renamed to \"");
                message.append(CommentHelper.getName(element));
                message.append("\" because there is already a model element named ");
                message.append(name);
                message.append(".");
                importError.setMessage(message.toString());
                context.findElement(importError);
            }
        }
    }

    /**
     * Only PackageElement and InterfaceModel are affected, and any other element is ignored. Both
     * types get their stereotypes updated. A PackageElement also gets its Java-side or .NET-side
     * code detail flagged, depending on the project language.
     */
    public static void setInterfaceStereotype(ModelElement3 element, boolean isInterface, DiagramContext context) {
        if ((element instanceof PackageElement)) {
            PackageElement packageElement = (PackageElement) element;
            if (isInterface) {
                if (!packageElement.getStereotypes().hasStereotype("interface"))
                    packageElement.getStereotypes().ensureHasStereotype("Interface", context.getProject().getElementFactory());
            } else {
                packageElement.getStereotypes().removeStereotype("Interface");
                packageElement.getStereotypes().removeStereotype("interface");
            }
            Project2 project = context.getProject();
            // Without a project, only the stereotypes change. Languages other than the five named
            // below also leave the code details untouched.
            if (project != null) {
                String language = project.getProgrammingLanguage();
                if (("UML".equals(language)) || ("Java".equals(language))) {
                    if (isInterface) {
                        // The Java code detail is created only on first use. It is registered with
                        // the context before being attached, and later calls reuse it.
                        if (packageElement.getPrineVio() == null) {
                            Generalization2 prineVio = (Generalization2) project.getElementFactory().create("JavaClassCodeDetail");
                            context.registerElement(prineVio);
                            packageElement.setPrineVio(prineVio);
                        }
                        packageElement.getPrineVio().setInterface(true);
                    } else if (packageElement.getPrineVio() != null) {
                        packageElement.getPrineVio().setInterface(false);
                    }
                } else if (("C#".equals(language)) || ("Visual Basic".equals(language)) || ("C++".equals(language)))
                    if (isInterface) {
                        // This mirrors the Java branch, using the .NET code detail for C#, Visual
                        // Basic and C++.
                        if (packageElement.getDotNetDetail() == null) {
                            ModelBody dotNetDetail = (ModelBody) project.getElementFactory().create("DotNetClassCodeDetail");
                            context.registerElement(dotNetDetail);
                            packageElement.setDotNetDetail(dotNetDetail);
                        }
                        packageElement.getDotNetDetail().setInterface(true);
                    } else if (packageElement.getDotNetDetail() != null) {
                        packageElement.getDotNetDetail().setInterface(false);
                    }
            }
        } else if ((element instanceof InterfaceModel)) {
            InterfaceModel interfaceModel = (InterfaceModel) element;
            if (isInterface) {
                if (!interfaceModel.getStereotypes().hasStereotype("interface"))
                    interfaceModel.getStereotypes().ensureHasStereotype("Interface", context.getProject().getElementFactory());
            } else {
                interfaceModel.getStereotypes().removeStereotype("Interface");
                interfaceModel.getStereotypes().removeStereotype("interface");
            }
        }
    }

    /**
     * Each axis is solved on its own through one-element arrays used as out parameters. Width and
     * height are to minus from. For example, x 0 width 10 and x 20 width 10 give x 10 width 10.
     * Overlapping spans of 0/10 and 5/10 give x 7 width 0.
     */
    public static Rectangle computeBounds(DiagramElement first, DiagramElement second) {
        int[] xFrom = new int[1];
        int[] xTo = new int[1];
        int[] yFrom = new int[1];
        int[] yTo = new int[1];
        computeOverlap(first.getX(), first.getWidth(), second.getX(), second.getWidth(), xFrom, xTo);
        computeOverlap(first.getY(), first.getHeight(), second.getY(), second.getHeight(), yFrom, yTo);
        return new Rectangle(xFrom[0], yFrom[0], xTo[0] - xFrom[0], yTo[0] - yFrom[0]);
    }

    // Computes the span connecting two intervals; overlapping intervals collapse to a single midpoint.
    private static void computeOverlap(int start1, int length1, int start2, int length2, int[] from, int[] to) {
        // This branch is taken when one interval's start lies strictly inside the other. Touching
        // ends, as in 0/10 and 10/5, do not count as overlap.
        if (((start1 < start2) && (start2 < start1 + length1)) || ((start2 < start1) && (start1 < start2 + length2))) {
            // The swap ensures that start1 is the earlier start for the midpoint arithmetic that
            // follows.
            if ((start2 < start1) && (start1 < start2 + length2)) {
                int tempStart = start2;
                int tempLength = length2;
                start2 = start1;
                length2 = length1;
                start1 = tempStart;
                length1 = tempLength;
            }
            // If the later interval ends inside the earlier one, the point is its own midpoint.
            // Otherwise the point is the midpoint of the shared part, for example 0/10 with 5/10
            // gives 5 + 5/2 = 7.
            if (start2 + length2 <= start1 + length1)
                from[0] = (start2 + length2 / 2);
            else
                from[0] = (start2 + (start1 + length1 - start2) / 2);
            to[0] = from[0];
        } else if (start1 + length1 < start2) {
            from[0] = (start1 + length1);
            to[0] = start2;
        } else if ((start1 == start2) && (length1 == length2)) {
            from[0] = (start1 + length1 / 2);
            to[0] = from[0];
        } else {
            from[0] = start1;
            to[0] = (start2 + length2);
        }
    }

    /**
     * Codes 0 through 16 each map to one name, and any other code yields "Unspecified".
     */
    public static String getTypeName(int typeCode) {
        switch (typeCode) {
            case 0:
                return "Unspecified";
            case 2:
                return "Class";
            case 1:
                return "Actor";
            case 3:
                return "Use Case";
            case 4:
                return "Workflow";
            case 5:
                return "ActivityAction";
            case 6:
                return "Activity";
            case 7:
                return "Message";
            case 8:
                return "Package";
            case 9:
                return "StartEvent";
            case 10:
                return "IntermediateEvent";
            case 11:
                return "EndEvent";
            case 12:
                return "Task";
            case 13:
                return "Subprocess";
            case 14:
                return "Requirement";
            case 15:
                return "Pool";
            case 16:
                return "Lane";
        }
        return "Unspecified";
    }

    /**
     * This is the inverse of getTypeName, so for example "Use Case" maps to 3 and 3 maps back to
     * "Use Case". Unknown names and null return 0, because each comparison calls equals on the
     * literal.
     */
    public static int getTypeCode(String typeName) {
        if ("Unspecified".equals(typeName))
            return 0;
        if ("Class".equals(typeName))
            return 2;
        if ("Actor".equals(typeName))
            return 1;
        if ("Use Case".equals(typeName))
            return 3;
        if ("Workflow".equals(typeName))
            return 4;
        if ("ActivityAction".equals(typeName))
            return 5;
        if ("Activity".equals(typeName))
            return 6;
        if ("Message".equals(typeName))
            return 7;
        if ("Package".equals(typeName))
            return 8;
        if ("StartEvent".equals(typeName))
            return 9;
        if ("IntermediateEvent".equals(typeName))
            return 10;
        if ("EndEvent".equals(typeName))
            return 11;
        if ("Task".equals(typeName))
            return 12;
        if ("Subprocess".equals(typeName))
            return 13;
        if ("Requirement".equals(typeName))
            return 14;
        if ("Pool".equals(typeName))
            return 15;
        if ("Lane".equals(typeName))
            return 16;
        return 0;
    }
}
