package org.renvimex.datamodule;

/**
 * Shared error reporting of the data module.
 */
public class data {

    /**
     * Print the stack trace of an exception.
     *
     * @param ex Exception to print
     */
    public static void printStackTrace(Exception ex) {
        ex.printStackTrace();
    }
}
