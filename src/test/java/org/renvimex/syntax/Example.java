package org.renvimex.syntax;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.renvimex.datamodule.project.Project;
import org.renvimex.syntax.dialogs.SyntaxJsDialog;
import org.renvimex.syntax.dialogs.SyntaxSettingJDialog;

/**
 * Plays the editor's part: lints a script, prints and shows its findings, then opens the
 * settings dialog on the project. Arguments: script [mem file] [project folder].
 */
public class Example {

    public static void main(String[] args) throws Exception {
        File script = new File(args[0]);
        String memFile = args.length > 1 ? args[1] : null;
        Project project = args.length > 2 ? new Project(new File(args[2])) : null;

        ArrayList<CheckJS.checkData> errors = CheckJS.lint(Files.readString(script.toPath()), memFile, project);
        for (CheckJS.checkData finding : errors) {
            System.out.println(finding.row + ":" + finding.col + " " + finding.error);
        }
        new SyntaxJsDialog(null, true, script.getName(), errors).setVisible(true);
        if (project != null) {
            new SyntaxSettingJDialog(null, true, project).setVisible(true);
            System.out.println("syntaxScriptIgnored=" + project.getData().settings.syntaxScriptIgnored);
        }
        System.exit(0);
    }
}
