/*
 * Holds a text value, read and written through getContent and setContent, together with a lang
 * string; both start as null.
 */
package com.jalmedex.capestudio.uddi.server;

import java.io.Serializable;

public class Description  implements Serializable{

    public Description(){}

    private String simpleContent;
    public void setContent(String text){this.simpleContent =text;
    }
    public String getContent(){
       return this.simpleContent;
    }

    private String lang;
    public String getLang(){return this.lang;}
    public void setLang(String lang){this.lang=lang;}

}//Description
