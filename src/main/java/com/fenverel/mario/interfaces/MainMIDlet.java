/*
 * MIDlet base that leaves the exit behaviour to subclasses.
 */
package com.fenverel.mario.interfaces;

import javax.microedition.midlet.MIDlet;

public abstract class MainMIDlet extends MIDlet {
    public abstract void exit();
    
}
