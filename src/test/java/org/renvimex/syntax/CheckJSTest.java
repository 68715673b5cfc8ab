/*
 * Lints a three-line script against a mem file and a project whose properties name one script
 * variable and one PLC variable, and expects only the two names declared in neither place to be
 * reported, with one-based row and column.
 */
package org.renvimex.syntax;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.renvimex.datamodule.project.Project;

public class CheckJSTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lintReportsOnlyNamesDeclaredNowhere() throws Exception {
        File mem = tmp.newFile("tags.mem");
        // The second line has only two fields, so it declares no name.
        Files.writeString(mem.toPath(), "x;pump1;y\nx;tank2\n");
        File folder = tmp.newFolder("project");
        Files.writeString(new File(folder, "project.properties").toPath(), "variablesScript=speed\nvariablesPLC=valve3\n");
        String script = "var a = pump1 + speed + valve3;\nvar b = tank2 + a;\nrenvimexSetText(b, missing);\n";

        ArrayList<CheckJS.checkData> errors = CheckJS.lint(script, mem.getPath(), new Project(folder));

        assertEquals(2, errors.size());
        assertFinding(errors.get(0), 2, 9, "'tank2' was used before it was defined.");
        // 'missing' begins after "renvimexSetText(b, ", which is 19 characters long, so its column
        // is 20.
        assertFinding(errors.get(1), 3, 20, "'missing' was used before it was defined.");
    }

    private static void assertFinding(CheckJS.checkData finding, int row, int col, String error) {
        assertEquals(row, finding.row);
        assertEquals(col, finding.col);
        assertEquals(error, finding.error);
    }
}
