package org.renvimex.datamodule;

import java.awt.Color;

/**
 * Constants shared by the editor's views.
 */
public class ProjectDataConstants {

    /** Grid color of tables. */
    public static final Color tableGridColor = Color.LIGHT_GRAY;
}
