/*
 * Turns a throwable into text by printing its stack trace into an in-memory StringWriter.
 */
package com.garsavan.cubeware.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {

    /**
     * 异常转String
     */
    public static String toString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        // A null e throws here.
        e.printStackTrace(pw);
        pw.flush();
        sw.flush();
        return sw.toString();
    }
}
