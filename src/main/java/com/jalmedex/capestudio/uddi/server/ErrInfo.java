package com.jalmedex.capestudio.uddi.server;

import java.io.Serializable;

/**
 * Bean class which encapsulates a single errInfo in
 * a uddi service.
 */
public class ErrInfo implements Serializable {

    /**
     * Text body of the element. The errCode attribute is kept separately.
     */
    private String simpleContent;

    /**
     * Sets the content for this ErrInfo which is simply a String.
     *
     * @param content the content for this ErrInfo
     */
    public void setContent(String content) {
        this.simpleContent = content;
    }

    /**
     * Gets the content for this ErrInfo which is simply the encapsulated String.
     *
     * @return the content for this ErrInfo
     */
    public String getContent() {
        return this.simpleContent;
    }

    /**
     * Stored as a String with no checking, so any value, or null, is accepted.
     */
    private String errCode;

    /**
     * Return the errCode for this ErrInfo
     * @return the errCode for this ErrInfo
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * Sets the errCode for this ErrInfo.
     * @param errCode the errCode for this ErrInfo
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }


}
