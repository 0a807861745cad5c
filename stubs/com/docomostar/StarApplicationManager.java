// Stand-in for the phone's application manager.
package com.docomostar;

public class StarApplicationManager{

    public static String getSourceURL(){
        return System.getProperty("star.source");
    }
}
