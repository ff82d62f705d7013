/*
 * Starts the game by building a StateMachine, making it the current display and starting it; exit
 * runs destroyApp and then notifies the platform that the MIDlet is gone.
 */
package com.fenverel.mario;

import com.fenverel.mario.interfaces.MainMIDlet;
import com.fenverel.mario.statemachine.StateMachine;

import javax.microedition.lcdui.Display;

/**
 * Start class of the suite: shows the StateMachine and ends on its exit.
 */
public class GameMIDlet extends MainMIDlet {

    private StateMachine stateMachine;

    protected void startApp() {
        // startApp runs again after each pause, and this check keeps the first StateMachine, so
        // resuming neither rebuilds nor restarts it.
        if (stateMachine == null) {
            stateMachine = new StateMachine(this);
            Display.getDisplay(this).setCurrent(stateMachine);
            stateMachine.startApp();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
