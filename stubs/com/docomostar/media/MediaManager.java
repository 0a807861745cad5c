// Stand-in for the phone's media manager.
package com.docomostar.media;

public class MediaManager{

    public static MediaImage getImage(byte[] data){
        return new MediaImage(data);
    }
}
