/*
 * Carries a file message's serial number, status code and local path.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;

public class FileStateUpdateModel implements Serializable{

    public long messageSN;
    public int fileMessageStatus;
    public String filePath;
}
