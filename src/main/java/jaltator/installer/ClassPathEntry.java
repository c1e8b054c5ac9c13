/*
 * Describes one plugin jar and renders its class path entry in the two script formats, built from
 * the directory names shared through the editor. ClassPathEditor sets the used flag once it finds
 * the jar in a script.
 */
package jaltator.installer;

class ClassPathEntry {

        final String jarName;
        boolean used;
        final ClassPathEditor editor;

        ClassPathEntry(ClassPathEditor editor, String jarName) {
            this.editor = editor;
            this.used = false;
            this.jarName = jarName;
        }

        /**
         * With pluginsDir plugins, integration name jaltatorIntegration, libDir lib and jar
         * jaltator.jar this gives SET
         * CLASS_PATH=%CLASS_PATH%;%IDEA_HOME%\plugins\jaltatorIntegration\lib\jaltator.jar.
         */
        String getBatLine() {
            StringBuffer temp = new StringBuffer();
            temp.append("SET CLASS_PATH=%CLASS_PATH%;%IDEA_HOME%\\");
            temp.append(editor.pluginsDir);
            temp.append("\\");
            temp.append(editor.getIntegrationName());
            temp.append("\\");
            temp.append(editor.libDir);
            temp.append("\\");
            temp.append(jarName);
            return temp.toString();
        }

        /**
         * Relative to the bin directory, for example
         * ../plugins/jaltatorIntegration/lib/jaltator.jar.
         */
        String getLaxPath() {
            StringBuffer temp = new StringBuffer();
            temp.append("../");
            temp.append(editor.pluginsDir);
            temp.append("/");
            temp.append(editor.getIntegrationName());
            temp.append("/");
            temp.append(editor.libDir);
            temp.append("/");
            temp.append(jarName);
            return temp.toString();
        }

        void setUsed(boolean used) {
            this.used = used;
        }

        boolean isUsed() {
            return used;
        }
    }
