/*
 * Lets the user choose which JavaScript syntax messages are ignored for a project. The rows come
 * from the global list ProjectData.syntaxScriptIgnored, each shown with a checkbox, a localized
 * match-type label and the message text. A row starts checked when its name appears in the project
 * setting syntaxScriptIgnored, which stores names joined by ";;;" or the marker "__none__" when
 * nothing is ignored. Set writes the checked names back in the same format and saves the settings.
 * Cancel or closing the window discards the changes, and the select and unselect buttons only
 * change the checkboxes.
 */
package org.renvimex.syntax.dialogs;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.renvimex.datamodule.ProjectData;
import org.renvimex.datamodule.ProjectDataConstants;
import org.renvimex.datamodule.project.Project;

/**
 * Dialog for change Java Script syntax ignored setting.
 */
public class SyntaxSettingJDialog extends javax.swing.JDialog {
    // ### globals ###

    private final Project project;

    /**
     * Creates new form SyntaxSettingJDialog
     *
     * @param parent Parent of dialog
     * @param modal Is modal?
     * @param project Current project
     */
    public SyntaxSettingJDialog(java.awt.Frame parent, boolean modal, Project project) {
        super(parent, modal);
        initComponents();
        // Assigned before setTable runs, because setTable reads the project's current setting. A
        // null project leaves every row unchecked and makes Set close without saving.
        this.project = project;
        org.renvimex.datamodule.Utility.setEditorIcon(this);
        // fill screen table
        setTable();
    }

    /**
     * Set table content.
     */
    private void setTable() {
        // Header texts come from the package's resource bundle.
        String colName[] = new String[]{ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("IGNORED"), ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("TYPE"), ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("ERROR")};

        // There is exactly one row per entry of the global list, so the table size never depends
        // on the project setting.
        Object[][] data = new Object[ProjectData.syntaxScriptIgnored.length][colName.length];
        // Stays empty for a null project or for the marker, which is compared ignoring case.
        // Otherwise a setting such as "A;;;B" splits into A and B.
        String[] sets = new String[0];

        // read ignored errors from project settings unless none are set
        if (project != null && !project.getData().settings.syntaxScriptIgnored.equalsIgnoreCase("__none__")) {
            // split array to individual part
            sets = project.getData().settings.syntaxScriptIgnored.split(";;;");
        }

        // add one row to data for each ignorable error
        int pos = 0;
        // pos advances in step with the global list, so row i always describes entry i.
        for (ProjectData.syntaxScriptIgnoredData ssid : ProjectData.syntaxScriptIgnored) {
            // A row is checked only if some stored name equals the entry's name exactly, case
            // included. Stored names that match no entry appear nowhere in the table and are not
            // written back by the next Set.
            data[pos][0] = false;
            for (String set : sets) {
                if (set.equals(ssid.name)) {
                    data[pos][0] = true;
                    break;
                }
            }
            // Maps the entry's numeric type to a localized label: 0 gives Equal, 1 EndWith, 2
            // StartWith and 3 ContainsText, and any other value shows "???". For example, an entry
            // of type 2 shows the StartWith text.
            switch (ssid.type) {
                case 0:
                    data[pos][1] = ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("Equal");
                    break;
                case 1:
                    data[pos][1] = ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("EndWith");
                    break;
                case 2:
                    data[pos][1] = ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("StartWith");
                    break;
                case 3:
                    data[pos][1] = ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("ContainsText");
                    break;
                default:
                    data[pos][1] = "???";
            }
            // The third column holds the raw name, which is what Set saves, so it must stay
            // exactly equal to the entry name.
            data[pos][2] = ssid.name;
            pos++;
        }

        // create table model
        DefaultTableModel tm = new DefaultTableModel(data, colName) {

            // Check if table cell is editable
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Only the checkbox column can be edited; type and name are for display only.
                return columnIndex == 0;
            }

            @Override
            public String getColumnName(int column) {
                return colName[column];
            }

            // Boolean makes JTable draw column 0 as a checkbox and store Boolean values there,
            // which Set reads back with a cast.
            final Class cl[] = {Boolean.class, String.class, String.class};

            @Override
            public Class getColumnClass(int columnIndex) {
                return cl[columnIndex];
            }
        };
        jTableSetting.setModel(tm);

        // With reordering turned off, view columns 0 and 2, which the button handlers read, always
        // stay the checkbox and the name.
        jTableSetting.getTableHeader().setReorderingAllowed(false);
        jTableSetting.setGridColor(ProjectDataConstants.tableGridColor);
        // define column width
        TableColumn column = jTableSetting.getColumnModel().getColumn(0);
        // The checkbox and type columns get fixed widths of 70 and 140 pixels, which leaves the
        // rest of the width to the name column.
        column.setMaxWidth(70);
        column.setMinWidth(70);
        column = jTableSetting.getColumnModel().getColumn(1);
        column.setMaxWidth(140);
        column.setMinWidth(140);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jButtonSet = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jScrollPaneSetting = new javax.swing.JScrollPane();
        jTableSetting = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        jButtonSel = new javax.swing.JButton();
        jButtonUnsel = new javax.swing.JButton();

        // Closing the window disposes the dialog without saving, like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(SyntaxSettingJDialog.class, "SyntaxSettingJDialog.title")); // NOI18N
        setResizable(false);

        jButtonSet.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/renvimex/syntax/icons/OK.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jButtonSet, org.openide.util.NbBundle.getMessage(SyntaxSettingJDialog.class, "SyntaxSettingJDialog.jButtonSet.text")); // NOI18N
        jButtonSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSetActionPerformed(evt);
            }
        });

        jButtonCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/renvimex/syntax/icons/cls.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jButtonCancel, org.openide.util.NbBundle.getMessage(SyntaxSettingJDialog.class, "SyntaxSettingJDialog.jButtonCancel.text")); // NOI18N
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        // Placeholder model, which the constructor replaces through setTable right after
        // initComponents returns.
        jTableSetting.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
                ));
        jScrollPaneSetting.setViewportView(jTableSetting);

        jLabel1.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(SyntaxSettingJDialog.class, "SyntaxSettingJDialog.jLabel1.text")); // NOI18N

        jButtonSel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jButtonSel, org.openide.util.NbBundle.getMessage(SyntaxSettingJDialog.class, "SyntaxSettingJDialog.jButtonSel.text")); // NOI18N
        jButtonSel.setFocusPainted(false);
        jButtonSel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSelActionPerformed(evt);
            }
        });

        jButtonUnsel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jButtonUnsel, org.openide.util.NbBundle.getMessage(SyntaxSettingJDialog.class, "SyntaxSettingJDialog.jButtonUnsel.text")); // NOI18N
        jButtonUnsel.setFocusPainted(false);
        jButtonUnsel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonUnselActionPerformed(evt);
            }
        });

        // The table fills the width with the label above it. The select and unselect buttons sit
        // below it on the left, and Set and Cancel form the bottom row at opposite ends.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPaneSetting, javax.swing.GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonSet)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonCancel))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jButtonSel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonUnsel)))
                            .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
        );

        // Set and Cancel share one width, and the call further down gives them one height.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonCancel, jButtonSet});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPaneSetting, javax.swing.GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonSel)
                    .addComponent(jButtonUnsel))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonSet)
                    .addComponent(jButtonCancel))
                .addGap(6, 6, 6))
        );

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jButtonCancel, jButtonSet});

        pack();
    }

/**
 * Closes without touching the project setting.
 */
private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
    dispose();
}

/**
 * Joins the names of checked rows in table order with ";;;". For example, checking rows named A
 * and C stores "A;;;C", and checking none stores "__none__", the marker that setTable reads as
 * empty.
 */
private void jButtonSetActionPerformed(java.awt.event.ActionEvent evt) {
    if (project != null) {
        String set = "";
        for (int row = 0; row < jTableSetting.getRowCount(); ++row) {
            try {
                // A value that cannot be read as a Boolean raises an exception, which skips only
                // that row.
                if ((Boolean) jTableSetting.getValueAt(row, 0)) {
                    if (!set.isEmpty()) {
                        set += ";;;";
                    }
                    set += jTableSetting.getValueAt(row, 2);
                }
            } catch (Exception ex) {
            }
        }
        // Replaces the project's setting, then asks the project data to write its settings.
        project.getData().settings.syntaxScriptIgnored = set.isEmpty() ? "__none__" : set;
        project.getData().writeSettings();
    }
    dispose();
}

/**
 * Checks every row through the table, so the model changes as if each box had been clicked;
 * nothing is saved until Set.
 */
private void jButtonSelActionPerformed(java.awt.event.ActionEvent evt) {
    for (int row = 0; row < jTableSetting.getRowCount(); ++row) {
        jTableSetting.setValueAt(true, row, 0);
    }
}

/**
 * Clears every checkbox; saving after this stores "__none__".
 */
private void jButtonUnselActionPerformed(java.awt.event.ActionEvent evt) {
    for (int row = 0; row < jTableSetting.getRowCount(); ++row) {
        jTableSetting.setValueAt(false, row, 0);
    }
}


    // Variables declaration
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonSel;
    private javax.swing.JButton jButtonSet;
    private javax.swing.JButton jButtonUnsel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPaneSetting;
    /**
     * Rows come from setTable: column 0 holds a Boolean and column 2 the entry name.
     */
    private javax.swing.JTable jTableSetting;
    // End of variables declaration
}
