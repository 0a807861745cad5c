// Stand-in for the phone's canvas: a 240x320 screen in memory.
package com.docomostar.ui;

import java.awt.image.BufferedImage;

public abstract class Canvas{
    final BufferedImage screen = new BufferedImage(240,320,BufferedImage.TYPE_INT_RGB);

    public Graphics getGraphics(){
        return new Graphics(screen.createGraphics());
    }

    public int getWidth(){
        return screen.getWidth();
    }

    public int getHeight(){
        return screen.getHeight();
    }

    public abstract void paint(Graphics g);
}
