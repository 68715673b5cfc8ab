/*
 * Runs JSLint over a script string with relaxed options and a list of predeclared global names,
 * and turns each reported issue into a row, column and message record. lint builds the global list
 * from fixed names, from the second semicolon-separated field of each line in an optional file
 * (readMemVariable), and from the project's script and PLC variable names (readVariableTable), so
 * those identifiers are not reported as undefined. Any exception inside lint is swallowed, so
 * callers always get a list back, which may be empty or partial.
 */
package org.renvimex.syntax;

import com.googlecode.jslint4java.Issue;
import com.googlecode.jslint4java.JSLint;
import com.googlecode.jslint4java.JSLintBuilder;
import com.googlecode.jslint4java.JSLintResult;
import com.googlecode.jslint4java.Option;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.renvimex.datamodule.ProjectData;
import org.renvimex.datamodule.data;
import org.renvimex.datamodule.project.Project;

/**
 * Tools for check JavaScript rules.
 * 
 */

public class CheckJS {

    /**
     * One issue reported by JSLint. The fields are public and mutable, and -1 or an empty string
     * marks an unset position or message.
     */
    public static class checkData {

        public checkData(int row, int col, String error, String systemID) {
            this.row = row;
            this.col = col;
            this.error = error;
            this.systemID = systemID;
        }

        /**
         * True only when both coordinates are non-negative and the message is non-empty; lint
         * keeps only records that pass this test.
         */
        public boolean isError() {
            return row >= 0 && col >= 0 && !error.isEmpty();
        }

        public int row = -1;
        public int col = -1;
        public String error = "";
        public String systemID = "";
    }

    /**
     * Check Java script with JSLint.
     * 
     * @param javascript Javascript code
     * @param memFile Current mem file
     * @param project Current project
     * @return List of errors
     */
    public static ArrayList<checkData> lint(String javascript, String memFile, Project project) {
        // This list is filled issue by issue and returned as it stands, even when an exception
        // stops linting early, so it may hold only some of the issues.
        ArrayList<checkData> data = new ArrayList<checkData>();
        try {
            JSLintBuilder builder = new JSLintBuilder();
            // Limits how long a single JSLint run may take, so one script cannot hold up the
            // caller without end.
            builder.timeout(20);
            JSLint jsLint = builder.fromDefault();
            // The options from here to WHITE relax individual JSLint checks or declare the globals
            // of an environment (browser, Node, Rhino, development names), so those do not show up
            // as errors.
            jsLint.addOption(Option.ASS);
            jsLint.addOption(Option.BITWISE);

            jsLint.addOption(Option.BROWSER);
            jsLint.addOption(Option.CONTINUE);
            jsLint.addOption(Option.DEVEL);
            jsLint.addOption(Option.EQEQ);
            jsLint.addOption(Option.FORIN);
            // Raises the error cap so JSLint keeps reporting instead of stopping after its default
            // number of errors.
            jsLint.addOption(Option.MAXERR, "10000");
            jsLint.addOption(Option.NODE);
            jsLint.addOption(Option.PLUSPLUS);
            jsLint.addOption(Option.RHINO);
            jsLint.addOption(Option.SLOPPY);
            jsLint.addOption(Option.SUB);
            jsLint.addOption(Option.TODO);
            jsLint.addOption(Option.VARS);
            jsLint.addOption(Option.WHITE);

            // PREDEF takes one comma-separated list. Every later fragment, including the strings
            // returned by the two helpers, starts with a comma so the joined string stays well
            // formed; for example "renvimex,eval" + ",a,b" gives "renvimex,eval,a,b".
            String predef = "renvimex,eval"; // renvimex object should be declared
            predef += ",renvimexGetText,renvimexSetText,renvimexSetVisibleOn,renvimexSetVisibleOff,renvimexSetFillColor,renvimexSetHeight,renvimexSetRotationAngle,renvimexSetRelativeMove,renvimexSetAbsoluteMove,renvimexHideElements,renvimexShowElements";
            predef += ",renvimexOpenParametricView,renvimexOpenTrend,renvimexOpenView,renvimexOpenDocument,renvimexOpenDocument,renvimexOpenPreviousView";
            predef += ",renvimexSetErrorFrameOn,renvimexSetErrorFrameOff";
            predef += ",renvimexSetEffectOn,renvimexSetEffectOff";
            predef += ",getTime"; // allow getTime() function
            predef += ",localStorage"; // allow localStorage object
            predef += ",renvimexRunCount,renvimexLoggedUser,renvimexLoggedUserLevel,renvimexAllAlarmsCount,renvimexNonAckAlarmsCount"; // System variables

            // ### read mem file if exists - add declare variables to predef variables ###
            if (memFile != null && !memFile.isEmpty()) {
                String mem = readMemVariable(memFile);
                if (!mem.isEmpty()) {
                    predef += mem;
                }
            }

            // ### read script variables from project - add declare variables to predef variables ###
            if (project != null) {
                String variables = readVariableTable(project);
                if (!variables.isEmpty()) {
                    predef += variables;
                }
            }

            // The option is added only once, with the complete string, so it must come after both
            // helpers have run.
            jsLint.addOption(Option.PREDEF, predef);
            // "error" is passed as the system id, which comes back in each issue and ends up in
            // checkData.systemID.
            JSLintResult result = jsLint.lint("error", javascript);
            List<Issue> issues = result.getIssues();
            if (ProjectData.DEBUG) {
                System.out.println(".... jlint error no: " + result.getIssues().size());
            }
            // An exception while converting one issue drops only that issue, and the loop goes on
            // with the next.
            for (Issue issue : issues) {
                try {
                    if (ProjectData.DEBUG) {
                        System.out.println("...... line=" + issue.getLine() + ": \"" + issue.getEvidence() + "\"  ERROR:" + issue.getReason());
                    }
                    checkData cd = new checkData(issue.getLine(), issue.getCharacter(), issue.getReason(), issue.getSystemId());
                    // Issues that fail isError, such as one with an empty reason, are left out of
                    // the result.
                    if (cd.isError()) {
                        data.add(cd);
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }
        return data;
    }

    /**
     * 
     * Read mem variable name from mem file.
     * 
     * 
     * @param fileName Full mem file name
     * @return Predefined var
     */
    private static String readMemVariable(String fileName) {
        // Collects ",name" for each line that has at least three semicolon-separated fields,
        // taking the second one. For example, the line "x;speed;3" adds ",speed", while "x;speed"
        // adds nothing. A missing file or a read error returns whatever was gathered so far,
        // possibly an empty string.
        String mem = "";
        try {
            if (new File(fileName).exists()) {
                BufferedReader bufRdr = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
                String line;
                while ((line = bufRdr.readLine()) != null) {
                    try {
                        if (line != null && !line.isEmpty()) {
                            String[] par = line.split(";");
                            if (par != null && par.length > 2) {
                                mem += "," + par[1];
                            }
                        }
                    } catch (Exception ex) {
                        data.printStackTrace(ex);
                    }
                }
                bufRdr.close();
            }
        } catch (Exception ex) {
        }
        return mem;
    }

    /**
     * Read variable table.
     * 
     * @param project Current project
     * @return Predefined variable
     */
    private static String readVariableTable(Project project) {
        // Returns "," + name for every script variable, followed by every PLC variable, or an
        // empty string for a null project.
        String variables = "";
        if (project != null) {
            for (ProjectData.scriptVariables sv : project.getData().scripts.variablesScript) {
                variables += "," + sv.name;
            }
            for (ProjectData.scriptVariables sv : project.getData().scripts.variablesPLC) {
                variables += "," + sv.name;
            }
        }
        return variables;
    }
}
