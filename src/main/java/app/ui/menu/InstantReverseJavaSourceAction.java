package app.ui.menu;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;

/**
 * Instant Reverse Java Source: reads the Java source file the class of the called operation refers
 * to (its "Source" reference whose path ends in ".java"), parsed by Eclipse JDT, and adds to the
 * class the attributes and operations the source's class of the same name declares and the model
 * class lacks, one undo step.
 */
class InstantReverseJavaSourceAction extends ActionBase {
    final SequenceMessageMenu owner;
    final ModelElement3 operation;

    InstantReverseJavaSourceAction(SequenceMessageMenu owner, ModelElement3 operation) {
        this.owner = owner;
        this.operation = operation;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        ModelElement3 modelClass = operation.getParent();
        File source = sourceFile(modelClass);
        if (source == null) {
            return;
        }
        String text;
        try {
            text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Cannot read " + source + ": " + e.getMessage(),
                    "Instant Reverse Java Source", JOptionPane.ERROR_MESSAGE);
            return;
        }
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setKind(ASTParser.K_COMPILATION_UNIT);
        parser.setSource(text.toCharArray());
        CompilationUnit unit = (CompilationUnit) parser.createAST(null);
        CompoundEdit edit = new CompoundEdit();
        edit.add(new AnnotatedEntry(owner.diagramElement, "Instant Reverse Java Source", 0));
        edit.begin(0);
        for (Object type : unit.types()) {
            if (type instanceof TypeDeclaration
                    && ((AbstractTypeDeclaration) type).getName().getIdentifier().equals(modelClass.getName())) {
                reverse((TypeDeclaration) type, modelClass);
            }
        }
        edit.commit();
    }

    /** Adds the fields and methods of the declaration that the model class has no child of that name for. */
    private static void reverse(TypeDeclaration declaration, ModelElement3 modelClass) {
        Set<String> attributes = names(modelClass, "Attribute");
        for (FieldDeclaration field : declaration.getFields()) {
            for (Object fragment : field.fragments()) {
                String name = ((VariableDeclarationFragment) fragment).getName().getIdentifier();
                if (attributes.add(name)) {
                    ModelElement3 attribute = modelClass.createChild("Attribute", name);
                    attribute.setModelPropertyAsString("type", field.getType().toString());
                    UndoManager2.getCurrent().remember(new ChangeEvent2(attribute, true));
                }
            }
        }
        Set<String> operations = names(modelClass, "Operation");
        for (MethodDeclaration method : declaration.getMethods()) {
            String name = method.getName().getIdentifier();
            if (!method.isConstructor() && operations.add(name)) {
                ModelElement3 added = modelClass.createChild("Operation", name);
                if (method.getReturnType2() != null) {
                    added.setModelPropertyAsString("returnType", method.getReturnType2().toString());
                }
                UndoManager2.getCurrent().remember(new ChangeEvent2(added, true));
            }
        }
    }

    private static Set<String> names(ModelElement3 modelClass, String type) {
        Set<String> names = new HashSet<String>();
        for (Iterator it = modelClass.childIterator(type); it != null && it.hasNext();) {
            names.add(((ModelElement3) it.next()).getName());
        }
        return names;
    }

    /** The class's "Source" reference (of type 0) to a .java file, or null. */
    private static File sourceFile(ModelElement3 modelClass) {
        ModelElementCollection references = modelClass == null ? null
                : modelClass.getModelPropertyAsCompositeMetaModelElementCollection("references");
        Iterator it = references == null ? null : references.metaModelElementIterator();
        while (it != null && it.hasNext()) {
            ExternalReference reference = (ExternalReference) it.next();
            String path = reference.getPath();
            if (reference.getType() == 0 && "Source".equals(reference.getName()) && path != null
                    && path.toLowerCase().endsWith(".java")) {
                return new File(path);
            }
        }
        return null;
    }
}
