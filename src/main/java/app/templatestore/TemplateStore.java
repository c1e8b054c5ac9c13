package app.templatestore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import app.model.TemplateIcon;
import app.model.TemplateKind;
import app.project.Project2;
import app.util.AppPaths;
import app.util.Logger;
import app2.templates.TemplateDescriptor;

/**
 * The store of report templates: a folder "templates" in the user's folder holding one XML
 * properties file a template (id.template), with its scope, owner model type, name, icon kind,
 * hidden, visible, legacy, recommended and editable flags and its content. A store opened for
 * reading refuses to change templates.
 */
public class TemplateStore {

	private static final String SUFFIX = ".template";

	private final File folder;
	private final boolean writable;
	private boolean closed;

	private TemplateStore(File folder, boolean writable) {
		this.folder = folder;
		this.writable = writable;
	}

	public static TemplateStore open() {
		return open(false);
	}

	public static TemplateStore open(boolean writable) {
		return new TemplateStore(AppPaths.getFile("templates"), writable);
	}

	/** The templates of the scope for the model type, read through a store opened for the call. */
	public static TemplateRecord[] getTemplates(TemplateKind scope, String modelType, boolean withLegacy, Project2 root) {
		TemplateStore store = open();
		try {
			return store.loadTemplates(scope, modelType, withLegacy, root);
		} finally {
			store.close();
		}
	}

	public static TemplateRecord[] findTemplates(TemplateKind scope, String owner, boolean withLegacy, Project2 root) {
		return getTemplates(scope, owner, withLegacy, root);
	}

	/**
	 * The templates of the scope whose owner is the model type, by name; legacy ones only when asked.
	 * A null scope or model type takes every one.
	 */
	public TemplateRecord[] loadTemplates(TemplateKind scope, String modelType, boolean withLegacy, Project2 root) {
		List<TemplateRecord> records = new ArrayList<TemplateRecord>();
		for (TemplateRecord record : all()) {
			if ((scope == null || record.getScope() == scope) && (modelType == null || modelType.equals(record.getOwner()))
					&& (withLegacy || !record.isLegacy())) {
				records.add(record);
			}
		}
		TemplateRecord[] result = records.toArray(new TemplateRecord[records.size()]);
		Arrays.sort(result, (a, b) -> String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName())));
		return result;
	}

	/** The legacy templates of the scope for the model type, which a new template may be copied from. */
	public TemplateRecord[] loadObsolete(TemplateKind scope, String modelType) {
		List<TemplateRecord> records = new ArrayList<TemplateRecord>();
		for (TemplateRecord record : loadTemplates(scope, modelType, true, null)) {
			if (record.isLegacy()) {
				records.add(record);
			}
		}
		return records.toArray(new TemplateRecord[records.size()]);
	}

	/** The template of the id, or null. */
	public TemplateRecord get(String id) {
		File file = fileOf(id);
		return file != null && file.isFile() ? read(file) : null;
	}

	public TemplateRecord create(TemplateKind scope, String owner, String id, String name, TemplateIcon kind, boolean hidden,
			boolean visible, String content) {
		TemplateRecord record = new TemplateRecord(new TemplateDescriptor(id, scope, owner, name, kind, hidden, visible), content,
				true, false, false);
		write(record);
		return record;
	}

	/** Replaces the content of the template of the id; returns the stored record, or null with no such template. */
	public TemplateRecord update(String id, String content) {
		TemplateRecord old = get(id);
		if (old == null) {
			return null;
		}
		TemplateRecord record = new TemplateRecord(old.template, content, old.isEditable(), old.isLegacy(), old.isRecommended());
		write(record);
		return record;
	}

	public void delete(String id) {
		checkWritable();
		File file = fileOf(id);
		if (file != null && file.isFile() && !file.delete()) {
			throw new IllegalStateException("Cannot delete template " + id);
		}
	}

	public void close() {
		closed = true;
	}

	private void checkWritable() {
		if (!writable || closed) {
			throw new IllegalStateException("The template store is not open for writing");
		}
	}

	private File fileOf(String id) {
		return id == null ? null : new File(folder, id + SUFFIX);
	}

	private List<TemplateRecord> all() {
		List<TemplateRecord> records = new ArrayList<TemplateRecord>();
		File[] files = folder.listFiles((dir, name) -> name.endsWith(SUFFIX));
		if (files != null) {
			for (File file : files) {
				TemplateRecord record = read(file);
				if (record != null) {
					records.add(record);
				}
			}
		}
		return records;
	}

	private TemplateRecord read(File file) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.loadFromXML(in);
		} catch (IOException e) {
			Logger.error(e);
			return null;
		}
		String id = file.getName().substring(0, file.getName().length() - SUFFIX.length());
		String kind = p.getProperty("kind", "D");
		TemplateDescriptor descriptor = new TemplateDescriptor(id, TemplateKind.fromCode(p.getProperty("scope", " ").charAt(0)),
				p.getProperty("owner"), p.getProperty("name"), TemplateIcon.fromCode(kind.isEmpty() ? 'D' : kind.charAt(0)),
				flag(p, "hidden", false), flag(p, "visible", true));
		return new TemplateRecord(descriptor, p.getProperty("content", ""), flag(p, "editable", true), flag(p, "legacy", false),
				flag(p, "recommended", false));
	}

	private void write(TemplateRecord record) {
		checkWritable();
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IllegalStateException("Cannot create " + folder);
		}
		Properties p = new Properties();
		TemplateDescriptor d = record.template;
		p.setProperty("scope", String.valueOf(d.getScope().code));
		if (d.getOwner() != null) {
			p.setProperty("owner", d.getOwner());
		}
		p.setProperty("name", String.valueOf(d.getTitle()));
		p.setProperty("kind", String.valueOf(d.getKind().code));
		p.setProperty("hidden", String.valueOf(d.isHidden()));
		p.setProperty("visible", String.valueOf(d.isVisible()));
		p.setProperty("editable", String.valueOf(record.isEditable()));
		p.setProperty("legacy", String.valueOf(record.isLegacy()));
		p.setProperty("recommended", String.valueOf(record.isRecommended()));
		p.setProperty("content", record.getContent() == null ? "" : record.getContent());
		try (OutputStream out = new FileOutputStream(fileOf(d.getId()))) {
			p.storeToXML(out, "report template");
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write template " + d.getId(), e);
		}
	}

	private static boolean flag(Properties p, String key, boolean fallback) {
		String value = p.getProperty(key);
		return value == null ? fallback : Boolean.parseBoolean(value);
	}
}
