// Stand-in for the phone's JarInflater, on java.util.zip.
package com.docomostar.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class JarInflater{
    private byte[] archive;

    public JarInflater(InputStream in) throws IOException{
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[10*1024];
        int bytesRead;
        while((bytesRead = in.read(buffer)) > 0)
            out.write(buffer,0,bytesRead);
        archive = out.toByteArray();
    }

    public InputStream getInputStream(String name) throws IOException{
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive));
        for(ZipEntry entry; (entry = zip.getNextEntry()) != null;)
            if(entry.getName().equals(name))
                return zip;
        throw new IOException(name);
    }

    public void close(){
        archive = null;
    }
}
