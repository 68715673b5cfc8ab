/*
 * Shows JSLint issues, as produced by CheckJS.lint, in a read-only table with three columns: row,
 * column and message. The constructor builds the components first, then sets the title, then
 * replaces the table's placeholder model with one built from the issue list. The table is filled
 * only while ProjectData.CheckSyntaxJS is set. The only action is closing the dialog.
 */
package org.renvimex.syntax.dialogs;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.renvimex.datamodule.ProjectData;
import org.renvimex.datamodule.ProjectDataConstants;
import org.renvimex.syntax.CheckJS;

/**
 * Dialog for show Java Script syntax errors.
 *  
 */
public class SyntaxJsDialog extends JDialog {

    /**
     * Creates new form SyntaxJsDialog
     *
     * @param parent Parent of dialog
     * @param modal Is modal?
     * @param title Name of editor window
     * @param errors Errors array
     */
    public SyntaxJsDialog(java.awt.Frame parent, boolean modal, String title, ArrayList<CheckJS.checkData> errors) {
        super(parent, modal);
        initComponents();
        setTitle(title);
        // Must follow initComponents, because setTable writes into jTableSyntax, which
        // initComponents creates.
        setTable(errors);
    }

    /**
     *  Set error list to table.
     * 
     * @param errors Error array
     */
    private void setTable(ArrayList<CheckJS.checkData> errors) {
        // When this flag is off, the table keeps the four-row placeholder model created in
        // initComponents.
        if (ProjectData.CheckSyntaxJS) {
            String colName[] = new String[]{ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("ROW"), ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("COL"), ResourceBundle.getBundle("org/renvimex/syntax/dialogs/Bundle").getString("ERROR")};

            // One row per issue, copied in list order; systemID is not shown. An empty list gives
            // a table with headers and no rows.
            Object[][] data = new Object[errors.size()][colName.length];
            for (int i = 0; i < errors.size(); ++i) {
                data[i][0] = errors.get(i).row;
                data[i][1] = errors.get(i).col;
                data[i][2] = errors.get(i).error;
            }
            // create table model
            DefaultTableModel tm = new DefaultTableModel(data, colName) {
                // Check if table cell is editable
                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return false;
                }

                @Override
                public String getColumnName(int column) {
                    // Header text comes straight from the localized colName array.
                    return colName[column];
                }

                // Declaring the column types lets JTable render and sort row and column as
                // integers rather than as text; the autoboxed int values placed in data match
                // Integer.
                final Class cl[] = {Integer.class, Integer.class, String.class};

                // set cell type
                @Override
                public Class getColumnClass(int columnIndex) {
                    return cl[columnIndex];
                }
            };
            jTableSyntax.setModel(tm);
            // Column reordering is turned off, and the row and column columns are pinned to 50
            // pixels, which leaves the remaining width to the message column.
            jTableSyntax.getTableHeader().setReorderingAllowed(false);
            jTableSyntax.setGridColor(ProjectDataConstants.tableGridColor);

            // define column width
            TableColumn column = jTableSyntax.getColumnModel().getColumn(0);
            column.setMaxWidth(50);
            column.setMinWidth(50);
            column = jTableSyntax.getColumnModel().getColumn(1);
            column.setMaxWidth(50);
            column.setMinWidth(50);

        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTableSyntax = new javax.swing.JTable();
        jButtonCancel = new javax.swing.JButton();

        // Closing the window disposes the dialog, the same as the close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Placeholder model, which setTable replaces when syntax checking is enabled.
        jTableSyntax.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
                ));
        jScrollPane1.setViewportView(jTableSyntax);

        // Label and mnemonic come from the dialog's NetBeans resource bundle.
        org.openide.awt.Mnemonics.setLocalizedText(jButtonCancel, org.openide.util.NbBundle.getMessage(SyntaxJsDialog.class, "SyntaxJsDialog.jButtonCancel.text")); // NOI18N
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        // The scroll pane takes all spare space in both directions, and the close button sits
        // right-aligned below it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButtonCancel)
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonCancel)
                .addContainerGap())
                );

        pack();
    }

    /**
     * Only disposes the dialog; it has no other effect.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    // Variables declaration
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its model comes from setTable, with Integer row and column values and a String message.
     */
    private javax.swing.JTable jTableSyntax;
    // End of variables declaration
}
