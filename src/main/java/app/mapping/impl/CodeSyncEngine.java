package app.mapping.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.project.Project2;
import app.project.ProjectFile;
import app.storage.FileStore;
import app.task.BackgroundTask;
import app.util.Logger;

/**
 * The class mappings of one round trip of a project (name "java_codesync" or "cpp_codesync").
 * Each top-level class mapping is kept as XML, written and read by the round trip's codec, in the
 * project's own files under the engine's name, one file a class ("java_codesync/ID.xml", ID the
 * model class id). The stored mappings are read when the engine is made; commit writes back the
 * ones added or changed and deletes the files of those removed.
 */
public class CodeSyncEngine implements ClassMappingRegistry {

    private final Project2 project;
    private final MappingFactory factory;
    private final ModelXmlCodec codec;
    private final String name;

    private final List<ClassMapping> classes = new ArrayList<ClassMapping>();
    /** The stored file of each class read or committed. */
    private final Map<ClassMapping, ModelRef> stored = new HashMap<ClassMapping, ModelRef>();
    private final List<ClassMapping> changed = new ArrayList<ClassMapping>();
    private final List<ModelRef> removed = new ArrayList<ModelRef>();

    private ModelRef loading;

    public CodeSyncEngine(Project2 project, MappingFactory factory, ModelXmlCodec codec, String name) {
        this.project = project;
        this.factory = factory;
        this.codec = codec;
        this.name = name;
        load();
    }

    private FileStore getStore() {
        return project.getFileStore();
    }

    private void load() {
        ModelRepository2 repository = project.getRepository();
        ProjectFile[] files = getStore().listFiles(name + "/");
        for (int i = 0; i < files.length; i++) {
            loading = new ModelRef(this, null, files[i].getName());
            try (InputStream in = files[i].getInputStream()) {
                ClassMapping mapping = codec.loadClass(in, factory, this, repository);
                if (mapping == null) {
                    // a class of another source folder: its file stays as it is
                    continue;
                }
            } catch (Throwable exc) {
                Logger.exception(exc);
                Logger.error("fail to read class mapping: " + files[i].getName());
            } finally {
                loading = null;
            }
        }
    }

    public void register(ClassMapping classMapping) {
        if (loading == null) {
            // a class the generator has written registers again, as the mapping it now stands for
            // (a changed class's replacement): kept once, stored on commit
            if (classMapping.getDelegate() != classMapping) {
                removeClass(classMapping);
            }
            addClass(classMapping.getDelegate());
            return;
        }
        classes.add(classMapping);
        loading.name = classMapping.getName();
        loading.resolved = classMapping.getModelElement() != null;
        stored.put(classMapping, loading);
    }

    public void addClass(ClassMapping classMapping) {
        if (!classes.contains(classMapping)) {
            classes.add(classMapping);
        }
        updateClass(classMapping);
    }

    public void removeClass(ClassMapping classMapping) {
        classes.remove(classMapping);
        changed.remove(classMapping);
        ModelRef ref = stored.remove(classMapping);
        if (ref != null) {
            removed.add(ref);
        }
    }

    public void updateClass(ClassMapping classMapping) {
        if (!changed.contains(classMapping)) {
            changed.add(classMapping);
        }
    }

    public ClassMapping findClass(PackageElement element) {
        return findMapping(element);
    }

    public ClassMapping findMapping(PackageElement element) {
        if (element == null) {
            return null;
        }
        return find(classes.toArray(new ClassMapping[classes.size()]), element);
    }

    private static ClassMapping find(ClassMapping[] mappings, PackageElement element) {
        for (int i = 0; i < mappings.length; i++) {
            ModelElement3 linked = mappings[i].getModelElement();
            if (linked == element || (linked != null && linked.getId() != null && linked.getId().equals(element.getId()))) {
                return mappings[i];
            }
            ClassMapping nested = find(mappings[i].getNestedClasses(), element);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    public ClassMapping[] findClasses(String className) {
        List<ClassMapping> found = new ArrayList<ClassMapping>();
        ClassMapping[] all = getClasses(true, null);
        for (int i = 0; i < all.length; i++) {
            if (className != null && (className.equals(all[i].getName()) || className.equals(all[i].getQualifiedName()))) {
                found.add(all[i]);
            }
        }
        return found.toArray(new ClassMapping[found.size()]);
    }

    public ClassMapping[] findMappings(String path) {
        List<ClassMapping> found = new ArrayList<ClassMapping>();
        for (ClassMapping mapping : classes) {
            if (path != null && path.equals(mapping.getPath())) {
                found.add(mapping);
            }
        }
        return found.toArray(new ClassMapping[found.size()]);
    }

    public ClassMapping[] getClasses() {
        return classes.toArray(new ClassMapping[classes.size()]);
    }

    public ClassMapping[] getClasses(boolean includeInner, BackgroundTask listener) {
        List<ClassMapping> all = new ArrayList<ClassMapping>();
        for (ClassMapping mapping : classes) {
            all.add(mapping);
            if (includeInner) {
                addNested(mapping, all);
            }
            if (listener != null) {
                listener.setValue(listener.getValue() + 1);
            }
        }
        return all.toArray(new ClassMapping[all.size()]);
    }

    private static void addNested(ClassMapping mapping, List<ClassMapping> all) {
        ClassMapping[] nested = mapping.getNestedClasses();
        for (int i = 0; i < nested.length; i++) {
            all.add(nested[i]);
            addNested(nested[i], all);
        }
    }

    public int size() {
        return classes.size();
    }

    public void clear() {
        ClassMapping[] all = getClasses();
        for (int i = 0; i < all.length; i++) {
            removeClass(all[i]);
        }
    }

    public int getStepCount() {
        return classes.size();
    }

    public void syncAll(boolean purge, Object consumer) {
        ModelRepository2 repository = project.getRepository();
        ClassMapping[] all = getClasses();
        for (int i = 0; i < all.length; i++) {
            ClassMapping mapping = all[i];
            ModelElement3 element = mapping.getModelElement();
            ModelElement3 current = (element == null || repository == null) ? null : repository.findById(element.getId());
            if (current != null && current != element) {
                mapping.setModelElement(current);
                updateClass(mapping);
            }
            if (consumer instanceof BackgroundTask) {
                BackgroundTask task = (BackgroundTask) consumer;
                task.setValue(task.getValue() + 1);
            }
        }
    }

    public void commit() {
        FileStore store = getStore();
        for (ModelRef ref : removed) {
            store.remove(ref.href);
        }
        removed.clear();
        List<ClassMapping> failed = new ArrayList<ClassMapping>();
        for (ClassMapping mapping : changed) {
            if (!classes.contains(mapping) || mapping.getModelElement() == null) {
                continue;
            }
            ModelRef ref = stored.get(mapping);
            String href = name + "/" + mapping.getModelElement().getId() + ".xml";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            codec.saveClass(mapping, out);
            try {
                store.write(href, new ByteArrayInputStream(out.toByteArray()));
                if (ref != null && !href.equals(ref.href)) {
                    store.remove(ref.href);
                }
                ModelRef written = new ModelRef(this, mapping.getName(), href);
                written.resolved = true;
                stored.put(mapping, written);
            } catch (IOException exc) {
                Logger.exception(exc);
                Logger.error("fail to store class mapping: " + href);
                failed.add(mapping);
            }
        }
        changed.clear();
        changed.addAll(failed);
    }
}
