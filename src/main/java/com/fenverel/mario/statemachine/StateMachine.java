/*
 * Runs the app's screens on one full-screen game canvas. It builds the menu, about, help and game
 * views once, switches the current view in response to numbered events, and passes touches to
 * whichever view is current. A background game thread calls render about every INTERVAL
 * milliseconds. Each render paints the current view, then the banner (only when no paid-version
 * marker resource is found), then any overlay text, and flushes the buffer. startApp must run
 * before touch input, because it sets the current view that the pointer handlers call into. Hiding
 * and showing the canvas pause and resume the game view.
 */
package com.fenverel.mario.statemachine;

import com.fenverel.mario.interfaces.ActivityInterface;
import com.fenverel.mario.interfaces.ActivityListener;
import com.fenverel.mario.interfaces.MainMIDlet;
import com.fenverel.mario.utils.Log;
import com.fenverel.mario.views.AboutView;
import com.fenverel.mario.views.GameView;
import com.fenverel.mario.views.HelpView;
import com.fenverel.mario.views.MenuView;
import com.am.resad.Ad;
import com.am.resad.BannerSprite;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * Acts as the drawing surface, as the activity event listener for the views, and as the handler of
 * the back command.
 */
public class StateMachine extends GameCanvas implements ActivityListener, CommandListener {

	// баннер показывается, только если в ресурсах нет маркера оплаченной версии
	private final boolean SHOW_BANNER = StateMachine.class.getResourceAsStream("/ads/paid.marker") == null;
    /**
     * Target frame period in milliseconds. The thread sleeps only for what is left after
     * rendering, so a 30 ms render is followed by a 70 ms sleep.
     */
    public static long INTERVAL = 100; //  Обновление игрового состояния
    //  Обозначения событий на view
    public static final int EVENT_SHOW_MENU = 101;
    public static final int EVENT_SHOW_ABOUT = 102;
    public static final int EVENT_SHOW_HELP = 103;
    public static final int EVENT_PLAY_GAME = 104;
    public static final int EVENT_PLAY_GAME_2_PLAYERS = 106;
    public static final int EVENT_SELECT_LEVEL = 105;
    public static final int EVENT_EXIT_GAME = 333;
    /**
     * EVENT_PLAY_GAME sets this to true and EVENT_PLAY_GAME_2_PLAYERS sets it to false, each just
     * before switching to the game view.
     */
    public static boolean gameMode = false; // двое играют или игрок управляет персонажем который следует за ним
    /**
     * Taken once in the constructor from the full-screen canvas size and passed to every view and
     * to the banner.
     */
    public static int displayWidth, displayHeight; // ширина и высота дисплей
    private Graphics g;
    /**
     * Static, so each constructor call overwrites it; getMainMIDlet reads it from anywhere.
     */
    public static MainMIDlet mainMIDlet;
    private Command backCommand; // кнопка назад актуальна для всех view
    /**
     * Created on the first startApp only; later calls reuse it and wake it through requestStart.
     */
    private GameThread gameThread;
    // Поле для активити, текущей view
    private ActivityInterface currentView;
    /**
     * The four views are built once by initViews and keep their state across screen switches.
     */
    private ActivityInterface menuView;
    private ActivityInterface aboutView;
    private ActivityInterface helpView;
    private ActivityInterface gameView;
    private Ad ad;
    /**
     * Stays null when SHOW_BANNER is false, so every use is guarded by that flag.
     */
    public BannerSprite bannerSprite;
    //game infos
    private String text;       // текст, который рисуется поверх экрана
    private boolean showText = false; //флаг для рисования текста

    public StateMachine(MainMIDlet mainMIDlet) {
        // Passing true suppresses key events for game-action keys; the views get touch input
        // through the pointer methods.
        super(true);
        Log.log("StateMachine()");
        this.mainMIDlet = mainMIDlet;
        this.setFullScreenMode(true); // убираем заголовок
        // Must come before initBanner, because the banner is created with the display size
        // computed here.
        calculateDisplayVariables();
        initBanner(mainMIDlet);
    }

    /**
     * The order matters: views must exist before the menu event selects one, and the thread starts
     * rendering only once a current view is set.
     */
    public void startApp() {
        Log.log("StateMachine.startApp()");
        if (gameThread == null) {
            gameThread = new GameThread(this);
        }
        initViews();
        initListeners();
        handleEvent(EVENT_SHOW_MENU);
        gameThread.requestStart();
    }

    /**
     * Any code without a case, such as EVENT_SELECT_LEVEL, falls through the switch and changes
     * nothing.
     */
    public void handleEvent(int event) {
        Log.log("StateMachine.handleEvent() " + event);
        switch (event) {
            case EVENT_SHOW_MENU:
                changeView(menuView);
                break;
            case EVENT_SHOW_ABOUT:
                changeView(aboutView);
                break;
            case EVENT_SHOW_HELP:
                changeView(helpView);
                break;
            case EVENT_PLAY_GAME:
                // gameMode is set before changeView, so the value is already in place when the
                // game view's refreshResources runs.
                gameMode = true;
                changeView(gameView);
                break;
            case EVENT_PLAY_GAME_2_PLAYERS:
                gameMode = false;
                changeView(gameView);
                break;

            case EVENT_EXIT_GAME:
                this.mainMIDlet.exit();       // выход из приложения
                break;
        }
    }
    /*
    Добавляет текст, который будет отображаться поверх экрана
     */
    public void addText(String text) {
        // The text stays on screen, drawn by every paint, until removeText clears the flag. The
        // string itself is kept.
        this.text = text;
        showText = true;
    }

    public void  removeText() {
        showText = false;
    }

    /**
     * Called from the game thread. It draws into the canvas's off-screen buffer, and flushGraphics
     * copies that buffer to the display.
     */
    public void render() {
        g = this.getGraphics();
        paint(g);
        this.flushGraphics();
    }

    /**
     * Рисует текущий view, баннер и текст.
     */
    public void paint(Graphics g) {
        if (currentView != null) {
            currentView.paint(g, 0, 0);
        }
        if (SHOW_BANNER) {
            bannerSprite.paint(g);
        }
        if (showText) {
            // The argument is a packed RGB int, so 240 gives pure blue (0x0000F0).
            g.setColor(240);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
            // The text is anchored by its top centre at half the canvas width, 100 px from the
            // top.
            g.drawString(text,this.getWidth()/2, 100, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Programmatic, not system change view
     */
    public void changeView(ActivityInterface targetView) {
        Log.log("StateMachine.changeView()");
        System.out.println(targetView.getClass());
        // refreshResources runs on every switch, even when the target is already the current view.
        currentView = targetView;
        targetView.refreshResources();
    }

    public void pointerPressed(int x, int y) {
        Log.log("StateMachine.pointerPressed()" + x + "x" + y);
        // The view gets the touch first, then the banner.
        currentView.pointerPressed(x, y);
        if (SHOW_BANNER) {
            bannerSprite.touchDown(x, y);
        }

    }

    public void pointerReleased(int x, int y) {
        Log.log("StateMachine.pointerReleased()");
        currentView.pointerReleased(x, y);
        if (SHOW_BANNER) {
            bannerSprite.touchUp(x, y);
        }

    }

    public void pointerDragged(int x, int y) {
        // Drags go only to the view, never to the banner.
        currentView.pointerDragged(x, y);
    }

    public void changeState(int state) {
        // Only logs; it changes no state.
        Log.log("StateMachine.changeState()");
    }

    /**
     * Each view is constructed and has initResources called only while its field is null, so
     * repeated startApp calls keep the same instances.
     */
    private void initViews() {
        Log.log("StateMachine.initViews()");

        if (menuView == null) {
            menuView = new MenuView(this, displayWidth, displayHeight);
            menuView.initResources();
        }
        if (aboutView == null) {
            aboutView = new AboutView(this, displayWidth, displayHeight);
            aboutView.initResources();
        }
        if (helpView == null) {
            helpView = new HelpView(this, displayWidth, displayHeight);
            helpView.initResources();
        }
        if (gameView == null) {
            gameView = new GameView(this, displayWidth, displayHeight);
            gameView.initResources();
        }
    }

    private void initListeners() {
        Log.log("StateMachine.initListeners()");
        // The back command has an empty label; registering this canvas as listener routes it to
        // commandAction.
        backCommand = new Command("", Command.BACK, 1);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }

    /**
     * Runs after full-screen mode is set, so the width and height cover the whole screen.
     */
    private void calculateDisplayVariables() {
        Log.log("StateMachine.calculateDisplayVariables()");
        g = this.getGraphics();
        displayHeight = this.getHeight();
        displayWidth = this.getWidth();
    }

    private void initBanner(MIDlet mainMIDlet) {
        Log.log("StateMachine.createBanner()");
        if (SHOW_BANNER) {
            ad = Ad.createInstance(mainMIDlet, displayWidth, displayHeight, SHOW_BANNER);
            // The banner is placed horizontally centred at the bottom of the screen.
            bannerSprite = ad.createBannerSprite(0, "center", "bottom");
        }
    }

    /**
     * Resumes the game view when the canvas becomes visible. The null check covers notifications
     * that arrive before startApp has built the views.
     */
    protected void showNotify() {
        Log.log("StateMachine.showNotify()");
        if (gameView != null) {
            gameView.unsetPause();
        }
    }

    protected void hideNotify() {
        Log.log("StateMachine.hideNotify()");
            if (gameView != null) {
                gameView.setPause();
            }
        }

    //Обработчик событий бекКоманд
    public void commandAction(Command c, Displayable d) {
        Log.log("StateMachine.commandAction()");
        if (currentView == menuView) {
            this.mainMIDlet.exit();
        } else {
            handleEvent(EVENT_SHOW_MENU);
        }
    }

    public static MainMIDlet getMainMIDlet(){
        return mainMIDlet;
    }

    /**
     * Game loop thread.
     */

    static class GameThread extends java.lang.Thread {
        private final StateMachine stateMachine;
        private boolean pause;
        private boolean stop;
        private boolean started;

        public GameThread(StateMachine stateMachine) {
            this.stateMachine = stateMachine;
            pause = true;
            stop = false;
            started = false;
            Log.log("GameThread()");
        }

        public void requestStart() {
            pause = false;
            if (!started) {
                start();
                started = true;
            } else {
                // notify needs this object's monitor and wakes the wait in run.
                synchronized (this) {
                    this.notify();
                }
            }
        }

        /**
         * Only sets the flag; the loop sees it on its next pass and waits until requestStart
         * notifies.
         */
        public void requestPause() {
            pause = true;
        }

        /**
         * The loop checks the flag at the top of each pass and exits there.
         */
        public void requestStop() {
            stop = true;
        }

        public void run() {
            System.out.println("Run start");
            long time = 0;
            while (!stop) {
                // Any exception, including an interrupt while waiting or sleeping, is caught and
                // ignored, and the loop goes round again.
                try {
                    if (pause) {
                        synchronized (this) {
                            wait();
                        }
                    } else {

                        time = System.currentTimeMillis();
                        stateMachine.render();

                        // With INTERVAL 100, a 40 ms render leaves 60 ms of sleep. A 130 ms render
                        // gives -30, which is clamped to a sleep of 0.
                        time = INTERVAL - (System.currentTimeMillis() - time); // time left in the interval after render
                        Thread.sleep(time < 0 ? 0 : time);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
