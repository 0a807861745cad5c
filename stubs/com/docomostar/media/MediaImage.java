// Stand-in for the phone's media image, on javax.imageio.
package com.docomostar.media;

import com.docomostar.ui.Image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class MediaImage{
    private final byte[] data;
    private Image image;

    MediaImage(byte[] data){
        this.data = data;
    }

    public void use() throws IOException{
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(data));
        if(decoded == null)
            throw new IOException("the data is no image");
        image = new Image(decoded);
    }

    public Image getImage(){
        return image;
    }
}
