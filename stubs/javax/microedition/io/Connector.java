// Stand-in for the phone's Connector: HTTP, and the scratchpad as one file (star.scratchpad).
package javax.microedition.io;

import com.docomostar.io.HttpConnection;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;

public class Connector{
    public static final int READ = 1;

    /**
     * Unlike CLDC's Connector, which picks the connection by the name's scheme, this always gives
     * an HttpConnection and ignores mode and timeouts.
     */
    public static Object open(String name,int mode,boolean timeouts) throws IOException{
        return new HttpConnection(name);
    }

    public static InputStream openInputStream(String name) throws IOException{
        try(RandomAccessFile file = openScratchpad(name)){
            byte[] data = new byte[param(name,"length",(int)(file.length() - file.getFilePointer()))];
            file.readFully(data);
            return new ByteArrayInputStream(data);
        }
    }

    public static OutputStream openOutputStream(String name) throws IOException{
        return Channels.newOutputStream(openScratchpad(name).getChannel());
    }

    private static RandomAccessFile openScratchpad(String name) throws IOException{
        RandomAccessFile file = new RandomAccessFile(System.getProperty("star.scratchpad","scratchpad.bin"),"rw");
        file.setLength(2 + 65535);
        file.seek(param(name,"pos",0));
        return file;
    }

    private static int param(String name,String key,int fallback){
        int i = name.indexOf(key + "=");
        return i < 0 ? fallback : Integer.parseInt(name.substring(i + key.length() + 1).split(",")[0]);
    }
}
