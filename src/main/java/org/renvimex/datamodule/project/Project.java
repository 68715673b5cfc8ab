package org.renvimex.datamodule.project;

import java.io.File;

import org.renvimex.datamodule.ProjectData;

/**
 * Project opened on its folder. Its data is read from the folder's project.properties file.
 */
public class Project {

    private final ProjectData data;

    /**
     * Open the project.
     *
     * @param folder Project folder; a folder without project.properties is an empty project
     */
    public Project(File folder) {
        data = new ProjectData(new File(folder, "project.properties"));
    }

    /**
     * @return Data of the project
     */
    public ProjectData getData() {
        return data;
    }
}
