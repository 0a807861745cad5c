// Stand-in for the phone's image.
package com.docomostar.ui;

import java.awt.image.BufferedImage;

public class Image{
    final BufferedImage image;

    public Image(BufferedImage image){
        this.image = image;
    }
}
