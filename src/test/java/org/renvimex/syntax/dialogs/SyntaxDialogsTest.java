/*
 * Builds the findings dialog and the ignored-messages settings dialog without showing them, reads
 * their tables and presses buttons found by walking the component tree. The findings test flips
 * the static ProjectData.CheckSyntaxJS and restores it. The settings test writes
 * project.properties in a temporary folder and reopens the project after each press, so it checks
 * the file rather than in-memory settings.
 */
package org.renvimex.syntax.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.renvimex.datamodule.ProjectData;
import org.renvimex.datamodule.project.Project;
import org.renvimex.syntax.CheckJS;

/**
 * Runs both dialogs through their constructors; needs a display (xvfb-run -a).
 */
public class SyntaxDialogsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void syntaxJsDialogShowsOneRowPerFindingOnlyWhenCheckIsOn() {
        // No mem file and no project are passed; at least two findings are needed so the row loop
        // compares more than one row.
        ArrayList<CheckJS.checkData> errors = CheckJS.lint("var a = missing;\nvar b = [1, ];\n", null, null);
        assertTrue(errors.size() >= 2);

        SyntaxJsDialog dialog = new SyntaxJsDialog(null, false, "script.js", errors);
        JTable table = find(dialog, JTable.class, null);
        assertEquals(errors.size(), table.getRowCount());
        for (int row = 0; row < errors.size(); ++row) {
            assertEquals(errors.get(row).row, table.getValueAt(row, 0));
            assertEquals(errors.get(row).col, table.getValueAt(row, 1));
            assertEquals(errors.get(row).error, table.getValueAt(row, 2));
            assertFalse(table.isCellEditable(row, 2));
        }
        find(dialog, AbstractButton.class, "Close").doClick();
        // Close is expected to dispose of the dialog, not merely hide it.
        assertFalse(dialog.isDisplayable());

        ProjectData.CheckSyntaxJS = false;
        try {
            table = find(new SyntaxJsDialog(null, false, "script.js", errors), JTable.class, null);
            // With checking off, the dialog is expected to show a four-row table with empty cells
            // instead of the findings.
            assertEquals(4, table.getRowCount());
            assertNull(table.getValueAt(0, 2));
        } finally {
            ProjectData.CheckSyntaxJS = true;
        }
    }

    @Test
    public void settingDialogChecksStoredNamesAndStoresOnlyOnSet() throws Exception {
        ProjectData.syntaxScriptIgnoredData[] entries = ProjectData.syntaxScriptIgnored;
        // Storing only the first and last entries lets the check column tell stored from unstored
        // names at both ends.
        String stored = entries[0].name + ";;;" + entries[entries.length - 1].name;
        File folder = tmp.newFolder("project");
        Files.writeString(new File(folder, "project.properties").toPath(), "variablesScript=speed\nsyntaxScriptIgnored=" + stored + "\n");
        String[] types = {"Equal", "Ends with", "Starts with", "Contains"};

        SyntaxSettingJDialog dialog = new SyntaxSettingJDialog(null, false, new Project(folder));
        JTable table = find(dialog, JTable.class, null);
        assertEquals(entries.length, table.getRowCount());
        for (int row = 0; row < entries.length; ++row) {
            // The check column is true only for stored names; with the five shown entries, rows 0
            // and 4.
            assertEquals(row == 0 || row == entries.length - 1, table.getValueAt(row, 0));
            // The type number indexes the label array, so type 1 shows as "Ends with".
            assertEquals(types[entries[row].type], table.getValueAt(row, 1));
            assertEquals(entries[row].name, table.getValueAt(row, 2));
        }
        find(dialog, AbstractButton.class, "Select all").doClick();
        find(dialog, AbstractButton.class, "Cancel").doClick();
        // Cancel must leave the file unchanged even after Select all.
        assertEquals(stored, new Project(folder).getData().settings.syntaxScriptIgnored);

        dialog = new SyntaxSettingJDialog(null, false, new Project(folder));
        find(dialog, AbstractButton.class, "Select all").doClick();
        find(dialog, AbstractButton.class, "Set").doClick();
        ArrayList<String> names = new ArrayList<String>();
        for (ProjectData.syntaxScriptIgnoredData entry : entries) {
            names.add(entry.name);
        }
        Project reopened = new Project(folder);
        assertEquals(String.join(";;;", names), reopened.getData().settings.syntaxScriptIgnored);
        // Writing settings keeps other keys such as variablesScript.
        assertEquals("speed", reopened.getData().scripts.variablesScript.get(0).name);

        dialog = new SyntaxSettingJDialog(null, false, reopened);
        find(dialog, AbstractButton.class, "Unselect all").doClick();
        find(dialog, AbstractButton.class, "Set").doClick();
        // With nothing selected, the placeholder __none__ is stored.
        assertEquals("__none__", new Project(folder).getData().settings.syntaxScriptIgnored);
    }

    /** First component of the type (and, when text is given, button text) in the tree. */
    private static <T extends Component> T find(Container parent, Class<T> type, String text) {
        // Depth-first search; the cast to AbstractButton runs only when text is given, so text
        // suits only button types.
        for (Component component : parent.getComponents()) {
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; the caller's next call on it then throws.
        return null;
    }
}
