// Stand-in for the phone's graphics, on java.awt.
package com.docomostar.ui;

import java.awt.Color;
import java.awt.Graphics2D;

public class Graphics{
    public static final int BLACK = 0x000000;
    public static final int WHITE = 0xFFFFFF;
    private final Graphics2D g;

    Graphics(Graphics2D g){
        this.g = g;
    }

    public static int getColorOfName(int name){
        return name;
    }

    public void setColor(int color){
        g.setColor(new Color(color));
    }

    public void fillRect(int x,int y,int width,int height){
        g.fillRect(x,y,width,height);
    }

    public void drawString(String str,int x,int y){
        g.drawString(str,x,y);
    }

    public void drawImage(Image image,int x,int y){
        g.drawImage(image.image,x,y,null);
    }

    /**
     * Unlike the phone's, locks are not counted, and every unlock shows the screen, forced or not.
     */
    public void lock(){
    }

    public void unlock(boolean forced){
        Display.show();
    }
}
