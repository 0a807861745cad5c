/*
 * Loads a jar archive once from the application's source URL into the scratchpad behind a two-byte
 * length header, and reuses that stored copy on later runs instead of downloading it again. run,
 * started on its own thread, asks openJar for a JarInflater, reads a text entry and an image entry
 * through readJarData, closes the inflater and draws both entries onto the canvas. Any failure
 * ends in an error dialog.
 */
import com.docomostar.StarApplicationManager;
import com.docomostar.io.HttpConnection;
import com.docomostar.media.MediaImage;
import com.docomostar.media.MediaManager;
import com.docomostar.ui.Dialog;
import com.docomostar.ui.Graphics;
import com.docomostar.ui.Image;
import com.docomostar.util.JarInflater;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;

public class JarInflaterCanvas extends com.docomostar.ui.Canvas
	implements Runnable{

    public void run(){
        Graphics g = getGraphics();
        JarInflater jin = null;
        try{
            // The jar name is appended to the source URL, so the archive is fetched from the same
            // location as the application.
            jin = openJar(StarApplicationManager.getSourceURL() + "test.jar");
            String text1 = readJarText(jin,"test.txt");
            Image img1 = readJarImage(jin,"jyagi.gif");
            jin.close();

            g.lock();
            g.setColor(Graphics.getColorOfName(Graphics.WHITE));
            g.fillRect(0,0,getWidth(),getHeight());
            g.setColor(Graphics.getColorOfName(Graphics.BLACK));
            g.drawString("テキスト：",0,24);
            g.drawString(text1,0,48);
            g.drawString("画像：",0,96);
            g.drawImage(img1,0,120);
            g.unlock(true);
        }catch(Exception e){
            // jin is non-null only when openJar returned, so a failure while reading entries still
            // closes the inflater.
            if(jin != null)
                jin.close();

            System.out.println("flag" + e.toString());
            showDialog("通信失敗");
        }
    }

    private JarInflater openJar(String uri) throws Exception{
        HttpConnection con = null;
        InputStream is = null;
        OutputStream os = null;
        JarInflater jin = null;

        try{
            // the first two bytes of the scratchpad hold the stored jar size
            is = Connector.openInputStream("scratchpad:///0");
            // The two bytes are read high byte first: stored bytes 1 and 44 give 1*256+44 = 300.
            int size = is.read() * 256 + is.read();
            is.close();

            // A zero length means nothing is stored yet, so the jar is fetched over HTTP and
            // written to the scratchpad.
            if(size == 0){
                con = (HttpConnection)Connector.open(uri,Connector.READ,true);
                con.setRequestMethod("GET");
                con.connect();

                is = con.openInputStream();
                os = new ByteArrayOutputStream();

                byte[] buffer = new byte[10*1024];
                int bytesRead;
                // Copies the response in 10 KB chunks until read reports no more bytes.
                while((bytesRead = is.read(buffer)) > 0)
                    os.write(buffer,0,bytesRead);

                os.close();
                is.close();
                con.close();

                buffer = ((ByteArrayOutputStream)os).toByteArray();
                size = buffer.length;
	                
                os = Connector.openOutputStream("scratchpad:///0;pos=0");
                // The header is written high byte first to match the read above, so a 300-byte jar
                // writes 1, then 44, then its data.
                os.write(size / 256);
                os.write(size % 256);
                os.write(buffer);
                os.close();
            }

            is = Connector.openInputStream("scratchpad:///0;pos=2,length=" + size);
            jin = new JarInflater(is);
            is.close();

            return jin;
        }catch(Exception e){
            // Errors while closing are ignored so that the caller receives the original exception
            // e.
            try{
                if(con != null) con.close();
                if(is != null) is.close();
                if(os != null) os.close();
                if(jin != null) jin.close();
            }catch(Exception e2){
            }
            throw e;
        }
    }

    /**
     * Reads one named entry fully into memory and returns its bytes, closing the entry stream on
     * both success and failure.
     */
    private byte[] readJarData(JarInflater jin,String name) throws Exception{
        InputStream is = null;
        ByteArrayOutputStream baos = null;

        try{
            is = jin.getInputStream(name);
            baos = new ByteArrayOutputStream();

            byte[] buffer = new byte[10*1024];
            int bytesRead;
            while((bytesRead = is.read(buffer)) > 0)
                baos.write(buffer,0,bytesRead);

            is.close();
            baos.close();

            return baos.toByteArray();
        }catch(Exception e){
            try{
                is.close();
                baos.close();
            }catch(Exception e2){
            }
            throw e;
        }
    }

    private String readJarText(JarInflater jin,String name) throws Exception{
        byte[] data = readJarData(jin,name);
        // Decodes with the platform's default character encoding.
        return new String(data,0,data.length);
    }

    private Image readJarImage(JarInflater jin,String name) throws Exception{
        MediaImage mimg = MediaManager.getImage(readJarData(jin,name));
        mimg.use();
        return mimg.getImage();
    }

    private void showDialog(String message){
        Dialog dialog = new Dialog(Dialog.DIALOG_ERROR,"エラー");
        dialog.setText(message);
        dialog.show();
    }

    /**
     * Empty because run draws the whole screen itself.
     */
    public void paint(Graphics g){}
}
