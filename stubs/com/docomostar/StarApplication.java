// Stand-in for the phone's application class and its start.
package com.docomostar;

public abstract class StarApplication{

    public abstract void started(int triggerType);

    public static void main(String[] args) throws Exception{
        ((StarApplication)Class.forName(args[0]).getDeclaredConstructor().newInstance()).started(0);
    }
}
