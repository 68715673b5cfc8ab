package org.renvimex.datamodule;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Data of one project, read from its project.properties file. The keys variablesScript and
 * variablesPLC hold comma-separated variable names, and syntaxScriptIgnored holds the setting of
 * the same name.
 */
public class ProjectData {

    /** Prints lint details to the console when on. */
    public static boolean DEBUG = false;

    /** Check the syntax of scripts. */
    public static boolean CheckSyntaxJS = true;

    /**
     * A lint message that a project may ignore. Type tells how a message matches name: 0 equal,
     * 1 ends with, 2 starts with, 3 contains.
     */
    public static class syntaxScriptIgnoredData {

        public syntaxScriptIgnoredData(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public final int type;
        public final String name;
    }

    /** Lint messages that a project may ignore. */
    public static final syntaxScriptIgnoredData[] syntaxScriptIgnored = {
        new syntaxScriptIgnoredData(0, "Unexpected 'else' after 'return'."),
        new syntaxScriptIgnoredData(0, "Unexpected ','."),
        new syntaxScriptIgnoredData(1, "was used before it was defined."),
        new syntaxScriptIgnoredData(2, "Expected ';' and instead saw"),
        new syntaxScriptIgnoredData(3, "literal notation")
    };

    /**
     * One variable that scripts may use without declaring it.
     */
    public static class scriptVariables {

        public scriptVariables(String name) {
            this.name = name;
        }

        public String name;
    }

    /**
     * Variables of the project's scripts and of its PLC.
     */
    public static class Scripts {

        public final ArrayList<scriptVariables> variablesScript = new ArrayList<scriptVariables>();
        public final ArrayList<scriptVariables> variablesPLC = new ArrayList<scriptVariables>();
    }

    /**
     * Settings of the project.
     */
    public static class Settings {

        /** Ignored lint messages joined by ";;;", or "__none__". */
        public String syntaxScriptIgnored = "__none__";
    }

    public final Scripts scripts = new Scripts();
    public final Settings settings = new Settings();

    private final File file;
    private final Properties properties = new Properties();

    /**
     * Read the project data.
     *
     * @param file project.properties file; when it is missing the project is empty
     */
    public ProjectData(File file) {
        this.file = file;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                properties.load(reader);
            } catch (Exception ex) {
                data.printStackTrace(ex);
            }
        }
        readVariables("variablesScript", scripts.variablesScript);
        readVariables("variablesPLC", scripts.variablesPLC);
        settings.syntaxScriptIgnored = properties.getProperty("syntaxScriptIgnored", settings.syntaxScriptIgnored);
    }

    /**
     * Write the settings into the project file, keeping its other keys.
     */
    public void writeSettings() {
        properties.setProperty("syntaxScriptIgnored", settings.syntaxScriptIgnored);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            properties.store(writer, null);
        } catch (Exception ex) {
            data.printStackTrace(ex);
        }
    }

    private void readVariables(String key, ArrayList<scriptVariables> variables) {
        for (String name : properties.getProperty(key, "").split(",")) {
            if (!name.trim().isEmpty()) {
                variables.add(new scriptVariables(name.trim()));
            }
        }
    }
}
