// Stand-in for the phone's screen: the shown canvas is written as a PNG (star.screen).
package com.docomostar.ui;

import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

public class Display{
    private static Canvas current;

    public static void setCurrent(Canvas canvas){
        current = canvas;
        show();
    }

    static void show(){
        try{
            ImageIO.write(current.screen,"png",new File(System.getProperty("star.screen","screen.png")));
        }catch(IOException e){
            throw new RuntimeException(e);
        }
    }
}
