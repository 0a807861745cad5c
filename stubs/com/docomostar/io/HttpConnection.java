// Stand-in for the phone's HTTP connection, on java.net.
package com.docomostar.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection{
    private final HttpURLConnection con;

    public HttpConnection(String url) throws IOException{
        con = (HttpURLConnection)new URL(url).openConnection();
    }

    public void setRequestMethod(String method) throws IOException{
        con.setRequestMethod(method);
    }

    public void connect() throws IOException{
        con.connect();
    }

    public InputStream openInputStream() throws IOException{
        return con.getInputStream();
    }

    public void close(){
        con.disconnect();
    }
}
