package org.renvimex.datamodule;

import java.awt.Window;

import javax.swing.ImageIcon;

/**
 * Helpers shared by the editor's windows.
 */
public class Utility {

    /**
     * Set the editor's icon on a window.
     *
     * @param window Window to set the icon on
     */
    public static void setEditorIcon(Window window) {
        window.setIconImage(new ImageIcon(Utility.class.getResource("/org/renvimex/datamodule/icons/editor.png")).getImage());
    }
}
